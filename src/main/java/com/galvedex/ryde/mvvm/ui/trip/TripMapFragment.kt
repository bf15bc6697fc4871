/*
 * Hosts the ride map behind a child bottom sheet and moves it through four flows: booking, trip
 * detail, edit-destination and live driver tracking. The arguments set by one of the newInstance
 * factories decide in onViewCreated which child fragment opens. After that, EventBus events update
 * the shared state, which covers locations, pricing, trip detail and map height, and redraw
 * markers, routes and the map size. Driver tracking runs either as a gRPC stream, with callbacks
 * arriving through GrpcServerCallback, or as a 4-second API poll through TripMapViewModel, and
 * TRACKING_MODE records which one is active. Fixes from both sources reach
 * drawRouteAndLocationToMap, which rotates the car relative to prevLatLng and zooms unless a
 * recent drag set delayDriverZoomMap.
 */
package com.galvedex.ryde.mvvm.ui.trip

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.grpc.server.GrpcServerClient
import com.galvedex.ryde.mvvm.ui.trip.booking.BookingConfirmationFragment
import com.galvedex.ryde.mvvm.ui.trip.booking.ConfirmPickupSheetFragment
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment
import com.galvedex.ryde.mvvm.ui.trip.detail.TripDetailFragment
import com.galvedex.ryde.mvvm.utils.DriverTrackingMode
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.Platform
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.location.LocationView
import com.galvedex.ryde.v5.model.FavoriteModel

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import norriro.OndemandMs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Implements GrpcServerCallback so that the client created in setRydeGrpc can report stream fixes,
 * route data and errors back here. Those callbacks can arrive off the main thread, which is why
 * they move to the UI thread with runOnUiThread or go through an EventBus MAIN subscriber.
 */
class TripMapFragment : BaseFragment(), GrpcServerClient.GrpcServerCallback {
    private val TAG = "TripMapFragment"
    private lateinit var viewModel: TripMapViewModel
    lateinit var imvBack: ImageView
    var disposable = CompositeDisposable()
    var startLocation: RDLocation? = null
    /**
     * Ordered stops after pickup: additional stops first, then the final destination as the last
     * element. addEndView reads the last element, and getStopLocationData indexes into this list
     * by trip status.
     */
    var dropOffArray: ArrayList<DropOffModel>? = ArrayList()
    var pricingModel: DynamicPriceModel? = null
    var privateDriverInfo: FavoriteModel? = null
    var v2PricingModel: PricingModelInfo? = null
    /**
     * Defaults to 1, comes from the "type" argument and is replaced by OnUpdateServiceType.
     * addEndView hides the add-stop button for types 2, 4 and 13.
     */
    var serviceType = 1
    /**
     * When true, setUpBookingFragment goes straight to BookingConfirmationFragment and skips the
     * pickup confirmation sheet; editJobData sets it and also writes it back into the arguments.
     */
    var hasEditedPickUp = false
    /**
     * True while the pickup confirmation sheet is showing. While it is true, onCameraMove does not
     * place the floating address views.
     */
    var isShowConfirmPickUp = false
    var isBookAgain = false
    private var pastTripId: String? = null
    private var noteToDriver: String? = null
    private var editDestination = false
    private var isEditPendingDestination = false
    private var pendingEditDestination: EditDestinationPendingConfirmation? = null
    private var editTripId: String? = null
    private var driverLocation: RDLocation? = null
    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs the
     * fragment. This handler only posts the 30-second reset of delayDriverZoomMap.
     */
    private val mapZoomTimer: Handler = Handler()
    /**
     * The pending reset of delayDriverZoomMap. It is replaced in setDelayMapZoom and removed in
     * onRecenterMap and onDestroy, so at most one reset is queued at a time.
     */
    private var mapZoomRunnable: Runnable? = null
    private val driverLocationTimer: Handler = Handler()
    /**
     * A self-reposting API polling loop built in setDriverTrackingFromAPILoop. disposeTracking and
     * the switch to gRPC in onStreamLocation remove it.
     */
    private var driverLocationRunnable: Runnable? = null
    /**
     * While true, new driver fixes redraw the route but do not auto-zoom. A map move during a
     * booking sets it, and it clears after 30 s or on OnRecenterMap.
     */
    var delayDriverZoomMap = false

    /**
     * True only for the statuses with live tracking, set in setUpMapBasedOnTripStatus. onGrpcError
     * checks it before falling back to polling, and onStreamLocation checks it before accepting a
     * stream fix.
     */
    var isRequiredTracking = false
    private var rydeGrpcServerClient: GrpcServerClient? = null
    /**
     * Set by the first fix handled in GRPC mode and cleared by onGrpcError. While it is true and a
     * client exists, onReceiveDriverLocation asks the server for the route instead of drawing it
     * locally.
     */
    var isGrpcConnected = false
    private interface BOOKING {
        companion object {
            const val PENDING_CONFIRM = 0
            const val TRIP_CREATED = 1
        }
    }

    /**
     * True once the map shows an actual trip rather than a booking draft. It stops the address
     * views from following camera moves and enables drag-delayed zoom and recentering. editJobData
     * sets it back to false.
     */
    var isBookingInProcess = false
    /**
     * Either API or GRPC. setRydeGrpc sets GRPC only when it creates a client, while
     * getDriverLocation and setDriverTrackingFromAPILoop set API.
     */
    var TRACKING_MODE = DriverTrackingMode.API
    /**
     * A partial wake lock acquired in every onResume and released in onPause when it is held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * True between onPause and onResume. While it is true, onGrpcError does not start the polling
     * fallback.
     */
    var isInBackground = false

    var isLoadedRoute = false
    /**
     * The last ETA from OnUpdateDriverEta. Only status 21 shows it on the pickup marker.
     */
    var driverEta = 0L

    private var bounceAnimator: ObjectAnimator? = null
    var tripId: Int = 0
    lateinit var fragmentMap: FrameLayout
    lateinit var fragmentDetail: FrameLayout
    var lyCurrentLocation: LinearLayout? = null
    lateinit var lyPickUpPulse: RelativeLayout
    lateinit var animLookingForDriver: LottieAnimationView

    lateinit var lyMapFragment: LinearLayout
    lateinit var serviceTripListArray: ArrayList<TripTypeDescription>

    /**
     * The last driver position drawn, used as the origin of the car's bearing. onResume resets it
     * to null, so the first fix afterwards takes its bearing from the route instead.
     */
    var prevLatLng: Place? = null
    // Map
    private var map: Any? = null
    /**
     * Wraps the GMS or HMS map fragment chosen in initPlatform. Most map calls dereference it with
     * !!, so they rely on onViewCreated having run initPlatform first.
     */
    var platform: Platform? = null
    var mapContainer: FrameLayout? = null
    /**
     * Floating address views placed over the pickup and final drop-off markers while booking. They
     * are created lazily by addStartView and addEndView and forgotten by hideAllAddressView.
     */
    var startView: LocationView? = null
    var endView: LocationView? = null
    /**
     * The last route drawn. onRecenterMap zooms to it and falls back to decoding
     * tripDetailInfo.mapRoute when it is null.
     */
    var zoomPath: ArrayList<Place>? = null
    private var handlerAnimation = Handler()
    private var statusAnimation = false
    /**
     * right is recomputed on each convertCoordinates call as the map container width minus 10 px.
     * bottom is not written here.
     */
    var bottom = 0
    var right = 0
    var driverLatLng: Place? = null
    /**
     * Comes from the arguments or from the latest OnTripStatusUpdate or OnUpdateTripDetail. Its
     * status drives setUpMapBasedOnTripStatus, shouldShowTracking and getStopLocationData, and the
     * tracking paths dereference it with !!.
     */
    private var tripDetailInfo: TripDetailInfo? = null
    var mapViewBundle: Bundle? = null
    /**
     * Read only when the editDestination argument is true, and passed to
     * EditDestinationConfirmationFragment.
     */
    private var editTripDetail: TripDetailInfo? = null

    /**
     * When true, onViewCreated opens the booking flow even if trip detail is present, and
     * setUpBookingFragment opens BookingConfirmationFragment without the driver note.
     */
    var isEditJob = false

    companion object {
        /**
         * With no arguments, onViewCreated finds no trip and tripId 0 and calls
         * setUpBookingFragment. There startLocation is null and neither edit flag is set, so the
         * fragment backs out at once and posts OnClickedMapAddressView(0).
         */
        fun newInstance(): TripMapFragment {
            return TripMapFragment()
        }

        /**
         * onViewCreated reads each key back under the same name, and "type" becomes serviceType.
         * noteToDriver only reaches BookingConfirmationFragment on the hasEditedPickUp branch of
         * setUpBookingFragment.
         */
        fun newInstanceBooking(pricingModel: DynamicPriceModel?, type: Int, startLocation: RDLocation, dropOffArray: ArrayList<DropOffModel>, tripDetailInfo: TripDetailInfo?, isEditJob: Boolean, isBookAgain: Boolean, privateDriverInfo: FavoriteModel?, pastTripId: String?, hasEditedPickUp: Boolean, noteToDriver: String? = null): TripMapFragment {
            val fragment = TripMapFragment()
            val args = Bundle()
            args.putParcelable("pricingModel", pricingModel)
            args.putInt("type", type)
            args.putSerializable("startLocation", startLocation)
            args.putSerializable("dropOffArray", dropOffArray)
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("isEditJob", isEditJob)
            args.putBoolean("isBookAgain", isBookAgain)
            args.putSerializable("privateDriverInfo", privateDriverInfo)
            args.putString("pastTripId", pastTripId)
            args.putBoolean("hasEditedPickUp", hasEditedPickUp)
            args.putString("noteToDriver", noteToDriver)
            fragment.arguments = args
            return fragment
        }

        /**
         * A non-null tripDetailInfo sends onViewCreated to trip detail, which uses
         * tripDetailInfo.id as tripId.
         */
        fun newInstanceTripDetail(tripDetailInfo: TripDetailInfo): TripMapFragment {
            val fragment = TripMapFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * editDestination true makes onViewCreated skip the other flows.
         * setUpEditDestinationFragment then dereferences driverLocation, dropOffArray and
         * editTripDetail with !!.
         */
        fun newInstanceEditDestination(editDestination: Boolean, editTripId: String, driverLocation: RDLocation?, dropOffArray: ArrayList<DropOffModel>, editTripDetail: TripDetailInfo): TripMapFragment {
            val fragment = TripMapFragment()
            val args = Bundle()
            args.putBoolean("editDestination", editDestination)
            args.putString("editTripId", editTripId)
            args.putSerializable("driverLocation", driverLocation)
            args.putSerializable("dropOffArray", dropOffArray)
            args.putParcelable("editTripDetail", editTripDetail)
            fragment.arguments = args
            return fragment
        }

        /**
         * A tripId above 0 opens trip detail. A tripId of 0 or below, with no tripDetailInfo,
         * falls back to the booking flow.
         */
        fun newInstanceTripId(tripId: Int): TripMapFragment {
            val fragment = TripMapFragment()
            val args = Bundle()
            args.putInt("tripId", tripId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Both keys are needed together. onViewCreated casts pendingEditDestination without a null
         * check whenever the flag is set, then passes it on to TripDetailFragment.
         */
        fun newInstanceTripIdEditDestination(tripId: Int, pendingEditDestination: EditDestinationPendingConfirmation): TripMapFragment {
            val fragment = TripMapFragment()
            val args = Bundle()
            args.putInt("tripId", tripId)
            args.putBoolean("isEditPendingDestination", true)
            args.putSerializable("pendingEditDestination", pendingEditDestination)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tears down in order: cancel the pending zoom reset, clear the map, detach the map view, drop
     * the route observers, stop the Lottie pulse if it is showing, then close tracking.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mapZoomRunnable != null) {
            mapZoomTimer.removeCallbacks(mapZoomRunnable!!)
        }

        platform?.clearMap()
        lyMapFragment.removeAllViews()

        viewModel.routeResponseModel.removeObservers(this)
        viewModel.trackingLocationModel.removeObservers(this)
        if (lyPickUpPulse.visibility == View.VISIBLE) {
            animLookingForDriver.cancelAnimation()
            animLookingForDriver.removeAllAnimatorListeners()
            animLookingForDriver.removeAllUpdateListeners()
        }
        disposeTracking()
    }

    /**
     * Stops the polling loop and shuts down the gRPC channel. Nulling the client lets a later
     * setRydeGrpc build a fresh one. It is called on pause, on destroy, for status 7, on every
     * entry to a tracked status, and on stream fixes that arrive when tracking is not required.
     */
    fun disposeTracking() {
        driverLocationRunnable?.let { driverLocationTimer.removeCallbacks(it) }
        rydeGrpcServerClient?.shutdownChannel()
        rydeGrpcServerClient = null
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // viewModel is assigned only here, so every later viewModel use depends on this hook
        // having run. ViewModelProvider(this) scopes it to the fragment rather than to its view.
        viewModel = ViewModelProvider(this).get(TripMapViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_trip, container, false)
    }

    /**
     * Wires three LiveData streams. Route responses are drawn. Polled positions become route
     * requests. A last-location result is either replayed as a stream-shaped fix or, on failure,
     * starts gRPC.
     */
    fun observeData() {
        viewModel.routeResponseModel.observe(this.viewLifecycleOwner) {
            // The first decoded route point is taken as the driver position, so the route must
            // decode to at least one point.
            val path = platform!!.decodePolyLines(it.points!!)
            val place = Place(path[0].lat!!, path[0].lng!!)
            driverLatLng = place
            drawRouteAndLocationToMap(place, path, it.duration.toDouble(), null)
        }

        // Each polled fix requests the route. The later draw then moves and rotates the car from
        // the previously drawn position.
        viewModel.trackingLocationModel.observe(this.viewLifecycleOwner) {
            val place = Place(it.latitude!!, it.longitude!!)
            driverLatLng = place
            if (tripDetailInfo != null) {
                // Route requests need tripDetailInfo, because its status picks the stop the driver
                // is heading to; without it the fix is stored but nothing is drawn.
                viewModel.getRoute(driverLatLng!!, getStopLocationData(), tripDetailInfo!!.status)
            }
        }

        viewModel.getDriverLastLocationModel.observe(this.viewLifecycleOwner) {
            // A result counts as a usable fix only when it is non-null and its status flag is
            // true.
            if (it != null && it.status) {
                val location = OndemandMs.Location.newBuilder()
                        .setLatitude(it.result.latitude!!)
                        .setLongitude(it.result.longitude!!)
                        .build()

                // Repacks the API result into the same GetDriverLocationStreamRes type the gRPC
                // stream produces, so onReceiveDriverLocation treats both sources the same way.
                val res = OndemandMs.GetDriverLocationStreamRes.newBuilder()
                        .setLocation(location)
                        .setRoute(it.result.route!!)
                        .setDistance(it.result.distance.toFloat())
                        .setDuration(it.result.duration.toFloat())
                        .build()

                // Calls the handler directly rather than through EventBus, so it runs even if no
                // event is posted.
                onReceiveDriverLocation(RydeEvent.OnSetDriverLocation(res))

            } else {
                // On a missing or failed result, tries gRPC instead. setRydeGrpc does nothing
                // while a client already exists.
                setRydeGrpc()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // API 33 and later use the typed getters. dropOffArray is read with the untyped call
            // and an unchecked cast on both branches.
            if (Build.VERSION.SDK_INT >= 33) {
                startLocation = args.getSerializable("startLocation", RDLocation::class.java)
                dropOffArray = args.getSerializable("dropOffArray") as ArrayList<DropOffModel>?

            } else {
                startLocation = args.getSerializable("startLocation") as RDLocation?
                dropOffArray = args.getSerializable("dropOffArray") as ArrayList<DropOffModel>?
            }
            // The trip-detail factories do not set "type", so serviceType stays 1 for them.
            serviceType = args.getInt("type", 1)
            if (Build.VERSION.SDK_INT >= 33) {
                tripDetailInfo = args.getParcelable("tripDetailInfo", TripDetailInfo::class.java)
                pricingModel = args.getParcelable("pricingModel", DynamicPriceModel::class.java)
            } else {
                tripDetailInfo = args.getParcelable("tripDetailInfo")
                pricingModel = args.getParcelable("pricingModel")
            }
            isEditJob = args.getBoolean("isEditJob", false)
            tripId = args.getInt("tripId", 0)
            isBookAgain = args.getBoolean("isBookAgain", false)
            privateDriverInfo = args.getSerializable("privateDriverInfo") as FavoriteModel?
            pastTripId = args.getString("pastTripId")
            hasEditedPickUp = args.getBoolean("hasEditedPickUp")
            editDestination = args.getBoolean("editDestination", false)
            isEditPendingDestination = args.getBoolean("isEditPendingDestination", false)
            // The edit-destination inputs are read only when the flag is set; otherwise they stay
            // null.
            if (editDestination) {
                driverLocation = args.getSerializable("driverLocation") as RDLocation?
                editTripId = args.getString("editTripId")
                editTripDetail = args.getParcelable("editTripDetail")
            }
            if (isEditPendingDestination) {
                // The cast has no null check, so the key must be present whenever
                // isEditPendingDestination is true.
                pendingEditDestination = args.getSerializable("pendingEditDestination") as EditDestinationPendingConfirmation
            }
            noteToDriver = args.getString("noteToDriver")
        }
        imvBack = view.findViewById(R.id.imv_back)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        mapContainer = view.findViewById(R.id.mapContainer)
        fragmentDetail = view.findViewById(R.id.fg_secondary)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)
        lyPickUpPulse = view.findViewById(R.id.ly_pickup_pulse)
        animLookingForDriver = view.findViewById(R.id.anim_looking_for_driver)

        imvBack.setOnClickListener {
            mActivity!!.onBackPressed()
        }
        // The current-location button redraws markers and route only once the map platform and V2
        // pricing both exist. Until then, a tap hides the button.
        lyCurrentLocation!!.setOnClickListener {
            if (platform != null && v2PricingModel != null) {
                lyCurrentLocation!!.visibility = View.VISIBLE
                setLocationDataToMap()
            } else {
                lyCurrentLocation!!.visibility = View.GONE
            }
        }

        // Must run before the child fragment opens, because setUpBookingFragment and later
        // handlers check platform.
        initPlatform()

        // Example: newInstanceTripId(42) leaves tripDetailInfo null with tripId 42, so trip detail
        // opens for 42. newInstance() leaves tripId 0, so booking opens.
        if (!editDestination) {
            if (isEditJob || (tripDetailInfo == null && tripId <= 0)) {
                setUpBookingFragment()
            } else {
                if (tripDetailInfo != null) tripId = tripDetailInfo!!.id
                // Marks the map as showing a trip, so camera moves stop placing the booking
                // address views.
                isBookingInProcess = true
                setUpTripDetailFragment(tripId, false)
            }
        } else {
            setUpEditDestinationFragment()
        }
    }

    /**
     * Rebuilds startLocation and dropOffArray from the trip. dropOffArray gets the additional
     * stops in order, then the end location. Example: two additional stops give a list of size 3
     * with the destination at index 2. The existing list is cleared in place rather than replaced.
     */
    private fun setTripDetailLocationData(tripDetailInfo: TripDetailInfo) {
        val startLocation = RDLocation()
        // startLocation and endLocation on the trip are dereferenced with !!, so both must be
        // present.
        startLocation.address = tripDetailInfo.startLocation!!.address
        startLocation.latitude = tripDetailInfo.startLocation!!.latitude
        startLocation.longitude = tripDetailInfo.startLocation!!.longitude
        this.startLocation = startLocation

        if (dropOffArray != null){
            dropOffArray!!.clear()
        }else{
            dropOffArray = ArrayList()
        }
        if (tripDetailInfo.additionalStops != null && tripDetailInfo.additionalStops.size > 0){
            for (stop in tripDetailInfo.additionalStops){
                val location = RDLocation()
                location.address = stop.address
                location.latitude = stop.latitude
                location.longitude = stop.longitude
                dropOffArray!!.add(DropOffModel(location))
            }
        }
        val endLocation = RDLocation()
        endLocation.address = tripDetailInfo.endLocation!!.address
        endLocation.latitude = tripDetailInfo.endLocation!!.latitude
        endLocation.longitude = tripDetailInfo.endLocation!!.longitude
        dropOffArray!!.add(DropOffModel(endLocation))
    }

    /**
     * Picks the booking sheet. Edit-job and edited-pickup both go straight to confirmation, with
     * only the edited-pickup branch passing noteToDriver. Otherwise it shows the pickup
     * confirmation sheet, or backs out when the pickup has no coordinates.
     */
    private fun setUpBookingFragment() {
        lyCurrentLocation!!.visibility = View.VISIBLE
        mActivity!!.hideKeyboard()
        if (isEditJob) {
            isShowConfirmPickUp = false
            val fragment = BookingConfirmationFragment.newInstance(pricingModel, serviceType, startLocation!!, dropOffArray!!, tripDetailInfo, isBookAgain, privateDriverInfo, pastTripId)
            openChildFragment(fragment!!, true)
        } else if (hasEditedPickUp) {
            isShowConfirmPickUp = false
            val fragment = BookingConfirmationFragment.newInstance(pricingModel, serviceType, startLocation!!, dropOffArray!!, tripDetailInfo, isBookAgain, privateDriverInfo, pastTripId, noteToDriver)
            openChildFragment(fragment!!, true)
        } else {
            isShowConfirmPickUp = true
            if (startLocation != null && startLocation!!.latitude != null && startLocation!!.longitude != null) {
                if (platform != null) {
                    // Runs 1500 ms later on the main looper and reads startLocation and platform
                    // at that moment, not now.
                    Handler(Looper.getMainLooper()).postDelayed({
                        platform!!.zoomToLocation(startLocation!!.latitude!!, startLocation!!.longitude!!)
                        platform!!.addStartMarker(startLocation!!.latitude!!, startLocation!!.longitude!!)
                    }, 1500)
                }

                val fragment = ConfirmPickupSheetFragment.newInstance(startLocation!!)
                openChildFragment(fragment, true)
            } else {
                // With no usable pickup, leaves this screen and posts the same
                // OnClickedMapAddressView(0) event that tapping the start address view posts.
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(RydeEvent.OnClickedMapAddressView(0))
            }
        }
    }

    private fun setUpTripDetailFragment(tripId: Int, isPostBooking: Boolean) {
        lyCurrentLocation!!.visibility = View.GONE
        // A peek height of 0 makes setMapHeight use the full screen height for the map.
        setMapHeight(0.0f)
        val fragment = TripDetailFragment.newInstance(tripId, isPostBooking, pendingEditDestination)
        openChildFragment(fragment!!, false)
    }

    /**
     * Replaces whatever is in fg_secondary and adds the transaction to the back stack, so Back
     * pops to the previous sheet. fromLeft only changes the enter animation; the exit animation is
     * the same on both branches.
     */
    private fun openChildFragment(fragment: Fragment, fromLeft: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        if (fromLeft) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        transaction.replace(R.id.fg_secondary, fragment).addToBackStack(null).commit()
    }


    private fun initPlatform() {
        val application = mActivity!!.application
        val platformType = getPlatformType(application)
        // GMS gets the Google map fragment and HMS the Huawei one. Any other platform type also
        // falls back to the Google map fragment.
        platform = when (platformType) {
            PlatformType.GMS -> Platform(CustomGoogleMapFragment(mActivity!!))
            PlatformType.HMS -> Platform(CustomHuaweiMapFragment(mActivity!!))
            else -> Platform(CustomGoogleMapFragment(mActivity!!))
        }
        setUpMap()
    }

    private fun setUpMap() {
        platform?.setMap(
                mapViewBundle, mActivity!!,
                object : OnReceiveMapCallback<Any?> {
                    override fun onReceiveMap(anyMap: Any?) {
                        map = anyMap

                    }

                    override fun onReceiveMapView(mapView: Any?) {
                        // The map view arrives through this callback and is only then attached to
                        // lyMapFragment. onDestroy removes it again.
                        lyMapFragment.addView(mapView as View)
                    }

                    override fun onMarkerClick(markerData: Any?) {
                        // Handle marker click if needed
                    }

                    override fun onMapLoaded() {
                        // Handle map loaded if needed
                    }

                    override fun onMoveMap(isUserGesture: Boolean) {
                        // Handle map move if needed
                    }

                    // During a trip, each map move keeps delayDriverZoomMap true and restarts the
                    // 30-second timer in setDelayMapZoom, so auto-zoom resumes 30 s after the last
                    // move.
                    override fun onMoveMap() {
                        if (isBookingInProcess) {
                            if (!delayDriverZoomMap) {
                                delayDriverZoomMap = true
                            }
                            setDelayMapZoom()
                        }
                    }

                    // While a booking draft is on screen, outside the pickup confirmation and
                    // edit-destination flows, the address views are repositioned on every camera
                    // move so they follow their markers.
                    override fun onCameraMove() {
                        if (!isBookingInProcess) {
                            if (!isShowConfirmPickUp && !editDestination) {
                                addStartView()
                                addEndView()
                            }
                        }
                    }

                    override fun onCameraIdle() {
                        // Handle camera idle if needed
                    }
                }
        )
    }

    /**
     * Reconfigures the map for the current trip status. Statuses not listed here leave the map as
     * it is.
     */
    private fun setUpMapBasedOnTripStatus() {
        tripDetailInfo ?: return

        when (tripDetailInfo!!.status) {
            // Status 0: an advance request shows its route with animation, and any other trip
            // shows the looking-for-driver pulse at the pickup.
            0 -> {
                isRequiredTracking = false
                hideAllAddressView()
                if (tripDetailInfo!!.isAdvanceRequest) {
                    mapForNoTracking(true)
                } else {
                    mapForPendingTripOD()
                }
            }
            // Status 1 stops the pulse. Only advance requests also get markers and an animated
            // route; the map is otherwise left unchanged.
            1 -> {
                isRequiredTracking = false

                stopLookingForDriverPulse()
                if (tripDetailInfo!!.isAdvanceRequest) {
                    if (platform != null) {
                        platform!!.mapDragging(true)
                        platform!!.setPickUpDropOffMarkersTripDetail(
                                startLocation!!,
                                dropOffArray!!
                        )
                        val polyline: ArrayList<Place> =
                                platform!!.decodePolyLines(tripDetailInfo!!.mapRoute!!)
                        platform!!.zoomPathTripDetail(polyline)
                        platform!!.drawAnimatedPath(tripDetailInfo!!.mapRoute!!)
                    }
                }


            }
            // Status 7 stops all tracking and draws the route without animation.
            7 -> {
                isRequiredTracking = false
                stopLookingForDriverPulse()
                disposeTracking()
                mapForNoTracking(false)

            }

            // statuses in which the driver is tracked live
            18, 13, 21, 22, 31, 32, 33,34, 35 -> {
                // disposeTracking runs first so that repeated status updates never stack polling
                // loops or channels. A single API fetch then decides, in observeData, whether to
                // draw the result or switch to gRPC.
                isRequiredTracking = true
                disposeTracking()
                platform!!.mapDragging(true)
                stopLookingForDriverPulse()
                addPickUpDropOffMarkersTripDetail()
                setVehicleIconToMap()
                getDriverLocation()
            }



        }
    }

    /**
     * Keep this list identical to the tracked statuses in setUpMapBasedOnTripStatus. It requires
     * tripDetailInfo to be non-null.
     */
    private fun shouldShowTracking(): Boolean {
        return when (tripDetailInfo!!.status) {
            18, 13, 21, 22, 31, 32, 33,34, 35 -> true
            else -> false
        }
    }

    /**
     * Does nothing while a client exists. Otherwise it builds one with the member token, opens the
     * channel, switches to GRPC mode and starts the stream.
     */
    private fun setRydeGrpc() {
        if (rydeGrpcServerClient == null) {
            rydeGrpcServerClient = GrpcServerClient(
                    mActivity!!,
                    this,
                    UserManager.getInstance().loadMemberToken()
            )
            rydeGrpcServerClient!!.setGrpcChannel()
            TRACKING_MODE = DriverTrackingMode.GRPC
            // streamDriverLocation calls setRydeGrpc again, but the client is already set at that
            // point, so the call returns immediately instead of recursing.
            streamDriverLocation()
        }
    }

    /**
     * Needs tripDetailInfo with driverInfo and a stored member id. The stop coordinates come from
     * getStopLocationData for the current status.
     */
    private fun streamDriverLocation() {
        setRydeGrpc()
        // A failed stream clears the client from gRPC's thread (onGrpcError), possibly before this line.
        rydeGrpcServerClient?.streamDriverLocation(
                UserManager.getInstance().loadMemberId()!!.toInt(),
                 tripDetailInfo!!.driverInfo!!.id,
                tripDetailInfo!!.id,
            getStopLocationData()?.lat,
            getStopLocationData()?.lng
        )
    }

    /**
     * Runs 500 ms later and checks v2PricingModel at that moment. With V2 pricing it draws markers
     * along the route geometry; otherwise it draws plain pickup and drop-off markers.
     */
    private fun setLocationDataToMap() {
        if (platform != null && startLocation != null) {


            Handler(Looper.getMainLooper()).postDelayed({
                if (v2PricingModel != null) {
                    platform!!.setPickUpDropOffMarkersPolyline(startLocation!!, dropOffArray!!, v2PricingModel!!.directions!!.geometry!!, true)
                } else {
                    platform!!.setPickUpDropOffMarkers(startLocation!!, dropOffArray!!, true, true)
                }
            }, 500)

        }
    }

    private fun addStartView() {
        if (startLocation == null) return
        // When the platform gives no screen point for the pickup, the view is neither created nor
        // moved.
        val startPoint = platform!!.getStartScreenPoint(startLocation!!) ?: return

        // Created once and reused. Only setData and the position change on later camera moves.
        if (startView == null) {
            startView = LocationView(mActivity)
            mapContainer!!.addView(startView)

            startView!!.setOnClickListener {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(RydeEvent.OnClickedMapAddressView(0))
            }
            startView!!.visibility = View.VISIBLE
        }
        startView!!.setData(startLocation!!)
        // The values 18 and 120 are the marker width and height that convertCoordinates uses to
        // offset the view.
        convertCoordinates(startView!!, startPoint, 18, 120)
    }


    private fun addEndView() {
        // Works on the last drop-off, which is the final destination. It returns early when the
        // list is missing, empty, or that entry has no location.
        if (dropOffArray == null || dropOffArray!!.size == 0 || dropOffArray!![dropOffArray!!.size - 1].location == null) return

        try {
            val endPoint = platform!!.getStartScreenPoint(dropOffArray!![dropOffArray!!.size - 1].location!!) ?: return

            if (endView == null) {
                endView = LocationView(mActivity)
                mapContainer!!.addView(endView)

                endView!!.setOnClickListener {
                    mActivity!!.onBackPressed()
                    // Posts the list size as the index. Example: one additional stop plus the
                    // destination gives 2.
                    EventBus.getDefault().post(RydeEvent.OnClickedMapAddressView(dropOffArray!!.size))
                }
                endView!!.visibility = View.VISIBLE
            }
            endView!!.setData(dropOffArray!![dropOffArray!!.size - 1].location!!)
            // The add-stop button is hidden once the list holds 3 entries or for service types 2,
            // 4 and 13. Example: one stop plus the destination gives size 2, so the button stays
            // visible for type 1.
            if (dropOffArray!!.size == 3 || serviceType == 2 || serviceType == 4 || serviceType == 13) {
                endView!!.additionalStop.visibility = View.GONE
            } else {
                endView!!.additionalStop.visibility = View.VISIBLE
                endView!!.additionalStop.setOnClickListener {
                    EventBus.getDefault().post(RydeEvent.OnClickedMapAddStop())
                    mActivity!!.onBackPressed()
                }
            }

            convertCoordinates(endView!!, endPoint, 23, 120)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the views and drops the references. The hidden views remain children of mapContainer,
     * and the next addStartView or addEndView adds new ones.
     */
    private fun hideAllAddressView() {
        if (startView != null) {
            startView!!.visibility = View.GONE
            startView = null
        }
        if (endView != null) {
            endView!!.visibility = View.GONE
            endView = null
        }
    }

    /**
     * Sets margins so the view sits centered above the marker, or moves beside it near the left or
     * right edge. Example: locX 500, locY 800, view 200x60 and markerHeight 120 give leftMargin
     * 400 and topMargin 620. Width and height are the view's current size, which is 0 before its
     * first layout.
     */
    private fun convertCoordinates(
            markerView: View,
            markerScreenPosition: Point,
            markerWidth: Int,
            markerHeight: Int
    ) {
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        val locX = markerScreenPosition.x
        val locY = markerScreenPosition.y
        val width = markerView.width
        val height = markerView.height
        right = mapContainer!!.width - 10

        // Example: a container 1080 wide gives right 1070. A marker at x 1065 and 18 wide reaches
        // 1074, past right, so the view is placed to the marker's left and vertically centered on
        // it.
        if (locX + (markerWidth / 2) > right) {
            layoutParams.leftMargin =
                    locX - width - markerWidth - 10
            layoutParams.topMargin =
                    locY - (markerHeight / 2) - (height / 2)
        } else if (locX + (width / 2) > right) {
            layoutParams.leftMargin = locX + (markerWidth / 2) - width
            layoutParams.topMargin = locY - markerHeight - height
        } else if (locX < 10) {
            layoutParams.leftMargin = locX + markerWidth + 10
            layoutParams.topMargin =
                    locY - (markerHeight / 2) - (height / 2)
        } else if (locX - (width / 2) < 10) {
            layoutParams.leftMargin = locX - (markerWidth / 2)
            layoutParams.topMargin = locY - markerHeight - height
        } else {
            layoutParams.leftMargin = locX - (width / 2)
            layoutParams.topMargin = locY - markerHeight - height
        }
        markerView.layoutParams = layoutParams
    }

    /**
     * Both back-press handlers only make the activity's full-screen container visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromAppBarScreen(event: CreateTripBackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen())
                .visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromEditProfile(event: BackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen())
                .visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingConfirmed(event: RydeEvent.OnBookingConfirmed) {
        // Switches from the booking sheet to post-booking trip detail for the new trip id.
        setUpPostBookingTripDetail(event.tripId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLookingForDriver(event: RydeEvent.OnLookingForDriver) {
        mapForPendingTripOD()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMapHeight(event: RydeEvent.OnUpdateMapHeightInDp) {
        setMapHeight(event.peekHeight)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServiceType(event: RydeEvent.OnUpdateServiceType?) {
        // The event is dereferenced with !!, so a null event throws. The end view is refreshed
        // only during booking, because the add-stop rule depends on serviceType.
        serviceType = event!!.type
        if (!isBookingInProcess) {
            addEndView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecenterMap(event: RydeEvent.OnRecenterMap?) {
        // Only during a trip: cancels the pending reset, turns auto-zoom back on and zooms to the
        // last route or to the trip's stored route.
        if (isBookingInProcess) {
            if (mapZoomRunnable != null) mapZoomTimer.removeCallbacks(mapZoomRunnable!!)
            delayDriverZoomMap = false
            if (zoomPath != null) {
                platform!!.zoomPathTripDetail(zoomPath!!)
            } else {
                val path = platform!!.decodePolyLines(tripDetailInfo!!.mapRoute!!)
                platform!!.zoomPathTripDetail(path)
            }
        }
    }

    /**
     * Sizes the map to the screen height minus the sheet's peek height. Example: if the screen
     * converts to 800 dp, a peek of 300 leaves 500 dp, which applyDimension turns back into pixels
     * by display density. A peek of 0 uses the raw pixel height directly.
     */
    private fun setMapHeight(peekHeight: Float) {
        val displayMetrics = DisplayMetrics()
        mActivity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels.toFloat()
        val mHeight = Utils.convertPixelsToDp(
                screenHeight,
                mActivity!!
        ) - peekHeight
        val convertedHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mHeight,
                resources.displayMetrics
        ).toInt()
        if (peekHeight == 0.0f) {
            mapContainer!!.layoutParams.height = displayMetrics.heightPixels
        } else {
            mapContainer!!.layoutParams.height = convertedHeight
        }
        mapContainer!!.requestLayout()
    }

    /**
     * Requires pickup coordinates. It locks map dragging, clears the map and zooms to the pickup.
     * startLookingForDriverPulse then makes fragmentDetail visible again within the same call.
     */
    private fun mapForPendingTripOD() {
        if (platform != null && startLocation != null) {
            platform!!.mapDragging(false)
            platform!!.clearMap()
            isBookingInProcess = true
            fragmentDetail.visibility = View.GONE
            platform!!.zoomToLocation(startLocation!!.latitude!!,startLocation!!.longitude!!)
            startLookingForDriverPulse()
        }
    }

    /**
     * Clears the route and car but keeps the pickup and drop-off markers, redrawn from the trip.
     * It zooms to the decoded trip route and draws it with or without animation.
     * tripDetailInfo.mapRoute must be non-null.
     */
    private fun mapForNoTracking(withAnimation: Boolean) {
        if (platform != null && startLocation != null && dropOffArray != null) {
            platform!!.mapDragging(true)
            platform!!.clearPath()
            platform!!.clearCarMarker()
            isBookingInProcess = true
            fragmentDetail.visibility = View.VISIBLE

            platform!!.setPickUpDropOffMarkersTripDetail(startLocation!!, dropOffArray!!)

            val polylineArray = platform!!.decodePolyLines(tripDetailInfo!!.mapRoute!!)
            platform!!.mapDragging(true)
            platform!!.zoomPathTripDetail(polylineArray)
            if (withAnimation) platform!!.drawAnimatedPath(tripDetailInfo!!.mapRoute!!) else platform!!.drawPath(polylineArray)
        }
    }

    private fun startLookingForDriverPulse() {
        fragmentDetail.visibility = View.VISIBLE
        // The pulse layout appears 500 ms after the sheet is made visible.
        Handler(Looper.getMainLooper()).postDelayed({
            lyPickUpPulse.visibility = View.VISIBLE
        }, 500)
    }

    /**
     * Acquires a fresh partial wake lock with no timeout on every resume; onPause releases it.
     * Tracking is not restarted here, and only the next status update through
     * setUpMapBasedOnTripStatus starts it again.
     */
    override fun onResume() {
        super.onResume()
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "MyApp::TripMapFragmentWakeLock"
        )
        wakeLock?.acquire()
        Log.d(TAG, "WakeLock acquired")
        prevLatLng = null
        isInBackground = false
    }

    /**
     * Stops tracking in the background. isInBackground also stops onGrpcError from starting the
     * polling fallback.
     */
    override fun onPause() {
        super.onPause()
        isInBackground = true
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
            Log.d(TAG, "WakeLock released")
        }
        disposeTracking()

    }

    private fun stopLookingForDriverPulse() {
        if (lyPickUpPulse.visibility == View.VISIBLE) {
            lyPickUpPulse.visibility = View.GONE
        }
    }

    /**
     * Only reports whether a trip is in progress; the receivers of OnBookingInProgress decide what
     * Back does.
     */
    fun handleBack() {
        EventBus.getDefault().post(RydeEvent.OnBookingInProgress(isBookingInProcess))
    }

    fun addPickUpDropOffMarkersTripDetail() {
        if (platform != null && startLocation != null && dropOffArray != null) {
            platform!!.refreshStartEndMarker()
            platform!!.setPickUpDropOffMarkersTripDetail(startLocation!!, dropOffArray!!)
        }
    }

    /**
     * With V2 pricing loaded, it resets the map to a booking draft and reopens confirmation with
     * the edited-pickup flag. Otherwise it goes home and posts OnEditTrip. Both paths keep the old
     * id in pastTripId.
     */
    fun editJobData(tripDetailInfo: TripDetailInfo) {
        pastTripId = tripDetailInfo.id.toString()
        if (v2PricingModel != null) {
            platform!!.clearMap()
            platform!!.mapDragging(true)
            isBookingInProcess = false
            isBookAgain = false
            hasEditedPickUp = true
            arguments!!.putBoolean("hasEditedPickUp", hasEditedPickUp)
            // Mutates the caller's TripDetailInfo: the id becomes 0 after it has been saved in
            // pastTripId, and the event then carries the zeroed object.
            tripDetailInfo.id = 0

            lyPickUpPulse.visibility = View.GONE
            setUpBookingFragment()
            EventBus.getDefault().post(RydeEvent.OnUpdateEditTrip(tripDetailInfo, pastTripId.toString()))

        } else {
            mActivity?.openHome()
            EventBus.getDefault().post(RydeEvent.OnEditTrip(tripDetailInfo, pastTripId.toString()))

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNewTripData(event: RydeEvent.OnBoostedTrip?) {
        // Reopens trip detail in post-booking mode for the id carried by the boosted-trip event.
        setUpTripDetailFragment(event!!.tripId, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enableTraffic(event: RydeEvent.OnEnableTraffic?) {
        RDApplication.mFirebaseAnalytics.logEvent("long_pressed_traffic", null)
        platform?.showHideTraffic()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTripDetailInfo(event: RydeEvent.OnTripStatusUpdate?) {
        tripDetailInfo = event?.tripDetailInfo

        if (tripDetailInfo != null) {
            // The rebuild is skipped only when startLocation is already set and dropOffArray is
            // null. getStopLocationData builds the locations lazily in that case.
            if (startLocation == null || dropOffArray != null) {
                setTripDetailLocationData(tripDetailInfo!!)
            }
            setUpMapBasedOnTripStatus()
        }
    }

    /**
     * Two overloads distinguished by event type. This one stores the legacy pricing model, but
     * setLocationDataToMap only draws a route when v2PricingModel is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPricingDataToMap(event: RydeEvent.OnReceivePricing?) {
        if (event != null) {
            pricingModel = event.pricingModel
            setLocationDataToMap()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPricingDataToMap(event: RydeEvent.OnReceiveV2Pricing?) {
        if (event != null) {
            v2PricingModel = event.v2PricingModelInfo
            setLocationDataToMap()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripCompleted(event: RydeEvent.OnTripCompleted?) {
        if (event != null) {
            mapForNoTracking(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDriverLocation(event: RydeEvent.OnSetDriverLocation?) {
        // In GRPC mode the first fix logs the connection. In API mode each fix calls setRydeGrpc,
        // which tries to open a stream whenever no client exists.
        if (TRACKING_MODE == DriverTrackingMode.GRPC) {
            if (!isGrpcConnected) RDApplication.datadogLogger.i("GRPC - Connected")
            isGrpcConnected = true
        } else if (TRACKING_MODE == DriverTrackingMode.API) {
            setRydeGrpc()
        }
        mActivity!!.runOnUiThread {
            // The event is dereferenced with !!, so it must be non-null.
            Log.d("RYDE-Tracking",TRACKING_MODE.toString()+" : "+event!!.response.location.latitude.toString()+", "+event.response.location.longitude.toString())

            // With a live stream, the route is requested from the server using the app's current
            // location, and the answer comes back through onGetRouteData.
            if (isGrpcConnected && rydeGrpcServerClient != null && TRACKING_MODE == DriverTrackingMode.GRPC) {
                val location = OndemandMs.Location.newBuilder()
                        .setLatitude(RDApplication.getCurrentLocation().latitude)
                        .setLongitude(RDApplication.getCurrentLocation().longitude)
                        .build()
                // A failed stream clears the client from gRPC's thread (onGrpcError), possibly after the check above.
                rydeGrpcServerClient?.getRouteData(tripDetailInfo!!.driverInfo!!.id,getStopLocationData()?.lat,getStopLocationData()?.lng, location,tripDetailInfo!!.status,tripDetailInfo!!.id)
            } else {



                // A fix that carries a route is drawn directly, using the route's first point as
                // the driver position rather than the fix's own coordinates.
                if (event.response.route != null && event.response.route.isNotEmpty()) {
                    val path = platform!!.decodePolyLines(event.response.route)
                    driverLatLng = Place(path[0].lat!!, path[0].lng!!)
                    drawRouteAndLocationToMap(driverLatLng!!, path, event.response.duration.toDouble(), null)
                    return@runOnUiThread
                }
                // Without a route, the view model computes one from the fix, and the result
                // arrives in the routeResponseModel observer.
                viewModel.getRoute(Place(event.response.location.latitude, event.response.location.longitude), getStopLocationData(), tripDetailInfo!!.status)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDriverEta(event: RydeEvent.OnUpdateDriverEta?) {
        if (event != null) {
            driverEta = event.eta
            if (tripDetailInfo != null) {
                // Status 21 shows the ETA on the pickup marker, and every other status redraws the
                // plain pickup marker.
                when (tripDetailInfo!!.status) {
                    21 -> {
                        platform!!.addStartMarkerWithEta(startLocation!!.latitude!!, startLocation!!.longitude!!, driverEta)
                    }
                    else -> {
                        platform!!.addStartMarker(startLocation!!.latitude!!, startLocation!!.longitude!!);
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmPickUp(event: RydeEvent.OnConfirmPickUp) {
        // Moves from the pickup confirmation sheet to booking confirmation. Unlike the
        // edited-pickup path, it does not pass noteToDriver.
        isShowConfirmPickUp = false
        val fragment = BookingConfirmationFragment.newInstance(pricingModel, serviceType, startLocation!!, dropOffArray!!, tripDetailInfo, isBookAgain, privateDriverInfo, pastTripId)
        openChildFragment(fragment!!, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTripDetail(event: RydeEvent.OnUpdateTripDetail) {
        if (arguments != null) {
            // Stores the new detail in the arguments so a recreated fragment reads it in
            // onViewCreated, then rebuilds the pickup and drop-off lists from it.
            arguments!!.putParcelable("tripDetailInfo", event.tripDetailInfo)
            tripDetailInfo = event.tripDetailInfo
            setTripDetailLocationData(tripDetailInfo!!)
        }
    }

    private fun setVehicleIconToMap() {
        // Uses the bundled car icon when there is no trip, no car icon URL, or the fragment is
        // detached.
        if (tripDetailInfo == null || tripDetailInfo!!.carIcon == null || !isAdded) {
            platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
            return
        }
        // Loads the icon with both disk and memory caching off, so every call downloads it again.
        // Any failure in loading or applying it falls back to the bundled icon.
        Glide.with(this)
                .asBitmap()
                .load(tripDetailInfo?.carIcon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        try {
                            platform!!.setVehicleIconBitmap(resource)
                        } catch (e: java.lang.Exception) {
                            platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                    }
                })
    }

    /**
     * Same bearing rule as drawRouteAndLocationToMap: the car is rotated only when a
     * coordinate changed and the bearing is above 0.
     */
    private fun setDriverLocationToMap(driverPlace: Place, path: ArrayList<Place>) {
        mActivity!!.runOnUiThread {
            zoomPath = path
            platform!!.drawPath(path)

            if (prevLatLng != null && (prevLatLng!!.lat != driverPlace.lat || prevLatLng!!.lng != driverPlace.lng)) {
                val rotationAngle = platform!!.getBearingBetweenLocation(prevLatLng!!, Place(driverPlace.lat, driverPlace.lng))
                if (rotationAngle > 0.0) {
                    platform!!.setVehiclePosition(Place(driverPlace.lat, driverPlace.lng), rotationAngle)
                }
            }

            // prevLatLng is updated even when the car was not moved, so the next bearing is
            // measured from this fix.
            prevLatLng = Place(driverPlace.lat, driverPlace.lng)
            if (!delayDriverZoomMap) {
                platform!!.zoomPathTripDetail(path)
            }
        }
    }


    /**
     * Draws nothing unless the status is one of the tracked ones. When there is a previous fix,
     * the car only moves and rotates if latitude or longitude changed and the bearing is
     * above 0. On the first fix, the bearing comes from the first two route points. With a single
     * point, it runs from the driver to that point.
     */
    private fun drawRouteAndLocationToMap(driverPlace: Place, path: ArrayList<Place>, duration: Double, rawBearing: Double?) {
        if (!shouldShowTracking()) {
            return
        }
        // Example: a previous fix at (1.30, 103.80) and a new one at the same spot skip the move;
        // a changed coordinate moves the car only when the bearing is above 0.
        if (prevLatLng != null) {
            if (prevLatLng!!.lat != driverPlace.lat || prevLatLng!!.lng != driverPlace.lng) {
                val rotationAngle = platform!!.getBearingBetweenLocation(prevLatLng!!, Place(driverPlace.lat, driverPlace.lng))
                if (rotationAngle > 0.0) {
                    platform!!.setVehiclePosition(Place(driverPlace.lat, driverPlace.lng), rotationAngle, path)
                }
            }
        } else {
            var source = driverPlace
            var destination = driverPlace
            if (path.isNotEmpty()) {
                if (path.size > 1) {
                    // The car is placed at driverPlace, and callers pass path[0] there, so the
                    // first bearing runs from the driver along the first route segment.
                    source = Place(path[0].lat!!, path[0].lng!!)
                    destination = Place(path[1].lat!!, path[1].lng!!)
                } else {
                    destination = Place(path[0].lat!!, path[0].lng!!)
                }
            }

            val rotationAngle = platform!!.getBearingBetweenLocation(source, destination)
            platform!!.setVehiclePosition(Place(driverPlace.lat, driverPlace.lng), rotationAngle, path)


        }
        // Updated even when the bearing check skipped the move, so later bearings compare against
        // this fix.
        prevLatLng = driverPlace
        zoomPath = path
        // Reads path[0], so the route must be non-empty. Listeners receive the duration and the
        // driver's point.
        EventBus.getDefault().post(RydeEvent.OnUpdateTracking(
                duration,
                path[0].lat!!,
                path[0].lng!!
        ))

        if (!delayDriverZoomMap) {
            platform!!.zoomPathTripDetail(path)
        }
    }



    /**
     * Fills in startLocation and dropOffArray from the trip when they are missing, then returns
     * the point the driver is heading to for the status. Example: status 22 returns
     * dropOffArray[1], so the list needs at least 2 entries; statuses 32, 33 and 34 need 3, 4 and
     * 5.
     */
    private fun getStopLocationData(): Place? {
        if (tripDetailInfo == null) return null
        if (startLocation == null) {
            val startLocation = RDLocation()
            startLocation.address = tripDetailInfo!!.startLocation!!.address
            startLocation.latitude = tripDetailInfo!!.startLocation!!.latitude
            startLocation.longitude = tripDetailInfo!!.startLocation!!.longitude
            this.startLocation = startLocation
        }
        if (dropOffArray == null) {
            this.dropOffArray = ArrayList()
            if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size > 0) {
                for (stop in tripDetailInfo!!.additionalStops!!) {
                    val dropOff = RDLocation()
                    dropOff.address = stop.address
                    dropOff.latitude = stop.latitude
                    dropOff.longitude = stop.longitude
                    this.dropOffArray!!.add(DropOffModel(dropOff))
                }
            }
            val endLocation = RDLocation()
            endLocation.address = tripDetailInfo!!.endLocation!!.address
            endLocation.latitude = tripDetailInfo!!.endLocation!!.latitude
            endLocation.longitude = tripDetailInfo!!.endLocation!!.longitude
            this.dropOffArray!!.add(DropOffModel(endLocation))
        }

        // the location the driver is heading to, by trip status
        return when (tripDetailInfo!!.status) {
            // Statuses 18 and 21, and every unlisted status, target the pickup.
            18, 21 -> {
                Place(startLocation!!.latitude!!, startLocation!!.longitude!!)
            }
            13 -> {
                Place(dropOffArray!![0].location!!.latitude!!, dropOffArray!![0].location!!.longitude!!)
            }
            22, 31 -> {
                Place(dropOffArray!![1].location!!.latitude!!, dropOffArray!![1].location!!.longitude!!)
            }
            32 -> {
                Place(dropOffArray!![2].location!!.latitude!!, dropOffArray!![2].location!!.longitude!!)
            }
            33 -> {
                Place(dropOffArray!![3].location!!.latitude!!, dropOffArray!![3].location!!.longitude!!)
            }
            34 -> {
                Place(dropOffArray!![4].location!!.latitude!!, dropOffArray!![4].location!!.longitude!!)
            }
            else -> {
                Place(startLocation!!.latitude!!, startLocation!!.longitude!!)
            }
        }

    }

    private fun isAdvanceRequest(tripType: String?): Boolean {
        return tripType == null && tripType != "OD" && tripType != "RS"
    }

    private fun setUpPostBookingTripDetail(tripId: Int) {
        // Empties the stored arguments, locks and clears the map, then opens trip detail in
        // post-booking mode.
        val args = arguments
        if (args != null) {
            args.clear()
        }
        platform!!.mapDragging(false)
        platform!!.clearMap()
        setUpTripDetailFragment(tripId, true)
    }

    private fun cancelBounceAnimation() {
        if (bounceAnimator != null) {
            bounceAnimator!!.cancel()
        }
    }

    /**
     * Replaces any queued reset and queues a new one only while delayDriverZoomMap is true.
     * Example: drags at 0 s and at 10 s turn auto-zoom back on at 40 s.
     */
    private fun setDelayMapZoom() {
        if (mapZoomRunnable != null) mapZoomTimer.removeCallbacks(mapZoomRunnable!!)
        mapZoomRunnable = Runnable {
            delayDriverZoomMap = false
        }
        if (delayDriverZoomMap) {
            mapZoomTimer.postDelayed(
                mapZoomRunnable!!,
                30000L
            )
        }
    }

    private fun setUpEditDestinationFragment() {
        lyCurrentLocation!!.visibility = View.VISIBLE

        mActivity!!.hideKeyboard()
        // driverLocation, dropOffArray and editTripDetail are dereferenced with !!, so all three
        // must be present for the edit-destination flow.
        val fragment = EditDestinationConfirmationFragment.newInstance(editTripId, driverLocation!!, dropOffArray!!, editTripDetail!!)
        openChildFragment(fragment, true)
    }

    /**
     * Ignored once the fragment is detached. Otherwise it marks gRPC disconnected, then falls back
     * to polling only in the foreground and for a tracked status.
     */
    override fun onGrpcError(t: Throwable) {
        if (!isAdded) return
        isGrpcConnected = false
        val client = rydeGrpcServerClient
        // The channel is shut down and the client dropped only if the channel is not already shut
        // down. If it is, the client reference stays set, and setRydeGrpc keeps returning early
        // until disposeTracking clears it.
        if (client != null && client.channel?.isShutdown == false) {
            client.shutdownChannel()
            rydeGrpcServerClient = null
        }
        if (!isInBackground && isRequiredTracking) {
            setDriverTrackingFromAPILoop()
        }
    }

    override fun onGetDriverLocation(response: OndemandMs.GetDriverLocationRes) {}
    override fun onSendDriverLocation(response: OndemandMs.Response) {}
    override fun onGetRouteData(response: OndemandMs.GetDriverLocationRes) {

        // The route arrives off the UI thread, so it is drawn there. An empty route is ignored.
        mActivity!!.runOnUiThread {
            val path = platform!!.decodePolyLines(response.route)
            if (path.size > 0) {
                driverLatLng = Place( path[0].lat!!, path[0].lng!!)
                drawRouteAndLocationToMap(driverLatLng!!, path, response.duration, null)
            }
        }


    }
    override fun onGetRouteError(response: OndemandMs.GetDriverLocationRes,t: Throwable) {
        // Falls back to computing the route through the view model from the fix's location, and
        // the result reaches the routeResponseModel observer.
        viewModel.getRoute(Place(response.location.latitude,response.location.longitude), getStopLocationData(), tripDetailInfo!!.status)
    }
    override fun onStreamLocation(response: OndemandMs.GetDriverLocationStreamRes) {
        // The first stream fix in API mode switches to GRPC and stops the polling loop. Fixes are
        // reposted through EventBus so that onReceiveDriverLocation runs on the main thread.
        if (isRequiredTracking) {
            if (TRACKING_MODE == DriverTrackingMode.API) {
                RDApplication.datadogLogger.i("RYDE-Tracking - Switching to GRPC")
                Log.d("RYDE-Tracking","Switching to GRPC")
                TRACKING_MODE = DriverTrackingMode.GRPC
                if (driverLocationRunnable != null) driverLocationTimer.removeCallbacks(driverLocationRunnable!!)
            }
            EventBus.getDefault().post(RydeEvent.OnSetDriverLocation(response))
        } else {
            // A stream fix for a trip that no longer needs tracking closes the stream and any
            // polling.
            disposeTracking()
        }
    }
    override fun onStreamComplete() {
        // Completion is only logged. A new stream starts only through setRydeGrpc after the client
        // has been cleared.
        Log.d("gRPC Stream", "Completed")
    }

    private fun setDriverTrackingFromAPILoop() {
            // Acts only in GRPC mode. getDriverLocation sets API mode, so repeated errors during
            // polling do not start a second loop.
            if (TRACKING_MODE == DriverTrackingMode.GRPC) {
                RDApplication.datadogLogger.i("RYDE-Tracking - Switching to API")
                TRACKING_MODE = DriverTrackingMode.API
                if (driverLocationRunnable != null) driverLocationTimer.removeCallbacks(driverLocationRunnable!!)
                // The first poll runs after 500 ms and then every 4 s. Each successful poll
                // reaches onReceiveDriverLocation in API mode, which retries gRPC whenever no
                // client exists.
                driverLocationRunnable = Runnable {
                    getDriverLocation()
                    driverLocationTimer.postDelayed(
                        driverLocationRunnable!!,
                        4000L
                    )
                }
                driverLocationTimer.postDelayed(driverLocationRunnable!!, 500)
            }
    }
    private fun getDriverLocation() {
        // Forces API mode on every call, including the single fetch made on entry to a tracked
        // status.
        TRACKING_MODE = DriverTrackingMode.API
        // Needs tripDetailInfo to be non-null. It returns without polling when there is no driver
        // or no stored member id, and missing stop coordinates are sent as 0.0.
        if (tripDetailInfo!!.driverInfo == null || UserManager.getInstance().loadMemberId() == null) return
        viewModel.getNavTrackDriverLocation(
            UserManager.getInstance().loadMemberId()!!.toInt(),
            tripDetailInfo!!.driverInfo!!.id,
            tripDetailInfo!!.id,
            getStopLocationData()?.lat ?: 0.0,
            getStopLocationData()?.lng ?: 0.0
        )
    }
    private fun getDeviceFoldStatus() {}

}
