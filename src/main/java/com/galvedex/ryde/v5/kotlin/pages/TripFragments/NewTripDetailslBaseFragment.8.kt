package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

open class NewTripDetailslBaseFragment : BaseFragment(),
    RydeHelpTopicAdapter.HelpTopicAdapterCallback, TripDetailAddressAdapter.AdditionalStopsCallback {

    private var imvInstructionSender: ImageView? = null
    private var tvSenderContact: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var tvSenderAddress: TextView? = null

    private var deliveryInfo: DeliveryDetailInfo? = null
    private var isRydeSendTabShow = false
    var itemListAdapter: RydeSendItemListAdapter? = null
    private var deliveryTab: TabLayout.Tab? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    var svContent: NestedScrollView? = null
    var recyclerOrderItems: RecyclerView? = null

    private var lyRydeHireDescription: LinearLayout? = null

    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var colorTransparent = 0
    private var colorWhite = 0
    private var colorBlue = 0
    private var imvExpand: ImageView? = null
    private var imvBack: ImageView? = null
    private var tbTitle: TextView? = null
    private var lyExpand: LinearLayout? = null
    private var imvEndLocation: TextView? = null
    private var tvEndLocation: TextView? = null
    private var lyBottomSheetHeader: LinearLayout? = null
    private var lyMapFragment: LinearLayout? = null

    private fun setupBottomSheetBehavior() {
        // Heights are read inside post so the header and expand row have been laid out; read
        // earlier they would be 0.
        lyBottomSheetHeader!!.post {
            val expandHeight = lyExpand!!.height
            val headerHeight = lyBottomSheetHeader!!.height
            lyMapFragment?.let {
                // The map loses the header's height so the collapsed header does not cover it.
                // Each call to this method shrinks it again.
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    it.height - headerHeight
                )
            }
            // The collapsed sheet shows the header plus the expand row, e.g. a 120px header and a
            // 48px row give a peek of 168px.
            sheetBehavior!!.peekHeight = headerHeight + expandHeight
            setAdditionalStops()
        }

        // Callback for state changes
        sheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // On collapse, the content is scrolled back up unless it is already at the top, so
                // the sheet reopens at its start.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && !isBottomSheetTop) {
                    svContent?.pageScroll(View.FOCUS_UP)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                transitionBottomSheetBackgroundColor(slideOffset)
                animateBottomSheetArrows(slideOffset)
            }
        })
    }

    private fun animateBottomSheetArrows(slideOffset: Float) {
        // The arrow turns with the slide, e.g. offset 0 gives 0°, 0.5 gives 90° and 1 (expanded)
        // gives 180°.
        imvExpand?.rotation = slideOffset * 180
    }

    private fun transitionBottomSheetBackgroundColor(slideOffset: Float) {
        // Colours blend with the slide offset, going from transparent and blue when collapsed to
        // white when expanded.
        lyExpand?.setBackgroundColor(interpolateColor(slideOffset, colorTransparent, colorWhite))
        imvBack?.setColorFilter(interpolateColor(slideOffset, colorBlue, colorWhite))
        tbTitle?.setTextColor(interpolateColor(slideOffset, colorBlue, colorWhite))
    }


    /**
     * 1 and 0 pick an icon; any other value hides the image, and nothing here shows it again.
     */
    private fun setDriverGender(genderType: Int, imvGender: ImageView) {
        when (genderType) {
            1 -> imvGender.setImageResource(R.drawable.ic_gender_male)
            0 -> imvGender.setImageResource(R.drawable.ic_gender_female)
            else -> imvGender.visibility = View.GONE
        }
    }

    fun animShow(view: View) {
        val fadeInAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in)
        view.animation = fadeInAnim
        view.visibility = View.VISIBLE

    }

    fun animHide(view: View) {
        val fadeInAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out)
        view.animation = fadeInAnim
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        view.visibility = View.INVISIBLE
    }

    lateinit var adapter: TripDetailAddressAdapter
    var isBottomSheetTop                 = true
    private var tripAdditionalDetails    :View?               = null
    private var tabLayout                :TabLayout?          = null
    private var multipleDeliveryDetails  :ArrayList<DeliveryDetailInfo>? = null
    private var tripDetailInfo           :TripDetailInfo?     = null
    private var isMoreTabAdded = false

    /**
     * Only price types 9 and 10 are handled; any other value leaves the views unchanged.
     */
    fun setDeliveryData(priceType: Int) {
        when (priceType) {
            9, 10 -> {
                //  multiple stops
                if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                    tvSenderContact?.let {
                        // Sender comes from entry 0 and receiver from entry 1, so the list needs
                        // at least two entries with non-null name, number and country code, or
                        // this throws.
                        it.text = (getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![0].senderName!!,
                            multipleDeliveryDetails!![0].senderMobileNumber!!,
                            multipleDeliveryDetails!![0].senderCountryCode!!

                        ))
                    }
                    tvSenderContact?.visibility = View.VISIBLE
                    tvReceiverContact?.let {
                        it.text = (getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![1].receiverName!!,
                            multipleDeliveryDetails!![1].receiverMobileNumber!!,
                            multipleDeliveryDetails!![1].receiverCountryCode!!

                        ))
                    }
                    tvReceiverContact?.visibility=View.VISIBLE
                    val senderAddress= getDeliveryAddress(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![0].senderFloor,
                        multipleDeliveryDetails!![0].senderUnit
                    )
                    // An empty address leaves the view as it was, so it is never hidden here.
                    if (!TextUtils.isEmpty(senderAddress)){
                        tvSenderAddress?.visibility=View.VISIBLE
                        tvSenderAddress?.text=senderAddress
                    }

                    // A non-null note shows the icon even when it is empty, and nothing here hides
                    // it again.
                    val instuction = tripDetailInfo?.multipleDeliveryDetails?.get(0)?.riderNote
                    if (instuction != null) {
                        imvInstructionSender!!.visibility = View.VISIBLE
                    }
                }

                if (tripDetailInfo!!.status != 7) {
                    //  show RydeSend related list
                    if (deliveryInfo != null && deliveryInfo?.orderItems?.isNotEmpty() == true && !isRydeSendTabShow) {
                        isRydeSendTabShow = true
                        tabLayout?.visibility = View.VISIBLE
                        deliveryTab = tabLayout!!.newTab().apply {
                            text = "Item(s) Purchased"
                            tag = "Items"
                        }
                        tabLayout?.addTab(deliveryTab!!)
                        itemListAdapter = RydeSendItemListAdapter(mActivity, null, true)
                        itemListAdapter?.setListItems(deliveryInfo!!.orderItems)
                        recyclerOrderItems?.adapter = itemListAdapter
                        recyclerOrderItems?.visibility = View.VISIBLE

                    }
                    // The tabs are hidden only when the item list is null; an empty list leaves
                    // their visibility as it is.
                    if (deliveryInfo != null && deliveryInfo?.orderItems == null)tabLayout?.visibility=View.GONE
                }
            }

        }
    }


    /**
     * Floor "3" with unit "12" gives "Floor 3, Unit 12", unit alone gives "Unit 12", and both null
     * gives null.
     */
    fun getDeliveryAddress(
        status: Int,
        floor: String?,
        unit: String?
    ): String? {

        var address: String? = null
        if (floor != null ) {
            address="Floor $floor"
        }
        if (unit != null ) {
            if (TextUtils.isEmpty(address)){
                address="Unit $unit"
            }
            else{
                address+= ", Unit $unit"
            }
        }
        return address

    }



    /**
     * Without a name the code and number are joined with no space, e.g. "+65" and "81234567" give
     * "+6581234567"; with a name they become "name (+65 81234567)".
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String {

        val contactDetail: String

        if(!TextUtils.isEmpty(name)){
            contactDetail = "$name ($country $mobileNumber)"
        }
        else {
            contactDetail="$country$mobileNumber"
        }

        return contactDetail
    }

    fun setUpTabLayout() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab added to this layout must have a tag, or this throws. The items and
                // help tabs share one RecyclerView and swap its adapter.
                when (tab.tag!!.toString()) {
                    "Items" -> {
                        if (itemListAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        tripAdditionalDetailsTab?.visibility = View.GONE
                    }
                    "RydeHELP"->{
                        if (helpTopicAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = helpTopicAdapter
                        }
                        tripAdditionalDetailsTab?.visibility = View.GONE
                    }
                    "Notes" -> {
                        recyclerOrderItems?.visibility = View.GONE
                        tripAdditionalDetailsTab?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun addOtherTab() {

        // A tab is added only for status 5 or 6. Every branch tags it "Notes", so selecting it
        // shows the additional details panel.
        if (tripDetailInfo!!.status == 6
            ||
            tripDetailInfo!!.status == 5) {
            if (tripAdditionalDetails != null) {
                tripAdditionalDetails?.visibility = View.VISIBLE
                isMoreTabAdded=true
                tabLayout?.addTab(tabLayout!!.newTab().apply {
                    text = "More"
                    tag = "Notes"
                })
                // Under the "More" tab the note container is hidden inside the details view.
                val contianerNoteTab : View = tripAdditionalDetails!!.findViewById(R.id.containerNote)
                contianerNoteTab.visibility = View.GONE

            } else if (tripDetailInfo!!.tripType == "RS" && tripDetailInfo!!.deliveryDetail == null) {
                tabLayout?.addTab(tabLayout!!.newTab().apply {
                    text = "Item(s) Description"
                    tag = "Notes"
                })

            } else {
                tabLayout?.addTab(tabLayout!!.newTab().apply {
                    text = "Notes"
                    tag = "Notes"
                })
            }
        }
    }

    fun setRydeHireData(tripType:String) {
        // For "RH" the end location gives way to the description; other types leave these views
        // unchanged.
        if(tripType=="RH"){
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        }
    }
}
