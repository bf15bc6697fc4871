/*
 * Shows the detail screen of a past trip and lets the rider act on it: block or favourite the
 * driver, open the receipt, leave a review, view proof of delivery and reach help topics. The trip
 * arrives as a parcelable argument from newInstance; initView binds the views and the tab
 * listener, then onViewCreated reads the argument, fills the screen through setData and requests
 * help topics. Replies to the requests it sends are handled in onWebServiceSuccess, which switches
 * on the request type and updates the shared fields tripDetailInfo, isFavourite, the tab flags and
 * the adapters. Several code paths add tabs, so isMoreTabAdded and isHelpTabAdded stop each tab
 * being added twice, and each tab's tag decides what the shared recycler and details panel show.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import com.galvedex.ryde.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.view.animation.AnimationUtils
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.galvedex.ryde.v5.rydesend.DeliveryProofDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.HelpTopicResponseModel
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.proxy.RDServiceConfig
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import android.content.Intent
import android.net.Uri
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment
import com.galvedex.ryde.v5.model.FavoriteResponseModel
import com.galvedex.ryde.v5.model.FavoritesListResponseModel

/**
 * Fragment showing the details of a completed trip.
 */
class TripCompletedFragment : BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    /**
     * tvFareMayChange is lateinit and set only in initView, so reading it before the layout is
     * bound throws; the nullable views below are also set there, and most later code reaches them
     * through safe calls, so a missing id leaves that part of the screen untouched.
     */
    private lateinit var tvFareMayChange: TextView; var imvDriverAvatar: RoundedImageView? = null
    var lyFareMayChange: LinearLayout? = null
    var tvDriverRating: TextView? = null
    /**
     * The trip being shown, read from the arguments in onViewCreated; nearly every method
     * dereferences it with !!, so the fragment must be created through newInstance with a non-null
     * trip.
     */
    var tripDetailInfo: TripDetailInfo? = null
    var location: Location? = null

    var deliveryProofContainer: LinearLayout? = null
    var deliveryProofNoteContainer: LinearLayout? = null
    // Delivery note and proof of delivery
    var deliveryNoteContainer: LinearLayout? = null
    var deliveryProof: String? = null

    private var tvSenderContact: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var tvReceiverAddress: TextView? = null
    var tvDeliveryNote: TextView? = null

    var tvPassenger: TextView? = null
    var tvPriceType: TextView? = null
    var tvTripTime: TextView? = null
    var tvPaymentMethod: TextView? = null
    var tvPrice: TextView? = null
    var tvCurrency: TextView? = null
    var lyFareDetails: LinearLayout? = null

    var lyFooter: LinearLayout? = null
    var lyTabContainer: LinearLayout? = null
    var tabLayout: TabLayout? = null
    var tripAdditionalDetails: View?=null
    var lyBottomSheet: LinearLayout? = null
    var layoutBottomSheetBody: LinearLayout? = null
    private var vwStop1: View?=null
    var tripAdditionalDetailsTab: LinearLayout? = null
    /**
     * Guards the "More" tab: showMoreTab and addOtherTab both check and set it, because setData
     * and the help topic reply each try to add that tab and TabLayout would otherwise show it
     * twice.
     */
    var isMoreTabAdded: Boolean = false
    /**
     * Set once the support tab has been added; showHelpTab checks it, so a repeated help topic
     * reply cannot add a second support tab.
     */
    var isHelpTabAdded: Boolean = false
    /**
     * Stops list adapter over the locations list, created in initRecylerView; it is lateinit and
     * exists only for trips whose price type is not 11 or 12, so code that touches it must follow
     * the same branch.
     */
    lateinit var adapter: TripDetailAddressAdapter
    private var rvStops: RecyclerView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvDriverName: TextView? = null
    var imvPayment: ImageView? = null
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * Block state shown in the menu: onCreateOptionsMenu derives it from driverInfo.blockId and
     * onOptionsItemSelected flips it as soon as a request is sent, before the server answers.
     */
    private var isDriverBlocked: Boolean = false
    private var menu: Menu? = null
    var lySender:LinearLayout?=null
    var lyReceiver:LinearLayout?=null
    private var lyReceiver2:LinearLayout?=null
    private var lyReceiver3:LinearLayout?=null
    var lyImvAdditionalStop:LinearLayout?=null
    private var tvStartTime:TextView?=null
    private var tvEnd1Time:TextView?=null
    private var tvEnd2Time:TextView?=null
    private var tvEnd3Time:TextView?=null
    private var tvReceiverAddress2:TextView?=null
    private var tvReceiverAddress3:TextView?=null
    private var tvReceiverContact2:TextView?=null
    private var tvReceiverContact3:TextView?=null
    private var tvStart: TextView? = null
    var ratingContainer: LinearLayout? = null
    var ratingBarPink: StarSmallView? = null
    var txtTripReview: TextView? = null
    var txtReviewTitle: TextView? = null
    var reviewContainer: LinearLayout? = null
    /**
     * True when the driver is a favourite; handleFavorite sets it from favouriteId, the
     * ADD_FAVORITE and REMOVE_FAVORITE replies update it, and a tap on the favourite button reads
     * it to choose between adding and removing.
     */
    var isFavourite: Boolean = false
    private var imvInstruction:ImageView? = null
    private var imvInstructionSender:ImageView? = null
    private var imvInstructionReceiver:ImageView? = null
    private var imvInstructionReceiver2:ImageView? = null
    private var imvInstructionReceiver3:ImageView? = null

    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    /**
     * Delivery legs from the trip: index 0 holds the sender and each later index one receiver,
     * which setDeliveryData and the proof checks in setData rely on.
     */
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null

    var circle : View ? = null
    var circle2 : View ? = null
    var circle3 : View ? = null

    var lyNotes : LinearLayout? = null
    var tvNotes : TextView? = null
    var tvNotesEnd : TextView? = null

    var lyAdditionalStop : RelativeLayout? = null
    var tvAdditionalStopAddress : TextView? = null
    var lyAdditionalStop2 : View? = null
    var tvAdditionalStopAddress2 : TextView? = null
    var imvAdditionalStop : TextView? = null
    var imvAdditionalStop2 : TextView? = null
    var imvEndLocation : TextView? = null
    var additionalStopInfo : ArrayList<AdditionalStopInfo>?  = null
    /**
     * Rows of the stops list in route order, filled by setFirstStop and then setAdditionalStops;
     * the adapter holds this same list, so adding to it and calling notifyDataSetChanged is what
     * updates the screen.
     */
    private var locations:ArrayList<AdditionalStopInfo> = arrayListOf()

    var tvShowReceipt : TextView? = null
    var tvShareTrip : TextView? = null
    var lyExpand : LinearLayout? = null
    var imvExpand : ImageView? = null
    var btnFav : ImageView? = null

    var lyProofNotes : LinearLayout?=null

    private var lyRydeHireDescription : LinearLayout?=null
    var tvRydeHireDuration : TextView?=null

    var recyclerOrderItems : RecyclerView?=null
    /**
     * Adapter for purchased items, built only when the help topic reply arrives and the delivery
     * has order items; the "Items" tab puts it on the shared recycler.
     */
    var itemListAdapter : RydeSendItemListAdapter? = null

    var btnReview : Button?=null

    /**
     * Help topics kept from the latest successful reply after filtering; the help adapter is built
     * on, or updated with, this list.
     */
    var rydeHelp_topic:  ArrayList<HelpTopicModel>?= null

    /**
     * Created on the first successful help topic reply and given new topics on later ones, so one
     * instance stays attached to the recycler.
     */
    var helpTopicAdapter: RydeHelpTopicAdapter?=null

    private var btnNeedHelp : Button? = null

    companion object {
        /**
         * Stores the trip under the key "tripDetailInfo", the same key onViewCreated reads back; a
         * null trip would make the later !! uses throw.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): TripCompletedFragment {
            val tripCompletedFragment = TripCompletedFragment()
            val bundle = Bundle()
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            tripCompletedFragment.arguments = bundle
            return tripCompletedFragment
        }
    }
    /**
     * Reads the trip, enables the options menu, fills the screen, then requests help topics.
     * setData runs first so that deliveryInfo, reviewInfo and multipleDeliveryDetails are set
     * before the reply, which reads them when it adds the support and items tabs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getParcelable gives null when the key is absent, and the !! uses that follow then
            // throw.
            tripDetailInfo = it.getParcelable<TripDetailInfo?>("tripDetailInfo")
        }
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        setData()
        // Sends the trip id, the member's country code and the price type, with this fragment as
        // the callback; the reply arrives as GET_HELP_TOPICS.
        WebServiceCalls.getHelpTopics(mActivity as Context, tripDetailInfo!!.id.toString(),
            UserManager.getInstance().memberInfo.countryIsoCode, tripDetailInfo!!.priceType, this@TripCompletedFragment)
    }

    /**
     * Inflates the completed trip layout without attaching it to the container and binds every
     * view through initView before returning, so the fields setData writes into are ready.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(getLayout(), container, false)
        initView(view)
        return view
    }

    override fun getTitle(): String = "Trip Details"

    override fun getLeftMenuState(): LeftIconHandler.STATE = LeftIconHandler.STATE.BACK

    /**
     * Builds the block item only when the member's tourist status is false. A null blockId or a
     * blockId of 0 means the driver is not blocked and the item reads "Block Driver"; any other
     * value, for example 42, marks the driver blocked and the item reads "Unblock Driver".
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!RDApplication.getTouristStatus(mActivity)) {
            inflater.inflate(R.menu.blocked_actions, menu)
            val menuItem = menu.findItem(R.id.unblock)
            if (tripDetailInfo?.driverInfo?.blockId != null) {
                if (tripDetailInfo?.driverInfo != null && tripDetailInfo?.driverInfo?.blockId == 0L) {
                    isDriverBlocked = false
                    menuItem?.title = "Block Driver"
                } else {
                    isDriverBlocked = true
                    menuItem?.title = "Unblock Driver"
                }
            } else {
                isDriverBlocked = false
                menuItem?.title = "Block Driver"
            }
        }

        // Outside the tourist check, so the toolbar navigation icon goes back through the activity
        // whenever the menu is built.
        menuDrawerActivity.setOnNavigationClick { v -> menuDrawerActivity.onBackPressed() }
    }
    /**
     * Sends a block or unblock request and updates the title and flag at once, without waiting for
     * the reply. Blocking needs a non-null driverInfo; unblocking runs only while blockId is
     * non-null, sends that id, then sets it to 0, the value onCreateOptionsMenu reads as not
     * blocked. Any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unblock) {
            if (!isDriverBlocked) {
                RDApplication.firebaseLogEvents("blocked_driver")
                // Sends the driver id; until the blocked list reply stores a blockId it may still
                // be null, and in that case a second tap takes neither branch.
                WebServiceCalls.blockDriver(activity, tripDetailInfo!!.driverInfo!!.id.toString(), this)
                item.title = "Unblock Driver"
                isDriverBlocked = true
            } else if (tripDetailInfo!!.driverInfo?.blockId != null) {
                RDApplication.firebaseLogEvents("unblocked_driver")
                WebServiceCalls.unBlockDriver(activity, tripDetailInfo!!.driverInfo!!.blockId, this)
                tripDetailInfo!!.driverInfo!!.blockId = 0
                item.title = "Block Driver"
                isDriverBlocked = false
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

/**
 * Binds every view and wires the clicks. Price, payment, notes and badge views are looked up
 * inside layoutBottomSheetBody, and others inside reviewContainer, tripAdditionalDetails or
 * deliveryNoteContainer, so they stay null when their parent is missing. The tab listener is
 * registered here, before setData adds any tab, so the selection TabLayout makes when the first
 * tab is added already reaches it.
 */
fun initView(view: View) {

        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById<ImageView>(R.id.imv_expand)
        tvTripTime = view.findViewById(R.id.tv_trip_time)
        tvShowReceipt = view.findViewById<TextView>(R.id.tv_receipt)

        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        btnFav = view.findViewById(R.id.btn_fav)
        circle = view.findViewById(R.id.circles)
        circle2 = view.findViewById(R.id.circles_2)

        tvAdditionalStopAddress = view.findViewById(R.id.tv_additional_location)
        imvAdditionalStop = view.findViewById(R.id.imv_additional_stop)
        imvEndLocation = view.findViewById(R.id.imv_end_location)
        lyImvAdditionalStop = view.findViewById(R.id.ly_imv_additional_stop)
        lyAdditionalStop = view.findViewById(R.id.ly_additional_stop)

        lyAdditionalStop2 = view.findViewById(R.id.ly_additional_stop_2)
        circle3 = view.findViewById(R.id.circles_3)
        tvAdditionalStopAddress2 = view.findViewById(R.id.tv_additional_location_2)
        imvAdditionalStop2 = view.findViewById(R.id.imv_additional_stop_2)

        layoutBottomSheetBody = view.findViewById<LinearLayout?>(R.id.bottom_sheet_body)

        tvStartLocation = view.findViewById(R.id.tv_start_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        imvPayment = layoutBottomSheetBody?.findViewById(R.id.imv_payment)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        lyProofNotes = layoutBottomSheetBody?.findViewById(R.id.ly_proof_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)

        lyFooter = view.findViewById(R.id.ly_footer)
        btnReview = view.findViewById(R.id.btn_review)

        lyTabContainer = view.findViewById(R.id.ly_tab_container)
        tabLayout = view.findViewById(R.id.tab_container)
        tvNotesEnd = view.findViewById(R.id.note)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
        lySender = view.findViewById(R.id.ly_sender)
        lyReceiver = view.findViewById(R.id.ly_receiver)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = view.findViewById(R.id.tv_receiver_contact)
        lyReceiver2 = view.findViewById(R.id.ly_receiver_2)
        tvReceiverAddress2 = view.findViewById(R.id.tv_receiver_address_2)
        tvReceiverContact2 = view.findViewById(R.id.tv_receiver_contact_2)
        lyReceiver3 = view.findViewById(R.id.ly_receiver_3)
        tvReceiverAddress3 = view.findViewById(R.id.tv_receiver_address_3)
        tvReceiverContact3 = view.findViewById(R.id.tv_receiver_contact_3)
        imvInstructionSender = view.findViewById(R.id.imv_instruction_sender)
        imvInstructionReceiver = view.findViewById(R.id.imv_instruction_receiver)
        imvInstructionReceiver2 = view.findViewById(R.id.imv_instruction_receiver_2)
        imvInstructionReceiver3 = view.findViewById(R.id.imv_instruction_receiver_3)
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)

        tvFareMayChange = view.findViewById(R.id.tv_fare_may_Change)

        ratingBarPink = view.findViewById(R.id.ratingbarPink)

        // Review container
        reviewContainer = view.findViewById(R.id.containerReview)
        txtTripReview = reviewContainer?.findViewById(R.id.tv_review)
        txtReviewTitle = reviewContainer?.findViewById(R.id.tv_review_title)
        tvStart = view.findViewById(R.id.tv_start)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)
        tvStartTime = view.findViewById(R.id.tv_time)
        tvEnd1Time = view.findViewById(R.id.tv_end_time_1)
        tvEnd2Time = view.findViewById(R.id.tv_end_time_2)
        tvEnd3Time = view.findViewById(R.id.tv_end_time_3)
        btnNeedHelp = view.findViewById(R.id.btn_need_help)
        lyFareDetails = view.findViewById(R.id.ly_fare_details)
        // Trip Additional Details
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        ratingContainer = tripAdditionalDetails?.findViewById(R.id.containerRating)

        // Delivery note and proof of delivery
        deliveryNoteContainer = view.findViewById(R.id.containerDeliveryNote)
        tvDeliveryNote = deliveryNoteContainer?.findViewById(R.id.tv_delivery_note)
        deliveryProofContainer = view.findViewById(R.id.containerProofDelivery)
        deliveryProofNoteContainer = view.findViewById(R.id.containerProofDeliveryNote)

        // Each of these views sends its taps to onClick, which dispatches on the view id.
        lyFareDetails?.setOnClickListener(this@TripCompletedFragment)
        deliveryProofContainer?.setOnClickListener(this@TripCompletedFragment)
        deliveryProofNoteContainer?.setOnClickListener(this@TripCompletedFragment)
        lyProofNotes?.setOnClickListener(this@TripCompletedFragment)
        tvShowReceipt?.setOnClickListener(this@TripCompletedFragment)
        btnReview?.setOnClickListener(this@TripCompletedFragment)
        btnFav?.setOnClickListener(this@TripCompletedFragment)
        btnNeedHelp?.setOnClickListener(this@TripCompletedFragment)
        tvFareMayChange?.visibility = View.GONE

        setUpTabLayout()

        // The order items recycler also shows help topics, so it gets a vertical
        // LinearLayoutManager once here and the tab handlers later only swap its adapter.
        if (recyclerOrderItems != null) {
            recyclerOrderItems?.layoutManager =
                LinearLayoutManager(mActivity)
        }
    }

    /**
     * Copies the trip's parts into fields and fills the main screen: start time, driver, payment,
     * price or cancel text, price type badge, delivery contacts, notes, review, rating and proof
     * of delivery. It must run after initView; tvStartTime, the end time views, lyTabContainer and
     * rvStops are read with !! and throw if absent, while other views are skipped by safe calls.
     */
    fun setData() {
        riderInfo = tripDetailInfo?.riderInfo
        driverInfo = tripDetailInfo?.driverInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        reviewInfo = tripDetailInfo?.review
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails
        // startTime is in seconds and Date wants milliseconds, so it is multiplied by 1000: a
        // startTime of 1500 becomes 1500000 ms. A null startTime throws here.
        val timeStart = Date(tripDetailInfo?.startTime!!.toLong() * 1000)
        // Locale.ENGLISH keeps weekday, month and the AM/PM marker in English whatever the device
        // locale; hh is the 12-hour clock.
        val format = SimpleDateFormat("EEE • dd MMM yyyy • hh:mm aa", Locale.ENGLISH)
        val dateTimeStart = format.format(timeStart)
        tvTripTime?.text = dateTimeStart

        Utils.loadImage(driverInfo?.avatar, imvDriverAvatar)
        tvDriverName?.text = "Your trip with ${driverInfo?.firstName}"
        // Shows rating then review count, so 4.8 and 120 give "4.8 (120)"; both go through
        // toString, so a null prints as the text null.
        tvDriverRating?.text =
            "%s (%s)".format(driverInfo?.rating.toString(), driverInfo?.reviewCount.toString())
        tvStart?.text = startLocationInfo?.address?.trim()
        // Price types 11 and 12, the hire types in setPriceType, hide the stops list and its
        // marker, so initRecylerView and the stops adapter are never created for them.
        if (tripDetailInfo!!.priceType == 11 || tripDetailInfo!!.priceType == 12) {
            vwStop1?.visibility = View.GONE
            rvStops?.visibility = View.GONE
            circle?.visibility = View.GONE
        } else {
            initRecylerView()
        }
        // The receipt link shows only when a receipt exists; onClick checks the same condition
        // again before opening it.
        if (tripDetailInfo!!.receipt != null) {
            tvShowReceipt?.visibility = View.VISIBLE
        } else {
            tvShowReceipt?.visibility = View.GONE
        }
        imvPayment?.visibility = View.VISIBLE
        // paymentType 0 is cash. Otherwise cardType picks the icon by case-insensitive match: the
        // two card types show last4, the three wallet types show their own name, and an unknown or
        // null cardType falls to the coins icon and text.
        val pay = tripDetailInfo!!.paymentType
        if (pay == 0) { // cash
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"
        } else if (tripDetailInfo?.cardType != null) {
            if (tripDetailInfo!!.cardType.equals("Visa", true)) {
                imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                tvPaymentMethod?.text = (tripDetailInfo!!.last4)
            } else if (tripDetailInfo!!.cardType.equals("Master", true)) {
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                tvPaymentMethod?.text = (tripDetailInfo!!.last4)
            } else if (tripDetailInfo!!.cardType.equals("Apple Pay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                tvPaymentMethod?.text = "Apple Pay"
            } else if (tripDetailInfo!!.cardType.equals("Google Pay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
                tvPaymentMethod?.text = "Google Pay"
            } else if (tripDetailInfo!!.cardType.equals("Alipay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_alipay)
                tvPaymentMethod?.text = "Alipay"
            } else {
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins"
            }
        } else {
            imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
            tvPaymentMethod?.text = "Coins"
        }
        // Statuses 14 and 17 replace the price with "Driver Cancelled" and 16 with "Rider
        // Cancelled", hiding the currency; other statuses show the currency and the price to two
        // decimals, so 12.5 becomes "12.50".
        if (tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Driver Cancelled"
        } else if (tripDetailInfo!!.status == 16) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Rider Cancelled"
        } else {
            tvCurrency?.text = tripDetailInfo!!.currency
            tvPrice?.text = "%.2f".format(tripDetailInfo!!.price)
        }
        // pax matters only for price type 1; the other types show fixed badge text.
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)
        btnNeedHelp?.visibility = View.VISIBLE
        // No review button for statuses 5, 6, 14, 16 and 17; handleFavorite also hides the
        // favourite button for 14, 16 and 17.
        if (tripDetailInfo!!.status == 6 || tripDetailInfo!!.status == 5 || tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17 || tripDetailInfo!!.status == 16) {
            btnReview?.visibility = View.GONE
        } else {
            btnReview?.visibility = View.VISIBLE
        }
        // Delivery contacts are filled only when the trip has delivery legs; tripType must then be
        // non-null or the !! throws, and setDeliveryData itself acts only on "RS".
        if (tripDetailInfo!!.multipleDeliveryDetails != null) {
            setDeliveryData(tripDetailInfo!!.tripType!!)
        }

        // Trip type "RH" has no end point, so the end address, its marker and the fare note are
        // hidden and the hire description is shown instead.
        if (tripDetailInfo!!.tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE

        } else {
            lyRydeHireDescription?.visibility = View.GONE
        }
        handleFavorite()
        if (tripDetailInfo?.note != null && tripDetailInfo?.note!!.isNotEmpty()) {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo?.note
        } else {
            lyNotes?.visibility = View.GONE
        }
        RDApplication.trackAppScreen("TripDetails")
        tabLayout?.visibility = View.VISIBLE
        tvNotesEnd?.text = tripDetailInfo?.note
        // The start time again, hours and minutes only, for the first row of the route.
        val timeStartFormat = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val strTimeStart = timeStartFormat.format(timeStart)
        tvStartTime!!.visibility = View.VISIBLE
        tvStartTime!!.text = strTimeStart

        // With no additional stops, or an empty list, the end time goes on the first end row; one
        // stop puts it on the second row, two on the third, and three or more show no end time.
        // endTime is in seconds and is scaled by 1000 like startTime.
        if (tripDetailInfo?.endTime != null) {

            val timeEnd = tripDetailInfo?.endTime?.toLong()?.times(1000)
            val strTimeEnd = timeStartFormat.format(Date(timeEnd!!))
            if (additionalStopInfo != null && additionalStopInfo!!.size > 0) {
                // The end time goes on the row after the last additional stop
                when (additionalStopInfo!!.size) {
                    1 -> {
                        tvEnd2Time!!.visibility = View.VISIBLE
                        tvEnd2Time!!.text = strTimeEnd
                    }
                    2 -> {
                        tvEnd3Time!!.visibility = View.VISIBLE
                        tvEnd3Time!!.text = strTimeEnd
                    }
                    else -> {
                    }
                }
            } else {
                tvEnd1Time!!.visibility = View.VISIBLE
                tvEnd1Time!!.text = strTimeEnd
            }
        }
        // The tab area is shown whatever tabs exist; addOtherTab then adds the "More" tab for
        // statuses 5 and 6.
        lyTabContainer!!.visibility = View.VISIBLE
        addOtherTab()
        ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)
        // A non-empty review text adds the "More" tab and shows the text. A rating of 0 hides the
        // stars; any other rating, say 4, adds the tab and moves the stars to position 4. The help
        // topic reply repeats this block, and isMoreTabAdded stops a second tab.
        if (reviewInfo != null) {
            if (!TextUtils.isEmpty(reviewInfo!!.text)) {
                showMoreTab()
                reviewContainer?.visibility = View.VISIBLE
                txtTripReview?.text = reviewInfo!!.text
                reviewContainer?.visibility = View.VISIBLE
                tripAdditionalDetails?.visibility = View.VISIBLE
            }
            if (reviewInfo != null && reviewInfo!!.rating == 0) {
                ratingContainer?.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(reviewInfo!!.rating.toString())) {
                    showMoreTab()
                    ratingContainer?.visibility = View.VISIBLE
                    ratingBarPink?.setPosition(reviewInfo!!.rating)
                    reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                    tripAdditionalDetails?.visibility = View.VISIBLE
                }
            }
        }

        // Any leg with a picture proof or a delivery note shows the proof entry and the "More"
        // tab; the loop does not stop early, and only whether at least one leg has one matters.
        if (multipleDeliveryDetails != null) {
            var hasProof = false

            for (details in multipleDeliveryDetails!!) {
                if (details.pictureProof != null || details.deliveryNote != null) {
                    hasProof = true
                }
            }
            if (hasProof) {
                showMoreTab()
                lyProofNotes?.visibility = View.VISIBLE
                tripAdditionalDetails?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds a tab only for statuses 5 and 6 and only once. Because tripAdditionalDetails is bound
     * in initView, the first branch is the one normally taken: it shows the details panel, adds
     * the "More" tab and hides the note container inside it. The other branches only add a
     * differently named tab. Every branch tags the tab "Notes", so all of them share the notes tab
     * behaviour.
     */
    fun addOtherTab() {
        if ((tripDetailInfo!!.status == 6 || tripDetailInfo!!.status == 5) && !isMoreTabAdded) {
            isMoreTabAdded = true
            if (tripAdditionalDetails != null) {
                tripAdditionalDetails?.visibility = View.VISIBLE
                isMoreTabAdded = true
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("More").setTag("Notes")
                )
                val containerNote = tripAdditionalDetails!!.findViewById<View>(R.id.containerNote)
                containerNote.visibility = View.GONE
            } else if (tripDetailInfo!!.tripType == "RS" && tripDetailInfo!!.deliveryDetail == null) {
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("Item(s) Description")
                        .setTag("Notes")
                )
            } else {
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("Notes")
                        .setTag("Notes")
                )
            }
        }
    }

    /**
     * Registers the handler that swaps content when a tab is picked, keyed on the tab tag. The
     * support tag and the items tag put their adapter on the shared recycler and hide the details
     * panel; the notes tag hides the recycler and shows the panel. Every tab must carry a tag,
     * since tab.tag!! throws on one without it; an unknown tag changes nothing.
     */
    fun setUpTabLayout() {
        if (tabLayout == null || tabLayout == null) return
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val TAG = tab.tag!!.toString()
                when (TAG) {
                    "RydeHELP" -> {
                        // If this adapter does not exist yet, the recycler keeps whatever it
                        // showed, but the details panel is still hidden.
                        if (helpTopicAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = helpTopicAdapter
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.GONE
                        }
                    }
                    "Items" -> {
                        if (itemListAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.GONE
                        }
                    }
                    "Notes" -> {
                        if (recyclerOrderItems != null) {
                            recyclerOrderItems?.visibility = View.GONE
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        if (location != null) {
            this.location = location
        }
    }

    /**
     * Dispatches taps by view id. The review, favourite and help branches dereference the trip and
     * driver with !!, so a trip without driverInfo throws when those buttons are used.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The receipt dialog is tagged with its class name in the fragment manager and opens
            // only while the trip has a receipt.
            R.id.tv_receipt -> if (tripDetailInfo!!.receipt != null) ReceiptFragment.init(tripDetailInfo!!)
                .show(requireFragmentManager(), ReceiptFragment::class.java.name)
            R.id.btn_review -> {
                RDApplication.firebaseLogEvents("access_review")
                // Opens the review screen full screen with the trip id, the price type as text and
                // the driver's id, first name and avatar; firstName and avatar must be non-null or
                // this throws.
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id, tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id, tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!,
                        true, true
                    ), true
                )
            }
            R.id.btn_fav -> {
                // The bounce plays on every tap. isFavourite changes only when the server replies,
                // so a second tap before the reply sends the same request again.
                val shake = AnimationUtils.loadAnimation(mActivity, R.anim.bounce)
                btnFav?.startAnimation(shake)
                if (!isFavourite) {
                    RDApplication.firebaseLogEvents("favorited_driver")
                    addFavorite(tripDetailInfo!!.driverInfo!!)
                } else {
                    RDApplication.firebaseLogEvents("unfavorited_driver")
                    removeFavorite(tripDetailInfo!!.driverInfo!!)
                }
            }
            R.id.containerProofDelivery -> {
                val deliveryProofDialog = DeliveryProofDialog(mActivity, deliveryProof)
                deliveryProofDialog.show()
            }
            // This container and the proof notes row both open the same full-screen fragment for
            // the whole trip.
            R.id.containerProofDeliveryNote -> {
                mActivity.addFragmentFullScreen(
                    ProofOfDeliveryAndNoteFragment.newInstance(
                        tripDetailInfo!!
                    ), true, true
                )
            }
            R.id.ly_proof_notes -> {
                mActivity.addFragmentFullScreen(
                    ProofOfDeliveryAndNoteFragment.newInstance(
                        tripDetailInfo!!
                    ), true, true
                )
            }
            R.id.imv_back -> mActivity.onBackPressed()
            // Asks the server to authorise help for this trip with no ticket id; the reply arrives
            // as AUTH_RYDEHELP and opens the returned link.
            R.id.btn_need_help -> authorizeRydeHelp(
                getServiceType(tripDetailInfo!!.priceType),
                null, tripDetailInfo!!.id.toString()
            )
        }
    }

    /**
     * Handles the replies to this fragment's requests, switching on the request type; the
     * superclass sees each reply first, and types not listed are ignored.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS -> {
                val rydeHelp_topic: HelpTopicResponseModel = objectResult as HelpTopicResponseModel
                // Only a successful reply with at least one topic changes the screen; a failed or
                // empty reply leaves the tabs as setData built them.
                if (rydeHelp_topic.status && rydeHelp_topic.data != null && rydeHelp_topic.data.size > 0) {
                    showHelpTab()
                    // The items tab is added only when the delivery has at least one order item;
                    // the new item adapter goes on the shared recycler at once, though the end of
                    // this branch replaces it with the help adapter.
                    if ((deliveryInfo != null && deliveryInfo!!.orderItems != null) && deliveryInfo!!.orderItems!!.size > 0) {
                        tabLayout?.visibility = View.VISIBLE
                        tabLayout?.addTab(tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items"))
                        itemListAdapter = RydeSendItemListAdapter(mActivity as Context, null, true)
                        itemListAdapter!!.listItems = deliveryInfo!!.orderItems
                        recyclerOrderItems?.adapter = itemListAdapter
                    }

                    // The reply's own list is kept and filtered in place below.
                    this.rydeHelp_topic = rydeHelp_topic.data

                    // Drop the first www.fwd.com.sg topic, except for opted-in members on other price types
                    if (UserManager.getInstance().memberInfo.isFwdOptIn) {
                        if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 5) {
                            // The loop breaks right after removeAt, so indexes never shift under
                            // it and at most one topic is removed: two matching topics at
                            // positions 1 and 3 leave the one at 3.
                            for (i in 0 until this.rydeHelp_topic!!.size) {
                                if (this.rydeHelp_topic!!.get(i).url != null) {
                                    if (this.rydeHelp_topic!!.get(i).url.contains("www.fwd.com.sg")) {
                                        this.rydeHelp_topic!!.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }

                    } else {

                        // Same single removal as above; a topic whose url is null is skipped, not
                        // removed.
                        for (i in 0 until this.rydeHelp_topic!!.size) {
                            if (this.rydeHelp_topic!!.get(i).url != null) {
                                if (this.rydeHelp_topic!!.get(i).url.contains("www.fwd.com.sg")) {
                                    this.rydeHelp_topic!!.removeAt(i)
                                    break
                                }
                            }
                        }

                    }

                    // Reusing the adapter through setTopics keeps the one already attached to the
                    // recycler instead of making a second.
                    if (helpTopicAdapter == null) {
                        helpTopicAdapter = RydeHelpTopicAdapter(activity as Context, this.rydeHelp_topic, this@TripCompletedFragment)
                    } else if (helpTopicAdapter != null) {
                        helpTopicAdapter!!.setTopics(this.rydeHelp_topic)
                    }
                    // The rest of this branch repeats setData's tab, review, rating and proof
                    // steps; isMoreTabAdded keeps these calls from adding a second "More" tab.
                    addOtherTab()
                    ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)

                    if (reviewInfo != null) {
                        if (!TextUtils.isEmpty(reviewInfo!!.text)) {
                            showMoreTab()
                            reviewContainer?.visibility = View.VISIBLE
                            txtTripReview?.text = reviewInfo!!.text
                            reviewContainer?.visibility = View.VISIBLE
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }

                        if (reviewInfo != null && reviewInfo!!.rating == 0) {

                            ratingContainer?.visibility = View.GONE

                        } else if (!TextUtils.isEmpty(reviewInfo!!.rating.toString())) {
                            showMoreTab()
                            ratingContainer?.visibility = View.VISIBLE
                            ratingBarPink?.setPosition(reviewInfo!!.rating)
                            reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }
                    }

                    if (multipleDeliveryDetails != null) {
                        var showMyJobAdditionalDetails = false
                        for (info in multipleDeliveryDetails!!) {
                            // Same check as in setData: one leg with a proof or a note is enough.
                            if (info!!.pictureProof != null || info!!.deliveryNote != null) {
                                showMyJobAdditionalDetails = true
                            }
                        }
                        if (showMyJobAdditionalDetails) {
                            showMoreTab()
                            lyProofNotes?.visibility = View.VISIBLE
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }
                    }
                    // The recycler ends on the help adapter whichever tab is selected, replacing
                    // the items adapter set above.
                    recyclerOrderItems?.visibility = View.VISIBLE
                    recyclerOrderItems?.adapter = helpTopicAdapter
                }
            }
            RDServiceConfig.ServiceConfigType.ADD_FAVORITE -> {
                // On a successful add the button fills, the flag flips and the returned id is
                // stored as favouriteId, which removeFavorite sends later; a reply without a
                // result leaves favouriteId as it was.
                btnFav?.setImageResource(R.drawable.ic_tripdetail_favfilled)
                isFavourite = true
                (objectResult as FavoriteResponseModel).result?.let { tripDetailInfo?.driverInfo?.favouriteId = it.id }
            }
            RDServiceConfig.ServiceConfigType.REMOVE_FAVORITE -> {
                // Only the icon and flag are reset; the next tap adds again, which stores a fresh
                // favouriteId.
                btnFav?.setImageResource(R.drawable.ic_tripdetail_favempty)
                isFavourite = false
            }
            // The block reply carries no id, so the blocked list gives the one that unblocking sends.
            RDServiceConfig.ServiceConfigType.BLOCK_DRIVER -> WebServiceCalls.getBlockedList(activity, this)
            // Finds the entry whose blockMemberId equals this driver's id and stores its id as
            // blockId; with no match or no data, blockId stays as it was.
            RDServiceConfig.ServiceConfigType.GET_BLOCKED_LIST -> (objectResult as FavoritesListResponseModel).data
                ?.find { it.blockMemberId == tripDetailInfo?.driverInfo?.id }?.let { tripDetailInfo?.driverInfo?.blockId = it.id }

            RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP ->
                {
                    // Opens the returned link with the token appended as a query parameter, so
                    // link L and token T give "L?token=T"; data must be non-null or this throws.
                    val rydeHelpModel: RydeHelpModel= objectResult as RydeHelpModel
                    (mActivity).v5openWebViewFullscreenCloseIncluded(rydeHelpModel.data!!.redirectionLink + "?token=" + rydeHelpModel.data!!.token)
                }

            else -> {}

        }
    }

    // Styles the price type badge and the passenger/duration badge for the given trip category.
    fun setPriceType(priceType: Int, pax: Int) {
        // Two drawables per call: shape, a filled pill for the passenger or duration badge, and
        // shapeStroke, an outlined pill for the price type label. Both get a 50 px corner radius,
        // and the outline is 2 px wide in the price type's colour.
        val shape = GradientDrawable()
        val shapeStroke = GradientDrawable()
        // Only price type 1 uses pax; 2 always shows 1, types 5, 6 and 7 show 4, and 8 and 15 show
        // 6. A value with no branch, such as 4, leaves both badges as the layout had them.
        when (priceType) {
            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPassenger?.background = shape
                tvPassenger?.text = pax.toString() + " Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_flash))
            }
            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPassenger?.background = shape
                tvPassenger?.text = "1 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_pool))
            }
            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_pet))
            }
            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_x))
            }
            7 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_exec))
            }
            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPassenger?.background = shape
                tvPassenger?.text = "6 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_xl))
            }
            // Hire types swap the passenger badge for the duration badge; hireDuration is printed
            // with no decimals, so 4.0 shows "4 Hrs".
            12, 11 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvRydeHireDuration?.background = shape
                tvRydeHireDuration?.text =
                    String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_hire))
            }
            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                // The food badge shows only when isRydeSendFood is non-null and
                // Boolean.parseBoolean accepts it, which it does only for "true" in any letter
                // case; any other text hides the badge.
                if (tripDetailInfo?.isRydeSendFood!=null && java.lang.Boolean.parseBoolean(tripDetailInfo?.isRydeSendFood!!)) {
                    tvPassenger?.visibility = View.VISIBLE
                    shape.cornerRadius = 50f
                    shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                    tvPassenger?.background = shape
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_send))
            }
            // Types 13 and 3 share the taxi label and colour and differ only in badge text; they
            // set no visibility, so both badges keep their current state.
            13 -> {
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                shape.cornerRadius = 50f
                tvPassenger?.background = shape
                tvPassenger?.text = "Metered"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_taxi))
            }
            3 -> {
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                shape.cornerRadius = 50f
                tvPassenger?.background = shape
                tvPassenger?.text = "Flat"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_taxi))
            }
            15 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPassenger?.background = shape
                tvPassenger?.text = "6 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_luxe_xl))
            }
        }
    }

    private fun setDriverGender(driverGender: Int, imageView: ImageView) {
        when (driverGender) {
            0 -> imageView.setImageResource(R.drawable.ic_gender_female)
            1 -> imageView.setImageResource(R.drawable.ic_gender_male)
            else -> imageView.visibility = View.GONE
        }
    }

    /**
     * Shows the tab strip on every call but adds the "More" tab only once; it carries the notes
     * tag, so selecting it shows the details panel.
     */
    private fun showMoreTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isMoreTabAdded) {
            isMoreTabAdded = true
            tabLayout?.addTab(
                tabLayout!!.newTab().setText("More").setTag("Notes"))
        }
    }

    /**
     * Adds the support tab once; an exception while adding it is caught and dropped, and because
     * the flag is already set it is not tried again.
     */
    private fun showHelpTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            try {
                tabLayout?.addTab(
                        tabLayout!!.newTab().setText(getString(R.string.menu_support)).setTag("RydeHELP"))

            } catch (ex: Exception) {

            }

        }
    }

    /**
     * Topics of type "url" open their url in another app through ACTION_VIEW; any other type, or a
     * null type or topic, opens the ticket form for this trip.
     */
    override fun onTopicClicked(topic: HelpTopicModel?) {
        RDApplication.firebaseLogEvents("start_help")

        if (topic?.type.equals("url")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(topic?.url)))
        } else {
            val fragment = RydeHelpCreateTicketFragment.newInstance(topic, tripDetailInfo!!, true)
            mActivity.addFragmentFullScreen(fragment, true)
        }
    }

    /**
     * Runs on the main thread when EventBus posts a back press event and makes the activity's
     * full-screen container visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromFullScreen(event: CreateTripBackPressEvent) {
        menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())
            .visibility = View.VISIBLE
    }

    /**
     * Builds a contact line: name A, country X and number 123 give "A (X 123)"; an empty name
     * gives "X123" with no space, and a null country prints as null.
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String {
        return if (!TextUtils.isEmpty(name)) {
            "$name ($country $mobileNumber)"
        } else {
            country + mobileNumber
        }
    }

    /**
     * Joins floor and unit: floor 3 and unit 12 give "Floor 3, Unit 12", only unit 12 gives "Unit
     * 12", only floor 3 gives "Floor 3", and neither gives null, which callers test with
     * TextUtils.isEmpty.
     */
    fun getDeliveryAddress(status: Int, floor: String?, unit: String?): String? {
        var result: String? = null

        if (!floor.isNullOrEmpty()) result = "Floor $floor"

        if (!unit.isNullOrEmpty()) result = if (!TextUtils.isEmpty(result)) {
            "$result, Unit $unit"
        } else {
            "Unit $unit"
        }

        return result
    }

    /**
     * Fills sender and receiver rows for "RS" trips only. Leg 0 gives the sender and leg 1 the
     * first receiver, so at least two legs are needed, with non-null names, numbers and country
     * codes or the !! throws. Three legs add a second receiver from leg 2, four legs add second
     * and third receivers from legs 2 and 3, and any other count shows only the first receiver.
     */
    fun setDeliveryData(tripType: String) {
        if (tripType == "RS") {
            // Delivery trips hide the ride notes block.
            lyNotes?.visibility = View.GONE

            if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                tvSenderContact?.text =
                    getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![0].senderName!!,
                        multipleDeliveryDetails!![0].senderMobileNumber!!,
                        multipleDeliveryDetails!![0].senderCountryCode!!
                    )

                tvSenderContact?.visibility = View.VISIBLE

                tvReceiverContact?.text =
                    getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![1].receiverName!!,
                        multipleDeliveryDetails!![1].receiverMobileNumber!!,
                        multipleDeliveryDetails!![1].receiverCountryCode!!
                    )
                tvReceiverContact?.visibility = View.VISIBLE

                var senderAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, multipleDeliveryDetails?.get(0)?.senderFloor,
                    multipleDeliveryDetails?.get(0)?.senderUnit
                )

                if (!TextUtils.isEmpty(senderAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = senderAddress
                }

                var receiverAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, multipleDeliveryDetails?.get(1)?.receiverFloor,
                    multipleDeliveryDetails?.get(1)?.receiverUnit
                )

                if (!TextUtils.isEmpty(receiverAddress)) {
                    tvReceiverAddress?.visibility = View.VISIBLE
                    tvReceiverAddress?.text = receiverAddress
                }

                // Three legs mean a sender and two receivers, so leg 2 fills the second receiver
                // rows; its contact row shows even when the address is empty.
                if (multipleDeliveryDetails!!.size == 3) {
                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = receiverAddress
                    }
                    tvReceiverContact2?.text = getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![2].receiverName!!,
                        multipleDeliveryDetails!![2].receiverMobileNumber!!,
                        multipleDeliveryDetails!![2].receiverCountryCode!!
                    )
                    tvReceiverContact2?.visibility = View.VISIBLE

                } else if (multipleDeliveryDetails!!.size == 4) {
                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = receiverAddress
                    }

                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(3)?.receiverFloor,
                        multipleDeliveryDetails?.get(3)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress3?.visibility = View.VISIBLE
                        tvReceiverAddress3?.text = receiverAddress
                    }

                    tvReceiverContact2?.text =
                        getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![2].receiverName!!,
                            multipleDeliveryDetails!![2].receiverMobileNumber!!,
                            multipleDeliveryDetails!![2].receiverCountryCode!!
                        )
                    tvReceiverContact2?.visibility = View.VISIBLE

                    tvReceiverContact3?.text =
                        getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![3].receiverName!!,
                            multipleDeliveryDetails!![3].receiverMobileNumber!!,
                            multipleDeliveryDetails!![3].receiverCountryCode!!
                        )
                    tvReceiverContact3?.visibility = View.VISIBLE
                }

            }
        }
    }

    fun setRydeHireData(tripType: String) {
        if (tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the favourite button unless the status is 14, 16 or 17 or the member's tourist status
     * is true. A favouriteId of 0 or null means not a favourite and shows the empty icon; any
     * other id, say 7, shows the filled one and sets isFavourite.
     */
    private fun handleFavorite() {
        if (tripDetailInfo!!.status != 14 &&
                tripDetailInfo!!.status != 17 &&
                tripDetailInfo!!.status != 16 &&
                !RDApplication.getTouristStatus(mActivity)) {
            if (btnFav != null) btnFav!!.visibility = View.VISIBLE
            if (tripDetailInfo?.driverInfo?.favouriteId == 0L || tripDetailInfo?.driverInfo?.favouriteId == null) {
                isFavourite = false
                if (btnFav != null) btnFav!!.setImageResource(R.drawable.ic_tripdetail_favempty)
            } else {
                isFavourite = true
                if (btnFav != null) btnFav!!.setImageResource(R.drawable.ic_tripdetail_favfilled)
            }
        } else {
            if (btnFav != null) btnFav!!.visibility = View.GONE
        }
    }

    /**
     * Sends the driver id; the ADD_FAVORITE reply stores the new favouriteId.
     */
    fun addFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.addFavorite(activity, driverInfo.id.toString(), this)
    }

    /**
     * Sends the stored favouriteId, not the driver id, so it relies on the id from the trip data
     * or from an earlier add reply.
     */
    fun removeFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.removeFavorite(activity, driverInfo.favouriteId, this)
    }

    fun updateBlockMenu() {
        val menuItem = menu!!.findItem(R.id.unblock)
        if (tripDetailInfo?.driverInfo != null && tripDetailInfo!!.driverInfo!!.blockId == 0L) menuItem.title = "Unblock Driver"
        else menuItem.title = "Block Driver"
    }

    /**
     * Creates the stops adapter over the shared locations list with the trip's end time, attaches
     * it, then fills the list through setFirstStop, which goes on to setAdditionalStops.
     */
    private fun initRecylerView() {
        adapter = TripDetailAddressAdapter(requireContext(), locations, tripDetailInfo?.endTime, null)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = adapter
        setFirstStop()
    }

    /** Adds the first stop: the first additional stop, or the end location when there is none  */
    private fun setFirstStop() {
        // The first row comes from the end location when there are no additional stops, otherwise
        // from stop 0. For price types 9 and 10 it also takes receiver details from delivery leg
        // 1, with a fixed receiver country code, so those trips need at least two legs;
        // endLocation must be non-null on the no-stop path.
        val additionalStopInfo = AdditionalStopInfo()
        if (tripDetailInfo!!.additionalStops == null || tripDetailInfo!!.additionalStops!!.size <= 0) {
            additionalStopInfo.address = tripDetailInfo!!.endLocation!!.address
            additionalStopInfo.latitude = tripDetailInfo!!.endLocation!!.latitude
            additionalStopInfo.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        } else {
            additionalStopInfo.address = tripDetailInfo!!.additionalStops!![0].address
            additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![0].longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        }
        // notifyDataSetChanged shows this single row before setAdditionalStops adds the rest of
        // the route.
        locations.add(additionalStopInfo)
        adapter.notifyDataSetChanged()
        setAdditionalStops()
    }

    override fun shouldHaveOptionMenu() = true

    /**
     * The layout getView inflates.
     */
    fun getLayout() = R.layout.fragment_tripdetail_completed

    /**
     * Adds the remaining rows only when there are additional stops: stops 1 to n-1 in order, then
     * the end location. Two stops give stop 0, stop 1 and end, three rows. For price types 9 and
     * 10, stop k reads leg k+1 and the end row reads the last leg, so with two stops and four legs
     * stop 1 uses leg 2 and the end uses leg 3.
     */
    private fun setAdditionalStops() {
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops?.size!! > 0) {
            for (loop in 1 until tripDetailInfo!!.additionalStops!!.size) {
                val info = AdditionalStopInfo()
                info.address = tripDetailInfo!!.additionalStops!![loop].address
                info.latitude = tripDetailInfo!!.additionalStops!![loop].latitude
                info.longitude = tripDetailInfo!!.additionalStops!![loop].longitude
                // Price types 9 and 10 are deliveries and carry receiver details
                if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                    info.receiverCountryCode = "65"
                    info.receiverName =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverName
                    info.receiverMobileNumber =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverMobileNumber
                    info.receiverFloor =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverFloor
                    info.receiverUnit =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverUnit
                    info.deliveryNote =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].riderNote
                }
                locations!!.add(info)
            }
            val info = AdditionalStopInfo()
            info.address = tripDetailInfo!!.endLocation!!.address
            info.latitude = tripDetailInfo!!.endLocation!!.latitude
            info.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                info.receiverCountryCode = "65"
                info.receiverName =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverName
                info.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverMobileNumber
                info.receiverFloor =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverFloor
                info.receiverUnit =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverUnit
                info.deliveryNote =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].riderNote
            }
            locations!!.add(info)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The reply arrives in onWebServiceSuccess as AUTH_RYDEHELP.
     */
    private fun authorizeRydeHelp(serviceType: String, ticketId: String?, tripId: String) {
        WebServiceCalls.authRydeHelp(serviceType, ticketId, tripId, this)
    }

    /**
     * Maps the price type to the service name sent with the help request: 4 and 13 share one name,
     * as do 9 and 10, and 11 and 12; any unlisted value, including 3 and 6, falls to the default
     * name.
     */
    private fun getServiceType(selectedServiceType: Int) : String {
        return when (selectedServiceType) {
            1 -> "rydeflash"
            2 -> "rydepool"
            4 -> "rydetaxi"
            5 -> "rydepet"
            7 -> "rydeexec"
            8 -> "rydexl"
            9, 10 -> "rydesend"
            11, 12 -> "rydehire"
            13 -> "rydetaxi"
            15 -> "rydeluxexl"
            else -> "rydex"
        }
    }
}
