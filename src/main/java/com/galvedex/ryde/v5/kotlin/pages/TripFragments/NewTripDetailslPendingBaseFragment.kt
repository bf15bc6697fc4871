/*
 * Shows one pending trip: a map with markers and a route at the top, and a draggable bottom sheet
 * below it with the date, time, stops, payment, a price badge and, for price types 9 and 10,
 * sender, receiver and order item details. tripDetailInfo must be set before the view is used.
 * setData copies it into the sheet views. The map side starts in onViewCreated, where a Platform
 * wrapper picked by platform type hands the map to setUpMap; setUpMap places the markers and calls
 * drawMapPath. The stop list is built in a fixed order: initRecyclerView, then setFirstStop, then
 * setAdditionalStops inside the block that setupBottomSheetBehavior posts, so the rows are
 * complete only after the sheet heights are measured. While resumed, the fragment listens on
 * EventBus and asks the web service for fresh details; each answer replaces tripDetailInfo and
 * calls updateUI and drawMapPath.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendInstructionPopupFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key for the map view's saved state bundle. onViewCreated reads the same literal text rather than
 * this constant, so the two must change together.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Base fragment for the pending trip screen. It also takes instruction clicks from
 * TripDetailAddressAdapter through onOpenInstruction, and subclasses can override updateUI and
 * showTrackIcon.
 */
open class NewTripDetailslPendingBaseFragment : BaseFragment(), TripDetailAddressAdapter.AdditionalStopsCallback {
    /**
     * Last device location received through onLocationChanged; it stays null until the first
     * non-null event arrives.
     */
    var location: Location? = null
    var lyBottomSheetHeader: LinearLayout? = null
    /**
     * Behavior attached to lyBottomSheet, created in initView; each !! use of it assumes initView
     * has already run.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var svContent: NestedScrollView? = null
    var lyBottomSheet: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var imvExpand: ImageView? = null
    var tvTripDate: TextView? = null
    var tvTripTime: TextView? = null
    var btnCancel: Button? = null
    var btnEdit: Button? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var btnTrack: ImageView? = null
    /**
     * Container into which onReceiveMapView adds the map view supplied by the platform.
     */
    var mapFragment: LinearLayout? = null
    /**
     * Wrapper around the map whose height setupBottomSheetBehavior shrinks by the sheet header
     * height.
     */
    var lyMapFragment: LinearLayout? = null
    var tvAdditionalStopAddress: TextView? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: TextView? = null
    var imvAdditionalStop2: TextView? = null
    var tvAdditionalStopAddress2: TextView? = null
    var lyImvAdditionalStop: LinearLayout? = null
    var lyAdditionalStop: View? = null
    var lyAdditionalStop2: View? = null
    var circle: View? = null
    var circle2: View? = null
    var circle3: View? = null
    var layoutBottomSheetBody: LinearLayout? = null
    /**
     * True while svContent is scrolled to its top. The scroll listener in initView keeps it
     * current, and the sheet callback reads it when the sheet collapses.
     */
    var isBottomSheetTop = true
    /**
     * The trip being shown. setData, setUpMap, drawMapPath and requestTripDetail all dereference
     * it with !!, so it must be non-null before any of them runs; onJobUpdate and
     * GET_NEW_TRIP_DETAIL responses replace it.
     */
    var tripDetailInfo: TripDetailInfo? = null
    var driverInfo: DriverInfo? = null
    /**
     * This field and the five after it are copies that setData takes from tripDetailInfo;
     * replacing tripDetailInfo later does not refresh them unless setData runs again.
     */
    var riderInfo: RiderInfo? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null
    var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var tvShareTrip: TextView? = null
    var tvPrice: TextView? = null
    var tvCurrency: TextView? = null
    var tvRydeHireDuration: TextView? = null
    var tvPaymentMethod: TextView? = null
    var tvNotes: TextView? = null
    var lyNotes: LinearLayout? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvPassenger: TextView? = null
    var tvPriceType: TextView? = null
    var imvPayment: ImageView? = null
    var lyFareMayChange: LinearLayout? = null
    var path: ArrayList<Place>? = null
    /**
     * Decoded route points from the last drawMapPath call that had no additional stops.
     */
    var pathStartEnd: ArrayList<Place>? = null
    var lySender: LinearLayout? = null
    var lyReceiver: LinearLayout? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverContact: TextView? = null
    var lyReceiver2: LinearLayout? = null
    var tvReceiverAddress2: TextView? = null
    var tvReceiverContact2: TextView? = null
    var lyReceiver3: LinearLayout? = null
    var tvReceiverAddress3: TextView? = null
    var tvReceiverContact3: TextView? = null
    var imvInstruction: ImageView? = null
    var imvInstructionSender: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var imvInstructionReceiver2: ImageView? = null
    var imvInstructionReceiver3: ImageView? = null
    var tabNote: TextView? = null
    var tabLayout: TabLayout? = null
    var recyclerOrderItems: RecyclerView? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    var tripAdditionalDetails: View? = null
    /**
     * Set to true once addOtherTab has added the More tab.
     */
    var isMoreTabAdded = false
    var lyRydeHireDescription: LinearLayout? = null
    var tvStart: TextView? = null
    var tvSenderContact: TextView? = null
    var tvSenderAddress: TextView? = null
    var vwStop1: View? = null
    var rvStops: RecyclerView? = null
    /**
     * Rows shown by rvStops, in trip order: the first stop from setFirstStop, then the middle
     * stops and the end location from setAdditionalStops. The adapter holds this same list, so
     * appending to it and notifying is enough to refresh the view.
     */
    var locations: ArrayList<AdditionalStopInfo> = ArrayList()
    /**
     * Assigned only in initRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TripDetailAddressAdapter
    /**
     * The three color ints are loaded once in initView and blended by interpolateColor while the
     * sheet slides.
     */
    var colorTransparent = 0
    var colorWhite = 0
    var colorBlue = 0
    var etaSecEtaToStart: Long = 0
    /**
     * Becomes true when setUpMap runs, that is, once the platform has delivered the map.
     */
    var mapLoaded: Boolean = false


    /**
     * Inflates the layout and binds every view field before returning, so all views are in place
     * by the time onViewCreated runs.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutView = inflater.inflate(layout, container, false)
        initView(layoutView)
        return layoutView
    }

    /**
     * Map object handed back by the platform. It is typed Any because either map implementation
     * can supply it.
     */
    private var map: Any? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the map state saved earlier under the same key; it stays null on first
        // creation.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }

        // The platform must exist before setMap below is called; each call replaces it with a new
        // instance.
        initPlatform()

        // The map arrives asynchronously through this callback. onReceiveMapView puts the map view
        // into mapFragment, onReceiveMap stores the map and calls setUpMap, and onMoveMap brings
        // back the track button after the map is moved.
        platform?.setMap(mapViewBundle, mActivity, object: OnReceiveMapCallback<Any>{
            override fun onReceiveMap(anyMap: Any) {
                map = anyMap
                // setUpMap reads tripDetailInfo with !!, so the trip must be set before the map
                // becomes ready.
                setUpMap()
            }

            override fun onReceiveMapView(mapView: Any) {
                mapFragment!!.addView(mapView as View)
            }

            override fun onMoveMap() {
                showTrackIcon(btnTrack!!)
            }
        })

    }

    /**
     * Wraps the map implementation chosen by initPlatform. setUpMap and drawMapPath send every
     * marker, path and zoom call through it.
     */
    private var platform: Platform? = null

    /**
     * Picks the map implementation from the application's platform type: HMS gets
     * CustomHuaweiMapFragment, while GMS and any other value get CustomGoogleMapFragment.
     */
    private fun initPlatform(){
        val platformType = mActivity.application.getPlatformType()
        platform = when (platformType) {
            PlatformType.GMS -> {
                Platform(CustomGoogleMapFragment(mActivity))
            }
            PlatformType.HMS -> {
                Platform(CustomHuaweiMapFragment(mActivity))
            }
            else -> {
                Platform(CustomGoogleMapFragment(mActivity))
            }
        }
    }

    /**
     * Any state other than expanded, such as collapsed, dragging or settling, expands the sheet;
     * only an expanded sheet is collapsed.
     */
    fun toggleBottomSheet() {
        if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Binds each view field from the inflated layout. The price, payment, note and badge views are
     * searched inside layoutBottomSheetBody, so they stay null if that body is not found. The
     * method then attaches the tab listener, loads the colors, prepares the order item list and
     * the sheet behavior, and reports the screen.
     */
    fun initView(view: View) {
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        mapFragment = view.findViewById(R.id.mapFragment)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        svContent = view.findViewById(R.id.sv_content)
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById(R.id.imv_expand)
        tvTripDate = view.findViewById(R.id.tv_trip_date)
        tvTripTime = view.findViewById(R.id.tv_trip_time)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnEdit = view.findViewById(R.id.btn_edit)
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
        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        tvShareTrip = view.findViewById(R.id.tv_share_trip)
        tvStartLocation = view.findViewById(R.id.tv_start_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        imvPayment = layoutBottomSheetBody?.findViewById(R.id.imv_payment)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger  = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType  = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration  = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange  = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)
        btnTrack = view.findViewById(R.id.btn_track)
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
        tabNote = view.findViewById(R.id.note)
        tabLayout = view.findViewById(R.id.tab_container)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)
        tvStart = view.findViewById(R.id.tv_start)
        // Bound to the same view id as imvInstructionSender, so both fields refer to one view.
        imvInstruction = view.findViewById(R.id.imv_instruction_sender)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)
        // The tab listener is attached here, before setDeliveryData or addOtherTab add any tabs,
        // so those later tabs are already covered by it.
        setTabLayout()

        // Colors are read once here and reused on every slide event instead of being looked up
        // each time.
        colorTransparent = ContextCompat.getColor(requireContext(), R.color.transparent)
        colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
        colorBlue = ContextCompat.getColor(requireContext(), R.color.colorBlue)

        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        recyclerOrderItems?.layoutManager = LinearLayoutManager(mActivity)

        // BottomSheetBehavior.from throws if the view's layout params carry no
        // BottomSheetBehavior, so bottom_sheet in the layout must declare one.
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheet!!)
        svContent?.let {
            it.viewTreeObserver
                ?.addOnScrollChangedListener {
                    // canScrollVertically(-1) is true while there is content above, so the flag is
                    // true only at the very top.
                    isBottomSheetTop = !svContent!!.canScrollVertically(-1)
                } // tracks whether the content is scrolled to the top
        }

        // Reports this screen to analytics under the name TripDetails.
        RDApplication.trackAppScreen("TripDetails")
    }

    /**
     * Layout resource inflated by getView.
     */
    val layout: Int
        get() = R.layout.fragment_tripdetail_pending


    /**
     * Fills the sheet from tripDetailInfo, which must be non-null, as must its startTime and
     * tripType. The stop list setup runs before the payment, price and delivery sections, and
     * setDeliveryData reads the multipleDeliveryDetails copy made a few lines above.
     */
    fun setData() {
        tbTitle?.text = "Trip Details"
        tvShareTrip?.visibility = View.GONE
        riderInfo = tripDetailInfo?.riderInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails

        // startTime is in seconds and is widened to Long before the multiply so large values
        // cannot overflow Int; for example, 90 becomes 90000 ms.
        val epochTime =
            tripDetailInfo!!.startTime!!.toLong() * 1000 // Convert to milliseconds
        val tripTime = Date(epochTime)
        // Both formats use the device's default time zone, and the fixed English locale keeps day
        // names, month names and the AM/PM marker in English. The date reads weekday, a bullet,
        // day, short month and year; the time is 12-hour, for example 02:05 PM.
        val dateFormat =
            SimpleDateFormat("EEE \u2022 dd MMM yyyy", Locale.ENGLISH)
        val timeFormat =
            SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val tripDateStr = dateFormat.format(tripTime)
        val tripTimeStr = timeFormat.format(tripTime)
        tvTripDate?.text = tripDateStr
        tvTripTime?.text = tripTimeStr
        // Shows the start address with surrounding whitespace trimmed; a null address leaves the
        // text empty.
        tvStart?.let {
            val address = startLocationInfo?.address?.trim()
            tvStart!!.text = address
        }

        when (tripDetailInfo!!.priceType) {
            // Price types 11 and 12 have no stop list. They skip initRecyclerView, and with it
            // setFirstStop, so setupBottomSheetBehavior is started here instead.
            11, 12 -> {
                vwStop1?.visibility = View.GONE
                rvStops?.visibility = View.GONE
                circle?.visibility = View.GONE
                setupBottomSheetBehavior()
            }
            else -> {
                // Builds the stop list; that chain ends by calling setupBottomSheetBehavior.
                initRecyclerView()
            }
        }
        imvPayment?.visibility = View.VISIBLE
        // Payment type 0 shows cash whatever the card type is. Otherwise cardType is matched
        // against fixed strings in order, case-sensitively except for the last one, which ignores
        // case. A null or unmatched card type falls through to the coins icon and label, and only
        // the first two card branches show last4.
        if (tripDetailInfo!!.paymentType == 0) {
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"
        } else if (tripDetailInfo?.cardType != null && (tripDetailInfo!!.cardType.equals(
                "Visa",
                ignoreCase = false
            ))
        ) {
            imvPayment?.setImageResource(R.drawable.ic_visa_blue)
            tvPaymentMethod?.text = tripDetailInfo!!.last4
        } else if (tripDetailInfo?.cardType != null && (tripDetailInfo!!.cardType.equals(
                "Master",
                ignoreCase = false
            ))
        ) {
            imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
            tvPaymentMethod?.text = tripDetailInfo!!.last4
        } else if (tripDetailInfo?.cardType != null && (tripDetailInfo!!.cardType.equals(
                "Apple Pay",
                ignoreCase = false
            ))
        ) {
            imvPayment?.setImageResource(R.drawable.ic_apple_pay)
            tvPaymentMethod?.text = "Apple Pay"
        }  else if (tripDetailInfo?.cardType != null && (tripDetailInfo!!.cardType.equals(
                "Google Pay",
                ignoreCase = false
            ))
        ) {
            imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
            tvPaymentMethod?.text = "Google Pay"
        }else if (tripDetailInfo?.cardType != null && (tripDetailInfo!!.cardType.equals(
                "Alipay",
                ignoreCase = true
            ))
        ) {
            imvPayment?.setImageResource(R.drawable.ic_alipay)
            tvPaymentMethod?.text = "Alipay"
        }else{
            imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
            tvPaymentMethod?.text = "Coins"
        }

        // Currency code is shown exactly as received.
        tvCurrency?.text = tripDetailInfo!!.currency
        // Price type 13 shows a range from lowerBoundPrice to price unless the two are equal: 10.0
        // and 15.5 give "10.00 - 15.50", while equal values give "15.50". String.format without a
        // locale uses the device default, so the decimal separator follows it.
        when(tripDetailInfo!!.priceType){
            13 -> if (tripDetailInfo!!.price == tripDetailInfo!!.lowerBoundPrice) {
                tvPrice?.let { tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price) }
            } else {
                tvPrice?.let { tvPrice!!.text = String.format("%.2f - %.2f", tripDetailInfo!!.lowerBoundPrice, tripDetailInfo!!.price)
                }
            }
            else -> tvPrice?.let { tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price) }
        }

        // setPriceType also reads hireDuration and isRydeSendFood straight from tripDetailInfo.
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)

        // The notes block is hidden for a null or empty note; a note made only of spaces is still
        // shown.
        if (tripDetailInfo?.note != null && (tripDetailInfo!!.note!!.isNotEmpty())) {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo!!.note
        } else {
            lyNotes?.visibility = View.GONE
        }

        // Does nothing unless the price type is 9 or 10.
        setDeliveryData(tripDetailInfo!!.priceType)

        setRydeHireData(tripDetailInfo!!.tripType!!)

        // setDeliveryData and setRydeHireData above may also hide or show the edit button; for
        // type 13 this later line decides last.
        when (tripDetailInfo!!.priceType) {
            13 -> {
                btnEdit?.visibility = View.GONE
            }
        }

        // Tapping track hides the button and reruns drawMapPath, which moves the camera back to
        // the route; onMoveMap shows the button again.
        btnTrack?.setOnClickListener {
            btnTrack!!.visibility = View.GONE
            drawMapPath()
        }

        // The fare-may-change notice is hidden for price types 2, 9, 11 and 12 and shown for every
        // other type.
        if ((tripDetailInfo!!.priceType == 12) || (tripDetailInfo!!.priceType == 11) || (tripDetailInfo!!.priceType == 9) || (tripDetailInfo!!.priceType == 2)) {
            lyFareMayChange?.visibility = View.GONE
        } else {
            lyFareMayChange?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the map is ready. It always places a start marker. RH trips then only zoom to the
     * start. Other trips get an end marker when there are no extra stops, or numbered markers for
     * each stop plus the end, and finish with drawMapPath.
     */
    fun setUpMap() {
        mapLoaded = true
        platform!!.addStartMarker(
            tripDetailInfo!!.startLocation!!.latitude,
            tripDetailInfo!!.startLocation!!.longitude
        )

        // "RH" is matched ignoring case here, while drawMapPath and setRydeHireData compare
        // exactly, so only the upper-case value is treated as RH by all three.
        if(tripDetailInfo!!.tripType.equals("RH", true)){
            platform!!.zoomToLocation(tripDetailInfo!!.startLocation!!.latitude,
                tripDetailInfo!!.startLocation!!.longitude)
            return
        }

        if (tripDetailInfo!!.additionalStops.isNullOrEmpty()) {
            platform!!.addEndMarker(
                tripDetailInfo!!.endLocation!!.latitude,
                tripDetailInfo!!.endLocation!!.longitude
            )
        } else {
            // Stop markers are numbered from 1 and the end gets size + 1; with two stops the
            // markers are 1 and 2, and the end is 3.
            for (index in tripDetailInfo!!.additionalStops!!.indices) {
                platform!!.addAdditionalStopMarkers(
                    index + 1,
                    tripDetailInfo!!.additionalStops!![index].latitude,
                    tripDetailInfo!!.additionalStops!![index].longitude
                )
            }
            platform!!.addAdditionalStopMarkers(
                tripDetailInfo!!.additionalStops!!.size + 1,
                tripDetailInfo!!.endLocation!!.latitude,
                tripDetailInfo!!.endLocation!!.longitude
            )
        }
        drawMapPath()
    }

    /**
     * Builds the points for the camera. With additionalStops non-null, even when empty, no route
     * line is drawn and the zoom covers the start, each stop and the end. With null stops,
     * mapRoute is decoded and drawn, and the zoom covers only the start and end. RH trips skip all
     * of this.
     */
    fun drawMapPath() {
        val pathToZoom = ArrayList<Place>()
        if (!tripDetailInfo!!.tripType.equals("RH", ignoreCase = false)) {
            if (tripDetailInfo!!.additionalStops != null) {
                val startPlace = Place(
                    tripDetailInfo!!.startLocation!!.latitude,
                    tripDetailInfo!!.startLocation!!.longitude
                )
                val endPlace = Place(
                    tripDetailInfo!!.endLocation!!.latitude,
                    tripDetailInfo!!.endLocation!!.longitude
                )
                pathToZoom.add(startPlace)
                for (additionalStop in tripDetailInfo!!.additionalStops!!) {
                    pathToZoom.add(Place(additionalStop.latitude, additionalStop.longitude))
                }
                pathToZoom.add(endPlace)
            } else {
                // mapRoute must be non-null here. The decoded list is kept in pathStartEnd and
                // drawn only if decoding returned a list.
                pathStartEnd = platform!!.decodePolyLines(tripDetailInfo!!.mapRoute!!)
                pathStartEnd?.also {
                    platform!!.drawPath(it)
                }

                val startPlace = Place(
                    tripDetailInfo!!.startLocation!!.latitude,
                    tripDetailInfo!!.startLocation!!.longitude
                )
                val endPlace = Place(
                    tripDetailInfo!!.endLocation!!.latitude,
                    tripDetailInfo!!.endLocation!!.longitude
                )
                pathToZoom.add(startPlace)
                pathToZoom.add(endPlace)
            }
            // Fits the camera around every point collected above.
            platform!!.zoomPath(pathToZoom)
        }


    }

    /**
     * Each resume registers for EventBus events and requests the latest details; tripDetailInfo
     * must already be set, because its id is read with !!.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        requestTripDetail()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration is removed in onPause, onStop and onDestroy, and onResume registers again each
     * time, so events arrive only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests the trip by id and passes this fragment as the listener, so the reply arrives in
     * onWebServiceSuccess.
     */
    fun requestTripDetail() {
        WebServiceCalls.requestTripDetail(
            requireContext(),
            tripDetailInfo!!.id,
            this
        )
    }

    /**
     * Hook called after each new trip detail arrives; it is empty here, so subclasses supply the
     * redraw.
     */
    open fun updateUI(){
    }

    /**
     * Delivered on the main thread while registered. It replaces the trip and refreshes the screen
     * but does not check the status, unlike onWebServiceSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobUpdate(tripDetail: TripDetailInfo?) {
        tripDetailInfo = tripDetail
        updateUI()
        drawMapPath()

    }

    /**
     * Fades the given view in with the platform fade_in animation and makes it visible.
     */
    open fun showTrackIcon(view: ImageView) {
        val anim = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        view.setAnimation(anim)
        view.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        // Null events are ignored, so the last known location is kept.
        if (location == null) {
            return
        }
        this.location = location
    }

    /**
     * Results that arrive after the fragment is detached are dropped, because hideLoading,
     * updateUI and going back would act on a screen that is gone. The cast assumes a
     * GET_NEW_TRIP_DETAIL result is a TripDetailModel; other service types are ignored.
     */
    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        super.onWebServiceSuccess(type, objectResult)
        if (!isAdded) {
            return
        }
        mActivity.hideLoading()

        when (type) {
            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                run {
                    val data: TripDetailModel = objectResult as TripDetailModel
                    tripDetailInfo = data.result
                    updateUI()
                    drawMapPath()
                    // updateUI and drawMapPath run before this check, so the screen refreshes even
                    // when the status then closes it; only status 0 keeps the page open.
                    if (tripDetailInfo!!.status != 0) {
                        mActivity.onBackPressed()
                        return
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Styles two badges in one color per price type: a filled pill for tvPassenger, or for
     * tvRydeHireDuration on types 11 and 12, and an outlined pill with a 2px stroke for
     * tvPriceType. Price types with no branch leave both badges unchanged, and pax is used only by
     * type 1.
     */
    fun setPriceType(priceType: Int, pax: Int) {
        val shape = GradientDrawable()
        val passengers = GradientDrawable()

        when (priceType) {

            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                // A 50px corner radius gives fully rounded ends to any view up to 100px tall.
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPassenger?.background = passengers
                // For example, pax 3 shows "3 Pax".
                tvPassenger?.text = "$pax Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.text = requireContext().getString(R.string.ryde_flash)
            }
            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPassenger?.background = passengers
                tvPassenger?.text = "1 Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.text = requireContext().getString(R.string.ryde_pool)
            }
            13 -> {

                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                passengers.cornerRadius = 50F
                tvPassenger?.background = passengers
                tvPassenger?.text = "Metered"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_taxi)
            }
            3 -> {

                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                passengers.cornerRadius = 50F
                tvPassenger?.background = passengers
                tvPassenger?.text = "Flat"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_taxi)
            }
            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                // isRydeSendFood is a string. parseBoolean is true only for "true" in any letter
                // case; every other value hides the badge.
                if (tripDetailInfo?.isRydeSendFood != null && java.lang.Boolean.parseBoolean
                        (tripDetailInfo?.isRydeSendFood)
                ) {
                    tvPassenger?.visibility = View.VISIBLE
                    passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                    passengers.cornerRadius = 50F
                    tvPassenger?.background = passengers
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = requireContext().getString(R.string.ryde_send)
            }
            11, 12 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvRydeHireDuration?.background = passengers
                // The duration is rounded to a whole number; for example, 4.0 shows "4 Hrs".
                tvRydeHireDuration?.text = String.format(
                    "%.0f Hrs",
                    tripDetailInfo!!.hireDuration
                )

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.text = requireContext().getString(R.string.ryde_hire)
            }
            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPassenger?.background = passengers
                tvPassenger?.text = "4 Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.text = requireContext().getString(R.string.ryde_pet)
            }
            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPassenger?.background = passengers
                tvPassenger?.text = "4 Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.text = requireContext().getString(R.string.ryde_x)
            }
            7 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPassenger?.background = passengers
                tvPassenger?.text = "6 Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.text = requireContext().getString(R.string.ryde_exec)
            }
            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                passengers.cornerRadius = 50F
                passengers.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPassenger?.background = passengers
                tvPassenger?.text = "6 Pax"

                shape.cornerRadius = 50F
                shape.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.background = shape
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.text = requireContext().getString(R.string.ryde_xl)
            }
        }
    }

    /**
     * Heights can be read only after layout, so the measuring work is posted to the header's
     * queue. With a 120px header, an 80px expand row and a 1000px map wrapper, the map becomes
     * 880px and the peek height 200px. The callback set here replaces any earlier one.
     */
    private fun setupBottomSheetBehavior() {
        var expandHeight = 0
        var collapsedHeight = 0
        lyBottomSheetHeader!!.post {
            expandHeight = lyExpand!!.height
            collapsedHeight = lyBottomSheetHeader!!.height
            lyMapFragment?.apply {
                val height = lyMapFragment!!.height - collapsedHeight
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            // The peek height leaves the header and the expand row visible while the sheet is
            // collapsed.
            sheetBehavior!!.peekHeight = expandHeight + collapsedHeight
            // Runs after setFirstStop has added its row, so the list reads first stop, middle
            // stops, end.
            setAdditionalStops()
        }

        sheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing while the content is scrolled down pages it back up, so the sheet
                // reopens at its top.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && !isBottomSheetTop) {
                    svContent?.pageScroll(View.FOCUS_UP)
                }
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded and drives both the colors
            // and the arrow.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                transitionBottomSheetBackgroundColor(slideOffset)
                animateBottomSheetArrows(slideOffset)
            }
        })
    }

    /**
     * An offset of 0.5 turns the arrow 90 degrees; a fully expanded sheet turns it 180.
     */
    private fun animateBottomSheetArrows(slideOffset: Float) {
        imvExpand?.rotation = slideOffset * 180
    }

    /**
     * At offset 0 the expand row is transparent and the back icon and title are blue; at 1 all
     * three are white.
     */
    private fun transitionBottomSheetBackgroundColor(slideOffset: Float) {
        lyExpand?.setBackgroundColor(
            interpolateColor(
                slideOffset,
                colorTransparent,
                colorWhite
            )
        )
        imvBack?.setColorFilter(
            interpolateColor(
                slideOffset,
                colorBlue,
                colorWhite
            )
        )
        tbTitle?.setTextColor(interpolateColor(slideOffset, colorBlue, colorWhite))
    }

    /**
     * Gender 0 and 1 set the matching icon. Any other value hides the view, and this method never
     * makes it visible again.
     */
    private fun setDriverGender(gender: Int, imvGender: ImageView) {
        when (gender) {
            0 -> {
                imvGender.setImageResource(R.drawable.ic_gender_female)
            }
            1 -> {
                imvGender.setImageResource(R.drawable.ic_gender_male)
            }
            else -> {
                imvGender.visibility = View.GONE
            }
        }
    }

    fun animShow(view: ImageView) {
        val anim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in)
        view.setAnimation(anim)
        view.visibility = View.VISIBLE
    }

    /**
     * Starts the fade-out but sets GONE at once.
     */
    fun animHide(view: ImageView) {
        val anim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out)
        view.setAnimation(anim)
        view.visibility = View.GONE
    }

    /**
     * Acts only for price types 9 and 10. Sender details come from the first element of
     * multipleDeliveryDetails, whose sender name, mobile number and country code must be non-null.
     * The order items tab and the More tab follow.
     */
    fun setDeliveryData(priceType: Int) {
        if (priceType == 9 || priceType == 10) {
            if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                if (tvSenderContact != null) {
                    tvSenderContact!!.text = getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![0].senderName!!, multipleDeliveryDetails!![0].senderMobileNumber!!,
                        multipleDeliveryDetails!![0].senderCountryCode!!
                    )
                }
                tvSenderContact?.visibility = View.VISIBLE
                val deliveryAddress: String? = getDeliveryAddress(
                    tripDetailInfo!!.status,
                    multipleDeliveryDetails!![0].senderFloor, multipleDeliveryDetails!![0].senderUnit
                )
                // The sender address is shown only when floor or unit produced text; otherwise its
                // visibility is left as it was.
                if (!TextUtils.isEmpty(deliveryAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = deliveryAddress
                }
                // Shows the sender instruction icon when the first delivery entry has a rider
                // note.
                if (tripDetailInfo?.multipleDeliveryDetails?.get(0)?.riderNote != null) {
                    imvInstructionSender!!.visibility = View.VISIBLE
                }
            }
            // Non-empty orderItems hide the edit button and add an "Item(s) Purchased" tab tagged
            // Items with its list. A null orderItems shows the edit button and hides the tabs. An
            // empty list changes nothing.
            if (deliveryInfo != null) {
                if (deliveryInfo?.orderItems != null) {
                    if (deliveryInfo!!.orderItems!!.size > 0) {
                        btnEdit?.visibility = View.GONE
                        tabLayout?.visibility = View.VISIBLE
                        if (tabLayout != null) {
                            tabLayout!!.addTab(
                                tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items")
                            )
                        }
                        val foodAdapter = RydeSendItemListAdapter(mActivity, null, true)
                        foodAdapter.setListItems(deliveryInfo!!.orderItems)
                        recyclerOrderItems?.adapter = foodAdapter
                    }
                } else {
                    btnEdit?.visibility = View.VISIBLE
                    tabLayout?.visibility = View.GONE
                }
            }

            // Runs for every 9 or 10 trip after the Items tab, so the tab order is Items, then
            // More.
            addOtherTab()
        }
    }

    /**
     * A non-empty name gives "name (countryCode mobileNumber)". An empty name joins the country
     * code and number with no space, and a null country code is printed as the text null.
     */
    fun getDeliveryContactDetail(
        bookingStatus: Int,

        name: String,
        mobileNumber: String,
        countryCode: String?
    ): String {
        return if (!TextUtils.isEmpty(name)) {
                name + " (" + countryCode + " " + mobileNumber + ")"
        } else {
                countryCode + mobileNumber
        }
    }

    /**
     * Floor "3" and unit "12" give "Floor 3, Unit 12"; only a unit gives "Unit 12"; only a floor
     * gives "Floor 3"; neither gives null.
     */
    fun getDeliveryAddress(bookingStatus: Int, floor: String?, unit: String?): String? {
        var address: String? = null

        if (!floor.isNullOrEmpty()) {
            address = "Floor $floor"
        }
        if (!unit.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(address)) {
                address += ", Unit $unit"
            } else {
                address = "Unit $unit"
            }
        }

        return address
    }

    /**
     * Switches the visible content by tab tag. Every tab must carry a tag, since tag!! throws
     * otherwise. "Notes" shows the note and the extra details and hides the items; "Items" does
     * the reverse; any other tag changes nothing.
     */
    fun setTabLayout() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                when (tab.tag!!.toString()) {
                    "Notes" -> {
                        tabNote?.visibility = View.VISIBLE
                        recyclerOrderItems?.visibility = View.GONE

                        if (tripAdditionalDetailsTab != null) tripAdditionalDetailsTab?.visibility =
                            View.VISIBLE
                    }

                    "Items" -> {
                        tabNote?.visibility = View.GONE
                        recyclerOrderItems?.visibility = View.VISIBLE
                        if (tripAdditionalDetailsTab != null) tripAdditionalDetailsTab?.visibility =
                            View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Copies the note into tabNote, shows the extra details block and its containerNote child, and
     * adds a More tab tagged Notes. containerNote must exist inside tripAdditionalDetails, since
     * its result is used without a null check.
     */
    fun addOtherTab() {
        if (tabNote != null) tabNote!!.text = tripDetailInfo!!.note
        if (tripAdditionalDetails != null) {
            tripAdditionalDetails!!.visibility = View.VISIBLE
            isMoreTabAdded = true
            if (tabLayout != null) {
                tabLayout!!.addTab(tabLayout!!.newTab().setText("More").setTag("Notes"))
            }
            val containerNote = tripAdditionalDetails!!.findViewById<View>(R.id.containerNote)
            containerNote.visibility = View.VISIBLE
        }
    }


    /**
     * Only the exact value "RH" changes anything: it hides the end location, shows the hire
     * description and hides the edit button.
     */
    fun setRydeHireData(tripType: String) {
        when (tripType) {
            "RH" -> {
                imvEndLocation?.visibility = View.GONE
                tvEndLocation?.visibility = View.GONE
                lyRydeHireDescription?.visibility = View.VISIBLE
                btnEdit?.visibility = View.GONE
            }
        }
    }

    /**
     * Must run before setFirstStop and setAdditionalStops, because both call notifyDataSetChanged
     * on this adapter.
     */
    private fun initRecyclerView() {
        adapter = TripDetailAddressAdapter(requireContext(), locations, null, this)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity as Context)
        rvStops!!.adapter =  adapter

        setFirstStop()
    }

    /**
     * The first row is additionalStops[0] when any stop exists, otherwise the end location. For
     * types 9 and 10 the receiver fields come from multipleDeliveryDetails[1]; the safe calls
     * cover only a null list, so a list must still hold at least two entries.
     */
    private fun setFirstStop() {
        val firstStop = AdditionalStopInfo()
        if (tripDetailInfo!!.additionalStops == null || tripDetailInfo!!.additionalStops!!.size <= 0) {
            firstStop.address = tripDetailInfo!!.endLocation!!.address
            firstStop.latitude = tripDetailInfo!!.endLocation!!.latitude
            firstStop.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                // Every delivery receiver row gets this same fixed country code.
                firstStop.receiverCountryCode = "65"
                firstStop.receiverName = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverName
                firstStop.receiverMobileNumber = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverMobileNumber
                firstStop.receiverFloor = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverFloor
                firstStop.receiverUnit = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverUnit
                firstStop.deliveryNote = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.riderNote
            }

        } else if (tripDetailInfo!!.additionalStops!!.size > 0) {
            firstStop.address = tripDetailInfo!!.additionalStops!![0].address
            firstStop.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            firstStop.longitude = tripDetailInfo!!.additionalStops!![0].longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                firstStop.receiverCountryCode = "65"
                firstStop.receiverName = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverName
                firstStop.receiverMobileNumber = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverMobileNumber
                firstStop.receiverFloor = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverFloor
                firstStop.receiverUnit = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.receiverUnit
                firstStop.deliveryNote = tripDetailInfo?.multipleDeliveryDetails?.get(1)?.riderNote
            }
        }
        locations.add(firstStop)
        adapter.notifyDataSetChanged()

        // Starts the sheet setup, whose posted block then adds the remaining rows.
        setupBottomSheetBehavior()
    }

    /**
     * Adds stops 1 to n-1 and then the end location. For stops [A, B, C], setFirstStop already
     * added A, so this adds B, C and the end, giving [A, B, C, end]. For types 9 and 10, stop i
     * takes receiver data from multipleDeliveryDetails[i + 1] and the end takes it from the last
     * element. Nothing is added when the stops are null or empty, because the first row already
     * holds the end.
     */
    private fun setAdditionalStops() {
        if (tripDetailInfo!!.additionalStops != null) {
            if (tripDetailInfo!!.additionalStops!!.size > 0) {
                for (i in 1 until tripDetailInfo!!.additionalStops!!.size) {
                    val additionalStopInfo = AdditionalStopInfo()
                    additionalStopInfo.address = tripDetailInfo!!.additionalStops!![i].address
                    additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![i].latitude
                    additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![i].longitude
                    if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                        additionalStopInfo.receiverCountryCode = "65"
                        additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverName
                        additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverMobileNumber
                        additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverFloor
                        additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverUnit
                        additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![i + 1].riderNote
                    }
                    locations.add(additionalStopInfo)
                }
                val endAddress = AdditionalStopInfo()
                endAddress.address = tripDetailInfo!!.endLocation!!.address
                endAddress.latitude = tripDetailInfo!!.endLocation!!.latitude
                endAddress.longitude = tripDetailInfo!!.endLocation!!.longitude
                if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                    endAddress.receiverCountryCode = "65"
                    endAddress.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverName
                    endAddress.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverMobileNumber
                    endAddress.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverFloor
                    endAddress.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverUnit
                    endAddress.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].riderNote
                }
                locations.add(endAddress)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * position is the row index in locations. The note is read from
     * multipleDeliveryDetails[position + 1] because index 0 holds the sender, matching the offsets
     * in setFirstStop and setAdditionalStops; that riderNote must be non-null.
     */
    override fun onOpenInstruction(position: Int, deliveryNote: String) {
        val stopName: String = getInstructionTitle(position)
        val instruction: String = tripDetailInfo!!.multipleDeliveryDetails!![position+1].riderNote!!
        showInstructionPopup(stopName, instruction)
    }

    /**
     * Positions 0 to 5 get an ordinal unless the row is the last one; the last row and any
     * position above 5 get "Last". With three rows, 1 gives "Delivery Instruction (2nd Stop)" and
     * 2 gives "(Last Stop)".
     */
    fun getInstructionTitle(position: Int): String {
        var stopName = "Last"
        when (position) {
            0 -> if (position + 1 < locations.size) {
                stopName = "1st"
            }

            1 -> if (position + 1 < locations.size) {
                stopName = "2nd"
            }

            2 -> if (position + 1 < locations.size) {
                stopName = "3rd"
            }

            3 -> if (position + 1 < locations.size) {
                stopName = "4th"
            }

            4 -> if (position + 1 < locations.size) {
                stopName = "5th"
            }

            5 -> if (position + 1 < locations.size) {
                stopName = "6th"
            }
        }
        return "Delivery Instruction ($stopName Stop)"
    }

    /**
     * requireFragmentManager throws when the fragment is not attached; the popup is tagged with
     * its class name.
     */
    fun showInstructionPopup(title: String, instruction: String) {
        RydeSendInstructionPopupFragment.init(title, instruction)
            .show(requireFragmentManager(), RydeSendInstructionPopupFragment::class.java.name)
    }

    /**
     * Blends each 8-bit channel in a straight line. For 0xFF0000FF to 0xFFFFFFFF at 0.5: alpha
     * 255, red 0 + 127, green 0 + 127, blue 255, giving 0xFF7F7FFF.
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        val startA = startValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val startB = startValue and 0xff

        val endA = endValue shr 24 and 0xff
        val endR = endValue shr 16 and 0xff
        val endG = endValue shr 8 and 0xff
        val endB = endValue and 0xff

        // In Kotlin, infix shl and or bind more loosely than +, so each channel sum is worked out
        // before shifting; the toInt calls truncate toward zero.
        return startA + (fraction * (endA - startA)).toInt() shl 24 or
                (startR + (fraction * (endR - startR)).toInt() shl 16) or
                (startG + (fraction * (endG - startG)).toInt() shl 8) or
                startB + (fraction * (endB - startB)).toInt()
    }
}
