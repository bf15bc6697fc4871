/*
 * Animates a vehicle marker along a fetched route on a map that is either GMS or HMS, behind a
 * Platform wrapper. requestDriverLocation fetches a tracking location, and its success handler
 * stores the driver coordinates and requests a route to a fixed destination. Each route result
 * decodes the polyline, creates or moves the marker, splits the path into animation steps, runs
 * one reused ValueAnimator, and zooms and draws the path. LocationUpdateEvents arrive only between
 * onResume and onStop; each stores new coordinates and fetches the route again, so the animation
 * restarts. The platform is chosen in onViewCreated, and almost every later step dereferences it
 * with `!!`.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RouteResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationInfo
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationModel
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.socket.LocationUpdateEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * A simple [Fragment] subclass.
 */
class TestMapViewFragment : BaseFragment() , OnMapReadyCallback {
    companion object {
        fun newInstance(): TestMapViewFragment {
            return TestMapViewFragment()
        }
    }
    private var map: Any? = null
    private var carMarker: Any? = null
    private var path: ArrayList<Place> = ArrayList()
    private val array_path:ArrayList<Place> = ArrayList()
    internal var isAnimationRunning = false
    private lateinit var mapFragment: SupportMapFragment
    /**
     * This holds the route duration from the route response. Divided across the animation steps,
     * it sets the time spent on each step.
     */
    var etaSecEtaToStart: Long = 0
    /**
     * This is the last interpolated position. Once it is set, a new route animates from here
     * instead of jumping to the new path's first point.
     */
    private var carLastPosition: Place? = null
    /**
     * These are the steps from the platform. They are consumed from the front as the animator
     * repeats.
     */
    private var carAnimationPath: ArrayList<Place> = ArrayList()
    private var carStart: Place? = null
    private var carEnd: Place? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * This is a per-step value that animateCar multiplies by 500 to get the animator's duration in
     * milliseconds.
     */
    private var animationDuration: Long = 0
    private var driverLatitude:Double = 0.0
    private var driverLongitude:Double = 0.0
    private var distance:Double = 0.0
    /**
     * This stays null when the platform type is neither GMS nor HMS, and every later `platform!!`
     * then throws.
     */
    private var platform: Platform? = null

    override fun getView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_test_map, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The platform must exist before any web result or location event arrives, because those
        // handlers dereference it.
        initPlatform()

        // The cast throws if map_fragment is not a SupportMapFragment. onMapReady is called back
        // later.
        mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)

    }

    fun requestDriverLocation(){
        // Passing this fragment as the callback means the result comes back through
        // onWebServiceSuccess as GET_NEW_TRACKING_LOCATION.
        WebServiceCalls.requestTrackingLocation(
                mActivity, 535_268,
                this
        )
    }

  private fun initPlatform(){

            val type = getPlatformType(mActivity.application)
            platform = when (type) {
                PlatformType.GMS -> Platform(CustomGoogleMapFragment(mActivity))
                PlatformType.HMS -> Platform(CustomHuaweiMapFragment(mActivity))
                else -> null
            }

    }



    override fun onResume() {

        super.onResume()
        // EventBus throws on a second register of the same subscriber, so the check covers a
        // resume that had no preceding onStop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }





    override fun onStop() {

        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cancelling first stops update callbacks from moving a marker on a map whose view is
        // being torn down.
        valueAnimator?.cancel()
        super.onDestroyView()
    }
    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_ROUTE -> {

                // This throws ClassCastException if a GET_ROUTE result has another type.
                val routeResponseModel = objectResult as RouteResponseModel
                val routeData = routeResponseModel?.data
                // A missing route or empty points leaves the marker, animation and drawn path
                // untouched.
                if (routeData != null && !TextUtils.isEmpty(routeData.points)) {
                    val points = routeData.points
                    // The order matters: the path feeds calculateCarAnimationPath, and animateCar
                    // reads the steps that method builds.
                    path = platform!!.decodePolyLines(points)
                    etaSecEtaToStart = routeData.duration.toInt().toLong()
                    initializeCarMarker()
                    calculateCarAnimationPath()
                    startCarAnimation()
                    platform!!.zoomPath(path)
                    platform!!.drawPath(path)
                }
            }
            RDServiceConfig.ServiceConfigType.GET_NEW_TRACKING_LOCATION -> {
                val driverLocationModel = objectResult as TrackingLocationModel
                val results: TrackingLocationInfo? = driverLocationModel.result
                if (results != null) {
                    driverLatitude = results.latitude
                    driverLongitude = results.longitude
                    // The route result returns as GET_ROUTE, which then drives the marker and the
                    // animation.
                    WebServiceCalls.getRoute(
                            mActivity,
                            0x0,
                            driverLatitude,
                            driverLongitude,
                            1.3816119,
                            103.9025599,
                            this
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The first call creates the marker at the stored driver coordinates, and later calls only
     * move the existing one.
     */
    fun initializeCarMarker() {
        // Reading the lateinit map fragment throws if onViewCreated has not assigned it yet
        mapFragment
        val driverLocation:Place = Place(driverLatitude,driverLongitude)
        if (carMarker == null) {
            initializeMarker(driverLocation)
        } else {
            platform!!.setVehiclePosition(driverLocation)
        }
    }

    private fun initializeMarker(latLng: Place) {
        platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
        // The returned handle is kept so that later calls move this marker rather than create
        // another.
        carMarker = platform!!.setVehicleMarker(latLng)
    }

    fun startCarAnimation() {
        animateCar()
    }

    /**
     * Delivery on the main thread keeps the map and animator updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDriverLocation(event: LocationUpdateEvent) {

        // The distance is measured from the previously stored position to the event's position,
        // before the fields are overwritten.
        distance = platform!!.getDistanceBetweenPoints(Place(driverLatitude,driverLongitude), Place(event.latitude,event.longitude))
        driverLatitude = event.latitude
        driverLongitude = event.longitude
        WebServiceCalls.getRoute(
                mActivity,
                0x0,
                driverLatitude,
                driverLongitude,
                    1.3816119,
                    103.9025599,
                this
        )
    }
    /**
     * For example, a duration of 120 with 40 steps gives 120*3/40 = 9 by integer division. With
     * zero steps, animationDuration keeps its previous value.
     */
    private fun calculateCarAnimationPath() {
        if (path != null) {
            carAnimationPath.clear()
            carAnimationPath = platform!!.calculateAnimationPath(path)
            Log.e("car animation Path", carAnimationPath.size.toString())
            if (carAnimationPath.size > 0) animationDuration =
                    etaSecEtaToStart * 3 / carAnimationPath.size
            Log.e("car animation Path", carAnimationPath.size.toString())
        }
    }
    /**
     * On the first run the path needs at least two steps, or indexing throws. Later runs need one,
     * since they start from the last drawn position.
     */
    private fun animateCar() {
        if (carLastPosition == null) {
            carStart = carAnimationPath[0]
            carEnd = carAnimationPath[1]
        } else {
            carStart = carLastPosition
            carEnd = carAnimationPath[0]
        }


        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator!!.interpolator = LinearInterpolator()
        }


        // The single animator is reused across routes. Clearing its listeners stops callbacks from
        // stacking up with each new route.
        valueAnimator!!.removeAllUpdateListeners()
        valueAnimator!!.removeAllListeners()
        valueAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val animationProgress: Float = animation.animatedFraction
            // The linear fraction, from 0 to 1, places the marker between carStart and carEnd.
            val v: Place? = platform!!.intepolateCarPosition(animationProgress,carStart!!,carEnd!!)
            carLastPosition = v

            if (carMarker == null) {
                    initializeMarker(v!!)
            } else {

                    platform!!.setVehiclePosition(carLastPosition!!)
                    isAnimationRunning = false
                    // The marker is rotated to the bearing of the current segment, so it faces
                    // along the leg.
                    val bearing =  platform!!.getBearingBetweenLocation(carStart!!,carEnd!!)
                    platform!!.rotateVehicle(bearing)
            }
        })

        valueAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                Log.e("onAnimationStart", "animation Start")
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            // Each repeat drops the finished point and advances to the next pair. Once only two
            // points remain, the last segment is replayed.
            override fun onAnimationRepeat(animator: Animator) {
                Log.e("carAnimationPath", carAnimationPath.size.toString())
                if (carAnimationPath.size > 2) {
                    carAnimationPath.removeAt(0)
                    platform!!.updatePath(carAnimationPath)
                    carStart = carAnimationPath[0]
                    carEnd = carAnimationPath[1]
                }

            }
        })
        // With animationDuration 9, each repeat lasts 4500 ms.
        valueAnimator!!.setDuration(animationDuration * 500)
        // For example, 40 steps give 39 repeats, which is 40 runs in total.
        valueAnimator!!.repeatCount = carAnimationPath.size - 1
        valueAnimator!!.start()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // A missing style resource is caught and ignored, and the camera is still positioned
        // below.
        try {
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            mActivity, R.raw.google_maps_style
                    )
            )

            googleMap.isBuildingsEnabled = false
            googleMap.isIndoorEnabled = false
            googleMap.isTrafficEnabled = false
        } catch (e: Resources.NotFoundException) {
        }

        // The camera starts at a fixed point with zoom 15 until a route zooms to its path.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.29027, 103.851959),15f))
    }
}
