/*
 * Shows one cancelled trip: the cancel time, a driver card, the stop list, the payment method, the
 * cancellation label, a price-type badge and delivery contacts, plus a menu item that blocks or
 * unblocks the driver and a list of help topics. newInstance puts a TripDetailInfo into the
 * arguments, getView binds every view field through initView, and onViewCreated reads the trip
 * back and has setData fill the screen before it asks the server for help topics. Server replies
 * arrive in onWebServiceSuccess, which adds tabs, swaps adapters on the shared recyclerOrderItems
 * list and chains a block request into a blocked-list lookup that recovers the blockId. State
 * shared across these calls is tripDetailInfo, the locations list behind the stop adapter, and the
 * flags isDriverBlocked, isFavourite and isHelpTabAdded.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.data.model.HelpTopicResponseModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReceiptInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoritesListResponseModel
import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles taps on the receipt, review and favourite views and clicks on help topics. Every
 * WebServiceCalls request made here passes this fragment as the listener, and the replies come
 * back through the onWebServiceSuccess override.
 */
class TripCancelFragment() : BaseFragment(),
    View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    /**
     * Adapter for the stop list. Only initRecylerView assigns it, and setData skips that call for
     * price types 11 and 12, so for those trips it stays uninitialized and any read of it throws.
     */
    lateinit var adapter: TripDetailAddressAdapter
    /**
     * Trip being shown, read from the "tripDetailInfo" argument in onViewCreated. Most methods
     * dereference it with !!, so they may only run after that read.
     */
    var tripDetailInfo: TripDetailInfo? = null
    /**
     * This field and the ones down to endLocationInfo are filled by setData from the matching
     * tripDetailInfo properties.
     */
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    /**
     * Last non-null location delivered to onLocationChanged.
     */
    var location: Location? = null

    var lyBottomSheet: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var imvExpand: ImageView? = null
    var imvDriverAvatar: RoundedImageView? = null
    var tvDriverName: TextView? = null
    var tvDriverRating: TextView? = null
    var imvDriverGender: ImageView? = null
    var tvTripTime: TextView? = null
    var tvShowReceipt: TextView? = null
    /**
     * True while the menu item reads "Unblock Driver". onCreateOptionsMenu sets it from blockId,
     * and each tap in onOptionsItemSelected flips it before any server reply arrives.
     */
    var isDriverBlocked: Boolean = false
    var menu: Menu? = null
    var btnFav: ImageView? = null
    var btnReview: Button? = null
    /**
     * Becomes true only when ADD_FAVORITE succeeds. While it is false, every favourite tap sends
     * another request.
     */
    var isFavourite = false
    var tvPaymentMethod: TextView? = null
    var imvPayment: ImageView? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvNotes: TextView? = null
    var lyNotes: LinearLayout? = null
    var tvPriceType: TextView? = null
    var tvPassenger: TextView? = null
    var lyReviewTrip: LinearLayout? = null
    var tvFareMayChange: TextView? = null
    var tvRydeHireDuration: TextView? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var tvShareTrip: TextView? = null
    var tabLayout: TabLayout? = null
    var tvNotesEnd: TextView? = null
    var tripAdditionalDetails: View? = null
    var recyclerOrderItems: RecyclerView? = null
    /**
     * Guard used by showHelpTab, so the support tab is added only once even if help topics arrive
     * more than once.
     */
    var isHelpTabAdded: Boolean = false
    /**
     * Same added-once guard, used by showMoreTab for the "More" tab.
     */
    var isMoreTabAdded: Boolean = false
    /**
     * Built only when the help-topics reply arrives and the delivery has order items. The "Items"
     * tab attaches it to recyclerOrderItems.
     */
    var itemListAdapter: RydeSendItemListAdapter? = null
    /**
     * Created on the first help-topics reply and refilled with setTopics on later ones, so one
     * instance stays bound to the list.
     */
    var helpTopicAdapter: RydeHelpTopicAdapter? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    /**
     * Delivery entries for multi-stop deliveries. setDeliveryData and the stop builders read index
     * 0 as the sender and the later indexes as receivers, in stop order.
     */
    var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null
    var lySender: LinearLayout? = null
    var lyReceiver: LinearLayout? = null
    var tvSenderAddress: TextView? = null
    var tvReceiverAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var tvReceiverContact: TextView? = null
    var lyRydeHireDescription: LinearLayout? = null
    var lyFareMayChange: LinearLayout? = null
    var lyReceiver2: LinearLayout? = null
    var tvReceiverAddress2: TextView? = null
    var tvReceiverContact2: TextView? = null
    var lyReceiver3: LinearLayout? = null
    var tvReceiverAddress3: TextView? = null
    var tvReceiverContact3: TextView? = null
    var imvInstructionSender: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var imvInstructionReceiver2: ImageView? = null
    var imvInstructionReceiver3: ImageView? = null
    /**
     * setData shows the receipt link only when this is non-null.
     */
    var receiptInfo: ArrayList<ReceiptInfo>? = null
    var tvStart: TextView? = null
    var imvInstruction: ImageView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvAdditionalStopAddress: TextView? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: TextView? = null
    var lyImvAdditionalStop: LinearLayout? = null
    var lyAdditionalStop: View? = null
    var circle: View? = null
    var circle2: View? = null
    var lyAdditionalStop2: View? = null
    var circle3: View? = null
    var tvAdditionalStopAddress2: TextView? = null
    var imvAdditionalStop2: TextView? = null

    /**
     * setData hides this view, rvStops and circle together for price types 11 and 12.
     */
    var vwStop1: View? = null
    var rvStops: RecyclerView? = null

    /**
     * Backing list for the stop adapter. setFirstStop and setAdditionalStops append rows to it in
     * place and then call notifyDataSetChanged, so the order of the list is the order on screen.
     */
    var locations: ArrayList<AdditionalStopInfo>? = ArrayList()

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        return "Trip Details"
    }

    fun getLayout(): Int {
        return R.layout.fragment_tripdetail_completed
    }

    override fun shouldHaveOptionMenu(): Boolean {
        return true
    }

    /**
     * Inflates the layout and binds all view fields in one pass. setData writes through those
     * fields, so this must run before onViewCreated calls setData. A view whose id is missing from
     * the layout leaves its field null, and every ?. write to that field is then skipped.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(getLayout(), container, false)
        initView(view)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The blocked_actions item with id unblock serves for both blocking and unblocking; its
        // title shows which request a tap will send.
        inflater.inflate(R.menu.blocked_actions, menu)
        val unblockItem: MenuItem? = menu.findItem(R.id.unblock)
        // A driver counts as blocked when blockId is non-null and not 0. For example, blockId 42
        // gives "Unblock Driver" and sets isDriverBlocked to true, while null or 0 gives "Block
        // Driver".
        if (tripDetailInfo?.driverInfo?.blockId != null && tripDetailInfo != null && tripDetailInfo!!.driverInfo != null && tripDetailInfo!!.driverInfo!!.blockId != 0L) {
            isDriverBlocked = true
            unblockItem?.title = "Unblock Driver"
        } else {
            isDriverBlocked = false
            unblockItem?.title = "Block Driver"
        }
        // Makes the toolbar navigation icon go back through the activity.
        menuDrawerActivity.setOnNavigationClick { menuDrawerActivity.onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each tap changes the title and the flag at once, without waiting for the server reply.
        if (item.itemId == R.id.unblock) {
            if (!isDriverBlocked) {
                // Blocking sends only the driver id as text. The blockId that a later unblock
                // needs is filled in through the BLOCK_DRIVER and GET_BLOCKED_LIST branches of
                // onWebServiceSuccess.
                WebServiceCalls.blockDriver(
                    activity, tripDetailInfo!!.driverInfo!!.id.toString(), this
                )
                item.setTitle("Unblock Driver")
                isDriverBlocked = true
            } else {
                // Unblocking needs a blockId. When blockId is null, the tap sends nothing and
                // changes neither the title nor the flag, but it is still reported as handled.
                if (tripDetailInfo!!.driverInfo?.blockId != null) {
                    WebServiceCalls.unBlockDriver(
                        activity, tripDetailInfo!!.driverInfo!!.blockId, this
                    )
                    // Setting blockId to 0 locally makes onCreateOptionsMenu show "Block Driver"
                    // if the menu is built again.
                    tripDetailInfo!!.driverInfo!!.blockId = 0
                    item.setTitle("Block Driver")
                    isDriverBlocked = false
                }
            }
            // Returning true marks the item as handled, so the super handler below runs only for
            // other items.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key matches the one newInstance writes. If there are no arguments, tripDetailInfo
        // stays null and the !! dereferences in setData and in the call below throw.
        arguments?.let {
            tripDetailInfo = it.getParcelable<TripDetailInfo>("tripDetailInfo")
        }
        // Asks the host to build the options menu; onCreateOptionsMenu then reads the
        // tripDetailInfo that was set just above.
        setHasOptionsMenu(true)
        setData()
        // Sent after setData has attached the tab listener, so the listener is already in place
        // when the reply adds tabs. The request carries the trip id as text, the member's country
        // ISO code and the trip's price type. The GET_HELP_TOPICS branch of onWebServiceSuccess
        // reads the reply.
        WebServiceCalls.getHelpTopics(
            mActivity as Context,
            tripDetailInfo!!.id.toString(),
            UserManager.getInstance().memberInfo.countryIsoCode,
            tripDetailInfo!!.priceType,
            this@TripCancelFragment
        )
    }

    fun initView(view: View) {
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById(R.id.imv_expand)
        tvTripTime = view.findViewById(R.id.tv_trip_time)
        tvShowReceipt = view.findViewById(R.id.tv_receipt)
        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        imvDriverGender = view.findViewById(R.id.imv_gender)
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
        // The price, payment, notes, passenger, price-type, duration and fare views below are
        // looked up inside this body view. If the body is absent, all of them stay null.
        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        tvStartLocation = view.findViewById(R.id.tv_start_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        imvPayment = layoutBottomSheetBody?.findViewById(R.id.imv_payment)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)
        lyReviewTrip = view.findViewById(R.id.ly_review_trip)
        btnReview = view.findViewById(R.id.btn_review)
        tabLayout = view.findViewById(R.id.tab_container)
        tvNotesEnd = view.findViewById(R.id.note)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
        lySender = view.findViewById(R.id.ly_sender)
        lyReceiver = view.findViewById(R.id.ly_receiver)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = view.findViewById(R.id.tv_receiver_contact)
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)
        tvFareMayChange = view.findViewById(R.id.tv_fare_may_Change)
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
        tvStart = view.findViewById(R.id.tv_start)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)

        // Only these three views get this fragment as their click listener.
        tvShowReceipt?.setOnClickListener(this)
        btnReview?.setOnClickListener(this)
        btnFav?.setOnClickListener(this)

        // The tab strip and the fare note start hidden. showHelpTab and the order-items branch
        // make the tabs visible once help topics arrive.
        tabLayout?.visibility = View.GONE
        tvFareMayChange?.visibility = View.GONE
        // The order-item list gets its vertical layout manager here, so either the item adapter or
        // the help adapter can be attached to it later.
        if (recyclerOrderItems != null && recyclerOrderItems != null) recyclerOrderItems!!.layoutManager =
            LinearLayoutManager(mActivity as Context)

    }

    fun setData() {
        // Fills every view from tripDetailInfo in one pass. It needs tripDetailInfo, cancelTime,
        // tripType, driverInfo and imvDriverGender to be non-null, because each of them is
        // dereferenced with !!.
        riderInfo = this.tripDetailInfo?.riderInfo
        driverInfo = this.tripDetailInfo?.driverInfo
        startLocationInfo = this.tripDetailInfo?.startLocation
        endLocationInfo = this.tripDetailInfo?.endLocation
        additionalStopInfo = this.tripDetailInfo?.additionalStops
        deliveryInfo = this.tripDetailInfo?.deliveryDetail
        multipleDeliveryDetails = this.tripDetailInfo?.multipleDeliveryDetails
        receiptInfo = this.tripDetailInfo?.receipt
        // Cancel time arrives in seconds
        val l = tripDetailInfo?.cancelTime!!.toLong() * 1000
        // Converting to Long before multiplying keeps the milliseconds from overflowing an Int.
        // For example, a cancelTime of 1,700,000,000 becomes 1,700,000,000,000 ms.
        val d = Date(l)
        // The pattern gives the weekday, day, short month, year, 12-hour time and AM/PM marker,
        // separated by bullets. Locale.ENGLISH keeps the names in English whatever the device
        // language is. No time zone is set, so the device's default zone applies.
        val fmt = SimpleDateFormat("EEE \u2022 dd MMM yyyy \u2022 hh:mm aa", Locale.ENGLISH)
        val fmtOut = fmt.format(d)
        tvTripTime?.text = fmtOut
        Utils.loadImage(driverInfo?.avatar, imvDriverAvatar)
        // Kotlin templates print the text null for null values, so a missing driverInfo shows
        // "Your trip with null" here and "null (null)" as the rating.
        tvDriverName?.text = "Your trip with ${driverInfo?.firstName}"
        tvDriverRating?.text =
            String.format("%s (%s)", driverInfo?.rating.toString(), driverInfo?.reviewCount.toString())
        tvStart?.text = startLocationInfo?.address?.trim()
        // Price types 11 and 12 hide the stop list and its first marker. Every other type builds
        // the list from the trip through initRecylerView.
        if (tripDetailInfo!!.priceType == 11 || tripDetailInfo!!.priceType == 12) {
            vwStop1?.visibility = View.GONE
            rvStops?.visibility = View.GONE
            circle?.visibility = View.GONE
        } else {
            initRecylerView()
        }
        imvPayment?.visibility = View.VISIBLE
        // A paymentType of 0 shows cash. Any other value is decided by cardType.
        if (tripDetailInfo!!.paymentType == 0) {
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"
        } else {
            if (tripDetailInfo?.cardType != null) {
                // The comparisons are case-sensitive. A cardType of "visa" or "VISA" matches no
                // branch and shows Coins, the same as an unknown or null card type. Only Visa and
                // Master show last4.
                if (tripDetailInfo!!.cardType.equals("Visa", ignoreCase = false)) {
                    imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                    tvPaymentMethod?.text = tripDetailInfo!!.last4
                } else if (tripDetailInfo!!.cardType.equals("Master", ignoreCase = false)) {
                    imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                    tvPaymentMethod?.text = tripDetailInfo!!.last4
                } else if (tripDetailInfo!!.cardType.equals("Apple Pay", ignoreCase = false)) {
                    imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                    tvPaymentMethod?.text = "Apple Pay"
                } else if (tripDetailInfo!!.cardType.equals("Google Pay", ignoreCase = false)) {
                    imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
                    tvPaymentMethod?.text = "Google Pay"
                } else {
                    imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                    tvPaymentMethod?.text = "Coins"
                }
            } else {
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins"
            }
        }
        // The currency is hidden because tvPrice shows a status label here instead of an amount.
        tvCurrency?.visibility = View.GONE


        // Status 14 or 17 shows "Driver Cancelled" and status 16 shows "Rider Cancelled". Any
        // other status leaves tvPrice with the text from the layout.
        if (tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17) {
            tvPrice?.text = "Driver Cancelled"
        } else if (tripDetailInfo!!.status == 16) {
            tvPrice?.text = "Rider Cancelled"
        }


        // Only price type 1 reads pax. The other types show fixed badge text.
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)

        // The review section is hidden for status 5 or 6 and shown for every other status.
        if (tripDetailInfo!!.status == 6 || tripDetailInfo!!.status == 5) {
            lyReviewTrip?.visibility = View.GONE
        } else {
            lyReviewTrip?.visibility = View.VISIBLE
        }
        // setDeliveryData acts only when tripType is "RS"; for other trip types it changes
        // nothing.
        setDeliveryData(tripDetailInfo!!.tripType!!)

        // Case-sensitive check. "RH" trips hide the end marker, the end address and the fare note
        // and show the hire description. Every other trip type hides that description.
        if (tripDetailInfo!!.tripType.equals("RH", ignoreCase = false)) {
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        } else {
            lyRydeHireDescription?.visibility = View.GONE
        }
        // The end-of-page note is set even when it is null or empty. The bottom-sheet notes row
        // below appears only for a non-empty note.
        tvNotesEnd?.setText(tripDetailInfo!!.note)

        if (tripDetailInfo?.note != null && tripDetailInfo!!.note!!.isNotEmpty()) {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.setText(tripDetailInfo!!.note)
        } else {
            lyNotes?.visibility = View.GONE
        }

        // The review and favourite buttons are hidden whatever the trip status is.
        btnReview?.visibility = View.GONE
        btnFav?.visibility = View.GONE

        // The gender icon is made visible first, so setDriverGender can hide it again for an
        // unrecognised value.
        imvDriverGender?.visibility = View.VISIBLE

        setDriverGender(driverInfo!!.gender, imvDriverGender!!)
        // The listener is attached here, before onViewCreated sends the help-topics request, so it
        // catches the tab selection that the reply triggers.
        setUpTabLayout()

        // The receipt link shows for any non-null receipt list, including an empty one.
        if(receiptInfo != null){
            tvShowReceipt?.visibility = View.VISIBLE
        }else{
            tvShowReceipt?.visibility = View.GONE
        }
    }

    /**
     * EventBus delivers posted Location events on the main thread. A null event leaves the stored
     * location as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        if (location != null) {
            this.location = location
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_receipt -> {
                // Opens the receipt dialog for this trip, using the dialog's class name as the
                // fragment tag.
                ReceiptFragment.init(tripDetailInfo!!).show(
                    requireFragmentManager(),
                    ReceiptFragment::class.java.name
                )
            }

            R.id.btn_review -> {
                // The review screen needs driverInfo, its first name and its avatar to be
                // non-null, because each is passed with !!.
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id,
                        tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id,
                        tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!,
                        true,
                        true
                    ),
                    true
                )
            }

            R.id.btn_fav -> {
                // A tap while isFavourite is true does nothing. Otherwise a request is sent, and
                // because the flag changes only on ADD_FAVORITE success, repeated taps before the
                // reply send repeated requests.
                if (!isFavourite)
                    addFavorite(tripDetailInfo!!.driverInfo!!)
            }

            R.id.imv_back -> {
                mActivity.onBackPressed()
            }
        }
    }

    override fun onWebServiceSuccess(
        serviceConfigType: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        // The base handler runs before the branches below.
        super.onWebServiceSuccess(serviceConfigType, objectResult)
        when (serviceConfigType) {
            RDServiceConfig.ServiceConfigType.ADD_FAVORITE -> {
                // The filled icon and the flag are set only here, after the server confirms.
                btnFav?.setImageResource(R.drawable.ic_favourite_filled)
                isFavourite = true
            }

            RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS -> {
                val response = objectResult as HelpTopicResponseModel
                // Needs a true status and at least one topic. Otherwise no tab is added and the
                // tab strip stays hidden.
                if (response.status && response.data != null && response.data.size > 0) {
                    // The help tab is added first. TabLayout selects the first tab it receives, so
                    // the RydeHELP branch of the listener runs now, while helpTopicAdapter may
                    // still be null; the lines below then attach that adapter directly.
                    showHelpTab()
                    // The "Items" tab appears only when the delivery has order items. It is added
                    // after the help tab, so it is not selected automatically.
                    if (deliveryInfo != null && deliveryInfo?.orderItems != null && deliveryInfo!!.orderItems!!.size > 0) {
                        tabLayout?.visibility = View.VISIBLE
                        tabLayout?.addTab(
                            tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items")
                        )
                        itemListAdapter = RydeSendItemListAdapter(mActivity as Context, null, true)
                        itemListAdapter!!.setListItems(deliveryInfo!!.orderItems)
                        recyclerOrderItems?.adapter = itemListAdapter
                    }
                    // The first reply creates the adapter, and later replies refill it through
                    // setTopics.
                    if (helpTopicAdapter == null) {
                        helpTopicAdapter =
                            RydeHelpTopicAdapter(activity, response.data, this)
                    } else {
                        helpTopicAdapter!!.setTopics(response.data)
                    }
                    // The list shows the help topics at once, because the help tab is the one
                    // selected.
                    recyclerOrderItems?.visibility = View.VISIBLE
                    recyclerOrderItems?.adapter = helpTopicAdapter
                }
            }
            // The block reply carries no id, so the blocked list gives the one that unblocking sends.
            RDServiceConfig.ServiceConfigType.BLOCK_DRIVER -> WebServiceCalls.getBlockedList(activity, this)
            // Finds the blocked-list entry whose blockMemberId equals the driver id and stores
            // that entry's id as blockId. With no data or no match, blockId keeps its old value.
            // For example, an entry with id 9 and blockMemberId 120, for driver id 120, gives
            // blockId 9.
            RDServiceConfig.ServiceConfigType.GET_BLOCKED_LIST -> (objectResult as FavoritesListResponseModel).data
                ?.find { it.blockMemberId == tripDetailInfo?.driverInfo?.id }?.let { tripDetailInfo?.driverInfo?.blockId = it.id }

            else -> {}
        }
    }

    /**
     * Switches content by each tab's tag rather than its position. All three tabs added in this
     * class set a tag, and tab.tag!! throws for a tab without one.
     */
    fun setUpTabLayout() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.tag!!.toString()) {
                    "Items" -> {
                        if (itemListAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        if (tripAdditionalDetailsTab != null) tripAdditionalDetailsTab!!.visibility =
                            View.GONE
                    }

                    "Notes" -> {
                        // "Notes" hides the list and shows the additional-details panel instead.
                        if (recyclerOrderItems != null) recyclerOrderItems?.visibility =
                            View.GONE
                        if (tripAdditionalDetailsTab != null) tripAdditionalDetailsTab!!.visibility =
                            View.VISIBLE
                    }

                    "RydeHELP" -> {
                        // "RydeHELP" shows the help adapter, if it exists, and hides the panel.
                        if (helpTopicAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = helpTopicAdapter
                        }
                        if (tripAdditionalDetailsTab != null) tripAdditionalDetailsTab!!.visibility =
                            View.GONE
                    }
                }
            }

            // Unselecting or reselecting a tab does nothing, so tapping the tab that is already
            // active does not reattach its adapter.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Each case builds a filled pill (shape) for the passenger or duration badge and an outlined
     * pill (shapeColor) with a 2-pixel stroke for the price-type label, both with corner radius
     * 50, and colours the label text to match. A priceType not listed here changes nothing and
     * leaves the layout defaults.
     */
    fun setPriceType(priceType: Int, pax: Int) {
        val shape = GradientDrawable()
        val shapeColor = GradientDrawable()
        when (priceType) {
            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPassenger?.setBackground(shape)
                // Only this case shows the pax argument; for example, pax 3 gives "3 Pax".
                tvPassenger?.text = "$pax Pax"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.text = requireContext().getString(R.string.ryde_flash)
            }

            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPassenger?.background = shape
                tvPassenger?.text = "1 Pax"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.background = shapeColor
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.text = requireContext().getString(R.string.ryde_pool)
            }

            // Cases 3 and 13 set the badge text and colours but not visibility, so tvPassenger and
            // tvRydeHireDuration keep whatever visibility they already had.
            3 -> {
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPassenger?.setBackground(shape)
                tvPassenger?.text = "Flat"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_taxi)
            }

            13 -> {
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPassenger?.setBackground(shape)
                tvPassenger?.text = "Metered"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_taxi)
            }

            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.background = shapeColor
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.text = requireContext().getString(R.string.ryde_pet)
            }

            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPassenger?.setBackground(shape)
                tvPassenger?.text = "4 Pax"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.text = requireContext().getString(R.string.ryde_x)
            }

            // Case 7 hides the passenger badge and builds no filled shape, only the outlined
            // label.
            7 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.text = requireContext().getString(R.string.ryde_exec)
            }

            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPassenger?.setBackground(shape)
                tvPassenger?.text = "6 Pax"
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.text = requireContext().getString(R.string.ryde_xl)
            }

            11, 12 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvRydeHireDuration?.setBackground(shape)
                // %.0f rounds the hire duration to a whole number, half up: 3.0 gives "3 Hrs" and
                // 2.5 also gives "3 Hrs". The value is read from tripDetailInfo, not passed in.
                tvRydeHireDuration?.text = String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.text = requireContext().getString(R.string.ryde_hire)
            }

            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                // The "Food" badge shows only when isRydeSendFood is non-null and converts to
                // true; otherwise the badge is hidden. The label reads ryde_send in both cases.
                if (tripDetailInfo?.isRydeSendFood != null && tripDetailInfo?.isRydeSendFood!!.toBoolean()) {
                    tvPassenger?.visibility = View.VISIBLE
                    shape.cornerRadius = 50f
                    shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                    tvPassenger?.setBackground(shape)
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }
                shapeColor.cornerRadius = 50f
                shapeColor.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setBackground(shapeColor)
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_send)
            }
        }
    }


    /**
     * A gender of 1 shows the male icon and 0 shows the female icon. Any other value hides the
     * view.
     */
    private fun setDriverGender(gender: Int, view: ImageView) {
        when (gender) {
            1 -> view.setImageResource(R.drawable.ic_gender_male)
            0 -> view.setImageResource(R.drawable.ic_gender_female)
            else -> view.visibility = View.GONE
        }
    }

    /**
     * Makes the tab strip visible on every call but adds the "More" tab, tagged "Notes", only
     * once.
     */
    private fun showMoreTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isMoreTabAdded) {
            isMoreTabAdded = true
            tabLayout?.addTab(tabLayout!!.newTab().setText("More").setTag("Notes"))
        }
    }

    /**
     * Makes the tab strip visible on every call but adds the support tab, tagged "RydeHELP", only
     * once, guarded by isHelpTabAdded.
     */
    private fun showHelpTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            tabLayout?.addTab(
                tabLayout!!.newTab().setText(R.string.menu_support).setTag("RydeHELP")
            )
        }
    }

    /**
     * Opens ticket creation full screen, carrying the clicked topic and this trip.
     */
    override fun onTopicClicked(topic: HelpTopicModel?) {
        mActivity.addFragmentFullScreen(
            RydeHelpCreateTicketFragment.newInstance(topic, tripDetailInfo!!, true),
            true
        )
    }

    /**
     * With a non-empty name, the result is "name (country number)". With an empty name, country
     * and number are joined with no space: for example, country "12" and number "3456" give
     * "123456", and the name "Front desk" would give "Front desk (12 3456)". status is not read.
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String {
        var contact = ""
        contact = if (!TextUtils.isEmpty(name)) {
            "$name ($country $mobileNumber)"
        } else {
            country + mobileNumber
        }
        return contact
    }

    // Builds "Floor x, Unit y" from whichever parts are present
    fun getDeliveryAddress(status: Int, floor: String?, unit: String?): String? {
        // Returns null when both floor and unit are null or empty. A floor of "3" and a unit of
        // "12" give "Floor 3, Unit 12", and a unit alone gives "Unit 12".
        var address: String? = null
        if (!floor.isNullOrEmpty()) address = "Floor $floor"
        if (!unit.isNullOrEmpty()) {
            // TextUtils.isEmpty treats null as empty, so a unit given alone gets no leading comma.
            address = if (!TextUtils.isEmpty(address)) address + ", Unit " + unit
            else "Unit $unit"
        }
        return address
    }

    /**
     * Only "RS" trips that have multipleDeliveryDetails fill the sender and receiver rows. Index 0
     * supplies the sender and index 1 the first receiver, so at least two entries with non-null
     * name, number and country are required, or the indexing or a !! throws.
     */
    fun setDeliveryData(tripType: String) {
        if(tripType =="RS") {
            lyNotes?.visibility = View.GONE
            if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                tvSenderContact?.text = getDeliveryContactDetail(
                    tripDetailInfo!!.status,
                    multipleDeliveryDetails!![0].senderName!!,
                    multipleDeliveryDetails!![0].senderMobileNumber!!,
                    multipleDeliveryDetails!![0].senderCountryCode!!
                )
                tvSenderContact?.visibility = View.VISIBLE
                tvReceiverContact?.text = getDeliveryContactDetail(
                    tripDetailInfo!!.status,
                    multipleDeliveryDetails!![1].receiverName!!,
                    multipleDeliveryDetails!![1].receiverMobileNumber!!,
                    multipleDeliveryDetails!![1].receiverCountryCode!!
                )
                tvReceiverContact?.visibility = View.VISIBLE
                val senderAddress = getDeliveryAddress(
                    tripDetailInfo!!.status,
                    multipleDeliveryDetails?.get(0)?.senderFloor, multipleDeliveryDetails?.get(0)?.senderUnit
                )
                // An address row is shown only when a floor or a unit exists. Otherwise it keeps
                // the visibility it has in the layout.
                if (!TextUtils.isEmpty(senderAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = senderAddress
                }
                val receipientAddress = getDeliveryAddress(
                    tripDetailInfo!!.status,
                    multipleDeliveryDetails?.get(1)?.receiverFloor,
                    multipleDeliveryDetails?.get(1)?.receiverUnit
                )
                if (!TextUtils.isEmpty(receipientAddress)) {
                    tvReceiverAddress?.visibility = View.VISIBLE
                    tvReceiverAddress?.text = receipientAddress
                }

                // Three entries add a second receiver from index 2. Four entries add receivers
                // from indexes 2 and 3. Any other size shows only the first receiver.
                if (multipleDeliveryDetails!!.size == 3) {
                    val recipient2Address = getDeliveryAddress(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )
                    if (!TextUtils.isEmpty(recipient2Address)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = recipient2Address
                    }
                    tvReceiverContact2?.text = getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![2].receiverName!!,
                        multipleDeliveryDetails!![2].receiverMobileNumber!!,
                        multipleDeliveryDetails!![2].receiverCountryCode!!
                    )
                    tvReceiverContact2?.visibility = View.VISIBLE
                } else if (multipleDeliveryDetails!!.size == 4) {
                    // This branch repeats the second-receiver fill from the three-entry case and
                    // then adds a third receiver from index 3.
                    val recipient2Address = getDeliveryAddress(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )
                    if (!TextUtils.isEmpty(recipient2Address)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = recipient2Address
                    }
                    val recipient3Address = getDeliveryAddress(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails?.get(3)?.receiverFloor,
                        multipleDeliveryDetails?.get(3)?.receiverUnit
                    )
                    if (!TextUtils.isEmpty(recipient3Address)) {
                        tvReceiverAddress3?.visibility = View.VISIBLE
                        tvReceiverAddress3?.text = recipient3Address
                    }
                    tvReceiverContact2?.text = getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![2].receiverName!!,
                        multipleDeliveryDetails!![2].receiverMobileNumber!!,
                        multipleDeliveryDetails!![2].receiverCountryCode!!
                    )
                    tvReceiverContact2?.visibility = View.VISIBLE
                    tvReceiverContact3?.text = getDeliveryContactDetail(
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

    /**
     * Makes the same visibility changes that setData makes for "RH" trips; any other trip type
     * changes nothing.
     */
    fun setRydeHireData(tripType: String){
        if(tripType == "RH"){
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets isFavourite and the matching filled or empty icon from the given state.
     */
    private fun handleFavorite(isDriverFavourite: Boolean) {
        isFavourite = isDriverFavourite
        if (isDriverFavourite) {
            btnFav?.setImageResource(R.drawable.ic_favourite_filled)
        } else {
            btnFav?.setImageResource(R.drawable.ic_favourite_empty)
        }
    }

    /**
     * Sends the driver id as text. A successful reply is handled by the ADD_FAVORITE branch of
     * onWebServiceSuccess.
     */
    fun addFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.addFavorite(
            activity,
            driverInfo.id.toString(),
            this@TripCancelFragment
        )
    }

    fun updateBlockMenu() {
        val unblockItem = menu!!.findItem(R.id.unblock)
        if (tripDetailInfo != null && tripDetailInfo!!.driverInfo != null && tripDetailInfo!!.driverInfo!!.blockId == 0L) {
            unblockItem.title = "Unblock Driver"
        } else {
            unblockItem.title = "Block Driver"
        }
    }

    /**
     * Creates the adapter over the shared locations list before any rows exist, attaches it with a
     * vertical layout, then adds the rows. rvStops must be non-null. Because the adapter holds the
     * list itself, the later appends and notifyDataSetChanged calls redraw it.
     */
    private fun initRecylerView() {
        adapter = TripDetailAddressAdapter(requireContext(), locations!!,
            null,null)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity as Context)
        rvStops!!.adapter = adapter
        setFirstStop()
    }

    // First row is the first additional stop, or the drop-off when there are none
    private fun setFirstStop() {
        // New row object. Its address and coordinates come from the first additional stop if there
        // is one, otherwise from endLocation.
        val firstStop = AdditionalStopInfo()
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size > 0) {
            firstStop.address = tripDetailInfo!!.additionalStops!![0].address
            firstStop.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            firstStop.longitude = tripDetailInfo!!.additionalStops!![0].longitude
            // For price types 9 and 10, the row also takes receiver details from
            // multipleDeliveryDetails[1], since index 0 holds the sender. The country code is set
            // to a fixed "65" instead of being read from that entry.
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                firstStop.receiverCountryCode = "65"
                firstStop.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                firstStop.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                firstStop.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                firstStop.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                firstStop.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        } else {
            // With no additional stops, endLocation must be non-null, and it becomes the only row.
            firstStop.address = tripDetailInfo!!.endLocation!!.address
            firstStop.latitude = tripDetailInfo!!.endLocation!!.latitude
            firstStop.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                firstStop.receiverCountryCode = "65"
                firstStop.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                firstStop.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                firstStop.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                firstStop.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                firstStop.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        }
        // Appends the first row and refreshes the adapter; setAdditionalStops then adds the
        // remaining rows after it.
        locations!!.add(firstStop)
        adapter.notifyDataSetChanged()
        setAdditionalStops()
    }

    private fun setAdditionalStops() {
        // With no additional stops, nothing more is added, because setFirstStop has already used
        // the end location.
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size > 0) {
            // The loop starts at 1 because setFirstStop took stop 0, and stop i takes its receiver
            // from entry i + 1. For example, with 2 stops and 4 entries: stop 0 takes entry 1,
            // stop 1 takes entry 2, the end takes entry 3, and locations holds stop 0, stop 1 and
            // the end.
            for (i in 1 until tripDetailInfo!!.additionalStops!!.size) {
                val addStop = AdditionalStopInfo()
                addStop.address = tripDetailInfo!!.additionalStops!![i].address
                addStop.latitude = tripDetailInfo!!.additionalStops!![i].latitude
                addStop.longitude = tripDetailInfo!!.additionalStops!![i].longitude
                if (tripDetailInfo!!.priceType == 9 ||
                    tripDetailInfo!!.priceType == 10
                ) {
                    addStop.receiverCountryCode = "65"
                    addStop.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverName
                    addStop.receiverMobileNumber =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverMobileNumber
                    addStop.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverFloor
                    addStop.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverUnit
                    addStop.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].riderNote
                }
                locations!!.add(addStop)
            }
            // The end location is appended last, after the stops. For delivery types it takes its
            // receiver from the last multipleDeliveryDetails entry.
            val endStop = AdditionalStopInfo()
            endStop.address = tripDetailInfo!!.endLocation!!.address
            endStop.latitude = tripDetailInfo!!.endLocation!!.latitude
            endStop.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                endStop.receiverCountryCode = "65"
                endStop.receiverName =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverName
                endStop.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverMobileNumber
                endStop.receiverFloor =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverFloor
                endStop.receiverUnit =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverUnit
                endStop.deliveryNote =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].riderNote
            }
            locations!!.add(endStop)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Stores the trip under the key that onViewCreated reads back. In this class, this is the
         * only place where arguments are set.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): TripCancelFragment {
            val fragment = TripCancelFragment()
            val bundle = Bundle()
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
