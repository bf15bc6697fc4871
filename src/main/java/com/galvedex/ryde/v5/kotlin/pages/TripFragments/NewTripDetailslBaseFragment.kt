/*
 * Shows one trip on a map with a draggable bottom sheet of trip, payment, delivery, help and
 * review details, and animates the driver's car along the route. getView inflates the layout and
 * initView binds the views, the tab listener and the bottom sheet behaviour. onViewCreated then
 * picks a map Platform, whose callback stores the map and calls setUpMap to place markers and draw
 * the route. setData fills the sheet from tripDetailInfo, which must be set first; for non-RH
 * trips it also builds the stop list, and a posted task then appends the remaining stops and calls
 * the updateUI hook. Server replies for trip refresh, route, help topics and favourites arrive in
 * onWebServiceSuccess, and EventBus events arrive between onResume and onPause. setZoomMap ends in
 * setTracking, which stops any running animator, places the car marker, builds the animation path
 * and starts a new run.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.ValueAnimator
import android.location.Location
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList
import java.util.Date
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarano.ryde.R
import android.os.Handler
import com.galvedex.ryde.utils.Utils
import org.greenrobot.eventbus.EventBus
import android.content.Context
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.text.TextUtils
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.HelpTopicResponseModel
import com.galvedex.ryde.data.model.RouteResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import java.util.concurrent.TimeUnit
import android.graphics.drawable.GradientDrawable
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment
import com.galvedex.ryde.v5.model.FavoriteResponseModel
import android.animation.Animator
import android.view.animation.LinearInterpolator
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendInstructionPopupFragment
import android.graphics.Typeface
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Names the saved-state entry that holds the map view bundle; onViewCreated looks the bundle up by
 * the same literal text.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Every view and model field except the lateinit adapter is nullable and starts null, so any
 * code touching them before the views are bound must handle null.
 */
open class NewTripDetailslBaseFragment : BaseFragment(),
    RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {

    /**
     * Source for nearly every screen element and map step. setData, setUpMap, setZoomMap,
     * drawMapPath and the tracking methods dereference it with !!, so it must be assigned before
     * they run. A GET_NEW_TRIP_DETAIL reply replaces it only when the new result is not equal to
     * the current one.
     */
    var tripDetailInfo: TripDetailInfo? = null

    protected var appModule: AppModules? = null

    /// map

    protected var map: Any? = null
    /**
     * Route points used for zooming and for the car animation. setUpMap fills it from the trip's
     * mapRoute, and a GET_ROUTE reply overwrites it. While it is null, setZoomMap neither draws,
     * clears nor zooms the route, and calculateCarAnimationPath keeps the old animation path.
     */
    var path: ArrayList<Place>? = null
    /**
     * Holds the decoded trip route that drawMapPath draws; it is kept apart from path, which the
     * route reply can replace.
     */
    var pathStartEnd: ArrayList<Place>? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null

    /**
     * Points the car moves through, rebuilt from path by calculateCarAnimationPath. animateCar
     * reads index 0, and index 1 on the first run, so a first run needs at least two points.
     */
    protected var carAnimationPath: ArrayList<Place> = arrayListOf()
    protected var carMarker: Any? = null
    /**
     * Last interpolated car position, written on every animator frame. When it is non-null, the
     * next animateCar run starts here and heads for the first point of the new path, so the car
     * does not jump back to the route start.
     */
    protected var carLastPosition: Place? = null  // last car pos
    protected var carStart: Place? = null
    protected var carEnd : Place? = null

    /**
     * Wraps either the GMS or the HMS map fragment. initPlatform sets it in onViewCreated, and
     * most map methods use it with !!, so map calls made before onViewCreated throw.
     */
    var platform: Platform? = null

    /**
     * Per-point time unit, computed as etaSecEtaToStart * 3 / number of animation points with Long
     * division. animateCar multiplies it by 700 to get milliseconds. With an ETA of 600 s over 90
     * points it is 20, so a run lasts 14000 ms. It stays 0 until a route reply sets the ETA.
     */
    protected var animationDuration: Long = 0L
    /**
     * Set when setUpMap runs. retrieveCarIcon, initializeCarMarker and startCarAnimation do
     * nothing with the map until it is true.
     */
    var mapLoaded: Boolean = false

    /**
     * Created once in animateCar and reused on later runs. stopCarAnimation strips its listeners
     * before each new run; without that, every run would add another update listener that moves
     * the car too.
     */
    protected var valueAnimator: ValueAnimator? = null

    /**
     * Start of the 30-second hold on automatic zoom in setZoomMap. The first call after the user
     * moves the map stamps it, and it returns to null once the hold ends.
     */
    var lastDriverTrackingTimestamp: Date? = null
    /**
     * Route duration in seconds from the GET_ROUTE reply. It sets the ETA text, the ETA shown on
     * the start marker, and the car animation length.
     */
    private var etaSecEtaToStart: Long = 0 // Seconds
    /**
     * Last non-null location posted on the EventBus; a null event leaves the previous value in
     * place.
     */
    var location: Location? = null
    /**
     * Car position that initializeCarMarker uses to create or move the vehicle marker; both
     * coordinates start at 0.0.
     */
    protected var driverLatitude: Double = 0.0
    protected var driverLongitude: Double = 0.0

    /**
     * True after the user pans the map, which holds back automatic zooming in setZoomMap. The
     * track button sets it back to false, and so does the end of a 30-second hold.
     */
    var delayDriverZoomMap: Boolean = false

    /**
     * Bound to lyBottomSheet in initView; toggleBottomSheet, expandBottomSheet and
     * setupBottomSheetBehavior all use it with !!.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lyBottomSheet: LinearLayout? = null
    var lyBottomSheetHeader: LinearLayout? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var isBottomSheetOpen = false
    /**
     * Tracks whether the sheet's scroll content is at its top. When the sheet collapses while this
     * is false, the content is paged back up.
     */
    private var isBottomSheetTop = true
    private var lyAcceptedHeader: LinearLayout? = null
    private var lyCompletedHeader: LinearLayout? = null
    var tbTitle: TextView? = null
    var tvTripStatus: TextView? = null
    /** Additional details  */
    var tvTripETA: TextView? = null

    var tvPassenger: TextView? = null

    private var lyFareDetails: LinearLayout? = null
    var lyImvAdditionalStop: View? = null

    private var lyRydeHireDescription: LinearLayout? = null
    var tvRydeHireDuration: TextView? = null
    private var txtTripReview: TextView? = null
    private var txtReviewTitle: TextView? = null
    var tvDriverName: TextView? = null
    private var tvDriverNameCompleted: TextView? = null
    var tvDriverRating: TextView? = null
    private var tvDriverRatingCompleted: TextView? = null

    var imvDriverAvatar: RoundedImageView? = null
    private var imvDriverAvatarCompleted: ImageView? = null
    var imvDriverGender: ImageView? = null
    var tabLayout: TabLayout? = null

    var tripAdditionalDetailsTab: LinearLayout? = null
    var tabNote: TextView? = null
    private var helpTopicAdapter: RydeHelpTopicAdapter? = null
    private var rvStops: RecyclerView? = null
    protected var isAnimationRunning = false
    /**
     * Cleared at the end of initView. onResume requests a fresh trip detail only when it is false.
     */
    protected var isFirstLoad = true
    /**
     * Stop list adapter, created only in initRecyclerView, which setData calls for non-RH trips.
     * setAddressStatus and setAdditionalStops use it directly, so calling them before it is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TripDetailAddressAdapter

    var vwStop1: View? = null
    var circle2: View? = null
    var circle3: View? = null

    var imvPayment: ImageView? = null
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    /**
     * Rows behind the stop list. setFirstStop adds the first row, and setAdditionalStops adds the
     * other stops and the end. getInstructionTitle and the completed-trip bolding in
     * setAddressStatus depend on its size.
     */
    private var locations: ArrayList<AdditionalStopInfo> = arrayListOf()
    /**
     * Makes sure the help tab is added at most once, however many help topic replies arrive.
     */
    private var isHelpTabAdded = false
    /**
     * Makes sure the purchased-items tab is added at most once. updateDataTripCompleted resets it
     * after removing the tab.
     */
    private var isRydeSendTabShow: Boolean = false
    var deliveryInfo: DeliveryDetailInfo? = null
    /**
     * Makes sure the More tab is added at most once; addOtherTab and showMoreTab both set it.
     */
    var isMoreTabAdded = false

    /**
     * Per-stop delivery records. Index 0 supplies the sender, and index i + 1 supplies the
     * receiver of the row at list position i.
     */
    var multipleDeliveryDetails: java.util.ArrayList<DeliveryDetailInfo>? = null

    private var tvStart: TextView? = null
    private var tvSenderContact: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvReceiverAddress2: TextView? = null
    private var tvReceiverContact2: TextView? = null
    private var tvReceiverAddress3: TextView? = null
    private var tvReceiverContact3: TextView? = null
    private var tvDeliveryNote: TextView? = null
    private var deliveryNoteContainer: LinearLayout? = null
    var deliveryProofContainer: LinearLayout? = null
    var deliveryProofNoteContainer: LinearLayout? = null
    var deliveryProof: String? = null
    var lySender: LinearLayout? = null
    var lyProofNotes: LinearLayout? = null
    var lyNotes: LinearLayout? = null
    var lyReceiver: LinearLayout? = null
    private var lyReceiver2: LinearLayout? = null
    private var lyReceiver3: LinearLayout? = null
    var lyMapFragment: LinearLayout? = null
    var imvInstructionReceiver3: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var imvInstructionReceiver2: ImageView? = null
    private var imvInstruction: ImageView? = null
    var imvInstructionSender: ImageView? = null
    /**
     * Kept so that updateDataTripCompleted can remove the items tab once the trip is completed.
     */
    private var deliveryTab: TabLayout.Tab? = null
    var rydeChat: Boolean = false

    var tvAdditionalStopAddress: TextView? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: TextView? = null

    var tvAdditionalStopAddress2: TextView? = null
    var imvAdditionalStop2: TextView? = null
    var lyAdditionalStop: View? = null
    var lyAdditionalStop2: View? = null

    var tripAdditionalDetails: View? = null

    var lyFareMayChange: LinearLayout? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvPriceType: TextView? = null
    var tvPaymentMethod: TextView? = null
    var tvNotes: TextView? = null
    var tvReceipt: TextView? = null

    /** RydeSend items  */
    var recyclerOrderItems: RecyclerView? = null
    var itemListAdapter: RydeSendItemListAdapter? = null
    var tvEndLocation: TextView? = null
    var tvStartLocation: TextView? = null

    var tvReceiverContact: TextView? = null
    var tvReceiverAddress: TextView? = null

    var svContent: NestedScrollView? = null
    var mapFragment: LinearLayout? = null

    /**
     * Resolved in initView. These are the endpoint colours that
     * transitionBottomSheetBackgroundColor blends between while the sheet slides.
     */
    var colorTransparent: Int = 0
    var colorBlue: Int = 0
    var colorWhite: Int = 0

    /** Help tab  */
    var rydeHelp_topic: ArrayList<HelpTopicModel>? = null

    var btnReview: Button? = null
    var btnCancel: Button? = null
    var btnNeedHelp: Button? = null
    var imvBack: ImageView? = null
    var tvReport: TextView? = null
    var tvShareTrip: TextView? = null
    var imvExpand: ImageView? = null
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var tvCarModel: TextView? = null
    var tvCarPlate: TextView? = null
    var tvCarMake: TextView? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * When true, setData opens the trip review screen after 500 ms. That screen needs the driver's
     * id, first name and avatar, all taken with !!.
     */
    var accessReview: Boolean = false
    var imvPhoneCall: ImageView? = null
    var imvChat: ImageView? = null
    /** Map controls  */
    var btnTrack: ImageView? = null
    private var btnFavCompleted: ImageView? = null
    private var reviewContainer: LinearLayout? = null
    private var ratingContainer: LinearLayout? = null
    private var ratingBarPink: StarSmallView? = null

    /**
     * Decides whether a tap on the completed-trip favourite button adds or removes the driver. The
     * favourite replies and handleFavorite keep it in line with the icon.
     */
    protected var isFavourite: Boolean = false

    /**
     * Last help topic whose title contains the lowercase text "accident". It is refreshed by every
     * GET_HELP_TOPICS reply, whatever the trip status.
     */
    protected var accident_topic: HelpTopicModel? = null

    /**
     * Inflates getLayout() without attaching it to the container, then binds every view at once.
     * All findViewById fields are therefore set before onViewCreated runs.
     */
    @Override
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val transOrderView: View =
            inflater.inflate(getLayout(), container, false)

        // Runs here rather than in onViewCreated. initView needs requireContext for the colours,
        // which already works at this point.
        initView(transOrderView)
        return transOrderView
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Map state saved earlier, passed to the platform so the map view can restore itself; it
        // is null on a first start.
        val mapViewBundle: Bundle? =
            savedInstanceState?.getBundle("MapViewBundleKey");

        appModule = RDApplication.loadAppModule()

        // Must come before setMap. Otherwise platform is still null and the safe call below would
        // skip loading the map without any error.
        initPlatform();

        // The platform hands back the map view and the map object through these callbacks. The
        // view is added into mapFragment, and the map object triggers setUpMap.
        platform?.setMap(
            mapViewBundle,
            mActivity,
            object : OnReceiveMapCallback<Any> {
                override fun onReceiveMap(anyMap: Any) {

                    map = anyMap;

                    // Draws markers and the route at once, so tripDetailInfo must already be set
                    // when the map arrives.
                    setUpMap();
                }

                override fun onReceiveMapView(mapView: Any) {
                    val view: View = mapView as View;
                    // The platform creates the map view, and this places it inside the mapFragment
                    // container bound in initView.
                    mapFragment!!.addView(view)
                }

                override fun onMoveMap() {
                    // Once the map is moved, hold back the automatic zoom to the driver
                    if (!delayDriverZoomMap) {
                        // The only place that sets it to true; tapping track sets it back to false.
                        delayDriverZoomMap = true
                    }

                    // Every map move shows the track button again; tapping it, handled in setData,
                    // hides it and zooms back.
                    showTrackIcon(btnTrack!!);

                }
            })
    }

    /**
     * Any platform type other than HMS, including unknown ones, gets the GMS map fragment.
     */
    private fun initPlatform() {

        platform = when (getPlatformType(mActivity.application)) {
            PlatformType.GMS -> {

                Platform(
                    CustomGoogleMapFragment(mActivity)
                )
            }
            PlatformType.HMS -> {
                Platform(
                    CustomHuaweiMapFragment(mActivity)
                )
            }
            else -> {
                Platform(
                    CustomGoogleMapFragment(mActivity)
                )
            }
        }
    }

    /**
     * Any state other than expanded, such as collapsed, dragging or settling, goes to expanded;
     * only an expanded sheet collapses.
     */
    fun toggleBottomSheet() {

        if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {

            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED

        } else {

            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

    /**
     * Binds all views, then installs the tab listener, resolves the colours, creates the bottom
     * sheet behaviour and watches content scrolling. lyBottomSheet is dereferenced with !!, so the
     * layout must contain bottom_sheet.
     */
    fun initView(view: View) {
        mapFragment = view.findViewById(R.id.mapFragment)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tvReport = view.findViewById(R.id.tv_report)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        svContent = view.findViewById(R.id.sv_content)
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById(R.id.imv_expand)
        tvTripStatus = view.findViewById(R.id.tv_trip_status)
        tvTripETA = view.findViewById(R.id.tv_trip_eta)
        tvReceipt = view.findViewById(R.id.tv_receipt)
        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        imvDriverGender = view.findViewById(R.id.imv_gender)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        imvChat = view.findViewById(R.id.imv_chat)
        imvPhoneCall = view.findViewById(R.id.imv_tripdetail_call)
        tvCarPlate = view.findViewById(R.id.tv_car_plate)
        tvCarMake = view.findViewById(R.id.tv_car_make)
        tvCarModel = view.findViewById(R.id.tv_car_model)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnReview = view.findViewById(R.id.btn_review)

        // stops
        lyImvAdditionalStop = view.findViewById(R.id.ly_imv_additional_stop)
        circle2 = view.findViewById(R.id.circles_2)
        tvAdditionalStopAddress = view.findViewById(R.id.tv_additional_location)
        imvAdditionalStop = view.findViewById(R.id.imv_additional_stop)
        imvEndLocation = view.findViewById(R.id.imv_end_location)

        lyAdditionalStop = view.findViewById(R.id.ly_additional_stop)
        lyAdditionalStop2 = view.findViewById(R.id.ly_additional_stop_2)
        circle3 = view.findViewById(R.id.circles_3)
        tvAdditionalStopAddress2 = view.findViewById(R.id.tv_additional_location_2)
        imvAdditionalStop2 = view.findViewById(R.id.imv_additional_stop_2)
        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        // These lookups are scoped to the sheet body, so each one is null when the body view is
        // missing from the layout.
        tvShareTrip = layoutBottomSheetBody?.findViewById(R.id.tv_share_trip)
        tvStartLocation = layoutBottomSheetBody?.findViewById(R.id.tv_start_location)
        tvEndLocation = layoutBottomSheetBody?.findViewById(R.id.tv_end_location)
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
        lyAcceptedHeader = view.findViewById(R.id.ly_trip_accepted_header)
        lyCompletedHeader = view.findViewById(R.id.ly_trip_completed_header)
        imvDriverAvatarCompleted = view.findViewById(R.id.imv_driver_avatar_completed)
        tvDriverNameCompleted = view.findViewById(R.id.tv_driver_name_completed)
        tvDriverRatingCompleted = view.findViewById(R.id.tv_driver_rating_completed)
        btnFavCompleted = view.findViewById(R.id.btn_fav_completed)
        ratingBarPink = view.findViewById(R.id.ratingbarPink)
        reviewContainer = view.findViewById(R.id.containerReview)
        // The review text views are looked up inside reviewContainer, so they stay null if that
        // container is absent.
        txtTripReview = reviewContainer?.findViewById(R.id.tv_review)
        txtReviewTitle = reviewContainer?.findViewById(R.id.tv_review_title)
        lyFareDetails = view.findViewById(R.id.ly_fare_details)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        ratingContainer = tripAdditionalDetails?.findViewById(R.id.containerRating)
        deliveryNoteContainer = view.findViewById(R.id.containerDeliveryNote)
        tvDeliveryNote =
            deliveryNoteContainer?.findViewById(R.id.tv_delivery_note)
        deliveryProofContainer = view.findViewById(R.id.containerProofDelivery)
        deliveryProofNoteContainer = view.findViewById(R.id.containerProofDeliveryNote)

        // stop 1
        tvStart = view.findViewById(R.id.tv_start)
        imvInstruction = view.findViewById(R.id.imv_instruction_sender)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)
        // The listener must be installed before any tab is added, so that tabs added later by the
        // help, items and More paths switch content when selected.
        setUpTabLayout()
        // Colours are resolved once here; the sheet slide callback blends them on every frame.
        colorTransparent = ContextCompat.getColor(requireContext(), R.color.transparent)
        colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
        colorBlue = ContextCompat.getColor(requireContext(), R.color.colorBlue)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        if (recyclerOrderItems != null) {
            recyclerOrderItems!!.setLayoutManager(LinearLayoutManager(mActivity))
        }

        btnTrack = view.findViewById(R.id.btn_track)

        // initialize bottom sheet behavior
        sheetBehavior = BottomSheetBehavior.from<View>(lyBottomSheet!!)

        // remember whether the sheet content is scrolled to its top
        val viewTreeObserver = svContent?.viewTreeObserver
        // canScrollVertically(-1) is false when no content lies above, so the flag is true exactly
        // when the content sits at its top.
        viewTreeObserver?.addOnScrollChangedListener {
            isBottomSheetTop =
                !svContent!!.canScrollVertically(-1)
        }
        // Records a screen view under a fixed name each time the views are bound.
        RDApplication.trackAppScreen("TripDetails")
        isFirstLoad = false
    }

    /**
     * Fills the sheet from tripDetailInfo, which must be non-null, after initView has bound the
     * views. The sub-objects are copied into fields first, because later methods such as
     * setDeliveryData read those copies. The method ends by hiding the tab bar, so tabs only
     * appear when later replies add them.
     */
    fun setData() {
        tbTitle?.text = "Trip Details"
        driverInfo = tripDetailInfo?.driverInfo
        riderInfo = tripDetailInfo?.riderInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails

        // The avatar is loaded only when a URL exists, so a missing one keeps the layout's default
        // image.
        if (driverInfo?.avatar != null) {
            Utils.loadImage(driverInfo?.avatar, imvDriverAvatar)
        }
        if (driverInfo?.gender != null) {
            // The gender view is dereferenced with !!; a gender code other than 0 or 1 hides it.
            setDriverGender(driverInfo!!.gender, imvDriverGender!!)
        }
        if (tvDriverName != null)
            tvDriverName!!.text = driverInfo?.firstName
        if (tvDriverRating != null)
            // A rating of 4.8 with 120 reviews shows "4.8 (120)". When driverInfo is null,
            // Kotlin's toString on null fills both parts with "null".
            tvDriverRating!!.text = String.format(
                "%s (%s)",
                driverInfo?.rating.toString(),
                driverInfo?.reviewCount.toString()
            )
        if (tvCarPlate != null)
            tvCarPlate!!.text = driverInfo?.carPlateNumber
        if (tvCarMake != null)
            tvCarMake!!.text = driverInfo?.carMake
        if (tvCarModel != null)
            tvCarModel!!.text = driverInfo?.carModel
        if (tvStart != null)
            // trim removes leading and trailing blanks that the pickup address may carry.
            tvStart!!.text = startLocationInfo?.address?.trim()

        // Only the non-RH branch reaches setupBottomSheetBehavior, through initRecyclerView and
        // setFirstStop. RH trips therefore keep the default peek height and get no slide callback
        // from this path.
        if (tripDetailInfo!!.tripType.equals("RH")) {//ryde hire case
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
            vwStop1?.visibility = View.GONE
            rvStops?.visibility = View.GONE

        } else { // normal or sharing case
            lyRydeHireDescription?.visibility = View.GONE
            initRecyclerView()
        }

        imvPayment?.visibility = View.VISIBLE
        // paymentType 0 means cash. Any other value picks the icon and label from cardType. The
        // card and wallet names are compared case-sensitively, except the last wallet name, which
        // ignores case. A null or unmatched cardType falls through to coins.
        if (tripDetailInfo!!.paymentType == 0) { // cash
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"

        } else { // case card
            if (tripDetailInfo?.cardType != null && tripDetailInfo!!.cardType.equals(
                    "Visa"
                )
            ) { // visa
                imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                tvPaymentMethod?.text = tripDetailInfo!!.last4
            } else if (tripDetailInfo!!.cardType.equals("Master")) { // master
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                tvPaymentMethod?.text = tripDetailInfo!!.last4
            } else if (tripDetailInfo!!.cardType.equals("Apple Pay")) {//case applepay
                imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                tvPaymentMethod?.text = "Apple Pay"
            } else if (tripDetailInfo!!.cardType.equals("Google Pay")) { //case Google pay
                imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
                tvPaymentMethod?.text = "Google Pay"
            } else if (tripDetailInfo!!.cardType.equals("Alipay", ignoreCase = true)) {//case alipay
                imvPayment?.setImageResource(R.drawable.ic_alipay)
                tvPaymentMethod?.text = "Alipay"
            } else {//rydecoin payment
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins"
            }
        }

        if (tvCurrency != null)
            tvCurrency!!.text = tripDetailInfo!!.currency

        // Prices use two decimals in the default locale. Any price type except 13 shows one price,
        // such as 12.5 shown as "12.50". Type 13 shows a single price when it equals
        // lowerBoundPrice; otherwise it shows a range, such as 10.0 and 14.5 shown as "10.00 -
        // 14.50".
        if (tripDetailInfo!!.priceType != 13) {
            if (tvPrice != null)
                tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price)
        } else {
            if (tripDetailInfo!!.price == tripDetailInfo!!.lowerBoundPrice) {
                if (tvPrice != null)
                    tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price)
            } else {
                if (tvPrice != null)
                    tvPrice!!.text =
                        String.format(
                            "%.2f - %.2f",
                            tripDetailInfo!!.lowerBoundPrice,
                            tripDetailInfo!!.price
                        )
            }

        }

        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)

        // A null or empty note hides the whole notes row instead of showing an empty label.
        if (tripDetailInfo?.note == null || tripDetailInfo!!.note!!.isEmpty()) {
            lyNotes?.visibility = View.GONE
        } else {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo!!.note
        }

        // Sender and receiver rows are filled only for price types 9 and 10; other types leave
        // them as laid out.
        setDeliveryData(tripDetailInfo!!.priceType)

        // Tapping track ends any hold on automatic zoom, hides the button and zooms at once.
        // onMoveMap shows the button again when the user pans.
        btnTrack?.setOnClickListener {
            delayDriverZoomMap = false
            btnTrack?.visibility = View.GONE
            setZoomMap()
        }

        if (accessReview) {
            // Posts to the current thread's looper after 500 ms, so the review screen opens after
            // this method and the first layout pass have run.
            Handler().postDelayed({
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id, tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id,
                        tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!, true, true
                    )
                    , true
                )
            }, 500)
        }

        // The fare-may-change notice is hidden for price types 9, 11 and 12 and shown for all
        // others.
        if (tripDetailInfo!!.priceType == 12
            || tripDetailInfo!!.priceType == 11
            || tripDetailInfo!!.priceType == 9
        ) {
            lyFareMayChange?.visibility = View.GONE
        } else {
            lyFareMayChange?.visibility = View.VISIBLE
        }

        // Runs after setDeliveryData, so it also hides a tab bar that the items path there made
        // visible. The help topic reply shows the bar again when needed.
        tabLayout?.visibility = View.GONE

    }

    /**
     * Registers for trip and location events while the screen is resumed. It also asks for fresh
     * trip details when isFirstLoad is false, with the reply arriving in onWebServiceSuccess.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        if (!isFirstLoad) {
            requestTripDetail()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so no events are delivered while the screen is
        // paused.
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        System.gc()
    }

    /**
     * Any exception is swallowed, for example from requireContext on a detached fragment or a null
     * tripDetailInfo, and then nothing is requested.
     */
    fun requestTripDetail() {
        try {
            val context: Context = requireContext()
            WebServiceCalls.requestTripDetail(context, tripDetailInfo!!.id, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Handles posted trip updates on the main thread. For statuses 0, 1, 6 and 7, where no driver
     * location is requested, it redraws the stored trip's route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobUpdate(tripDetailInfo: TripDetailInfo) {

        if (!requestDriverLocation(this.tripDetailInfo!!.status,this.tripDetailInfo!!.tripType!!)) {
            this.drawMapPath()
        }

    }

    /**
     * Runs once the map object arrives. It places the start marker, then either zooms to the
     * pickup for RH trips or places the stop and end markers. It draws the route only for statuses
     * without driver tracking.
     */
    fun setUpMap() {
        mapLoaded = true

        if (this.tripDetailInfo!!.mapRoute != null) {
            // The decoded route becomes path, which the zoom and car animation steps use until a
            // route reply replaces it.
            this.path = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
        }
        // Every trip type gets a start marker; the start location is dereferenced with !!.
        this.platform!!.addStartMarker(this.tripDetailInfo?.startLocation!!.latitude, this.tripDetailInfo?.startLocation!!.longitude)

        // RH trips only show the pickup location, without stops or a route
        if (this.tripDetailInfo!!.tripType.equals("RH", ignoreCase = true)) {

            // RH trips return here, before any path drawing, zoom-to-route or tracking starts.
            this.platform!!.zoomToLocation(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)
            return
        }

        // Without stops, the end gets a plain end marker. With stops, each stop gets a numbered
        // marker from 1 and the end takes the next number: two stops give markers 1 and 2, and the
        // end gets 3.
        if (this.tripDetailInfo!!.additionalStops.isNullOrEmpty()) {
            this.platform!!.addEndMarker(this.tripDetailInfo?.endLocation!!.latitude, this.tripDetailInfo?.endLocation!!.longitude)

        } else {
            for (i in 0..this.tripDetailInfo!!.additionalStops!!.size - 1) {
                this.platform!!.addAdditionalStopMarkers(i + 1, this.tripDetailInfo!!.additionalStops!![i].latitude, this.tripDetailInfo!!.additionalStops!![i].longitude);
            }
            this.platform!!.addAdditionalStopMarkers(this.tripDetailInfo!!.additionalStops!!.size + 1, this.tripDetailInfo?.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)
        }

        // Statuses 0, 1, 6 and 7 draw the static route here; other statuses draw or clear it
        // through setZoomMap when tracking.
        if (!requestDriverLocation(this.tripDetailInfo!!.status,this.tripDetailInfo!!.tripType!!)) {
            this.drawMapPath()
        }

    }

    /**
     * Needs a non-null mapRoute, taken with !!. It decodes and draws the full trip route, then
     * hands over to setZoomMap, which also starts tracking.
     */
    fun drawMapPath() {
        this.pathStartEnd = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
        if (this.pathStartEnd != null) {
            this.platform!!.drawPath(this.pathStartEnd!!)
        }

        val placess = ArrayList<Place>()

        if (this.tripDetailInfo!!.additionalStops != null) {

            val placeSorce: Place = Place(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)

            val placeDest: Place = Place(this.tripDetailInfo!!.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)

            placess.add(placeSorce)

            for (info in this.tripDetailInfo!!.additionalStops!!) {
                placess.add(Place(info.latitude, info.longitude))
            }

            placess.add(placeDest)

        } else {

            this.pathStartEnd = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
            if (this.pathStartEnd != null) {
                this.platform!!.drawPath(this.pathStartEnd!!);
            }

            val placeSorce: Place = Place(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)

            val placeDest: Place = Place(this.tripDetailInfo!!.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)

            placess.add(placeSorce)

            placess.add(placeDest)

        }

        // Zooms to the route and then calls setTracking, which for the static-route statuses only
        // stops any car animation.
        setZoomMap()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        if (location != null) {
            this.location = location
        }

    }

    /**
     * Replies that arrive after the fragment is detached are dropped; otherwise the loading
     * indicator is hidden before any reply type is handled.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        if (isAdded) {
            mActivity.hideLoading()
            when (type) {
                RDServiceConfig.ServiceConfigType.GET_ROUTE -> {
                    // A missing route or empty point string changes nothing; no ETA update and no
                    // zoom.
                    val route = (objectResult as RouteResponseModel).data
                    if (route != null && !TextUtils.isEmpty(route.points)) {
                        path = platform!!.decodePolyLines(route.points)
                        // Stores the trip ETA in seconds. It also sets animationDuration on the
                        // next tracking run and the ETA shown on the start marker.
                        etaSecEtaToStart = route.duration.toInt().toLong()
                        // The whole ETA is shown in minutes: 3900 s gives "65", so "65 mins"
                        // appears.
                        val minutesToStart =
                            String.format(
                                "%d",
                                TimeUnit.SECONDS.toMinutes(etaSecEtaToStart)
                            )
                        // ETA text shows only for statuses 1 and 21; every other status hides the
                        // label.
                        if (tripDetailInfo!!.status == 1
                            || tripDetailInfo!!.status == 21
                        ) {
                            // The text is "0" under a minute, and the ETA label is then hidden.
                            if (minutesToStart != "0") {
                                tvTripETA?.visibility = View.VISIBLE
                                // toMinutes rounds down, so 60 to 119 seconds give "1 min" and 120
                                // seconds give "2 mins".
                                if (minutesToStart == "1")
                                    tvTripETA?.setText(String.format("%s min", minutesToStart))
                                else
                                    tvTripETA?.setText(String.format("%s mins", minutesToStart))
                            } else {
                                tvTripETA?.visibility = View.GONE
                            }
                        } else {
                            tvTripETA?.visibility = View.GONE
                        }
                        // Re-zooms to the new route and restarts tracking with the new ETA.
                        setZoomMap()
                    }
                }

                RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                    val tripdetail = objectResult as TripDetailModel
                    // The comparison uses equals. An equal result leaves the screen alone; a
                    // different one replaces the trip, lets the subclass redraw through updateUI,
                    // and for tracked statuses asks for the driver's position.
                    if (tripdetail.result != tripDetailInfo) {
                        tripDetailInfo = tripdetail.result

                        updateUI()

                        if (requestDriverLocation(
                                tripDetailInfo!!.status,
                                tripDetailInfo!!.tripType!!
                            )
                        )
                            updateDriverLocation()
                    }
                }
                // Tabs are built only for a completed trip (status 7) with a successful, non-empty
                // topic list. The accident-topic scan below runs for any reply of this type.
                RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS -> {
                    val response = objectResult as HelpTopicResponseModel
                    if (tripDetailInfo!!.status == 7 && response.status && response.data != null && response.data.size > 0) {
                        showHelpTab()
                        // Adds the purchased-items tab when the delivery has order items and the
                        // tab is not already shown.
                        if (deliveryInfo != null && deliveryInfo!!.orderItems != null && deliveryInfo!!.orderItems!!.size > 0 && !isRydeSendTabShow) {
                            isRydeSendTabShow = true
                            tabLayout?.visibility = View.VISIBLE
                            deliveryTab = tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items")
                            tabLayout?.addTab(deliveryTab!!)

                            itemListAdapter = RydeSendItemListAdapter(mActivity, null, true)
                            itemListAdapter!!.setListItems(deliveryInfo!!.orderItems)
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        // For status 5 or 6 this adds a notes-style tab; for status 7, as here, it
                        // adds nothing.
                        addOtherTab()
                        rydeHelp_topic = response.data
                        // The first FWD link is dropped unless the member opted in and the price type is not 9 or 5
                        if (!UserManager.getInstance().memberInfo.isFwdOptIn || tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 5) {
                            // Only the first topic whose URL contains the checked host is removed.
                            // The break also ends the loop right after removeAt shrinks the list.
                            for (i in rydeHelp_topic!!.indices) {
                                if (rydeHelp_topic!![i].url != null) {
                                    if (rydeHelp_topic!![i].url.contains("www.fwd.com.sg")) {
                                        rydeHelp_topic!!.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }

                        // The adapter is created on the first reply and refreshed with setTopics
                        // on later ones, so the same instance stays on the list.
                        if (helpTopicAdapter == null)
                            helpTopicAdapter = RydeHelpTopicAdapter(activity, rydeHelp_topic, this)
                        else
                            helpTopicAdapter!!.setTopics(rydeHelp_topic)

                        ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)
                        // Review text opens the More tab and fills the review container. A rating
                        // of 0 hides the rating row, and any other rating shows it with that many
                        // stars and opens the More tab.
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

                        // If any delivery record has a proof picture or a delivery note, the
                        // proof-and-notes section is shown under the More tab.
                        if (multipleDeliveryDetails != null) {
                            var mShowAdditionalDetails = false
                            for (deliveryDetail in multipleDeliveryDetails!!) {
                                if (deliveryDetail.pictureProof != null || deliveryDetail.deliveryNote != null) {
                                    mShowAdditionalDetails = true
                                }
                            }

                            if (mShowAdditionalDetails) {
                                showMoreTab()
                                lyProofNotes?.visibility = View.VISIBLE
                                tripAdditionalDetails?.visibility = View.VISIBLE
                            }

                        }
                        // Once the tabs are built, the shared list shows the help topics, even
                        // when an items tab was just added.
                        recyclerOrderItems?.visibility = View.VISIBLE
                        recyclerOrderItems?.adapter = helpTopicAdapter

                    }
                    // Title matching is case-sensitive and a later match overwrites an earlier
                    // one, so the last topic mentioning "accident" is kept.
                    for (topicModel in response.data.orEmpty()) {
                        if (topicModel.topicTitle.contains("accident")) {
                            accident_topic = topicModel
                        }
                    }

                }
                // Keeps the favourite id from the reply, so that a later removeFavorite sends the
                // id just created.
                RDServiceConfig.ServiceConfigType.ADD_FAVORITE -> {
                    btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favfilled)
                    isFavourite = true
                    (objectResult as FavoriteResponseModel).result?.let { tripDetailInfo?.driverInfo?.favouriteId = it.id }
                }
                // Only the icon and the flag change here; the stored favouriteId is left as it
                // was.
                RDServiceConfig.ServiceConfigType.REMOVE_FAVORITE -> {
                    btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favempty)
                    isFavourite = false
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests the driver's tracking location
     */
    fun updateDriverLocation() {
        // Without a driver id, no tracking request is sent.
        if (tripDetailInfo?.driverInfo?.id != null) {
            WebServiceCalls.requestTrackingLocation(
                mActivity,
                tripDetailInfo!!.driverInfo!!.id, this
            )
        }
    }

    /**
     * Zooms the map to the start location or the route, then updates tracking
     */
    fun setZoomMap() {
        // RH trips only ever zoom to the pickup. Other trips draw or clear the route for tracked
        // statuses, apply the pan hold, then zoom to the route. Every path ends in setTracking.
        if (tripDetailInfo!!.tripType == "RH") {
            platform!!.zoomToLocation(
                tripDetailInfo!!.startLocation!!.latitude,
                tripDetailInfo!!.startLocation!!.longitude
            )
        } else {
            if (path != null) {
                if (requestDriverLocation(
                        tripDetailInfo!!.status,
                        tripDetailInfo!!.tripType!!
                    )
                ) {
                    // Among tracked statuses, only 21 and 18 draw the route; the others clear it
                    // from the map.
                    if (tripDetailInfo!!.status == 21
                        || tripDetailInfo!!.status == 18
                    )
                        platform!!.drawPath(path!!)
                    else
                        platform!!.clearPath()
                }
            }
            if (delayDriverZoomMap) {
                if (lastDriverTrackingTimestamp == null)
                    lastDriverTrackingTimestamp = Utils.getCurrentDateTime()

                val diff =
                    Utils.getSecondsDifference(lastDriverTrackingTimestamp, Utils.getCurrentDateTime())
                // The first call after a pan stamps the time. A call 20 s later leaves the map as
                // it is; a call 31 s later zooms to the route, hides the track button and ends the
                // hold.
                if (diff > (30 * 1)) {
                    if (path != null)
                        platform!!.zoomPath(path!!)

                    btnTrack?.visibility = View.GONE
                    delayDriverZoomMap = false
                    lastDriverTrackingTimestamp = null
                }
            } else {
                if (path != null)
                    platform!!.zoomPath(path!!)
            }
        }
        setTracking()
    }

    // Styles the passenger / hire-duration badge and the price-type label for the given price type.
    fun setPriceType(priceType: Int, pax: Int) {
        // Builds new drawables on each call. Codes 3 and 13 do not change either view's
        // visibility, so the earlier state stays. A code with no branch, such as 4, leaves both
        // labels untouched.
        val paxCount = pax
        val tvPriceTypeUI = tvPriceType
        val txtPassengerUI = tvPassenger
        val rydeHireUI = tvRydeHireDuration
        val shapeBackgroundPriceTypeUI = GradientDrawable()
        val shapeBackgroundPaxUI = GradientDrawable()
        when (priceType) {
            1 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = paxCount.toString() + " Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_flash)
            }

            2 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "1 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_pool)
            }

            5 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "4 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_pet)
            }

            6 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "4 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_x)
            }

            7 -> {
                // Passenger Background Shape
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "6 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_exec)
            }

            8 -> {
                // Passenger Background Shape
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "6 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_xl)
            }

            // Types 9 and 10 show a "Food" badge only when isRydeSendFood reads "true", ignoring
            // case; otherwise the badge is hidden.
            9, 10 -> {

                // Passenger Background Shape
                rydeHireUI?.visibility = GONE
                if (tripDetailInfo?.isRydeSendFood != null && tripDetailInfo?.isRydeSendFood?.toBoolean() == true) {
                    txtPassengerUI?.visibility = VISIBLE
                    shapeBackgroundPaxUI.cornerRadius = 50f
                    shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                    // Passenger Set Background Shape
                    txtPassengerUI?.background = shapeBackgroundPaxUI
                    txtPassengerUI?.text = "Food"
                } else txtPassengerUI?.visibility = GONE

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_send)
            }

            11, 12 -> {
                // Hire Duration Background Shape
                txtPassengerUI?.visibility = GONE
                rydeHireUI?.visibility = VISIBLE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))

                // Hire Duration Set Background Shape
                rydeHireUI?.background = shapeBackgroundPaxUI
                // hireDuration is rounded to whole hours: 3.0 shows "3 Hrs", and 3.5 rounds half
                // up to "4 Hrs".
                rydeHireUI?.text = String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_hire)
            }

            3 -> {
                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "Flat"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_taxi)
            }

            13 -> {
                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "Metered"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_taxi)
            }
        }
    }

    /**
     * Heights are read in a posted task, after layout has measured the views. The map container
     * loses the header height and the peek height becomes header plus expand row: a 200 px header
     * and a 48 px row give a 248 px peek, and a 1600 px map becomes 1400 px. The remaining stops
     * are then appended in the same task.
     */
    private fun setupBottomSheetBehavior() {
        lyBottomSheetHeader!!.post {
            val expandHeight = lyExpand!!.height
            val headerHeight = lyBottomSheetHeader!!.height
            lyMapFragment?.let {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    it.height - headerHeight
                )
            }
            sheetBehavior!!.peekHeight = headerHeight + expandHeight
            setAdditionalStops()
        }

        // Callback for state changes
        sheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the sheet collapses while its content is scrolled down, the content pages
                // up, so it opens at the top next time.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && !isBottomSheetTop) {
                    svContent?.pageScroll(View.FOCUS_UP)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, and drives both the
                // colour blend and the arrow turn.
                transitionBottomSheetBackgroundColor(slideOffset)
                animateBottomSheetArrows(slideOffset)
            }
        })
    }

    private fun animateBottomSheetArrows(slideOffset: Float) {
        // The arrow turns with the slide: 0 gives 0°, 0.5 gives 90° and 1 gives 180°.
        imvExpand?.rotation = slideOffset * 180
    }

    private fun transitionBottomSheetBackgroundColor(slideOffset: Float) {
        // The expand row fades from transparent to white, while the back icon and title fade from
        // blue to white.
        lyExpand?.setBackgroundColor(interpolateColor(slideOffset, colorTransparent, colorWhite))
        imvBack?.setColorFilter(interpolateColor(slideOffset, colorBlue, colorWhite))
        tbTitle?.setTextColor(interpolateColor(slideOffset, colorBlue, colorWhite))
    }

    private fun setDriverGender(genderType: Int, imvGender: ImageView) {
        // Code 1 shows the male icon and 0 the female icon; any other code hides the view for
        // good, since nothing here shows it again.
        when (genderType) {
            1 -> imvGender.setImageResource(R.drawable.ic_gender_male)
            0 -> imvGender.setImageResource(R.drawable.ic_gender_female)
            else -> imvGender.visibility = View.GONE
        }
    }

    /**
     * Starts a fade-in and makes the view visible.
     */
    fun animShow(view: View) {
        val fadeInAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in)
        view.animation = fadeInAnim
        view.visibility = View.VISIBLE

    }

    /**
     * INVISIBLE keeps the view's space in the layout after the fade-out, unlike GONE.
     */
    fun animHide(view: View) {
        val fadeInAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out)
        view.animation = fadeInAnim
        view.visibility = View.INVISIBLE
    }

    /**
     * Runs only for price types 9 and 10. When delivery records exist, it needs at least two
     * entries with sender and receiver names, numbers and codes all non-null; otherwise the !! or
     * the index throws.
     */
    fun setDeliveryData(priceType: Int) {
        when (priceType) {
            9, 10 -> {
                //  multiple stops
                if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                    tvSenderContact?.let {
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
                    // Shown only when a floor or unit exists; otherwise the sender address view
                    // keeps its layout visibility.
                    val senderAddress= getDeliveryAddress(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![0].senderFloor,
                        multipleDeliveryDetails!![0].senderUnit
                    )
                    if (!TextUtils.isEmpty(senderAddress)){
                        tvSenderAddress?.visibility=View.VISIBLE
                        tvSenderAddress?.text=senderAddress
                    }

                    // A rider note on the first record shows the sender instruction icon; nothing
                    // here hides it again.
                    val instuction = tripDetailInfo?.multipleDeliveryDetails?.get(0)?.riderNote
                    if (instuction != null) {
                        imvInstructionSender!!.visibility = View.VISIBLE
                    }
                }

                // Before completion, the items tab comes from this path; for a completed trip it
                // comes from the help topic reply instead.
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
                    // A delivery without an order item list hides the tab bar.
                    if (deliveryInfo != null && deliveryInfo?.orderItems == null)tabLayout?.visibility=View.GONE
                }
            }

        }
    }

    /**
     * Joins floor and unit: "3" and "12" give "Floor 3, Unit 12", only a unit gives "Unit 12", and
     * neither gives null. The status argument is not read.
     */
    fun getDeliveryAddress(
        status: Int,
        floor: String?,
        unit: String?
    ): String? {

        var address: String? = null
        if (!floor.isNullOrEmpty()) {
            address="Floor $floor"
        }
        if (!unit.isNullOrEmpty()) {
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
     * A name, country "+1" and number "5550100" give "name (+1 5550100)", with a space between
     * code and number. An empty name gives "+15550100", and a null country prints as "null".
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
        // The selected tab's tag, not its text, picks the content: Items and RydeHELP swap the
        // shared list's adapter, and Notes shows the details panel. tag!! requires every added tab
        // to carry a tag, which all tabs added in this class do.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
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

    /**
     * Acts only for status 5 or 6. With the details panel bound, it adds a More tab and hides the
     * note container inside it. Without the panel, an RS trip with no delivery detail gets an item
     * description tab, and any other trip gets a Notes tab.
     */
    fun addOtherTab() {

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
        // Hides the end location and shows the hire description only for "RH"; any other type
        // leaves the views as they are.
        if(tripType=="RH"){
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the help start. A topic whose type is "url" opens its URL in a browser; any other
     * topic, including null, opens the ticket screen for this trip.
     */
    override fun onTopicClicked(topic: HelpTopicModel?) {
        RDApplication.firebaseLogEvents("start_help")
        if (topic?.type.equals("url")) {
            val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(topic?.url))
            startActivity(launchBrowser)
        } else {
            val fragment = RydeHelpCreateTicketFragment.newInstance(topic, tripDetailInfo!!, true)
            this.mActivity.addFragmentFullScreen(fragment, true)
        }
    }
    /**
     * Shows the tab bar and adds the support tab once, tagged so the tab listener swaps in the
     * help adapter.
     */
    fun showHelpTab() {
        tabLayout?.visibility= View.VISIBLE

        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            tabLayout?.addTab(tabLayout!!.newTab().setText(R.string.menu_support).setTag("RydeHELP"));
        }

    }
    /**
     * Shows the tab bar and adds the More tab once; its Notes tag makes the listener show the
     * details panel.
     */
    fun showMoreTab() {
        tabLayout?.visibility= View.VISIBLE

            if (!isMoreTabAdded) {
                isMoreTabAdded = true
                tabLayout?.addTab(tabLayout!!.newTab().setText("More").setTag("Notes"));
            }

    }

    fun expandBottomSheet() {
        // Expands after 300 ms, so a sheet still settling from a layout or state change is not
        // interrupted; an already expanded sheet is left alone.
        Handler().postDelayed({
            if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, 300)
    }

    /**
     * The reply, handled under ADD_FAVORITE, fills the icon and stores the new favourite id.
     */
    fun addFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.addFavorite(activity, driverInfo.id.toString(), this)
    }

    /**
     * Uses the driver's stored favouriteId, which comes from the trip data or from an earlier
     * ADD_FAVORITE reply.
     */
    fun removeFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.removeFavorite(activity, driverInfo.favouriteId, this)
    }

    /**
     * The driver counts as a favourite only when favouriteId is neither null nor 0; the flag and
     * the icon are set to match.
     */
    private fun handleFavorite() {
        if ((tripDetailInfo != null &&
                        tripDetailInfo?.driverInfo != null) && tripDetailInfo?.driverInfo!!.favouriteId != 0L &&
                tripDetailInfo?.driverInfo?.favouriteId != null) {
            isFavourite = true
            btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favfilled)
        } else {
            isFavourite = false
            btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favempty)
        }
    }

    /**
     * For status 7, swaps to the completed header, shows the driver, wires the favourite toggle,
     * removes the items tab and hides the tab bar. Any other status shows the accepted header
     * instead.
     */
    fun updateDataTripCompleted(){
        if (tripDetailInfo!!.status == 7) {
            lyAcceptedHeader?.visibility = View.GONE
            lyCompletedHeader?.visibility = View.VISIBLE

            Utils.loadImage(driverInfo?.avatar, imvDriverAvatarCompleted)

            if (tvDriverRatingCompleted != null) {
                tvDriverRatingCompleted!!.text = String.format("%s (%s)", driverInfo?.rating.toString(),
                        driverInfo?.reviewCount.toString())
            }

            if (tvDriverNameCompleted != null) {
                tvDriverNameCompleted!!.text = "Your trip with ${driverInfo?.firstName}"
            }
            handleFavorite()

            if (btnFavCompleted != null) {
                // Each tap bounces the button and sends add or remove depending on isFavourite;
                // the reply then updates the icon and the flag.
                btnFavCompleted!!.setOnClickListener {
                    val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.bounce)
                    btnFavCompleted?.startAnimation(animation)
                    if (!isFavourite) {
                        addFavorite(tripDetailInfo!!.driverInfo!!)
                    } else {
                        removeFavorite(tripDetailInfo!!.driverInfo!!)
                    }
                }
            }

            if (deliveryTab != null) {
                tabLayout?.removeTab(deliveryTab!!)
                isRydeSendTabShow = false
            }

            tabLayout?.visibility = View.GONE

        } else {
            lyAcceptedHeader?.visibility = View.VISIBLE
            lyCompletedHeader?.visibility = View.GONE
        }
    }

    /**
     * Hides the track icon
     */
    open fun hideTrackIcon(view: ImageView) {
        // Hides the button at once; the fade-out animation is loaded but not applied.
        val animationOut = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_out)
        view.visibility = View.GONE
    }

    /**
     * Shows the track icon with a fade-in
     */
    open fun showTrackIcon(view: ImageView) {
        // The fade-in plays as the view becomes visible.
        val animationIn = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        view.animation = animationIn
        view.visibility = View.VISIBLE
    }

    /**
     * With a custom car icon, the image is loaded with both caches off, so each call fetches it
     * again. On success the bitmap is set and the marker placed; a failure, or an exception while
     * setting the bitmap, falls back to the default car drawable. The final initializeMarker call
     * runs at once, without waiting for the asynchronous load.
     */
    fun retrieveCarIcon(carStart:Place){
        if (mapLoaded) {
            //fall back to the default car icon if the custom one is missing or fails to load
            if (tripDetailInfo?.carIcon != null) {
                Glide.with(this)
                        .asBitmap()
                        .load(tripDetailInfo!!.carIcon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                try {
                                    platform!!.setVehicleIconBitmap(resource)
                                    initializeMarker(carStart)
                                } catch (e: Exception) {
                                    platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            } else {
                platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
            }
            if (tripDetailInfo!!.tripType.equals("RS")) {
            }
        }

        initializeMarker(carStart)
    }

    /**
     * We position the car and start the animation
     */
    fun setTracking() {
        // Stops the previous run first, so old listeners stop moving the car. Then, for statuses
        // 13, 18, 21 and 31 to 35, it places the car, rebuilds the animation path and starts a new
        // run.
        stopCarAnimation()
        if (tripDetailInfo!!.status == 21
                || tripDetailInfo!!.status == 18
                || tripDetailInfo!!.status == 13
                || tripDetailInfo!!.status == 31
                || tripDetailInfo!!.status == 32
                || tripDetailInfo!!.status == 33
                || tripDetailInfo!!.status == 34
                || tripDetailInfo!!.status == 35) {
            setDriverTracking()
            calculateCarAnimationPath()
            startCarAnimation()
        }
    }

    /**
     * Removing the listeners before cancel keeps cancel from reaching any listener of the old run,
     * and lets animateCar reuse the same animator.
     */
    fun stopCarAnimation() {
        if (valueAnimator != null) {
            valueAnimator!!.removeAllUpdateListeners()
            valueAnimator!!.removeAllListeners()
            valueAnimator!!.cancel()
        }
    }

    /**
     * For the same statuses as setTracking, this creates or moves the car marker.
     */
    fun setDriverTracking() {
        if (tripDetailInfo!!.status == 21
                || tripDetailInfo!!.status == 18
                || tripDetailInfo!!.status == 13
                || tripDetailInfo!!.status == 31
                || tripDetailInfo!!.status == 32
                || tripDetailInfo!!.status == 33
                || tripDetailInfo!!.status == 34
                || tripDetailInfo!!.status == 35) {
            initializeCarMarker()
        }
    }

    /**
     * Only acts once the map has loaded. The first call loads the car icon and creates the marker;
     * later calls only move it to the stored driver coordinates.
     */
    fun initializeCarMarker() {
        //If the marker for the vehicle has already been created, we only need to change the location
        if (mapFragment != null && mapLoaded) {
            val carStart: Place = Place(driverLatitude, driverLongitude)
            if (carMarker == null) {
                retrieveCarIcon(carStart)
            } else {
                platform!!.setVehiclePosition(carStart)
            }
        }
    }

    private fun initializeMarker(latLng:Place) {
        // Keeps the created marker, so later calls move this marker instead of creating another.
        carMarker = platform!!.setVehicleMarker(latLng)
    }

    /**
     * Rebuilds the animation points from path and sets animationDuration from the ETA. With no
     * path it keeps the old points. An empty result keeps the old duration.
     */
    private fun calculateCarAnimationPath() {
        if (path != null) {
            carAnimationPath.clear()
            carAnimationPath = platform!!.calculateAnimationPath(path!!)
            if (carAnimationPath.size > 0) {
                animationDuration = etaSecEtaToStart * 3 / carAnimationPath.size
            }
        }
    }

    fun startCarAnimation() {
        // Nothing starts without animation points or a loaded map. Statuses 13, 31 and 32 get a
        // plain start marker; the others get one carrying the ETA.
        if (carAnimationPath == null || carAnimationPath.size == 0 || mapFragment == null || !mapLoaded) return
        when(tripDetailInfo!!.status){
            13, 31, 32 -> {platform!!.addStartMarker(tripDetailInfo!!.startLocation!!.latitude,tripDetailInfo!!.startLocation!!.longitude)}
            else ->{
                platform!!.addStartMarkerWithEta(tripDetailInfo!!.startLocation!!.latitude,tripDetailInfo!!.startLocation!!.longitude,etaSecEtaToStart)
            }
        }

        animateCar()
    }

    /**
     * The first run moves from point 0 to point 1; later runs move from the last drawn position to
     * point 0 of the new path. Each frame interpolates linearly, turns the car to face the segment
     * except on RS trips, and moves the marker. If no marker exists yet, the first frame creates
     * it.
     */
    fun animateCar() {
        if (carLastPosition==null) {
            carStart = carAnimationPath[0]
            carEnd = carAnimationPath[1]
        } else {
            carStart = carLastPosition
            carEnd = carAnimationPath[0]
        }
        if (valueAnimator==null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator!!.interpolator = LinearInterpolator()
        }
        valueAnimator!!.addUpdateListener { valueAnimator: ValueAnimator ->
            val v = valueAnimator.animatedFraction
            carLastPosition = platform!!.intepolateCarPosition(v,carStart!!, carEnd!!)
            if (carMarker==null) {
                initializeMarker(carLastPosition!!)
            } else {
                isAnimationRunning = false
                if(tripDetailInfo!!.tripType != "RS") {
                    val whichbearing =
                        platform!!.getBearingBetweenLocation(carStart!!, carEnd!!)
                    platform!!.rotateVehicle(whichbearing)
                }
                platform!!.setVehiclePosition(carLastPosition!!)
            }
        }
        valueAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Duration is animationDuration × 700 ms, so 20 units give 14000 ms. An ETA of 0 gives 0
        // units and the car jumps straight to the end.
        valueAnimator!!.duration = animationDuration * 700
        valueAnimator!!.start()
    }

    /**
     * Attaches the stop adapter to the shared locations list, then adds the first row, which also
     * sets up the bottom sheet.
     */
    private fun initRecyclerView() {
        adapter = TripDetailAddressAdapter(
            requireContext(),
            locations,
            null,
            this
        )
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = adapter
        setFirstStop()
    }

    /**
     * The first row is the first extra stop when stops exist, otherwise the end location. For
     * price types 9 and 10 its receiver details come from delivery record 1, with a fixed "65"
     * code, so that record must exist.
     */
    private fun setFirstStop() {
        val additionalStopInfo = AdditionalStopInfo()
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size >0) {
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
        } else {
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
        }
        locations.add(additionalStopInfo)
        adapter.notifyDataSetChanged()
        setupBottomSheetBehavior()
    }

    /**
     * Appends stops 2 to n, each paired with delivery record i + 1, then the end location with the
     * last record. For three stops and five records, setFirstStop gives row 0 from record 1; this
     * adds rows from records 2 and 3 and the end from record 4. Without stops nothing is added,
     * since the end is already row 0. updateUI runs in both cases.
     */
    private fun setAdditionalStops()
    {
        if(tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size>0)
        {
            for (i in 1..<tripDetailInfo!!.additionalStops!!.size) // Skipping first location value
            {
                val data = AdditionalStopInfo()
                data.address = tripDetailInfo!!.additionalStops!![i].address
                data.latitude = tripDetailInfo!!.additionalStops!![i].latitude
                data.longitude = tripDetailInfo!!.additionalStops!![i].longitude
                if(tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10)
                {
                    data.receiverCountryCode = "65"
                    data.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverName
                    data.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverMobileNumber
                    data.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverFloor
                    data.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverUnit
                    data.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![i+1].riderNote
                }
                locations.add(data)
            }

            val data = AdditionalStopInfo()
            data.address = tripDetailInfo!!.endLocation!!.address
            data.latitude = tripDetailInfo!!.endLocation!!.latitude
            data.longitude = tripDetailInfo!!.endLocation!!.longitude
            if(tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10)
            {
                data.receiverCountryCode = "65"
                data.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverName
                data.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverMobileNumber
                data.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverFloor
                data.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverUnit
                data.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].riderNote
            }
            locations.add(data)
            adapter.notifyDataSetChanged()
        }
        updateUI()
    }

    /**
     * The title comes from the row position. The message is read from delivery record position +
     * 1, the same pairing the list rows use; the deliveryNote argument is not read.
     */
    override fun onOpenInstruction(position: Int, deliveryNote: String) {
        val currentPosition = position
        val title = getInstructionTitle(currentPosition)

        val message = tripDetailInfo!!.multipleDeliveryDetails!![position + 1].riderNote!!

        showInstructionPopup(title, message)
    }

    // Helper function to determine the title based on position
    fun getInstructionTitle(position: Int): String {
        // Positions 0 to 5 get an ordinal unless the row is the last one: with four rows, position
        // 0 gives "1st" and position 3 gives "Last". Position 6 and above always give "Last".
        var currentPosition = position + 1
        return "Delivery Instruction (${when (position) {
            0 -> if (currentPosition < locations.size) "1st" else "Last"
            1 -> if (currentPosition < locations.size) "2nd" else "Last"
            2 -> if (currentPosition < locations.size) "3rd" else "Last"
            3 -> if (currentPosition < locations.size) "4th" else "Last"
            4 -> if (currentPosition < locations.size) "5th" else "Last"
            5 -> if (currentPosition < locations.size) "6th" else "Last"
            else -> "Last"
        }} Stop)"
    }

    /**
     * Shows the instruction in a bottom sheet through the fragment manager, tagged with the
     * popup's class name.
     */
    fun showInstructionPopup(title: String, instruction: String) {
        val bottomSheet = RydeSendInstructionPopupFragment.init(title, instruction)
        bottomSheet.show(requireFragmentManager(), RydeSendInstructionPopupFragment::class.java.name)
    }

    fun getLayout(): Int {
        return R.layout.fragment_tripdetail
    }

    // Updates the status line and the highlighted address for the given trip status code.
    fun setAddressStatus(status: Int, isRydeSENDRequest: Boolean) {
        // Sets the status line and bolds the current leg's rows. Status 31 to 35 bold rows 0-1 up
        // to 4-5, so 32 bolds rows 1 and 2. Status 13 bolds row 0 and 7 bolds the last row.
        // Statuses without a branch change nothing. Statuses 7, 13 and 31 to 35 need the stop
        // adapter.
        when (status) {
            31, 32, 33, 34, 35 -> {
                var no: Int = 0
                var stopText = ""
                when (status) {
                    31 -> { no = 0; stopText = "In transit towards 2nd stop" }
                    32 -> { no = 1; stopText = "In transit towards 3rd stop" }
                    33 -> { no = 2; stopText = "In transit towards 4th stop" }
                    34 -> { no = 3; stopText = "In transit towards 5th stop" }
                    35 -> { no = 4; stopText = "In transit towards 6th stop" }
                }

                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = stopText
                } else {
                    tvTripStatus?.text = "Trip started"
                }
                adapter.setBoldAddress(no, no + 1)
            }
            21 -> {
                tvStart?.setTypeface(null, Typeface.BOLD)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = getString(R.string.courier_on_the_way)
                } else {
                    tvTripStatus?.text = getString(R.string.driver_on_the_way)
                }
            }
            18 -> {
                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvStart?.setTypeface(null, Typeface.BOLD)
                    tvTripStatus?.text = getString(R.string.courier_arrived_pickup)
                } else {
                    tvTripStatus?.text = getString(R.string.driver_arrived)
                }
            }
            22 -> {
                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = getString(R.string.courier_arrived_dropoff)
                } else {
                    tvTripStatus?.text = "Driver arrived at dropoff"
                }
            }
            13 -> {

                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = "In transit towards 1st stop"
                } else {
                    tvTripStatus?.text = "Trip started"
                }
                adapter.setBoldAddress(0, 0)

            }

            7 -> {

                tvStart?.setTypeface(null, Typeface.NORMAL)
                val startTime = tripDetailInfo?.startTime
                // startTime is in seconds and is scaled to milliseconds. It is shown as weekday,
                // day, month, year and 12-hour time with AM/PM, in English, separated by bullets
                // and in the device's time zone.
                val dateVal = startTime!!.toLong() * 1000
                val dt = Date(dateVal)
                val sdf = SimpleDateFormat("EEE \u2022 dd MMM yyyy \u2022 hh:mm aa", Locale.ENGLISH)
                val currentDateTime = sdf.format(dt)
                tvTripStatus?.text = currentDateTime
                adapter.setBoldAddress(locations!!.size - 1, locations!!.size)

            }

            1 -> {
                tvStart?.setTypeface(null, Typeface.BOLD)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = "We found you a courier"
                } else {
                    tvTripStatus?.text = "We found you a driver"
                }
                tvTripStatus?.setTypeface(null, Typeface.NORMAL)

            }
        }
    }

    /**
     * Driver tracking applies to every status except 0, 1, 6 and 7; the trip type is not read.
     */
    protected fun requestDriverLocation(status: Int, tripType: String): Boolean {
        return status != 1 && status != 0 && status != 7 && status != 6
    }

    // Blends each ARGB channel linearly from startValue towards endValue by the given fraction.
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Each 8-bit channel moves from start towards end by the fraction, with toInt truncating.
        // At 0.5, blending 0xFF0000FF towards 0xFFFFFFFF turns red and green from 0 to 127 and
        // gives 0xFF7F7FFF.
        val alpha_a = startValue shr 24 and 0xff
        val red_a = startValue shr 16 and 0xff
        val green_a = startValue shr 8 and 0xff
        val blue_a = startValue and 0xff

        val alpha_b = endValue shr 24 and 0xff
        val red_b = endValue shr 16 and 0xff
        val green_b = endValue shr 8 and 0xff
        val blue_b = endValue and 0xff

        val alpha =
            alpha_a + ((alpha_b - alpha_a) * fraction).toInt()
        val red = red_a + ((red_b - red_a) * fraction).toInt()
        val green =
            green_a + ((green_b - green_a) * fraction).toInt()
        val blue = blue_a + ((blue_b - blue_a) * fraction).toInt()

        return alpha shl 24 or (red shl 16) or (green shl 8) or blue
    }

    /**
     * Registers call masking for a delivery of this trip, with the reply coming back to this
     * fragment.
     */
    fun registerCallMaskingRydeSend(tripId: Int, deliveryId: Int) {
        WebServiceCalls.registerCallMaskingTripDetailRydeSend(tripId, deliveryId, this)
    }

    /**
     * Hook for subclasses to redraw status-dependent parts. It runs after the stops are appended
     * and after a changed trip detail arrives; here it does nothing.
     */
    open fun updateUI() {}
}
