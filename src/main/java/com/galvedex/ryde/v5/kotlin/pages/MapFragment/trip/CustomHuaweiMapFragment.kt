/*
 * Wraps the Huawei map SDK behind IGooglePlatform. setMap builds a MapView and requests its map,
 * and onMapReady stores that map in rydeMap, styles it, registers this object for camera, load and
 * marker events, and builds the marker icons. Those events are then forwarded to the
 * OnReceiveMapCallback passed to setMap. The remaining methods draw on rydeMap: pickup, drop-off,
 * ETA, vehicle and PUDO markers, route polylines with a repeating animated overlay, arcs, polygons
 * and camera moves sized from the screen width. Marker and polyline handles are kept in fields so
 * later calls can move, replace or remove them, and clearMap and clearPath reset that shared
 * state.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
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

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.JointType
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polygon
import com.huawei.hms.maps.model.PolygonOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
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

import me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils.SphericalUtil

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * The activity supplies the context for resources, colours, style loading, permission checks and
 * window metrics; all drawing happens on rydeMap once a map is ready.
 */
class CustomHuaweiMapFragment(val mActivity: BaseActivityNavigation) :
    SupportMapFragment(),
    IGooglePlatform,
    OnMapReadyCallback,
    HuaweiMap.OnCameraMoveStartedListener,
    HuaweiMap.OnMapLoadedCallback,
    HuaweiMap.OnCameraMoveListener,
    HuaweiMap.OnCameraIdleListener,
    HuaweiMap.OnMarkerClickListener {
    /**
     * Assigned in onMapReady and null before that. Methods that dereference it with !! throw
     * NullPointerException if called earlier, while addStartMarker, clearMap, moveToLocation and a
     * few others check for null first.
     */
    var rydeMap: HuaweiMap? = null
    /**
     * Shared by addStartMarker and addStartMarkerWithEta; each removes the marker held here before
     * storing its new one.
     */
    var startMarker: Marker? = null
    /**
     * Holds the plain drop-off marker and also numbered stop 1 from addEndMarker1, so
     * addStartEndMarkersPreview can move whichever of the two is present.
     */
    var endMarker: Marker? = null
    var endMarker1: Marker? = null
    var vehicleMarker: Marker? = null
    /**
     * Every main and sub PUDO marker, so clearPudoMarkers can remove them all in one pass.
     */
    private val pudoMarkers = mutableListOf<Marker>()
    /**
     * Sub PUDO markers only, in the order they were added; highlightSelectedMarker indexes into
     * this list.
     */
    private val subPudoMarkers = mutableListOf<Marker>()
    var mapView: MapView = MapView(mActivity.baseContext)
    /**
     * startIcon, endIcon and pudoIcon are built once in onMapReady, while the ETA icons are
     * rebuilt on each call to addStartMarkerWithEta or addEndMarkerWithEta.
     */
    var startIcon: BitmapDescriptor? = null
    var startIconETA: BitmapDescriptor? = null
    var endIcon: BitmapDescriptor? = null
    var endIconETA: BitmapDescriptor? = null
    var vehicleIcon: BitmapDescriptor? = null
    /**
     * Vehicle icon cache. setVehicleIcon and setVehicleIconBitmap fill it only while it is null,
     * and setVehicleMarker reads it when it creates carMarker.
     */
    var carIcon: BitmapDescriptor? = null
    var pudoIcon: BitmapDescriptor? = null
    /**
     * Must be assigned by setMap before any map event arrives; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var onReceiveMapCallback: OnReceiveMapCallback<Any?>
    /**
     * When true, setPickUpDropOffMarkersTripDetail does nothing; refreshStartEndMarker clears it
     * so the next call redraws.
     */
    var hasStartEndMarkerTripDetail = false
    /**
     * Registered through setCallback; onMapLoaded calls onFinishLoadingMap on it when one is set.
     */
    interface Callback {
        fun onFinishLoadingMap()
        fun onMoveMap()
    }

    /**
     * Runs once for each map requested with getMapAsync, whether through setMap or setCallback,
     * and each run overwrites rydeMap with its map.
     */
    override fun onMapReady(map: HuaweiMap) {
        rydeMap = map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.huawei_maps_style))
        // Moves the camera instantly to a fixed position at zoom 15, so the map has a known view
        // before any route or location call moves it.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(1.29027, 103.851959),
                15f,
            ),
        )
        // Registering this object for every listener routes all map events through the handlers
        // below, which pass them on to onReceiveMapCallback.
        map.setOnMapLoadedCallback(this)
        map.setOnCameraMoveStartedListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraIdleListener(this)
        map.setOnMarkerClickListener(this)
        map.isBuildingsEnabled = false

        // Only zoom and scroll gestures are left on, so users cannot tilt or rotate the map.
        // mapDragging and enableScrollGesture can later turn these gestures off.
        map.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true

            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isIndoorLevelPickerEnabled = false
        }

        // The icons are built here rather than at construction, after the map is ready; markers
        // added later read them from these fields.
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

        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = false
        }

        // Called last, so the receiver gets a map that already has its style, listeners and icons
        // in place.
        onReceiveMapCallback.onReceiveMap(map)
    }

    override fun setMapStyle(mapStyleResourceId: Int) {
        // Throws NullPointerException if called before onMapReady has set rydeMap.
        rydeMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, mapStyleResourceId))
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Passes a flag that is true only when the move comes from a user gesture, rather than
        // from an animation or an API call.
        onReceiveMapCallback.onMoveMap(reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE)
        if (reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            onReceiveMapCallback.onMoveMap()
        }
    }

    override fun onCameraIdle() {
        onReceiveMapCallback.onCameraIdle()
    }

    override fun onMapLoaded() {
        // The try block catches any failure in either callback, including a read of
        // onReceiveMapCallback before setMap has run; the failure is printed instead of being
        // thrown into the map SDK.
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
     * Entry point for the map. It stores the receiver first, so that receiver is in place when
     * onMapReady later calls it back.
     */
    override fun setMap(
        bundle: Bundle?,
        activity: Activity,
        onReceiveMapCallback: OnReceiveMapCallback<Any?>
    ) {
        this.onReceiveMapCallback = onReceiveMapCallback
        // The MapView is created here and handed to the receiver, which places it in a layout;
        // this fragment does not show it itself.
        val view = MapView(activity.baseContext)
        // onCreate with the saved bundle runs before getMapAsync, and onResume runs only after the
        // receiver has the view.
        view.onCreate(bundle)
        view.getMapAsync(this)
        onReceiveMapCallback.onReceiveMapView(view)
        view.onResume()
    }

    private var callback: Callback? = null

    /**
     * Besides storing the callback, it requests this fragment's own map, which also goes through
     * onMapReady and becomes rydeMap if it is the last map to arrive.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback

        super.getMapAsync(this)
    }

    /**
     * Replaces any existing start marker. Without a map it only logs and adds nothing.
     */
    override fun addStartMarker(lat: Double, lng: Double) {
        if (rydeMap != null) {
            if (startMarker != null) {
                startMarker!!.remove()
            }
            // A z-index of 0.5 draws it above PUDO markers at 0.3 and below the vehicle marker at
            // 1.
            startMarker = rydeMap!!.addMarker(
                MarkerOptions()
                    .icon(startIcon)
                    .zIndex(0.5F)
                    .position(
                        LatLng(lat, lng)
                    )
            )
        } else {
            Log.e("Huawei Map", "null")
        }
    }

    /**
     * Needs a ready map, because rydeMap is dereferenced with !!. The new marker is stored in
     * endMarker with the plain endIcon.
     */
    override fun addEndMarker(lat: Double, lng: Double) {
        endMarker = rydeMap!!.addMarker(
            MarkerOptions()
                .icon(endIcon)
                .zIndex(0.5F)
                .position(
                    LatLng(lat, lng)
                )
        )
    }

    /**
     * Numbered stop 1. The icon comes from Utils with the number 1, no z-index is set, and the
     * marker is stored in endMarker, the same field the plain drop-off marker uses.
     */
    fun addEndMarker1(lat: Double, lng: Double) {
        val icon =
            BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    1
                )
            )
        endMarker = rydeMap!!.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(
                    LatLng(lat, lng)
                )
        )
    }

    /**
     * Numbered stop 2, kept in endMarker2 so preview updates can move or remove it.
     */
    fun addEndMarker2(lat: Double, lng: Double) {
        val icon =
            BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    2
                )
            )
        endMarker2 = rydeMap!!.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(
                    LatLng(lat, lng)
                )
        )
    }

    /**
     * Numbered stop 3, kept in endMarker3 so preview updates can move or remove it.
     */
    fun addEndMarker3(lat: Double, lng: Double) {
        val icon =
            BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    3
                )
            )
        endMarker3 = rydeMap!!.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(
                    LatLng(lat, lng)
                )
        )
    }

    /**
     * Adds a numbered marker for the given position without keeping a handle, so only the
     * rydeMap.clear call in clearMap takes it off the map.
     */
    override fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double) {
        val icon =
            BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                    mActivity,
                    position
                )
            )
        rydeMap!!.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(
                    LatLng(lat, lng)
                )
        )
    }

    /**
     * Needs at least one element, because index 0 is read when the list holds a single stop. One
     * stop gets the plain end icon. Two or three stops go through addEndMarker1 to addEndMarker3,
     * so their handles are kept. Four or more stops get numbered markers 1 to n with no handles.
     */
    override fun addAdditionalStopMarkers(dropOffLocations: ArrayList<DropOffModel>) {
        if (dropOffLocations.size > 1) {
            if (dropOffLocations.size == 1) {
                addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
            } else if (dropOffLocations.size == 2) {
                addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
                addEndMarker2(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude)
            } else if (dropOffLocations.size == 3) {
                addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
                addEndMarker2(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude)
                addEndMarker3(dropOffLocations[2].location!!.latitude, dropOffLocations[2].location!!.longitude)
            } else {
                // Numbering starts at 1, so the list entry at index i shows the number i + 1.
                for (i in dropOffLocations.indices) {
                    val icon =
                        BitmapDescriptorFactory.fromBitmap(
                            Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                                mActivity,
                                i + 1
                            )
                        )
                    rydeMap!!.addMarker(
                        MarkerOptions()
                            .icon(icon)
                            .position(
                                LatLng(dropOffLocations[i].location!!.latitude ,
                                    dropOffLocations[i].location!!.longitude)
                            )
                    )
                }
            }
        } else {
            addEndMarker(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
        }
    }

    /**
     * Frames every place in coordinates with an animated camera move. The bounds padding is 20% of
     * the screen width in pixels, for example 216 px on a 1080 px wide screen.
     */
    fun zoomPath(coordinates: ArrayList<Place>, isDrawer: Boolean) {
        try {
            // Reads the display size in pixels; only the width feeds the padding and the tablet
            // check.
            val display = mActivity.windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            val path = ArrayList<LatLng>()
            coordinates.forEach {
                path.add(LatLng(it.lat!!, it.lng!!))
            }
            val builder = LatLngBounds.builder()
            for (point in path) {
                builder.include(point)
            }
            // A width above 2000 px counts as a tablet. For example, 2560 px gives (2560 *
            // 0.2).toInt() = 512 px of padding around the bounds.
            val isKnownTablet = screenSize.x > 2000
            val screenWidth = screenSize.x
            if (isDrawer) {
                if (isKnownTablet) {
                    rydeMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            (screenWidth * 0.2).toInt(),
                        ),
                    )
                } else {
                    // On a phone with isDrawer set, a top map padding equal to the bounds padding
                    // is applied while animateCamera is issued, and it is set back to zero
                    // straight after the call.
                    val marginCamera60: Int = (screenWidth * 0.2).toInt()
                    rydeMap!!.setPadding(0, marginCamera60, 0, 0)
                    rydeMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            marginCamera60,
                        ),
                    )
                    rydeMap!!.setPadding(0, 0, 0, 0)
                }
            } else {
                rydeMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        (screenWidth * 0.2).toInt(),
                    ),
                )
            }
        } catch (e: Exception) {
            // Any exception, such as one from a null lat or lng, is logged and the camera is left
            // where it was.
            Log.e("exception", e.toString())
        }
    }

    /**
     * Works like zoomPath, but it leaves a bottom map padding of 20% of the screen width in place
     * after the animation, which shifts the framed route upward. A later setPadding or
     * setMapPadding call replaces that padding.
     */
    override fun zoomPathTripDetail(coordinates: ArrayList<Place>) {
        try {
            val display = mActivity.windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            val path = ArrayList<LatLng>()
            coordinates.forEach {
                path.add(LatLng(it.lat!!, it.lng!!))
            }
            val builder = LatLngBounds.builder()
            for (point in path) {
                builder.include(point)
            }
            val screenWidth = screenSize.x
            val marginCamera60: Int = (screenWidth * 0.2).toInt()
            rydeMap!!.setPadding(0, 0, 0, marginCamera60)
            rydeMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    marginCamera60,
                ),
            )
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
    }

    /**
     * Redraws from scratch. clearMap removes everything first, then the start marker and stop
     * markers are added, the camera frames the start and every stop, and, if isArc is set, an arc
     * is drawn between each consecutive pair of points.
     */
    override fun setPickUpDropOffMarkers(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>,
        isDrawer: Boolean,
        isArc: Boolean
    ) {
        this.clearMap()
        this.addStartMarker(startLocation.latitude!!, startLocation.longitude!!)

        this.addAdditionalStopMarkers(dropOffLocations)

        // The path order is start first, then the drop-offs in list order; setCurvedLine pairs the
        // points in this order.
        val arrayPath = ArrayList<Place>()

        arrayPath.add(Place(startLocation.latitude, startLocation.longitude))
        dropOffLocations.forEach {
            arrayPath.add(Place(it.location!!.latitude, it.location!!.longitude))
        }

        zoomPath(arrayPath, isDrawer)
        // Arcs use the same list, so n drop-offs give n arcs: start to stop 1, then stop to stop.
        if (isArc) {
            setCurvedLine(arrayPath)
        }
    }

    /**
     * Draws a route without touching markers or the camera: a faint full-length background line,
     * then the animated overlay, which then repeats on a timer.
     */
    override fun drawAnimatedPath(mapRoute: String) {
        val decodeMapRoute = decodePolyLines(mapRoute)
        val coordinates: MutableList<LatLng> = mutableListOf()
        decodeMapRoute.forEach {
            val location =
                LatLng(it.lat!!, it.lng!!)
            coordinates.add(location)
        }
        // The background goes into the shared polyline field and replaces any earlier line held
        // there. The overlay is built only if animatedPolyline is null, so new points take effect
        // only after clearPath has run.
        drawPathBackground(coordinates)
        drawAnimatedPolyline(coordinates.toList())
        startAnimatingPolyline()
    }

    /**
     * Same flow as setPickUpDropOffMarkers, except that it frames and draws the decoded route
     * instead of arcs between the stops.
     */
    override fun setPickUpDropOffMarkersPolyline(
        startLocation: RDLocation,
        dropOffLocations: ArrayList<DropOffModel>,
        mapRoute: String,
        isDrawer: Boolean
    ) {
        this.clearMap()
        this.addStartMarker(startLocation.latitude!!, startLocation.longitude!!)

        this.addAdditionalStopMarkers(dropOffLocations)

        val decodeMapRoute = decodePolyLines(mapRoute)
        val coordinates: MutableList<LatLng> = mutableListOf()
        decodeMapRoute.forEach {
            val location =
                LatLng(it.lat!!, it.lng!!)
            coordinates.add(location)
        }

        // Framing uses every decoded route point, so the whole route fits on screen, not only the
        // stops.
        zoomPath(decodeMapRoute, isDrawer)

        drawPathBackground(coordinates)
        drawAnimatedPolyline(coordinates.toList())
        startAnimatingPolyline()
    }

    /**
     * Updates markers in place instead of clearing the map. Existing markers slide to their new
     * positions over 2 seconds, missing ones are created, and markers for stops that no longer
     * exist are removed.
     */
    override fun addStartEndMarkersPreview(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>) {
        if (startMarker == null) {
            this.addStartMarker(startLocation.latitude!!, startLocation.longitude!!)
        } else {
            startMarker?.let {
                moveMarkerWithAnimation(
                    it,
                    LatLng(startLocation.latitude!!, startLocation.longitude!!),
                )
            }
        }

        // Each branch first drops the handles that the new stop count no longer needs, then moves
        // or creates the ones it keeps.
        if (dropOffLocations.size > 1) {
            if (dropOffLocations.size == 1) {
                 endMarker2?.remove()
                 endMarker3?.remove()
                if (endMarker == null) {
                    addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude),
                    )
                }
            } else if (dropOffLocations.size == 2) {
                // With two stops only the third marker goes; endMarker and endMarker2 are reused
                // when present.
                endMarker3?.remove()
                endMarker3 = null
                if (endMarker == null) {
                    addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude),
                    )
                }

                if (endMarker2 == null) {
                    addEndMarker2(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker2!!,
                        LatLng(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude),
                    )
                }
            } else if (dropOffLocations.size == 3) {
                if (endMarker == null) {
                    addEndMarker1(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker!!,
                        LatLng(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude),
                    )
                }

                if (endMarker2 == null) {
                    addEndMarker2(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker2!!,
                        LatLng(dropOffLocations[1].location!!.latitude, dropOffLocations[1].location!!.longitude),
                    )
                }

                if (endMarker3 == null) {
                    addEndMarker3(dropOffLocations[2].location!!.latitude, dropOffLocations[2].location!!.longitude)
                } else {
                    moveMarkerWithAnimation(
                        endMarker3!!,
                        LatLng(dropOffLocations[2].location!!.latitude, dropOffLocations[2].location!!.longitude),
                    )
                }
            } else {
                // With four or more stops, the tracked markers are removed and numbered markers 1
                // to n are added without handles, so only the rydeMap.clear call in clearMap
                // removes them.
                endMarker?.remove()
                endMarker2?.remove()
                endMarker3?.remove()
                endMarker = null
                endMarker2 = null
                endMarker3 = null
                for (i in dropOffLocations.indices) {
                    val icon =
                        BitmapDescriptorFactory.fromBitmap(
                            Utils.getBitmapDescriptorRydeSendStopsTripDetail(
                                mActivity,
                                i + 1
                            )
                        )
                    rydeMap!!.addMarker(
                        MarkerOptions()
                            .icon(icon)
                            .position(
                                LatLng(dropOffLocations[i].location!!.latitude ,
                                    dropOffLocations[i].location!!.longitude)
                            )
                    )
                }
            }
        } else {
             // With a single stop, the numbered markers 2 and 3 go, and endMarker is either
             // created with the plain icon or moved.
             endMarker2?.remove()
             endMarker3?.remove()
             endMarker2 = null
             endMarker3 = null
            if (endMarker == null) {
                addEndMarker(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude)
            } else {
                endMarker?.let {
                    // moveMarkerWithAnimationEnd sets endMarker back to endIcon on every frame, so
                    // a marker that showed stop number 1 turns into the plain drop-off pin.
                    moveMarkerWithAnimationEnd(
                        it,
                        LatLng(dropOffLocations[0].location!!.latitude, dropOffLocations[0].location!!.longitude),
                    )
                }
            }
        }
    }

    /**
     * Keeps the markers and replaces only the route lines. clearPath nulls animatedPolyline, so
     * drawAnimatedPolyline builds a new overlay from the new points, and the camera frames the
     * whole decoded route.
     */
    override fun setPickUpDropOffMarkersPolylinePreview(
        mapRoute: String,
        isDrawer: Boolean
    ) {
        clearPath()
        val decodeMapRoute = decodePolyLines(mapRoute)
        val coordinates: MutableList<LatLng> = mutableListOf()
        decodeMapRoute.forEach {
            val location =
                LatLng(it.lat!!, it.lng!!)
            coordinates.add(location)
        }

        zoomPath(decodeMapRoute, isDrawer)

        drawPathBackground(coordinates)
        drawAnimatedPolyline(coordinates.toList())
        startAnimatingPolyline()
    }

    /**
     * Re-arms setPickUpDropOffMarkersTripDetail so its next call clears the map and draws the
     * markers again.
     */
    override fun refreshStartEndMarker() {
        hasStartEndMarkerTripDetail = false
    }

    /**
     * Draws the markers only once per refreshStartEndMarker cycle; while the flag is true,
     * repeated calls leave the map untouched, including its paths and vehicle.
     */
    override fun setPickUpDropOffMarkersTripDetail(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>) {
        if (!hasStartEndMarkerTripDetail) {
            this.clearMap()
            hasStartEndMarkerTripDetail = true
            this.addStartMarker(startLocation.latitude!!, startLocation.longitude!!)
            this.addAdditionalStopMarkers(dropOffLocations)
        }
    }

    /**
     * Builds the icon only while carIcon is null, so once an icon is set, later calls with another
     * resource keep the first one.
     */
    override fun setVehicleIcon(icon: Int) {
        if (carIcon == null) {
            carIcon =
                BitmapDescriptorFactory.fromBitmap(
                    Utils.getBitmapDescriptorRotate(
                        mActivity,
                        icon
                    )
                )
        }
    }

    /**
     * Turns the bitmap by 180 degrees, then scales it to a fixed 100 x 100 px, whatever its
     * original size; this runs only while carIcon is null.
     */
    override fun setVehicleIconBitmap(bitmap: Bitmap) {
        if (carIcon == null) {
            var carBitmap = rotateBitmap(bitmap, 180F)
            carBitmap = Bitmap.createScaledBitmap(carBitmap, 100, 100, false)
            carIcon = BitmapDescriptorFactory.fromBitmap(carBitmap)
        }
    }

    /**
     * createBitmap applies the matrix and shifts the result so it lies in positive coordinates;
     * for a 180 degree turn the width and height stay the same, and the true flag filters the
     * pixels.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * n places give n - 1 arcs, one for each consecutive pair; fewer than two places draw nothing.
     */
    private fun setCurvedLine(arrayPath: ArrayList<Place>) {
        for (i in arrayPath.indices) {
            if (i + 1 < arrayPath.size) {
                drawCurvedArcLine(arrayPath[i], arrayPath[i + 1])
            }
        }
    }

    /**
     * Decodes the route string with Utils.decodePolyForGoogleMap and copies each point into a
     * Place. A null entry in the decoded list throws NullPointerException at the !!.
     */
    override fun decodePolyLines(mapRoute: String): ArrayList<Place> {
        val decodeMapRoute = Utils.decodePolyForGoogleMap(mapRoute)
        val results = ArrayList<Place>()
        decodeMapRoute.forEach {
            results.add(Place(it!!.latitude, it.longitude))
        }
        return results
    }

    /**
     * Maps an animation fraction from 0 to 1 onto a position between a and b; the marker
     * animations below use it on each frame.
     */
    private interface LatLngInterpolator {
        fun interpolate(
            fraction: Float,
            a: LatLng,
            b: LatLng,
        ): LatLng

        /**
         * Interpolates latitude and longitude straight between the two points, taking the shorter
         * way across the 180 degree meridian.
         */
        class LinearFixed :
            LatLngInterpolator {
            override fun interpolate(
                fraction: Float,
                a: LatLng,
                b: LatLng,
            ): LatLng {
                // Latitude moves linearly: fraction 0 gives a, fraction 1 gives b.
                val lat = (b.latitude - a.latitude).times((fraction)) + (a.latitude)
                var lngDelta: Double = b.longitude - a.longitude
                // Wraps a longitude gap larger than 180 degrees. For example, from 179 to -179 the
                // raw gap of -358 becomes -358 + 360 = 2, so fraction 0.5 gives a longitude of 180
                // instead of 0.
                if (abs(lngDelta) > 180) {
                    lngDelta -= sign(lngDelta) * 360
                }
                // The result can fall outside -180 to 180, for example 180.5; LatLng is left to
                // normalise it.
                val lng: Double = lngDelta * (fraction) + a.longitude
                return LatLng(lat, lng)
            }
        }
    }

    /**
     * Repeating route overlay. It is created by drawAnimatedPolyline, started by the timer in
     * startAnimatingPolyline, and removed and nulled by clearPath.
     */
    var animatedPolyline: HuaweiAnimatedPolyline? = null
    private var animatePolylineRunnable: Runnable? = null
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this fragment, and its runnables run on that thread.
     */
    private val animatePolylineTimer = Handler()

    /**
     * Created only when none exists, so a second call with other points keeps the old overlay
     * until clearPath nulls it. A z-index of 1 draws it above the background line from
     * drawPathBackground, which sets no z-index.
     */
    private fun drawAnimatedPolyline(points: List<LatLng>) {
        if (animatedPolyline == null) {
            val lineOptions =
                PolylineOptions()
                    .width(5f)
                    .color(ContextCompat.getColor(mActivity, R.color.v5_pink))
                    .zIndex(1f)
                    .jointType(JointType.ROUND)
            val interpolator: TimeInterpolator = DecelerateInterpolator()
            // The listener has no overrides, so the end of the 5000 ms animation triggers nothing;
            // the repeat comes from the timer instead.
            val animationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {}
            animatedPolyline =
                HuaweiAnimatedPolyline(
                    rydeMap!!,
                    points,
                    lineOptions,
                    5000L,
                    interpolator,
                    animationListener,
                )
        }
    }

    /**
     * The first run is after 300 ms, then every 5500 ms: the 5000 ms animation plus a 500 ms
     * pause. Each call cancels the runnable stored here before replacing it, as clearPath does.
     */
    private fun startAnimatingPolyline() {
        animatePolylineRunnable?.let { animatePolylineTimer.removeCallbacks(it) }
        animatePolylineRunnable =
            object : Runnable {
                override fun run() {
                    if (animatedPolyline != null) {
                        animatedPolyline!!.start()
                    }
                    System.gc()
                    animatePolylineTimer.postDelayed(animatePolylineRunnable!!, 5500L)
                }
            }
        animatePolylineTimer.postDelayed(animatePolylineRunnable!!, 300L)
    }

    /**
     * Two overlays that take turns in a loop: when route 1 ends, route 2 starts, and when route 2
     * ends, both are removed and route 1 starts again. clearPath stops the loop by nulling both.
     */
    var animatedPolylineRoute_1: HuaweiAnimatedPolyline? = null
    var animatedPolylineRoute_2: HuaweiAnimatedPolyline? = null

    /**
     * Builds the first overlay only if none exists. It is drawn at width 8 with z-index 2 and runs
     * for 3000 ms at a linear pace.
     */
    private fun createAnimatedPolyline1(wayPoints: List<LatLng>) {
        if (animatedPolylineRoute_1 == null) {
            val lineOptions =
                PolylineOptions()
                    .width(8f)
                    .color(ContextCompat.getColor(mActivity, R.color.colorText))
                    .zIndex(2f)
                    .jointType(JointType.ROUND)
            val interpolator: TimeInterpolator = LinearInterpolator()
            val animationListener: AnimatorListenerAdapter =
                object : AnimatorListenerAdapter() {
                    // Route 2 is created lazily from the same way points on the first hand-off and
                    // reused after that.
                    override fun onAnimationEnd(animator: Animator) {
                        if (animatedPolylineRoute_2 ==
                            null
                        ) {
                            createAnimatedPolyline2(wayPoints)
                        }
                        animatedPolylineRoute_2?.start()
                    }
                }
            animatedPolylineRoute_1 =
                HuaweiAnimatedPolyline(
                    rydeMap!!,
                    wayPoints,
                    lineOptions,
                    3000L,
                    interpolator,
                    animationListener,
                )
        }
    }

    /**
     * Builds the second overlay with z-index 3, so it draws over route 1 while both are on the
     * map.
     */
    private fun createAnimatedPolyline2(wayPoints: List<LatLng>) {
        if (animatedPolylineRoute_2 == null) {
            val lineOptions =
                PolylineOptions()
                    .width(8f)
                    .color(ContextCompat.getColor(mActivity, R.color.pink))
                    .zIndex(3f)
                    .jointType(JointType.ROUND)
            val interpolator: TimeInterpolator = LinearInterpolator()
            val animationListener: AnimatorListenerAdapter =
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        // Both lines are taken off before route 1 restarts, so each cycle begins
                        // from an empty route.
                        animatedPolylineRoute_1?.remove()
                        animatedPolylineRoute_2?.remove()
                        animatedPolylineRoute_1!!.start()
                    }
                }
            animatedPolylineRoute_2 =
                HuaweiAnimatedPolyline(
                    rydeMap!!,
                    wayPoints,
                    lineOptions,
                    3000L,
                    interpolator,
                    animationListener,
                )
        }
    }

    /**
     * Draws an arc between two places as a circle segment. The circle passes through both
     * endpoints, and its centre lies off the chord's midpoint at right angles to it. A straight
     * shadow line joins the endpoints underneath.
     */
    private fun drawCurvedArcLine(
        startLocation: Place,
        endLocation: Place,
    ) {
        val options = PolygonOptions()
        val fromPoint = LatLng(startLocation.lat!!, startLocation.lng!!)
        val toPoint = LatLng(endLocation.lat!!, endLocation.lng!!)

        // computeHeading returns a value from -180 to 180; for negative headings the endpoints are
        // swapped, so the heading used is always 0 or more and the arc bulges toward heading + 90
        // from that direction.
        var heading: Double = SphericalUtil.computeHeading(fromPoint, toPoint)
        var disBetweenPoint: Double
        val centerPoint: LatLng
        if (heading < 0) {
            disBetweenPoint = SphericalUtil.computeDistanceBetween(toPoint, fromPoint)
            heading = SphericalUtil.computeHeading(toPoint, fromPoint)
            centerPoint = SphericalUtil.computeOffset(toPoint, disBetweenPoint * 0.5, heading)
        } else {
            disBetweenPoint = SphericalUtil.computeDistanceBetween(fromPoint, toPoint)
            centerPoint = SphericalUtil.computeOffset(fromPoint, disBetweenPoint * 0.5, heading)
        }

        // dAngle sets how strongly the arc bows out; a smaller value moves the centre further away
        // and makes the arc flatter.
        val dAngle: Double = 0.4

        // For a chord of length d, the radius is (d/2) * 1.16 / 0.8 = 1.45 * (d/2). For example, d
        // = 2000 m gives 1450 m.
        val radius: Double = (disBetweenPoint * 0.5) * (1 + dAngle * dAngle) / (2 * dAngle)

        // The centre lies (d/2) * 0.84 / 0.8 = 1.05 * (d/2) from the midpoint, 1050 m for d = 2000
        // m. Since 1.05² + 1 = 1.45², both endpoints lie exactly on the circle.
        val circleCenter = SphericalUtil.computeOffset(centerPoint, (disBetweenPoint * 0.5) * (1 - dAngle * dAngle) / (2 * dAngle), heading + 90)
        val startAngle: Double = SphericalUtil.computeHeading(circleCenter, fromPoint)
        val endAngle: Double = SphericalUtil.computeHeading(circleCenter, toPoint)
        // The sweep between the headings to each endpoint is cut into 1000 steps; i runs from 0 to
        // 999, so the last point stops one step short of endAngle.
        val angle = (endAngle - startAngle) / 1000

        var pathPointList: ArrayList<LatLng> = ArrayList()
        for (i in 0 until 1000) {
            val pathPoint = SphericalUtil.computeOffset(circleCenter, radius, startAngle + angle * i)
            options.add(pathPoint)
            pathPointList.add(pathPoint)
        }
        // The points are added again in reverse down to index 1, so the polygon outlines the same
        // curve both ways and renders as a stroked arc rather than a filled wedge.
        for (i in pathPointList.size - 1 downTo 1) {
            options.add(pathPointList[i])
        }

        options.strokeColor(
            ContextCompat.getColor(
                mActivity,
                R.color.v5_pink_light,
            ),
        )
        options.strokeWidth(10f)
        rydeMap!!.addPolygon(options)
        pathPointList.clear()
        val rectLine: MutableList<LatLng> = ArrayList()
        rectLine.add(LatLng(startLocation.lat!!, startLocation.lng!!))
        rectLine.add(LatLng(endLocation.lat!!, endLocation.lng!!))
        // A straight line between the endpoints in the shadow colour, at width 8.
        rydeMap!!.addPolyline(
            PolylineOptions().addAll(rectLine).color(
                ContextCompat.getColor(
                    mActivity,
                    R.color.shadow_color,
                ),
            ).width(8f),
        )
    }

    /**
     * Converts the start location to screen pixels using the current camera; it needs a ready map
     * and non-null coordinates.
     */
    override fun getStartScreenPoint(startLocation: RDLocation): Point {
        val projection = rydeMap!!.projection
        return projection.toScreenLocation(
            LatLng(
                startLocation.latitude!!,
                startLocation.longitude!!
            )
        )
    }

    override fun onCameraMove() {
        onReceiveMapCallback.onCameraMove()
    }

    /**
     * rydeMap.clear removes every overlay, including untracked markers, arcs and polygons. The
     * handles are then removed and nulled so no field points at a marker that is gone, and
     * clearPath stops the animation timer. Without a map it does nothing.
     */
    override fun clearMap() {
        if (rydeMap != null) {
            rydeMap!!.clear()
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
            if (carMarker != null) {
                carMarker!!.remove()
                carMarker = null
            }
            // Also nulls the animated overlays, so the next route draw builds new ones instead of
            // reusing removed lines.
            this.clearPath()
        }
    }

    /**
     * Animates to zoom 17 at the default speed; it needs a ready map.
     */
    override fun zoomToLocation(lat: Double, lng: Double) {
        val zoomLocation = LatLng(lat, lng)
        val cameraPosition =
            CameraPosition.Builder()
                .target(zoomLocation) // Sets the center of the map to location user
                .zoom(17f) // Sets the zoom
                .build() // Creates a CameraPosition from the builder
        rydeMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Jumps without animation, and does nothing when the map is not ready.
     */
    override fun moveToLocation(lat: Double, lng: Double, zoom: Float) {
        val moveLocation = LatLng(lat, lng)
        val cameraPosition =
            CameraPosition.Builder()
                .target(moveLocation) // Sets the center of the map to location user
                .zoom(zoom) // Sets the zoom
                .build() // Creates a CameraPosition from the builder
        if (rydeMap != null) {
            rydeMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    /**
     * Animates over 200 ms with no completion callback, and does nothing when the map is not
     * ready.
     */
    override fun animateToLocation(lat: Double, lng: Double, zoom: Float) {
        val moveLocation = LatLng(lat, lng)
        val cameraPosition =
            CameraPosition.Builder()
                .target(moveLocation) // Sets the center of the map to location user
                .zoom(zoom) // Sets the zoom
                .build() // Creates a CameraPosition from the builder
        if (rydeMap != null) {
            rydeMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                200,
                null
            )
        }
    }

    /**
     * Returns the camera target, or null when no map is ready.
     */
    override fun getCenterLocation(): Place? {
        return if (rydeMap != null) {
            val center = rydeMap!!.cameraPosition.target
            Place(center.latitude, center.longitude)
        } else {
            null
        }
    }

    /**
     * Null when no map is ready.
     */
    override fun getCurrentZoomLevel(): Float? {
        return rydeMap?.cameraPosition?.zoom
    }

    override fun showHideTraffic() {

    }

    private var currentPolygon: Polygon? = null
    /**
     * Draws a polygon only when there are at least three points; null, empty or shorter lists draw
     * nothing and leave the camera where it is. The polygon is stored in currentPolygon for
     * clearPolygon to remove.
     */
    override fun drawPolygon(boundaryPoints: List<PudoPolygonPoint>?, colorRes: Int) {
        if (boundaryPoints.isNullOrEmpty()) {
            return
        }
        val validBoundary =
            boundaryPoints
                .map { point -> LatLng(point.lat, point.lng) }
                .let { points ->
                    if (points.size < 3) {
                        null
                    } else {
                        points
                    }
                }
        validBoundary?.let {
            val color = ContextCompat.getColor(mActivity, colorRes)
            // Alpha 26 out of 255 gives a fill at about 10% opacity in the outline colour.
            val fillColor = ColorUtils.setAlphaComponent(color, 26)
            currentPolygon = rydeMap?.addPolygon(
                PolygonOptions()
                    .addAll(it)
                    .strokeColor(color)
                    .strokeWidth(6f)
                    .fillColor(fillColor),
            )
            // The camera jumps to frame the drawn boundary.
            fitCameraToPolygon(it)
        }
    }

    /**
     * Moves the camera at once to fit every point, and does nothing for an empty list or a missing
     * map; errors are logged and printed.
     */
    private fun fitCameraToPolygon(polygonPoints: List<LatLng>) {
        if (polygonPoints.isEmpty() || rydeMap == null) return
        try {
            val boundsBuilder = LatLngBounds.builder()
            polygonPoints.forEach { point ->
                boundsBuilder.include(point)
            }
            val bounds = boundsBuilder.build()
            val display = mActivity.windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            val screenWidth = screenSize.x
            // The padding is 10% of the screen width, for example 108 px on a 1080 px wide screen.
            val padding = (screenWidth * 0.1).toInt()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            rydeMap!!.moveCamera(cameraUpdate)
        } catch (e: Exception) {
            Log.e("CustomGoogleMapFragment", "Error fitting camera to polygon: ${e.message}")
            e.printStackTrace()
        }
    }

    override fun clearPolygon() {
        currentPolygon?.remove()
        currentPolygon = null
    }

    /**
     * Raises the chosen sub PUDO marker to z-index 10 so it draws above the rest, or puts it back
     * at 1 when it is deselected. Indexes outside subPudoMarkers are ignored.
     */
    override fun highlightSelectedMarker(index: Int, isSelected: Boolean) {
        if (index < 0 || index >= subPudoMarkers.size) return
        val marker = subPudoMarkers[index]
        if (isSelected) {
            marker.zIndex = 10.0f
        } else {
            marker.zIndex = 1.0f
        }
        Log.d("CustomGoogleMapFragment", "Marker at index $index ${if (isSelected) "highlighted" else "unhighlighted"}")
    }

    /**
     * Toggles panning only, and does nothing when no map is ready.
     */
    override fun enableScrollGesture(enable: Boolean) {
        val uiSettings = rydeMap?.uiSettings
        uiSettings?.isScrollGesturesEnabled = enable
    }

    /**
     * Toggles panning and zooming together; it needs a ready map.
     */
    override fun mapDragging(boolean: Boolean) {
        rydeMap!!.uiSettings.isScrollGesturesEnabled = boolean
        rydeMap!!.uiSettings.isZoomGesturesEnabled = boolean
    }

    override fun removeStartMarkerWithEta() {
    }

    override fun swapDropOffMarker(dropOffLocations: ArrayList<DropOffModel>) {
    }

    /**
     * The vehicle marker is removed and nulled. The ETA end marker is removed, but its handle is
     * kept.
     */
    override fun clearCarMarker() {
        if (carMarker != null) {
            carMarker!!.remove()
            carMarker = null
        }
        if (endEtaMarker != null) {
            endEtaMarker!!.remove()
        }
    }

    /**
     * carMarker is the vehicle marker, created by setVehicleMarker and moved by
     * setVehiclePosition. endMarker2 and endMarker3 hold numbered stops 2 and 3. endEtaMarker
     * holds the drop-off ETA marker.
     */
    var carMarker: Marker? = null
    var endMarker2: Marker? = null
    var endMarker3: Marker? = null
    var endEtaMarker: Marker? = null

    /**
     * Creates the vehicle marker only on the first call, using carIcon and the given bearing at
     * z-index 1. Later calls return the existing marker unchanged, whatever position or bearing
     * they pass.
     */
    fun setVehicleMarker(
        latLng: Place,
        previousBearing: Float,
    ): Any {
        if (carMarker == null) {
            carMarker =
                rydeMap!!.addMarker(
                    MarkerOptions()
                        .icon(carIcon)
                        .rotation(previousBearing)
                        .zIndex(1F)
                        .position(
                            LatLng(latLng.lat!!, latLng.lng!!),
                        ),
                )
        }
        return carMarker!!
    }

    /**
     * Computes the initial great-circle bearing from start to end in degrees, turned by 180
     * degrees.
     */
    override fun getBearingBetweenLocation(
        start: Place,
        end: Place,
    ): Float {
        val startLocation = LatLng(start.lat!!, start.lng!!)
        val endLocation = LatLng(end.lat!!, end.lng!!)
        // Degrees are converted to radians using 3.14159 in place of pi.
        val phi1 = startLocation.latitude * 3.14159 / 180.0
        val lambda1 = startLocation.longitude * 3.14159 / 180.0
        val phi2 = endLocation.latitude * 3.14159 / 180.0
        val lambda2 = endLocation.longitude * 3.14159 / 180.0
        val y = sin(lambda2 - lambda1) * cos(phi2)
        val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(lambda2 - lambda1)
        // atan2 gives the bearing as a value from -pi to pi, measured clockwise from north.
        val bearingRadians = atan2(y, x)
        // reversed by 180 degrees
        val bearingDegrees = Math.toDegrees(bearingRadians) + 180
        // Maps the result into 0 up to 360. For example, from (0, 0) to (0, 1), atan2 gives 90
        // degrees; adding 180 gives 270, and (270 + 360) % 360 = 270.
        val compassBearing = (bearingDegrees + 360) % 360
        // The round trip through a string turns the Double into the returned Float.
        val formatted = compassBearing.toString()
        return formatted.toFloat()
    }

    /**
     * Throws NullPointerException if the vehicle marker has not been created yet.
     */
    override fun rotateVehicle(degree: Float) {
        carMarker!!.rotation = degree
    }

    var polyline: Polyline? = null

    /**
     * Blends from start to end along the shorter turn. For example, start 350 and end 10 give
     * normalizeEnd = 20; at fraction 0.5 this gives (350 + 10 + 360) % 360 = 0. From 10 to 350,
     * normalizeEnd is 340, which is more than 180, so the rotation becomes -20 and the turn goes
     * backwards.
     */
    private fun computeRotation(
        fraction: Float,
        start: Float,
        end: Float,
    ): Float {
        val normalizeEnd = (end - start + 360) % 360
        val direction = if (normalizeEnd > 180) -1 else 1
        val rotation = if (direction > 0) normalizeEnd else normalizeEnd - 360
        return (start + rotation * fraction + 360) % 360
    }

    /**
     * Returns whatever setVehiclePosition returns, which is Unit.
     */
    override fun setVehiclePositionSimple(latLng: Place, bearing: Float): Any? = setVehiclePosition(latLng, bearing)

    /**
     * The first call places the vehicle without animation. Later calls slide it to newLatLng over
     * 2000 ms and set the bearing to previousBearing on every frame.
     */
    override fun setVehiclePosition(newLatLng: Place, previousBearing: Float) {
        if (carMarker == null) {
            setVehicleMarker(newLatLng, previousBearing)
        } else {
            val startMarkerPosition = carMarker!!.position
            if (startMarkerPosition != null) {
                val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
                val duration: Int = 2000
                valueAnimator.duration = duration.toLong()
                val latLngInterpolator = LatLngInterpolator.LinearFixed()
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.addUpdateListener { animation ->
                    val v = animation.animatedFraction
                    // Stops updating if clearMap or clearCarMarker nulls the marker while the
                    // animation is running.
                    if (carMarker == null) return@addUpdateListener
                    // Each frame blends from the marker's current position, not from where it
                    // started, so the marker eases toward the target and lands on it when the
                    // fraction reaches 1.
                    val newPos = latLngInterpolator.interpolate(v, carMarker!!.position, LatLng(newLatLng.lat!!, newLatLng.lng!!))
                    carMarker!!.position = newPos
                    rotateVehicle(previousBearing)
                }
                valueAnimator.start()
            }
        }
    }

    /**
     * Behaves the same as the two-argument overload.
     */
    override fun setVehiclePosition(
        newLatLng: Place,
        previousBearing: Float,
        coordinates: ArrayList<Place>,
    ) {
        if (carMarker == null) {
            setVehicleMarker(newLatLng, previousBearing)
        } else {
            val startMarkerPosition = carMarker!!.position
            if (startMarkerPosition != null) {
                val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
                val duration: Int = 2000
                valueAnimator.duration = duration.toLong()
                val latLngInterpolator = LatLngInterpolator.LinearFixed()
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.addUpdateListener { animation ->
                    val v = animation.animatedFraction
                    if (carMarker == null) return@addUpdateListener
                    val newPos = latLngInterpolator.interpolate(v, carMarker!!.position, LatLng(newLatLng.lat!!, newLatLng.lng!!))
                    carMarker!!.position = newPos
                    rotateVehicle(previousBearing)
                }
                valueAnimator.start()
            }
        }
    }

    /**
     * Replaces the line in the shared polyline field with one through every place, in the light
     * pink colour at width 8. If no map is ready, the old line is removed and nothing new is
     * drawn.
     */
    override fun drawPath(coordinates: ArrayList<Place>) {
        val route = mutableListOf<LatLng>()
        for (place in coordinates) {
            route.add(LatLng(place.lat!!, place.lng!!))
        }
        if (polyline != null) {
            polyline!!.remove()
        }
        if (rydeMap != null) {
            polyline =
                rydeMap!!.addPolyline(
                    PolylineOptions()
                        .addAll(route)
                        .width(8f)
                        .color(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.v5_pink_light,
                            ),
                        ),
                )
        }
    }

    /**
     * Draws the faint full route under the animated overlay. It shares the polyline field with
     * drawPath, so the most recent of these calls owns the field.
     */
    fun drawPathBackground(route: List<LatLng>) {
        if (polyline != null) {
            polyline!!.remove()
        }
        if (rydeMap != null) {
            polyline =
                rydeMap!!.addPolyline(
                    PolylineOptions()
                        .addAll(route)
                        .width(8f)
                        .color(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.v5_pink_transparent,
                            ),
                        ),
                )
        }
    }

    /**
     * Same as drawPath, but uses the given colour resource and width 6.
     */
    override fun drawPath(
        coordinates: ArrayList<Place>,
        color: Int,
    ) {
        val route = mutableListOf<LatLng>()
        for (place in coordinates) {
            route.add(LatLng(place.lat!!, place.lng!!))
        }
        if (polyline != null) {
            polyline!!.remove()
        }
        if (rydeMap != null) {
            polyline =
                rydeMap!!.addPolyline(
                    PolylineOptions()
                        .addAll(route)
                        .width(6f)
                        .color(
                            ContextCompat.getColor(
                                mActivity,
                                color,
                            ),
                        ),
                )
        }
    }

    /**
     * Changes the points of the existing line in place, without recreating it; if no line has been
     * drawn yet, it does nothing.
     */
    override fun updatePath(coordinates: ArrayList<Place>) {
        val route: MutableList<LatLng> = mutableListOf()
        for (place in coordinates) {
            route.add(LatLng(place.lat!!, place.lng!!))
        }
        polyline?.setPoints(route)
    }

    /**
     * Removes the route lines and cancels the pending repeat runnable, so the overlay stops
     * restarting. The three animated overlays are nulled so the next draw builds them again.
     */
    override fun clearPath() {
        if (polyline != null) {
            polyline!!.remove()
        }

        animatePolylineRunnable?.let { animatePolylineTimer.removeCallbacks(it) }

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

    /**
     * Adds a main PUDO pin with its data in the tag, which onMarkerClick passes back to the
     * receiver. Failures are printed and the marker is skipped.
     */
    override fun addPudoMarkers(
        lat: Double,
        lng: Double,
        pudoData: PudoLocationInfo,
    ) {
        if (rydeMap != null) {
            try {
                val marker =
                    rydeMap!!.addMarker(
                        MarkerOptions()
                            .icon(pudoIcon)
                            .position(LatLng(lat, lng))
                            .zIndex(0.3F),
                    )
                marker?.tag = PudoMarkerTag.MainPudo(pudoData)
                marker?.let { pudoMarkers.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds a lettered sub PUDO marker.
     */
    override fun addSubPudoMarkers(
        lat: Double,
        lng: Double,
        index: Int,
        subLocationData: PudoSubLocation,
    ) {
        if (rydeMap != null) {
            try {
                val icon = BitmapDescriptorFactory.fromBitmap(createPudoCircleMarker(index))
                val marker =
                    rydeMap!!.addMarker(
                        MarkerOptions()
                            .icon(icon)
                            .position(LatLng(lat, lng))
                            .zIndex(0.3F),
                    )
                marker?.tag = PudoMarkerTag.SubPudo(index, subLocationData)
                // The marker goes into both lists. Its position in subPudoMarkers matches index
                // only when sub markers are added in index order starting from 0 after
                // clearPudoMarkers.
                marker?.let { pudoMarkers.add(it) }
                marker?.let { subPudoMarkers.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Draws a 68 px black circle holding a white bold letter. Index 0 gives "A" and index 2 gives
     * "C"; past 25, the label moves on to the characters that follow Z.
     */
    fun createPudoCircleMarker(index: Int): Bitmap {
        val label = ('A' + index).toString()
        val size = 68
        val radius = size / 2f
        val fillColor = android.graphics.Color.BLACK
        val textColor = android.graphics.Color.WHITE
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val bgPaint =
            Paint().apply {
                color = fillColor
                isAntiAlias = true
            }
        canvas.drawCircle(radius, radius, radius, bgPaint)

        val textPaint =
            Paint().apply {
                color = textColor
                textSize = 30f
                typeface = Typeface.DEFAULT_BOLD
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
        // ascent is negative, so subtracting the mean of descent and ascent lowers the baseline
        // until the glyphs are centred on the circle's middle.
        val yPos = radius - ((textPaint.descent() + textPaint.ascent()) / 2)
        canvas.drawText(label, radius, yPos, textPaint)

        return bitmap
    }

    /**
     * Replaces the start marker with one whose icon Utils builds from the ETA, so each call
     * creates a new bitmap.
     */
    override fun addStartMarkerWithEta(
        lat: Double,
        lng: Double,
        eta: Long,
    ) {
        if (startMarker != null) {
            startMarker!!.remove()
        }
        startIconETA = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorStart(mActivity, eta))
        startMarker =
            rydeMap!!.addMarker(
                MarkerOptions()
                    .icon(startIconETA)
                    .zIndex(0.5F)
                    .position(LatLng(lat, lng)),
            )
    }

    /**
     * Replaces the ETA drop-off marker in the same way. tripStatus is accepted but is not used in
     * building the marker.
     */
    override fun addEndMarkerWithEta(
        tripStatus: Int,
        lat: Double,
        lng: Double,
        eta: Long,
    ) {
        if (endEtaMarker != null) {
            endEtaMarker!!.remove()
        }
        endIconETA = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorEndEmpty(mActivity, eta))

        endEtaMarker =
            rydeMap!!.addMarker(
                MarkerOptions()
                    .icon(endIconETA)
                    .zIndex(0.5F)
                    .position(LatLng(lat, lng)),
            )
    }

    /**
     * Animates the start and end markers to each other's old positions over 2000 ms, and does
     * nothing unless both exist.
     */
    override fun swapStartEnd() {
        if (startMarker != null && endMarker != null) {
            val oldStartPosition = startMarker!!.position
            val oldEndPosition = endMarker!!.position
            val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
            val duration: Int = 2000
            valueAnimator.duration = duration.toLong()
            val latLngInterpolator = LatLngInterpolator.LinearFixed()
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation ->
                val v = animation.animatedFraction
                // The old positions are captured before the animation starts, because the markers'
                // own positions change on every frame.
                var newPos = latLngInterpolator.interpolate(v, startMarker!!.position, oldEndPosition)
                startMarker!!.position = newPos
                newPos = latLngInterpolator.interpolate(v, endMarker!!.position, oldStartPosition)
                endMarker!!.position = newPos
            }
            valueAnimator.start()
        }
    }

    /**
     * Slides any marker to finalPosition over 2000 ms, blending from its current position on each
     * frame.
     */
    fun moveMarkerWithAnimation(
        marker: Marker,
        finalPosition: LatLng,
    ) {
        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        val duration: Int = 2000
        valueAnimator.duration = duration.toLong()
        val latLngInterpolator = LatLngInterpolator.LinearFixed()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val v = animation.animatedFraction
            val newPos =
                latLngInterpolator.interpolate(
                    v,
                    marker.position,
                    finalPosition,
                )
            marker.position = newPos
        }
        valueAnimator.start()
    }

    /**
     * Same slide, but it also sets endMarker's icon back to endIcon on every frame.
     */
    fun moveMarkerWithAnimationEnd(
        marker: Marker,
        finalPosition: LatLng,
    ) {
        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        val duration: Int = 2000
        valueAnimator.duration = duration.toLong()
        val latLngInterpolator = LatLngInterpolator.LinearFixed()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val v = animation.animatedFraction
            val newPos =
                latLngInterpolator.interpolate(
                    v,
                    marker.position,
                    finalPosition,
                )
            marker.position = newPos
            if (endMarker != null) {
                endMarker!!.setIcon(endIcon)
            }
        }
        valueAnimator.start()
    }

    /**
     * Smooths a polyline with a closed uniform cubic B-spline and returns the new points. It
     * changes the list passed in, and it needs at least one point.
     */
    fun bspline(poly: MutableList<LatLng>): MutableList<LatLng> {
        // Closes the ring: a duplicate last point is dropped, and otherwise a copy of the first
        // point is appended.
        if ((poly[0].latitude == poly[poly.size - 1].latitude) && (poly[0].longitude == poly[poly.size - 1].longitude)) {
            poly.removeAt(poly.size - 1)
        } else {
            poly.add(LatLng(poly[0].latitude, poly[0].longitude))
        }

        // Wraps one point onto each end so every segment has neighbours. For example, [A, B, C]
        // becomes [A, B, C, A] and then [A, A, B, C, A, A].
        poly.add(0, LatLng(poly[poly.size - 1].latitude, poly[poly.size - 1].longitude))
        poly.add(LatLng(poly[1].latitude, poly[1].longitude))
        val x = arrayOfNulls<Double>(poly.size)
        val y = arrayOfNulls<Double>(poly.size)
        for (i in poly.indices) {
            x[i] = poly[i].latitude
            y[i] = poly[i].longitude
        }
        var t = 0F
        val result: MutableList<LatLng> = ArrayList()
        // Each k uses the control points k-2 to k+1, so k runs from 2 to size - 3.
        for (k in 2..x.size - 3) {
            t = 0F
            while (t < 1) {
                // These are the cubic coefficients of the uniform B-spline basis; at s = 0 the
                // curve equals (P0 + 4 P1 + P2) / 6.
                val x1 = (-x[k - 2]!! + 3 * x[k - 1]!! - 3 * x[k]!! + x[k + 1]!!) / 6
                val x2 = (3 * x[k - 2]!! - 6 * x[k - 1]!! + 3 * x[k]!!) / 6
                val x3 = (-3 * x[k - 2]!! + 3 * x[k]!!) / 6
                val x4 = (x[k - 2]!! + 4 * x[k - 1]!! + x[k]!!) / 6
                val y1 = (-y[k - 2]!! + 3 * y[k - 1]!! - 3 * y[k]!! + y[k + 1]!!) / 6
                val y2 = (3 * y[k - 2]!! - 6 * y[k - 1]!! + 3 * y[k]!!) / 6
                val y3 = (-3 * y[k - 2]!! + 3 * y[k]!!) / 6
                val y4 = (y[k - 2]!! + 4 * y[k - 1]!! + y[k]!!) / 6
                // the curve is sampled 0.1 ahead of t
                val s = t + 0.1
                result.add(
                    LatLng(
                        (x1 * s.pow(3.0) + x2 * s.pow(2.0) + x3 * s + x4),
                        (y1 * s.pow(3.0) + y2 * s.pow(2.0) + y3 * s + y4),
                    ),
                )
                // t takes the values 0, 0.2, 0.4 and so on while it stays below 1, giving several
                // samples per segment.
                t += 0.2f
            }
        }
        return result
    }

    /**
     * Draws a filled pink circle 10 dp across, for example 30 px at density 3.
     */
    private fun createPudoCircleMarker(): Bitmap {
        val dimensionPx = (10 * mActivity.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(dimensionPx, dimensionPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val fillPaint =
            Paint().apply {
                isAntiAlias = true
                color = Color.parseColor("#E93864")
                style = Paint.Style.FILL
            }

        val centerX = dimensionPx / 2f
        val centerY = dimensionPx / 2f
        val radius = dimensionPx / 2f

        canvas.drawCircle(centerX, centerY, radius, fillPaint)

        Log.d("PUDO", "Created circular PUDO marker: ${dimensionPx}px diameter, color #E93864")
        return bitmap
    }

    /**
     * Removes every main and sub PUDO marker from the map and empties both lists; errors are
     * printed.
     */
    override fun clearPudoMarkers() {
        try {
            pudoMarkers.forEach { it.remove() }
            pudoMarkers.clear()
            subPudoMarkers.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets a fixed 450 px bottom padding, which replaces any padding set earlier, such as the one
     * from zoomPathTripDetail.
     */
    override fun setMapPadding() {
        rydeMap?.setPadding(
            0,
            0,
            0,
            450,
        )
    }

    /**
     * Passes the marker's tag, a PudoMarkerTag for PUDO markers and null for others, to the
     * receiver. Returning false leaves the event unconsumed, so the map's default marker-click
     * behaviour still runs.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        onReceiveMapCallback.onMarkerClick(marker?.tag)
        return false
    }
}
