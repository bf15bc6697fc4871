/*
 * Wraps a Google Maps fragment that draws trip routes, pickup and drop-off markers, pickup-point
 * markers and a moving vehicle, and reports map events back through OnReceiveMapCallback. setMap
 * stores that callback and requests a map from a new MapView, and setCallback requests this
 * fragment's own map. Both paths end in onMapReady, which styles the map, builds the marker icons,
 * wires the camera and marker listeners and hands the map back. Drawing calls add markers,
 * polylines and polygons and keep references in fields and lists, so clearMap, clearPath,
 * clearPudoMarkers, clearPolygon and clearCarMarker can remove them later. Vehicle updates collect
 * positions in vehiclePositions and animate the car marker toward the newest one, while a Handler
 * restarts the route animation a fixed number of times. Because onReceiveMapCallback is lateinit,
 * setMap must run before any map or camera event reaches this class.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.ui.trip.address.PudoMarkerTag
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoPolygonPoint
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import org.greenrobot.eventbus.EventBus

/**
 * Takes the hosting activity in its constructor and uses it for resources, window size and the
 * permission check; onAttach replaces it when a retained instance is attached to a new activity.
 * The same object is the map fragment, the IGooglePlatform implementation and the listener for
 * every map event it implements, all registered in onMapReady.
 */
class CustomGoogleMapFragment(var mActivity: BaseActivityNavigation) : SupportMapFragment(),
    IGooglePlatform, OnMapReadyCallback, OnCameraMoveStartedListener, OnMapLoadedCallback,
    OnCameraMoveListener, OnCameraIdleListener, OnMarkerClickListener {

    /**
     * Set only by setMap. Map ready, map loaded, camera start, move and idle, and marker clicks
     * all go through it, so any of these arriving before setMap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onReceiveMapCallback: OnReceiveMapCallback<Any?>
    /**
     * Holds every pudo marker, main and sub, so clearPudoMarkers can remove them all in one pass.
     */
    private val pudoMarkers = mutableListOf<Marker>()
    /**
     * Sub markers only, in the order they were added. highlightSelectedMarker indexes this list,
     * so its index matches the drawn letter only when subs are added in index order from 0 (index
     * 0 drawn as A at position 0).
     */
    private val subPudoMarkers = mutableListOf<Marker>()
    /**
     * Numbered stop markers drawn for four or more stops, or by the fallback after an exception;
     * only clearMap removes them.
     */
    private val stopMarkers = mutableListOf<Marker>()
    /**
     * One arc polygon per consecutive pair of path points from drawCurvedArcLine; arcPolylines
     * holds the matching straight chords. Both are emptied by clearMap.
     */
    private val arcPolygons = mutableListOf<Polygon>()
    private val arcPolylines = mutableListOf<Polyline>()


    /**
     * The repeating task posted by startAnimatingPolyline, kept so that clearPath, onDestroy and a
     * new start can take it off animatePolylineTimer.
     */
    private var animatePolylineRunnable: Runnable? = null
    /**
     * The single animated route line. drawAnimatedPolyline only builds it when null, so clearPath
     * must run before it can show a different route.
     */
    var animatedPolyline: AnimatedPolyline? = null
    /**
     * A pair of lines that play in turn: route 1 ending starts route 2, and route 2 ending removes
     * both and starts route 1 again.
     */
    var animatedPolylineRoute_1: AnimatedPolyline? = null
    var animatedPolylineRoute_2: AnimatedPolyline? = null

    /**
     * Optional listener set through setCallback; onMapLoaded notifies it before the
     * OnReceiveMapCallback.
     */
    private var callback: Callback? = null
    /**
     * The one static route line shared by both drawPath overloads and drawPathBackground. Each
     * removes the previous line before adding its own, so only one exists at a time.
     */
    var polyline: Polyline? = null
    /**
     * Null until onMapReady. Methods that use !! on it throw if called earlier, while those with a
     * null check do nothing.
     */
    var googleMap: GoogleMap? = null
    /**
     * Tracked start and stop markers. endMarker holds either the plain end icon for a single stop
     * or the numbered first stop; endMarker2 and endMarker3 hold stops two and three.
     */
    var startMarker: Marker? = null
    var endMarker: Marker? = null
    var endMarker1: Marker? = null
    var endMarker2: Marker? = null
    var endMarker3: Marker? = null

    /**
     * Marker added by addEndMarkerWithEta; both clearMap and clearCarMarker remove it.
     */
    var endEtaMarker: Marker? = null
    var vehicleMarker: Marker? = null
    /**
     * Vehicle marker, created on the first position update, moved by setVehiclePosition and turned
     * by rotateVehicle.
     */
    var carMarker: Marker? = null
    /**
     * startIcon, endIcon and pudoIcon are built in onMapReady, while the ETA icons are rebuilt on
     * each ETA call; onDestroy drops most of these references.
     */
    var startIcon: BitmapDescriptor? = null
    var startIconETA: BitmapDescriptor? = null
    var endIcon: BitmapDescriptor? = null
    var endIconETA: BitmapDescriptor? = null
    var vehicleIcon: BitmapDescriptor? = null
    var pudoIcon: BitmapDescriptor? = null
    /**
     * Cached vehicle icon. setVehicleIcon and setVehicleIconBitmap both return early once it is
     * set, so the first icon chosen is kept for the life of the fragment.
     */
    var carIcon: BitmapDescriptor? = null
    /**
     * Only the polygon from the latest drawPolygon call is held here, so clearPolygon removes just
     * that one.
     */
    private var currentPolygon: Polygon? = null
    /**
     * Lets setPickUpDropOffMarkersTripDetail draw once; refreshStartEndMarker sets it back to
     * false to allow the next draw.
     */
    var hasStartEndMarkerTripDetail = false
    /**
     * A MapView made from the activity's base context. In this class it only receives onDestroy
     * and onLowMemory, while setMap creates a separate MapView for display.
     */
    var mapView: MapView = MapView(mActivity.baseContext)
    /**
     * A Handler built without a looper binds to the thread that creates the fragment, so the
     * polyline task runs on that thread.
     */
    private val animatePolylineTimer = Handler()
    /**
     * Vehicle positions in arrival order. The animators interpolate each consecutive pair and
     * place the car at the result for the last pair.
     */
    private val vehiclePositions = mutableListOf<LatLng>()
    /**
     * Remaining restarts of the route animation; startAnimatingPolyline sets it to 5 and the task
     * counts it down.
     */
    private var animatedPolylineInterval: Int = 3
    /**
     * Linear 0 to 1 animator used only by startVehicleAnimation, so repeated updates there reuse
     * one timeline instead of starting new animators.
     */
    private val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1250
        interpolator = LinearInterpolator()
    }


    /**
     * onFinishLoadingMap is called from onMapLoaded.
     */
    interface Callback {
        fun onFinishLoadingMap()
        fun onMoveMap()
    }


    /**
     * Stores the listener and asks this fragment's own map for readiness, which leads to
     * onMapReady with this fragment as the callback.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
        getMapAsync(this)
    }

    /**
     * Takes the pending polyline task off the handler so it cannot run after destruction, drops
     * the icon references and destroys the stored MapView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        animatePolylineRunnable?.let {
            animatePolylineTimer?.removeCallbacks(it)
        }

        startIcon = null
        startIconETA = null
        endIcon = null
        endIconETA = null
        vehicleIcon = null
        pudoIcon = null

        mapView.onDestroy()
    }

    /**
     * Passes the low-memory signal on to the stored MapView as well.
     */
    override fun onLowMemory() {
        Log.d("Map", "onLowMemory")
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A kept instance is attached again to the activity made after a configuration change, and
        // drops the destroyed one; the first attach keeps the MapView made with the fragment.
        if (context is BaseActivityNavigation && context !== mActivity) {
            mActivity = context
            mapView = MapView(mActivity.baseContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance the fragment survives configuration changes, which is why onAttach
        // must switch to the new activity.
        retainInstance = true
    }

    /**
     * Can run more than once, for the fragment's own map and for the MapView from setMap. Each run
     * replaces googleMap with the newest map and rebuilds the icons.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                mActivity,
                R.raw.google_maps_style
            )
        )
        // Places the camera at a fixed centre at zoom 15 until trip data moves it.
        this.googleMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(1.29027, 103.851959),
                15.0f
            )
        )

        // Registers this fragment for load, camera and marker events, all of which forward to
        // onReceiveMapCallback.
        this.googleMap!!.setOnMapLoadedCallback(this)
        this.googleMap!!.setOnCameraMoveStartedListener(this)
        this.googleMap!!.setOnCameraMoveListener(this)
        this.googleMap!!.setOnCameraIdleListener(this)
        this.googleMap!!.setOnMarkerClickListener(this)
        // Buildings, compass, toolbar, tilt and rotation are switched off. Zoom and scroll
        // gestures stay on until mapDragging or enableScrollGesture change them.
        this.googleMap!!.isBuildingsEnabled = false
        val uiSettings = this.googleMap!!.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false

        startIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(
                mActivity,
                R.drawable.ic_pickup_td_16
            )
        )
        endIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(
                mActivity,
                R.drawable.ic_dropoff_td_16
            )
        )
        pudoIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(
                mActivity,
                R.drawable.ic_pudo_map_pin
            )
        )

        // The my-location layer is enabled only when fine location is already granted; no
        // permission is requested here.
        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            this.googleMap!!.isMyLocationEnabled = true
        }
        // The map is handed out last, after styling, listeners and icons are in place, so the
        // receiver can draw on it at once.
        onReceiveMapCallback.onReceiveMap(googleMap)
    }

    /**
     * Needs onMapReady to have run, because googleMap!! throws otherwise.
     */
    override fun setMapStyle(mapStyleResourceId: Int) {
        googleMap!!.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                mActivity,
                mapStyleResourceId
            )
        )
    }

    /**
     * onMoveMap(Boolean) is sent on every move start and is true only for user gestures. The
     * no-argument onMoveMap is sent only for gestures, so a gesture produces both calls.
     */
    override fun onCameraMoveStarted(reason: Int) {
        onReceiveMapCallback.onMoveMap(reason == OnCameraMoveStartedListener.REASON_GESTURE)
        if (reason == OnCameraMoveStartedListener.REASON_GESTURE) {
            onReceiveMapCallback.onMoveMap()
        }
    }

    override fun onCameraIdle() {
        onReceiveMapCallback.onCameraIdle()
    }

    /**
     * Both notifications share one try block, so an exception from the Callback skips
     * onReceiveMapCallback.onMapLoaded and is only printed.
     */
    override fun onMapLoaded() {
        try {
            if (callback != null) {
                callback!!.onFinishLoadingMap()
            }
            onReceiveMapCallback.onMapLoaded()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Creates a MapView, gives it the saved bundle, asks for its map and resumes it. The view goes
     * to the caller through onReceiveMapView, because this method does not attach it to any
     * layout.
     */
    override fun setMap(
        mapViewBundle: Bundle?,
        activity: Activity,
        callback: OnReceiveMapCallback<Any?>
    ) {
        // Must be assigned before getMapAsync, because onMapReady ends by calling
        // onReceiveMapCallback.
        onReceiveMapCallback = callback
        val view = MapView(activity.baseContext)
        view.onCreate(mapViewBundle)
        view.getMapAsync(this)
        onReceiveMapCallback.onReceiveMapView(view)
        view.onResume()
    }

    /**
     * Replaces any existing start marker. When googleMap is null, the exception from !! is caught
     * and logged, and no new marker is added.
     */
    override fun addStartMarker(lat: Double, lng: Double) {
        if (startMarker != null) {
            startMarker!!.remove()
        }

        try {
            startMarker = googleMap!!.addMarker(
                MarkerOptions().icon(startIcon).position(LatLng(lat, lng))
            )
        } catch (ex: Exception) {
            Log.d("googleMapException", "$ex")
        }

    }

    /**
     * Plain end icon at z index 0.5, above markers left at the default z index.
     */
    override fun addEndMarker(lat: Double, lng: Double) {
        if (googleMap != null) {
            if (endMarker != null) {
                endMarker!!.remove()
            }
            endMarker = googleMap!!.addMarker(
                MarkerOptions().icon(endIcon).zIndex(0.5f).position(
                    LatLng(lat, lng)
                )
            )
        }
    }

    /**
     * Draws the icon for stop number 1 but stores the marker in endMarker, so clearMap and the
     * preview code treat it in the same slot as the single plain end marker.
     */
    fun addEndMarker1(lat: Double, lng: Double) {
        if (googleMap != null) {
            if (endMarker != null) {
                endMarker!!.remove()
            }
            val endIcon = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    1
                )
            )

            endMarker = googleMap!!.addMarker(
                MarkerOptions().icon(endIcon).position(
                    LatLng(lat, lng)
                )
            )
        }
    }

    /**
     * Stop two has its own slot; an older endMarker2 is removed first so only one exists.
     */
    fun addEndMarker2(lat: Double, lng: Double) {
        if (googleMap != null) {
            if (endMarker2 != null) {
                endMarker2!!.remove()
            }
            val endIcon = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    2
                )
            )

            endMarker2 = googleMap!!.addMarker(
                MarkerOptions().icon(endIcon).position(
                    LatLng(lat, lng)
                )
            )
        }
    }

    /**
     * Stop three follows the same pattern in the endMarker3 slot.
     */
    fun addEndMarker3(lat: Double, lng: Double) {
        if (googleMap != null) {
            if (endMarker3 != null) {
                endMarker3!!.remove()
            }
            val endIcon = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    3
                )
            )

            endMarker3 = googleMap!!.addMarker(
                MarkerOptions().icon(endIcon).position(
                    LatLng(lat, lng)
                )
            )
        }
    }

    /**
     * Adds a numbered marker without keeping a reference, so clearMap and the other clear methods
     * do not remove it.
     */
    override fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double) {
        if (googleMap != null) {
            val endIcon = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    position
                )
            )

            googleMap!!.addMarker(
                MarkerOptions().icon(endIcon).position(
                    LatLng(lat, lng)
                )
            )
        }
    }

    /**
     * Two or three stops use the tracked endMarker, endMarker2 and endMarker3 slots. Four or more
     * get numbered markers kept in stopMarkers. Numbers start at 1. An empty list reaches
     * dropOffLocations[0] and throws.
     */
    override fun addAdditionalStopMarkers(dropOffLocations: ArrayList<DropOffModel>) {
        if (googleMap != null) {
            // A single stop falls to the else branch and gets the plain end icon; larger lists get
            // numbered icons.
            if (dropOffLocations.size > 1) {
                try {
                    if (dropOffLocations.size == 1) {
                        addEndMarker1(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                    } else if (dropOffLocations.size == 2) {
                        addEndMarker1(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                        addEndMarker2(
                            dropOffLocations[1].location!!.latitude.toDouble(),
                            dropOffLocations[1].location!!.longitude.toDouble()
                        )
                    } else if (dropOffLocations.size == 3) {
                        addEndMarker1(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                        addEndMarker2(
                            dropOffLocations[1].location!!.latitude.toDouble(),
                            dropOffLocations[1].location!!.longitude.toDouble()
                        )
                        addEndMarker3(
                            dropOffLocations[2].location!!.latitude.toDouble(),
                            dropOffLocations[2].location!!.longitude.toDouble()
                        )
                    } else {
                        // For four or more stops, stop i gets icon number i + 1; five stops give
                        // markers 1 to 5, all kept in stopMarkers.
                        for (i in dropOffLocations.indices) {
                            val endIcon = BitmapDescriptorFactory.fromBitmap(
                                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                                    mActivity,
                                    i + 1
                                )
                            )
                            googleMap!!.addMarker(
                                MarkerOptions().icon(endIcon).position(
                                    LatLng(
                                        dropOffLocations[i].location!!.latitude.toDouble(),
                                        dropOffLocations[i].location!!.longitude.toDouble()
                                    )
                                )
                            )?.let { stopMarkers.add(it) }
                        }
                    }
                } catch (e: Exception) {
                    // On any exception, every stop is drawn again with a numbered marker kept in
                    // stopMarkers.
                    for (i in dropOffLocations.indices) {
                        val endIcon = BitmapDescriptorFactory.fromBitmap(
                            Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                                mActivity,
                                i + 1
                            )
                        )
                        googleMap!!.addMarker(
                            MarkerOptions().icon(endIcon).position(
                                LatLng(
                                    dropOffLocations[i].location!!.latitude.toDouble(),
                                    dropOffLocations[i].location!!.longitude.toDouble()
                                )
                            )
                        )?.let { stopMarkers.add(it) }
                    }
                }
            } else {
                // A single stop uses the plain end icon at z index 0.5 instead of a numbered one.
                addEndMarker(
                    dropOffLocations[0].location!!.latitude.toDouble(),
                    dropOffLocations[0].location!!.longitude.toDouble()
                )
            }
        }
    }

    /**
     * Fits the camera to all coordinates with edge padding of 20% of the screen width, which is
     * 216 px on a 1080 px screen. An empty list makes LatLngBounds build throw, and the catch only
     * logs it.
     */
    fun zoomPath(coordinates: ArrayList<Place>, withPadding: Boolean) {
        try {
            val wm = mActivity.windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            val list = ArrayList<LatLng>()
            for (p in coordinates) {
                list.add(LatLng(p.lat, p.lng))
            }

            val boundsBuilder = LatLngBounds.builder()
            for (point in list) {
                boundsBuilder.include(point)
            }

            val screenWidth = size.x

            if (withPadding) {
                // Screens wider than 1500 px use only the edge padding, 320 px at a width of 1600.
                if (screenWidth > 1500) {
                    googleMap!!.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            (screenWidth * 0.2).toInt()
                        )
                    )
                } else {
                    // Narrower screens also set a top map padding of the same size for the move
                    // and reset all padding to 0 afterwards. This pushes the fitted region below
                    // the top band and also clears any padding left by setMapPadding.
                    val topPadding = (screenWidth * 0.2).toInt()
                    googleMap!!.setPadding(0, topPadding, 0, 0)
                    googleMap!!.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            topPadding
                        )
                    )
                    googleMap!!.setPadding(0, 0, 0, 0)
                }
            } else {
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(),
                        (screenWidth * 0.2).toInt()
                    )
                )
            }
        } catch (ex: Exception) {
            Log.e("exception", ex.toString())
        }
    }

    /**
     * Animates over 1500 ms to the bounds, with a bottom map padding of half the screen width plus
     * edge padding of 20%. On a 1080 px screen that is 540 px at the bottom and 216 px on each
     * edge.
     */
    override fun zoomPathTripDetail(coordinates: ArrayList<Place>) {
        try {
            val wm = mActivity.windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            val list = ArrayList<LatLng>()
            for (place in coordinates) {
                list.add(LatLng(place.lat, place.lng))
            }

            val boundsBuilder = LatLngBounds.builder()
            for (point in list) {
                boundsBuilder.include(point)
            }

            val screenWidth = size.x.toDouble()
            googleMap!!.setPadding(0, 0, 0, (screenWidth * 0.5).toInt())
            val update = CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                (0.2 * screenWidth).toInt()
            )
            // The padding is reset to 0 whether the animation finishes or is cancelled, so it
            // never outlasts the move.
            googleMap!!.animateCamera(update, 1500, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    googleMap!!.setPadding(0, 0, 0, 0)
                }

                override fun onCancel() {
                    googleMap!!.setPadding(0, 0, 0, 0)
                }
            })
        } catch (ex: Exception) {
            Log.e("exception", ex.toString())
        }
    }

    /**
     * Redraws from scratch: clearMap, then the markers, then a path of the start followed by every
     * stop in list order, used for framing. With withArc each consecutive pair gets an arc, so
     * three stops give three arcs.
     */
    override fun setPickUpDropOffMarkers(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>,
        withPadding: Boolean,
        withArc: Boolean
    ) {
        clearMap()
        addStartMarker(startLocation.latitude.toDouble(), startLocation.longitude.toDouble())
        addAdditionalStopMarkers(dropOffLocations)
        val arrayPath = ArrayList<Place>()
        arrayPath.add(
            Place(
                startLocation.latitude.toDouble(),
                startLocation.longitude.toDouble()
            )
        )
        for (loc in dropOffLocations) {
            arrayPath.add(
                Place(
                    loc.location!!.latitude.toDouble(),
                    loc.location!!.longitude.toDouble()
                )
            )
        }
        zoomPath(arrayPath, withPadding)
        if (withArc)
            setCurvedLine(arrayPath)
    }

    /**
     * Does not clear first. drawPathBackground replaces the static line, but an existing
     * animatedPolyline is kept with its earlier points.
     */
    override fun drawAnimatedPath(mapRoute: String) {
        val arrayPath = decodePolyLines(mapRoute)
        val latLngList = arrayPath.map { LatLng(it.lat, it.lng) }

        drawPathBackground(latLngList)
        drawAnimatedPolyline(latLngList)
        startAnimatingPolyline()
    }

    /**
     * Frames the camera on the decoded route rather than on the stop positions. It then draws a
     * translucent background line under the animated line and starts the repeat timer.
     */
    override fun setPickUpDropOffMarkersPolyline(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>,
        mapRoute: String,
        withPadding: Boolean
    ) {
        clearMap()
        addStartMarker(startLocation.latitude.toDouble(), startLocation.longitude.toDouble())
        addAdditionalStopMarkers(dropOffLocations)

        val arrayPath = decodePolyLines(mapRoute)
        val latLngList = arrayPath.map { LatLng(it.lat, it.lng) }

        zoomPath(arrayPath, withPadding)
        drawPathBackground(latLngList)
        drawAnimatedPolyline(latLngList)
        startAnimatingPolyline()
    }

    /**
     * Updates markers in place instead of clearing. Existing slots slide to their new positions
     * over 2000 ms, missing slots are added, and slots that the new stop count no longer uses are
     * removed.
     */
    override fun addStartEndMarkersPreview(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>
    ) {
        if (startMarker == null) {
            addStartMarker(startLocation.latitude.toDouble(), startLocation.longitude.toDouble())
        } else {
            moveMarkerWithAnimation(
                startMarker!!,
                LatLng(startLocation.latitude.toDouble(), startLocation.longitude.toDouble())
            )
        }

        if (dropOffLocations.size > 1) {
            if (dropOffLocations.size == 1) {
                endMarker2?.remove()
                endMarker3?.remove()
                if (endMarker == null) {
                    addEndMarker1(
                        dropOffLocations[0].location!!.latitude.toDouble(),
                        dropOffLocations[0].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                    )
                }

            } else if (dropOffLocations.size == 2) {
                // With two stops the third slot is dropped, and the first two are moved or added.
                endMarker3?.remove()
                endMarker3 = null
                if (endMarker == null) {
                    addEndMarker1(
                        dropOffLocations[0].location!!.latitude.toDouble(),
                        dropOffLocations[0].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                    )
                }

                if (endMarker2 == null) {
                    addEndMarker2(
                        dropOffLocations[1].location!!.latitude.toDouble(),
                        dropOffLocations[1].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker2!!,
                        LatLng(
                            dropOffLocations[1].location!!.latitude.toDouble(),
                            dropOffLocations[1].location!!.longitude.toDouble()
                        )
                    )
                }
            } else if (dropOffLocations.size == 3) {
                // With three stops all three slots are moved or added, and nothing is removed.
                if (endMarker == null) {
                    addEndMarker1(
                        dropOffLocations[0].location!!.latitude.toDouble(),
                        dropOffLocations[0].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(
                            dropOffLocations[0].location!!.latitude.toDouble(),
                            dropOffLocations[0].location!!.longitude.toDouble()
                        )
                    )
                }

                if (endMarker2 == null) {
                    addEndMarker2(
                        dropOffLocations[1].location!!.latitude.toDouble(),
                        dropOffLocations[1].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker2!!,
                        LatLng(
                            dropOffLocations[1].location!!.latitude.toDouble(),
                            dropOffLocations[1].location!!.longitude.toDouble()
                        )
                    )
                }

                if (endMarker3 == null) {
                    addEndMarker3(
                        dropOffLocations[2].location!!.latitude.toDouble(),
                        dropOffLocations[2].location!!.longitude.toDouble()
                    )
                } else {
                    moveMarkerWithAnimation(
                        endMarker3!!,
                        LatLng(
                            dropOffLocations[2].location!!.latitude.toDouble(),
                            dropOffLocations[2].location!!.longitude.toDouble()
                        )
                    )
                }

            } else {
                // With four or more stops the tracked markers are removed and all stops are
                // redrawn as numbered markers kept in stopMarkers.
                endMarker?.remove()
                endMarker = null
                endMarker2?.remove()
                endMarker2 = null
                endMarker3?.remove()
                endMarker3 = null

                // Markers from an earlier call with four or more stops stay in stopMarkers and on
                // the map; only clearMap removes them.
                for (i in dropOffLocations.indices) {
                    val endIcon = BitmapDescriptorFactory.fromBitmap(
                        Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                            mActivity,
                            i + 1
                        )
                    )
                    googleMap!!.addMarker(
                        MarkerOptions().icon(endIcon).position(
                            LatLng(
                                dropOffLocations[i].location!!.latitude.toDouble(),
                                dropOffLocations[i].location!!.longitude.toDouble()
                            )
                        )
                    )?.let { stopMarkers.add(it) }
                }
            }
        } else {
            // For a single stop, slots two and three are removed, and endMarker is moved with
            // moveMarkerWithAnimationEnd, which also puts the plain end icon back on it.
            if (endMarker2 != null) {
                endMarker2!!.remove()
                endMarker2 = null
            }
            if (endMarker3 != null) {
                endMarker3!!.remove()
                endMarker3 = null
            }

            if (endMarker == null) {
                addEndMarker(
                    dropOffLocations[0].location!!.latitude.toDouble(),
                    dropOffLocations[0].location!!.longitude.toDouble()
                )
            } else {
                moveMarkerWithAnimationEnd(
                    endMarker!!,
                    LatLng(
                        dropOffLocations[0].location!!.latitude.toDouble(),
                        dropOffLocations[0].location!!.longitude.toDouble()
                    )
                )
            }

        }
    }

    /**
     * Replaces only the route lines and leaves markers alone, so it pairs with
     * addStartEndMarkersPreview. clearPath first nulls animatedPolyline, so drawAnimatedPolyline
     * builds a new one for this route.
     */
    override fun setPickUpDropOffMarkersPolylinePreview(mapRoute: String, withPadding: Boolean) {

        clearPath()
        val arrayPath = decodePolyLines(mapRoute)
        val latLngList = arrayPath.map { LatLng(it.lat, it.lng) }

        zoomPath(arrayPath, withPadding)
        drawPathBackground(latLngList)
        drawAnimatedPolyline(latLngList)
        startAnimatingPolyline()
    }

    override fun refreshStartEndMarker() {
        // The next setPickUpDropOffMarkersTripDetail call will clear and redraw.
        hasStartEndMarkerTripDetail = false
    }

    override fun setPickUpDropOffMarkersTripDetail(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>
    ) {
        // Later calls do nothing until refreshStartEndMarker, so marker changes in between are not
        // shown.
        if (!hasStartEndMarkerTripDetail) {
            clearMap()
            hasStartEndMarkerTripDetail = true
            addStartMarker(startLocation.latitude.toDouble(), startLocation.longitude.toDouble())
            addAdditionalStopMarkers(dropOffLocations)
        }
    }

    /**
     * The first icon wins: once carIcon exists, a different resource passed here is ignored.
     */
    override fun setVehicleIcon(icon: Int) {
        if (carIcon != null)
            return
        carIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptorRotate(
                mActivity,
                icon
            )
        )
    }

    /**
     * The bitmap is turned 180 degrees and scaled to 75 x 75 px without filtering before it
     * becomes the icon; it is ignored once carIcon is set.
     */
    override fun setVehicleIconBitmap(icon: Bitmap) {
        if (carIcon != null)
            return

        val rotatedBitmap = rotateBitmap(icon, 180f)
        val scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 75, 75, false)
        carIcon = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
    }

    /**
     * Returns a new bitmap rotated with filtering; for 90 or 270 degrees the width and height
     * swap, for 180 they stay.
     */
    private fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply {
            postRotate(degrees)
        }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Draws one arc per consecutive pair, so n places give n - 1 arcs and a single place gives
     * none.
     */
    private fun setCurvedLine(arrayPath: ArrayList<Place>) {
        var i = 0
        while (i < arrayPath.size) {
            if (i + 1 < arrayPath.size) {
                val startLocation = arrayPath[i]
                val endLocation = arrayPath[i + 1]
                drawCurvedArcLine(startLocation, endLocation)
            }
            ++i
        }
    }

    /**
     * Converts the decoded coordinates from Utils into Place values in the same order.
     */
    override fun decodePolyLines(mapRoute: String): ArrayList<Place> {
        val list = Utils.decodePolyForGoogleMap(mapRoute)
        val arrayList = ArrayList<Place>()
        for (loc in list) {
            val place = Place(
                loc.latitude,
                loc.longitude
            )
            arrayList.add(place)
        }
        return arrayList
    }

    /**
     * Builds the pink route line at z index 1, above the background line. It does nothing if one
     * already exists or the map is not ready.
     */
    private fun drawAnimatedPolyline(points: List<LatLng>) {
        if (animatedPolyline == null && googleMap != null) {
            animatedPolyline = AnimatedPolyline(
                googleMap!!, points,
                PolylineOptions().width(9f)
                    .color(ContextCompat.getColor(mActivity, R.color.v5_pink))
                    .zIndex(1f)
                    .jointType(JointType.ROUND), 5000,
                interpolator = DecelerateInterpolator(),
                listener = object : AnimatorListenerAdapter() {}
            )
        }
    }

    /**
     * Route 1 is drawn at z index 2 and route 2 at z index 3, so route 2 covers route 1 while it
     * plays.
     */
    private fun createAnimatedPolyline1(wayPoints: MutableList<LatLng>) {
        if (animatedPolylineRoute_1 == null) {
            animatedPolylineRoute_1 = AnimatedPolyline(
                googleMap!!, wayPoints,
                PolylineOptions().width(8f)
                    .color(ContextCompat.getColor(mActivity, R.color.colorText))
                    .zIndex(2f)
                    .jointType(JointType.ROUND), 3000,
                interpolator = LinearInterpolator(),
                listener =
                object : AnimatorListenerAdapter() {
                    // Route 2 is created lazily, on the first end of route 1, with the same
                    // waypoints.
                    override fun onAnimationEnd(animation: Animator) {
                        if (animatedPolylineRoute_2 == null)
                            createAnimatedPolyline2(wayPoints)
                        animatedPolylineRoute_2?.start()
                    }
                }
            )
        }
    }

    private fun createAnimatedPolyline2(wayPoints: MutableList<LatLng>) {
        if (animatedPolylineRoute_2 == null) {
            animatedPolylineRoute_2 = AnimatedPolyline(googleMap!!, wayPoints,
                PolylineOptions().width(8f)
                    .color(ContextCompat.getColor(mActivity, R.color.pink))
                    .zIndex(3f)
                    .jointType(JointType.ROUND), 3000,
                interpolator = LinearInterpolator(),
                listener =
                object : AnimatorListenerAdapter() {
                    // Removes both lines and starts route 1 again, so the pair keeps cycling until
                    // clearPath nulls both fields.
                    override fun onAnimationEnd(animation: Animator) {
                        animatedPolylineRoute_1?.remove()
                        animatedPolylineRoute_2?.remove()
                        animatedPolylineRoute_1!!.start()
                    }
                })
        }
    }

    /**
     * Draws a circular arc between two points as a zero-area polygon, plus the straight chord as a
     * separate polyline; both are kept for clearMap.
     */
    private fun drawCurvedArcLine(startLocation: Place, endLocation: Place) {
        val startLocationW = LatLng(startLocation.lat, startLocation.lng)
        val stopLocationW = LatLng(endLocation.lat, endLocation.lng)
        var headingDirection = SphericalUtil.computeHeading(startLocationW, stopLocationW)
        val distanceBetween: Double
        val midPoint: LatLng

        // computeHeading returns values from -180 to 180. A negative heading swaps the pair, so
        // the heading and midpoint come from the same direction whichever point is given first,
        // and the centre lands on the same side.
        if (headingDirection < 0) {
            distanceBetween = SphericalUtil.computeDistanceBetween(stopLocationW, startLocationW)
            headingDirection = SphericalUtil.computeHeading(stopLocationW, startLocationW)
            // Calculate the mid-point of two latLngs
            midPoint = SphericalUtil.computeOffset(
                stopLocationW,
                distanceBetween * 0.5,
                headingDirection
            )
        } else {
            distanceBetween = SphericalUtil.computeDistanceBetween(startLocationW, stopLocationW)
            // Calculate the mid-point of two latLng
            midPoint = SphericalUtil.computeOffset(startLocationW, distanceBetween * 0.5, headingDirection)
        }
        // With squeeze 0.4 and a chord of d = 1000 m, the radius is 1.16 × 500 / 0.8 = 725 m and
        // the centre lies 0.84 × 500 / 0.8 = 525 m from the midpoint. This leaves the arc 200 m
        // (0.2 d) off the chord at its middle.
        val squeeze = 0.4
        val squeezeSquared = squeeze * squeeze
        // Radius of the circle the arc lies on
        val arcRadius = (1 + squeezeSquared) * distanceBetween * 0.5 / (2 * squeeze)

        // Centre of that circle, offset perpendicular to the chord
        val arcCenter = SphericalUtil.computeOffset(
            midPoint,
            (1 - squeezeSquared) * distanceBetween * 0.5 / (2 * squeeze),
            headingDirection + 90
        )

        // Find start and end headings seen from the arc centre
        val headingStartTop = SphericalUtil.computeHeading(arcCenter, startLocationW)
        val headingEndTop = SphericalUtil.computeHeading(arcCenter, stopLocationW)
        // Spreads the sweep between the two headings seen from the centre over 1000 steps, so the
        // loop places point i at i/1000 of that sweep.
        val headingStep = (headingEndTop - headingStartTop) / 1000

        val arrPoints: MutableList<LatLng> = ArrayList()
        val polygonOptions = PolygonOptions()
        for (i in 0 until 1000) {
            val point = SphericalUtil.computeOffset(arcCenter, arcRadius, i * headingStep + headingStartTop)
            polygonOptions.add(point)
            arrPoints.add(point)
        }
        // Walk back along the same points so the polygon draws as a line
        for (i in arrPoints.size - 1 downTo 1) {
            polygonOptions.add(arrPoints[i])
        }

        polygonOptions.strokeColor(ContextCompat.getColor(mActivity, R.color.v5_pink_light))
        polygonOptions.strokeWidth(10f)
        // The polygon is kept in arcPolygons so clearMap can remove it.
        googleMap!!.addPolygon(polygonOptions)?.let { arcPolygons.add(it) }
        arrPoints.clear()

        val latlngs = listOf(
            LatLng(startLocation.lat, startLocation.lng),
            LatLng(endLocation.lat, endLocation.lng)
        )
        // The straight chord is added as a separate polyline under the arc. It is kept in
        // arcPolylines.
        googleMap!!.addPolyline(
            PolylineOptions().addAll(latlngs)
                .color(ContextCompat.getColor(mActivity, R.color.shadow_color))
                .width(8f)
        )?.let { arcPolylines.add(it) }
    }

    /**
     * Converts to screen pixels through the current camera, so the result changes whenever the
     * camera moves; it needs the map to be ready.
     */
    override fun getStartScreenPoint(startLocation: RDLocation): Point {
        val projection: Projection = googleMap!!.projection
        val startPoint = projection.toScreenLocation(
            LatLng(
                startLocation.latitude.toDouble(),
                startLocation.longitude.toDouble()
            )
        )
        return startPoint
    }

    override fun onCameraMove() {
        onReceiveMapCallback.onCameraMove()
    }

    /**
     * Removes the start, stop and ETA end markers, the numbered stops, the arcs and every route
     * line. The car marker, pudo markers, currentPolygon and markers from the positional
     * addAdditionalStopMarkers stay. Nothing happens when the map is not ready.
     */
    override fun clearMap() {
        if (googleMap != null) {
            if (startMarker != null) {
                startMarker!!.remove()
                startMarker = null
            }

            if (endMarker != null) {
                endMarker!!.remove()
                endMarker = null
            }

            if (endMarker2 != null) {
                endMarker2!!.remove()
                endMarker2 = null
            }

            if (endMarker3 != null) {
                endMarker3!!.remove()
                endMarker3 = null
            }

            if (endEtaMarker != null) {
                endEtaMarker!!.remove()
                endEtaMarker = null
            }

            stopMarkers.forEach { it.remove() }
            stopMarkers.clear()
            arcPolygons.forEach { it.remove() }
            arcPolygons.clear()
            arcPolylines.forEach { it.remove() }
            arcPolylines.clear()

            clearPath()
        }
    }

    /**
     * Jumps at once, without animation, to street-level zoom 18.
     */
    override fun zoomToLocation(lat: Double, lng: Double) {
        val location = LatLng(lat, lng)
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(18f)
            .build()

        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun moveToLocation(lat: Double, lng: Double, zoom: Float) {
        val location = LatLng(lat, lng)
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(zoom)
            .build()
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Same as moveToLocation but animated over 200 ms with no completion callback.
     */
    override fun animateToLocation(lat: Double, lng: Double, zoom: Float) {
        Log.d("PUDO", "zoom = $zoom")
        val location = LatLng(lat, lng)
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(zoom)
            .build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 200, null)
    }

    /**
     * Returns null before onMapReady; otherwise it returns the camera target, which is the centre
     * of the map area inside any padding.
     */
    override fun getCenterLocation(): Place? {
        return googleMap?.let { map ->
            val target = map.cameraPosition.target
            Place(target.latitude, target.longitude)
        }
    }

    override fun getCurrentZoomLevel(): Float? {
        return googleMap?.cameraPosition?.zoom
    }

    /**
     * Null paths and paths with fewer than three points draw nothing. A drawn polygon also moves
     * the camera to fit it.
     */
    override fun drawPolygon(path: List<PudoPolygonPoint>?, colorRes: Int) {
        path?.let {
            val latLngList = it.map { point -> LatLng(point.lat, point.lng) }
            if (latLngList.size >= 3) {
                val strokeColor = ContextCompat.getColor(mActivity as Context, colorRes)
                val fillColor = ColorUtils.setAlphaComponent(strokeColor, 26) // 10% opacity

                currentPolygon = googleMap?.addPolygon(
                    PolygonOptions()
                        .addAll(latLngList)
                        .strokeColor(strokeColor)
                        .strokeWidth(6f)
                        .fillColor(fillColor)
                )

                fitCameraToPolygon(latLngList)
            }
        }
    }

    /**
     * Fits the polygon with edge padding of 10% of the screen width, 108 px on a 1080 px screen;
     * failures are logged, not thrown.
     */
    private fun fitCameraToPolygon(polygonPoints: List<LatLng>) {
        if (polygonPoints.isEmpty()) return

        googleMap?.let {
            try {
                val builder = LatLngBounds.builder()
                polygonPoints.forEach { point ->
                    builder.include(point)
                }

                val bounds = builder.build()
                val wm = mActivity.windowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                val screenWidth = size.x

                val padding = (screenWidth * 0.1).toInt()

                it.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            } catch (e: Exception) {
                Log.e("CustomGoogleMapFragment", "Error fitting camera to polygon: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    override fun clearPolygon() {
        currentPolygon?.remove()
        currentPolygon = null
    }

    /**
     * Out-of-range indexes are ignored. Selecting raises the marker to z index 10, and unselecting
     * sets 1, which is still above the 0.3 used when pudo markers are created.
     */
    override fun highlightSelectedMarker(index: Int, isSelected: Boolean) {
        if (index < 0 || index >= subPudoMarkers.size) return

        val marker = subPudoMarkers[index]

        if (isSelected) {
            marker.zIndex = 10f
        } else {
            marker.zIndex = 1f
        }

        Log.d("CustomGoogleMapFragment", "Marker at index $index ${if (isSelected) "highlighted" else "unhighlighted"}")
    }

    override fun enableScrollGesture(enable: Boolean) {
        googleMap?.uiSettings?.isScrollGesturesEnabled = enable
    }


    /**
     * Turns scroll and zoom gestures on or off together; enableScrollGesture above changes scroll
     * only.
     */
    override fun mapDragging(enable: Boolean) {
        if (googleMap != null) {
            googleMap!!.uiSettings.isScrollGesturesEnabled = enable
            googleMap!!.uiSettings.isZoomGesturesEnabled = enable
        } else {
            Log.d("googleMap", "null")
        }
    }

    /**
     * The markers are removed, and the carMarker and endEtaMarker fields are reset to null.
     */
    override fun clearCarMarker() {
        if (carMarker != null) {
            carMarker!!.remove()
            carMarker = null
        }

        if (endEtaMarker != null) {
            endEtaMarker!!.remove()
            endEtaMarker = null
        }
    }

    /**
     * Always recreates the car marker, falling back to the built-in car drawable when no icon was
     * set. The bearing becomes the marker rotation, at z index 1.
     */
    fun setVehicleMarker(latLng: Place, bearing: Float) {
        if (carMarker != null) {
            carMarker!!.remove()
            carMarker = null
        }
        if (carIcon == null)
            setVehicleIcon(R.drawable.ic_tripdetail_map_car)
        if (googleMap != null) {
            carMarker = googleMap!!.addMarker(
                MarkerOptions().icon(carIcon).rotation(bearing).zIndex(1f).position(
                    LatLng(latLng.lat, latLng.lng)
                )
            )
        }
    }

    /**
     * Start (0, 0) to end (0, 1) gives dLon > 0 and x = 0, so atan2 returns 90 degrees; adding 180
     * gives 270. The result points from the end back toward the start.
     */
    override fun getBearingBetweenLocation(start: Place, end: Place): Float {
        val startLoc = LatLng(start.lat, start.lng)
        val stopLoc = LatLng(end.lat, end.lng)
        val PI = 3.14159
        val lat1 = startLoc.latitude * PI / 180
        val long1 = startLoc.longitude * PI / 180
        val lat2 = stopLoc.latitude * PI / 180
        val long2 = stopLoc.longitude * PI / 180
        val dLon = long2 - long1
        val y = sin(dLon) * Math.cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * Math.cos(lat2) * cos(dLon)
        var brng = atan2(y, x)
        brng = Math.toDegrees(brng) + 180
        // Keeps the value within 0 to 360.
        brng = (brng + 360) % 360
        return brng.toString().toFloat()
    }

    /**
     * Needs carMarker to exist; both setVehiclePosition overloads call it only when it does. Turns
     * over 300 ms along the shorter direction chosen by computeRotation.
     */
    override fun rotateVehicle(degree: Float) {
        val startRotation =
            carMarker!!.rotation  //the rotation from the car will serve as the initial angle
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val t = valueAnimator.animatedFraction
            val bearing = computeRotation(t, startRotation, degree)
            carMarker?.rotation = bearing
        }
        animator.start()
    }

    /**
     * Forwards to the two-argument setVehiclePosition and returns its Unit result typed as Any?.
     */
    override fun setVehiclePositionSimple(latLng: Place, bearing: Float): Any? = setVehiclePosition(latLng, bearing)

    /**
     * The first call creates the marker at the position; later calls rotate it and slide it over
     * 2000 ms with a new animator each time.
     */
    override fun setVehiclePosition(newLatLng: Place, bearing: Float) {
        val newPos = LatLng(newLatLng.lat, newLatLng.lng)

        // This overload never trims the list, so each update interpolates every stored pair; only
        // the three-argument overload keeps it at five.
        vehiclePositions.add(newPos)

        if (carMarker == null) {
            setVehicleMarker(newLatLng, bearing)
        } else if (carMarker?.position != null) {
            rotateVehicle(bearing)

            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = 2000
            val latLngInterpolator = LatLngInterpolator.LinearFixed()
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { valueAnimator1 ->

                val v = valueAnimator1.animatedFraction
                val tempLatLng = ArrayList<LatLng>()
                // For positions [A, B, C] at fraction 0.5 the pairs give mid(A, B) and mid(B, C),
                // and the car goes to mid(B, C), so it moves from the second-newest position to
                // the newest.
                for (ti in 0 until vehiclePositions.size - 1)
                    tempLatLng.add(
                        latLngInterpolator.interpolate(
                            v,
                            vehiclePositions[ti], vehiclePositions[ti + 1]
                        )
                    )

                // With a single stored position the list is empty and the marker stays where it
                // is.
                if (tempLatLng.isNotEmpty())
                    carMarker?.position = tempLatLng.last()

            }
            valueAnimator.start()
        }
    }

    /**
     * valueAnimator is one shared 1250 ms animator. Each call replaces its update listener and
     * AnimatorListener with new ones. A call made while it is running only replaces
     * listeners; once it has ended, isStarted is false and the next call starts it again.
     */
    private fun startVehicleAnimation(coordinates: ArrayList<Place>) {
        valueAnimator.removeAllUpdateListeners()
        valueAnimator.removeAllListeners()
        valueAnimator.addUpdateListener { valueAnimator1 ->
            val v = valueAnimator1.animatedFraction
            val tempLatLng = ArrayList<LatLng>()
            // Only the last pair decides the car position; the earlier pairs are computed each
            // frame and then discarded.
            for (ti in 0 until this.vehiclePositions.size - 1)
                tempLatLng.add(
                    LatLngInterpolator.LinearFixed().interpolate(
                        v,
                        this.vehiclePositions[ti], this.vehiclePositions[ti + 1]
                    )
                )

            if (tempLatLng.isNotEmpty()) {
                carMarker?.position = tempLatLng.last()
            }
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        if (!valueAnimator.isStarted) {
            valueAnimator.start()
        }
    }

    /**
     * Keeps at most the five newest positions, redraws the route from coordinates and then rotates
     * and slides the car with the shared animator.
     */
    override fun setVehiclePosition(
        newLatLng: Place,
        bearing: Float,
        coordinates: ArrayList<Place>
    ) {
        val newPos = LatLng(newLatLng.lat, newLatLng.lng)
        vehiclePositions.add(newPos)

        if (vehiclePositions.size > 5) {
            // With seven positions stored, removeCount is 2 and the two oldest are dropped,
            // keeping the five newest.
            val removeCount = vehiclePositions.size - 5
            vehiclePositions.subList(0, removeCount).clear()
        }


        // The route line is replaced on every update, before the car moves.
        drawPath(coordinates)

        if (carMarker == null) {
            setVehicleMarker(newLatLng, bearing)
        } else if (carMarker?.position != null) {
            rotateVehicle(bearing)
            startVehicleAnimation(coordinates)
        }
    }



    /**
     * A 10 px light pink line that replaces whichever line polyline held before.
     */
    override fun drawPath(coordinates: ArrayList<Place>) {
        val list = ArrayList<LatLng>()
        for (place in coordinates) {
            list.add(LatLng(place.lat, place.lng))
        }
        if (polyline != null)
            polyline!!.remove()
        if (googleMap != null) {
            polyline = googleMap!!.addPolyline(
                PolylineOptions().addAll(
                    list
                ).width(10f)
                    .color(ContextCompat.getColor(mActivity, R.color.v5_pink_light))
            )
        }
    }

    /**
     * An 11 px translucent line, 2 px wider than the animated route drawn over it, so it shows as
     * a border.
     */
    fun drawPathBackground(coordinates: List<LatLng>) {
        if (polyline != null)
            polyline!!.remove()
        if (googleMap != null) {
            polyline = googleMap!!.addPolyline(
                PolylineOptions().addAll(
                    coordinates
                ).width(11f)
                    .color(ContextCompat.getColor(mActivity, R.color.v5_pink_transparent))
            )
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat, not a color value; the line is
     * 6 px.
     */
    override fun drawPath(coordinates: ArrayList<Place>, color: Int) {
        val list = ArrayList<LatLng>()
        for (place in coordinates) {
            list.add(LatLng(place.lat, place.lng))
        }
        if (polyline != null)
            polyline!!.remove()
        if (googleMap != null) {
            polyline =
                googleMap!!.addPolyline(
                    PolylineOptions().addAll(list).width(6f)
                        .color(ContextCompat.getColor(mActivity, color))
                )
        }
    }

    /**
     * Changes the points of the existing line in place, keeping its width and color; with no line
     * drawn yet nothing happens.
     */
    override fun updatePath(coordinates: ArrayList<Place>) {
        val list = ArrayList<LatLng>()
        for (place in coordinates) {
            list.add(LatLng(place.lat, place.lng))
        }
        if (polyline != null)
            polyline!!.points = list
    }

    /**
     * Removes the static line and stops the repeat timer, then removes and nulls the three
     * animated lines so the next draw builds fresh ones. The polyline field keeps its reference
     * after remove.
     */
    override fun clearPath() {
        if (polyline != null)
            polyline!!.remove()

        animatePolylineTimer?.let {
            animatePolylineRunnable?.let { runnable ->
                it.removeCallbacks(runnable)
            }
        }

        if (animatedPolyline != null) {
            animatedPolyline!!.remove()
            animatedPolyline = null
        }

        if (animatedPolylineRoute_1 != null) {
            animatedPolylineRoute_1!!.remove()
            animatedPolylineRoute_1 = null
        }

        if (animatedPolylineRoute_2 != null) {
            animatedPolylineRoute_2!!.remove()
            animatedPolylineRoute_2 = null
        }

    }

    override fun showHideTraffic() {
        if (googleMap != null) {
            // Each call flips the traffic layer, so two calls restore the previous state.
            googleMap!!.isTrafficEnabled = !googleMap!!.isTrafficEnabled
        }
    }

    override fun removeStartMarkerWithEta() {
    }

    /**
     * Builds a fresh ETA icon on each call; an existing start marker is moved and given the new
     * icon instead of being recreated.
     */
    override fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long) {
        startIconETA = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptorStart(
                mActivity,
                eta
            )
        )

        if (startMarker != null) {
            startMarker!!.setPosition(LatLng(lat, lng))
            startMarker!!.setIcon(startIconETA)
        } else {
            startMarker = googleMap!!.addMarker(
                MarkerOptions().icon(startIconETA).zIndex(0.5f)
                    .position(LatLng(lat, lng))
            )
        }
    }

    /**
     * Always replaces endEtaMarker with a new marker at z index 0.5; it needs the map to be ready.
     */
    override fun addEndMarkerWithEta(tripStatus: Int, lat: Double, lng: Double, eta: Long) {
        if (endEtaMarker != null)
            endEtaMarker!!.remove()
        endIconETA =
            BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorEndEmpty(
                    mActivity,
                    eta
                )
            )
        endEtaMarker = googleMap!!.addMarker(
            MarkerOptions().icon(endIconETA).zIndex(0.5f).position(
                LatLng(
                    lat,
                    lng
                )
            )
        )
    }

    /**
     * Each frame moves both markers the fraction v of their remaining gap toward the other's
     * starting position. The final frame has v = 1, so they end exactly swapped after 2000 ms.
     */
    override fun swapStartEnd() {
        if (startMarker != null && endMarker != null) {
            val startPos = startMarker!!.position
            val endPos = endMarker!!.position
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = 2000
            val latLngInterpolator = LatLngInterpolator.LinearFixed()
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { valueAnimator1 ->

                val v = valueAnimator1.animatedFraction
                startMarker!!.position =
                    latLngInterpolator.interpolate(v, startMarker!!.position, endPos)
                endMarker!!.position =
                    latLngInterpolator.interpolate(v, endMarker!!.position, startPos)

            }
            valueAnimator.start()
        }
    }

    /**
     * The start point is re-read every frame, so the motion slows near the end. Frames at v = 0.5
     * and then 1 move the marker halfway and then exactly onto the target.
     */
    fun moveMarkerWithAnimation(marker: Marker, positionLatLng: LatLng) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 2000
        val latLngInterpolator = LatLngInterpolator.LinearFixed()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { valueAnimator1 ->
            val v = valueAnimator1.animatedFraction
            marker.position =
                latLngInterpolator.interpolate(v, marker.position, positionLatLng)
        }
        valueAnimator.start()
    }

    /**
     * Same slide as moveMarkerWithAnimation, but every frame also sets endIcon on endMarker, so a
     * numbered first stop turns back into the plain end marker.
     */
    fun moveMarkerWithAnimationEnd(marker: Marker, positionLatLng: LatLng) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 2000
        val latLngInterpolator = LatLngInterpolator.LinearFixed()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { valueAnimator1 ->
            val v = valueAnimator1.animatedFraction
            marker.position =
                latLngInterpolator.interpolate(v, marker.position, positionLatLng)
            if (endMarker != null)
                endMarker!!.setIcon(endIcon)
        }
        valueAnimator.start()
    }

    /**
     * Smooths a polygon outline with a closed uniform cubic B-spline. It changes the list passed
     * in, and an empty list throws at poly[0].
     */
    fun bspline(poly: MutableList<LatLng>): List<LatLng> {
        // Close the polygon, then wrap one vertex around each end
        if (poly[0].latitude == poly[poly.size - 1].latitude && poly[0].longitude == poly[poly.size - 1].longitude) {
            poly.removeAt(poly.size - 1)
        } else {
            poly.add(LatLng(poly[0].latitude, poly[0].longitude))
        }
        // For [P0, P1, P2] the closing step gives [P0, P1, P2, P0]; this and the next add make
        // [P0, P0, P1, P2, P0, P0], giving the spline wrap-around neighbours at both ends.
        poly.add(0, LatLng(poly[poly.size - 1].latitude, poly[poly.size - 1].longitude))

        poly.add(LatLng(poly[1].latitude, poly[1].longitude))
        val cpoints = poly.size
        val x = arrayOfNulls<Double>(cpoints)
        val y = arrayOfNulls<Double>(poly.size)
        run {
            var i = 0
            while (i < poly.size) {
                x[i] = poly[i].latitude
                y[i] = poly[i].longitude
                i++
            }
        }

        val output = ArrayList<LatLng>() // The (smoothed) path we will return

        // Ignore the first and last two vertices
        var i = 2
        // Each i uses points i - 2 to i + 1; with cpoints 6, i runs over 2 and 3.
        while (i < cpoints - 2) {
            var t = 0f
            // t goes 0, 0.2, 0.4, 0.6 and 0.8, so each i adds five points; the six-point example
            // above yields ten.
            while (t < 1f) {
                // Coefficients of the uniform cubic B-spline segment
                val ax = (-x[i - 2]!! + x[i - 1]!! * 3 - x[i]!! * 3 + x[i + 1]!!) / 6
                val ay = (-y[i - 2]!! + y[i - 1]!! * 3 - 3 * y[i]!! + y[i + 1]!!) / 6
                val bx = (x[i - 2]!! - x[i - 1]!! * 2 + x[i]!!) / 2
                val by = (y[i - 2]!! - y[i - 1]!! * 2 + y[i]!!) / 2
                val cx = (-x[i - 2]!! + x[i]!!) / 2
                val cy = (-y[i - 2]!! + y[i]!!) / 2
                val dx = (x[i - 2]!! + x[i - 1]!! * 4 + x[i]!!) / 6
                val dy = (y[i - 2]!! + 4 * y[i - 1]!! + y[i]!!) / 6

                // calc point on the curve
                val u = t + 0.1
                val latitude = ax * u.pow(3.0) + bx * u.pow(2.0) + cx * u + dx
                val longitude = u.pow(3.0) * ay + by * u.pow(2.0) + cy * u + dy
                output.add(LatLng(latitude, longitude))

                t += 0.2f
            }

            i++
        }

        return output
    }

    /**
     * The tag lets onMarkerClick hand the pudo data to the receiver; failures are printed and no
     * marker is kept.
     */
    override fun addPudoMarkers(lat: Double, lng: Double, pudoData: PudoLocationInfo) {
        googleMap?.let { map ->
            try {
                val marker = map.addMarker(
                    MarkerOptions()
                        .icon(pudoIcon)
                        .position(LatLng(lat, lng))
                        .zIndex(0.3f)
                )
                marker?.tag = PudoMarkerTag.MainPudo(pudoData)
                marker?.let { pudoMarkers.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each sub marker gets its own lettered circle icon and goes into both lists, so
     * clearPudoMarkers removes it and highlightSelectedMarker can reach it.
     */
    override fun addSubPudoMarkers(lat: Double, lng: Double, index: Int, subLocationData: PudoSubLocation) {
        if (googleMap != null) {
            try {

                val pudoIcon = BitmapDescriptorFactory.fromBitmap(createPudoCircleMarker(index))

                val marker = googleMap!!.addMarker(
                    MarkerOptions()
                        .icon(pudoIcon)
                        .position(LatLng(lat, lng))
                        .zIndex(0.3f)
                )
                marker?.tag = PudoMarkerTag.SubPudo(index, subLocationData)
                marker?.let {
                    pudoMarkers.add(it)
                    subPudoMarkers.add(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The index is added to 65, so 0 is drawn as A and 2 as C. The bitmap is 68 x 68 px with a
     * black circle of radius 34 and white bold text of size 30.
     */
    fun createPudoCircleMarker(index: Int): Bitmap {
        val letter = (65 + index).toChar().toString()
        val size = 34 * 2
        val radius = size / 2.0f

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val circlePaint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
        }

        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 30f
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        canvas.drawCircle(radius, radius, radius, circlePaint)

        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyph is centred vertically.
        val textHeight = textPaint.descent() + textPaint.ascent()
        canvas.drawText(letter, radius, radius - textHeight / 2, textPaint)

        return bitmap
    }

    /**
     * Sub markers are also in pudoMarkers, so one removal pass covers both lists before they are
     * emptied.
     */
    override fun clearPudoMarkers() {
        try {
            pudoMarkers.forEach {
                it.remove()
            }
            pudoMarkers.clear()
            subPudoMarkers.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the marker tag, which is null for markers added without one. Returning false keeps
     * the map's default click behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        onReceiveMapCallback.onMarkerClick(marker.tag)
        return false
    }

    override fun setMapPadding() {
        // Sets a 450 px bottom padding that stays until zoomPath or zoomPathTripDetail reset
        // padding to 0.
        googleMap?.setPadding(0, 0, 0, 450)
    }

    /**
     * Turns from start to end the shorter way. From 350 to 10 the difference 20 is under 180, so
     * at half way the result is (360 + 360) % 360 = 0. From 10 to 350 the difference is 340, so it
     * turns by -20, ending at 350.
     */
    private fun computeRotation(fraction: Float, start: Float, end: Float): Float {
        val normalizeEnd = end - start // rotate start to 0
        val normalizedEndAbs = (normalizeEnd + 360) % 360

        val direction = (if (normalizedEndAbs > 180) -1 else 1).toFloat() // -1 = anticlockwise, 1 = clockwise
        val rotation: Float
        rotation = if (direction > 0) {
            normalizedEndAbs
        } else {
            normalizedEndAbs - 360
        }

        val result = fraction * rotation + start
        return (result + 360) % 360
    }

    override fun swapDropOffMarker(dropOffLocations: ArrayList<DropOffModel>) {

    }

    /**
     * Reposts the task at 300 ms and then every 5500 ms, starting animatedPolyline five times (at
     * 300, 5800, 11300, 16800 and 22300 ms). The sixth run finds the counter at 0 and stops.
     */
    private fun startAnimatingPolyline() {
        // Any earlier task is taken off first, so repeated calls restart the count instead of
        // running two loops.
        animatePolylineRunnable?.let { animatePolylineTimer.removeCallbacks(it) }
        animatedPolylineInterval = 5
        animatePolylineRunnable = object : Runnable {
            override fun run() {
                if (animatedPolylineInterval > 0) {
                    animatedPolyline?.start()
                    animatePolylineTimer.postDelayed(animatePolylineRunnable!!, 5500)
                    animatedPolylineInterval--
                } else {
                    animatePolylineRunnable?.let { animatePolylineTimer.removeCallbacks(it) }
                }
            }
        }
        animatePolylineTimer.postDelayed(animatePolylineRunnable!!, 300)
    }


    /**
     * Maps a 0 to 1 fraction onto a point between a and b; LinearFixed is the only implementation
     * here.
     */
    private fun interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

        /**
         * Interpolates latitude and longitude separately. For a longitude of 170 and b longitude
         * of -170, the delta -340 becomes 20, so halfway is 180 rather than 0.
         */
        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (abs(lngDelta) > 180) {
                    lngDelta -= sign(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }
}
