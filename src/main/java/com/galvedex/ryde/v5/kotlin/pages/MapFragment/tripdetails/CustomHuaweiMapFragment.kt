/*
 * Wraps an HMS map for the trip-details screen: it styles and configures the map, keeps single
 * start, end and vehicle markers plus one route polyline, and supplies geometry helpers for
 * animating the vehicle. setMap builds a MapView, hands it to onReceiveMapCallback and requests
 * the map. onMapReady then stores huaweiMap, prepares icons and passes the map back through the
 * same callback. Only after that can the drawing methods run, because they dereference huaweiMap
 * with !!. For movement, decodePolyLines and calculateAnimationPath build dense points, while
 * intepolateCarPosition, getBearingBetweenLocation, setVehiclePosition and rotateVehicle move and
 * turn carMarker.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Helper class for Huawei Maps (HMS)
 * */
class CustomHuaweiMapFragment(val mActivity: BaseActivityNavigation) : SupportMapFragment() , IHuaweiPlatform, OnMapReadyCallback ,
    HuaweiMap.OnCameraMoveStartedListener, HuaweiMap.OnMapLoadedCallback {
    /**
     * Set in onMapReady. Every drawing method except drawPath uses it with !!, so those methods
     * must only be called once the map is ready.
     */
    var huaweiMap: HuaweiMap? = null
    var vehicleMarker: Marker? = null
    var startMarker: Marker? = null
    var endMarker: Marker? = null
    var polyline: Polyline? = null
    /**
     * Built once in onMapReady from drawables and reused for each start or end marker.
     */
    var startIcon: BitmapDescriptor? = null
    var endIcon: BitmapDescriptor? = null
    var vehicleIcon: BitmapDescriptor? = null
    /**
     * The single vehicle marker. setVehicleMarker replaces it, and setVehiclePosition and
     * rotateVehicle need it to be non-null.
     */
    var carMarker: Marker? = null
    var startIconETA: BitmapDescriptor? = null
    /**
     * Set by setVehicleIcon or setVehicleIconBitmap but read only in setVehicleMarker, so a new
     * icon appears only after the next setVehicleMarker call.
     */
    var carIcon: BitmapDescriptor? = null
    /**
     * Assigned only in setMap. onMapReady and onCameraMoveStarted read it, so setMap must run
     * first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var onReceiveMapCallback: OnReceiveMapCallback<Any>
    var mapView: MapView = MapView(mActivity.baseContext)
    /**
     * Optional receiver set by setCallback, used only to report onMapLoaded.
     */
    private var callback: Callback? = null

    /**
     * callback for Async map loading
     * */
    interface Callback {
        fun onFinishLoadingMap()
        fun onMoveMap()
    }

    /**
     * Initial Callback for Map Loading
     * */
    fun setCallback(callback: Callback){
        this.callback = callback
        // Requests this fragment's own map, so onMapReady can also run for it besides the MapView
        // made in setMap; each run overwrites huaweiMap.
        super.getMapAsync(this)
    }

    /**
     * On Map ready
     * */
    override fun onMapReady(huaweiMap: HuaweiMap) {
        this.huaweiMap = huaweiMap
        huaweiMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.huawei_maps_style))
        // Fixed default target at zoom 15, shown until zoomToLocation or zoomPath moves the
        // camera.
        huaweiMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    1.2902700,
                    103.851959
                ), 15f
            )
        )
        // onMapLoaded forwards to callback, while gesture-started camera moves go to
        // onReceiveMapCallback.
        huaweiMap.setOnMapLoadedCallback(this)
        huaweiMap.setOnCameraMoveStartedListener(this)
        huaweiMap.isBuildingsEnabled = false //Disable Building Preview
        val uiSettings = huaweiMap.uiSettings
        uiSettings.isCompassEnabled = false //Disable Compass
        uiSettings.isMyLocationButtonEnabled = false //Disable Location Button
        uiSettings.isIndoorLevelPickerEnabled = false //Disable Indoor Level Picker
        uiSettings.isMapToolbarEnabled = false //Disable Toolbar
        uiSettings.isZoomGesturesEnabled = true //Enable touch gestures
        uiSettings.isScrollGesturesEnabled = true //Enable touch gestures
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false

        // Icons are decoded on every map-ready event, so they exist before any marker method can
        // run.
        startIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, R.drawable.ic_pickup_td_16)
        )
        endIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, R.drawable.ic_dropoff_td_16)
        )
        vehicleIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, R.drawable.ic_tripdetail_map_car)
        )

        // The my-location layer is kept off, and its setter is only touched when fine-location
        // permission is held.
        if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            huaweiMap.isMyLocationEnabled = false
        }
        // Called last so the receiver gets a fully configured map with icons ready.
        onReceiveMapCallback.onReceiveMap(huaweiMap)
    }

    /**
     * On Map Camera Move Start
     * */
    override fun onCameraMoveStarted(reason: Int) {
        // Only reason 1 is forwarded; any other reason is ignored.
        when(reason){
            // camera moved by a user gesture
            1->{
                onReceiveMapCallback.onMoveMap()
            }
        }

    }

    /**
     * Async finish loading map
     * */
    override fun onMapLoaded() {
        try {
            // An exception thrown by the receiver is printed instead of propagating into the map
            // SDK's callback.
            callback?.onFinishLoadingMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Initialize Map
     * */
    override fun setMap(
        mapViewBundle: Bundle?,
        activity: Activity,
        callback: OnReceiveMapCallback<Any>
    ) {
        // Stored before getMapAsync because onMapReady reads it.
        this.onReceiveMapCallback = callback
        val view = MapView(activity.baseContext)
        // A fresh MapView is made on every call, separate from the mapView field. onCreate
        // receives the saved bundle before the map is requested.
        view.onCreate(mapViewBundle)
        view.getMapAsync(this)
        // The caller attaches this view; the map itself arrives later via onMapReady and
        // onReceiveMap.
        onReceiveMapCallback.onReceiveMapView(view)
    }

    /**
     * Add Marker start
     * */
    override fun addStartMarker(lat: Double, lng: Double) {
        // Removed and recreated rather than moved, so at most one start marker exists.
        // addStartMarkerWithEta shares this field and replaces it the same way.
        if (startMarker != null) {
            startMarker!!.remove()
        }
        startMarker = huaweiMap!!.addMarker(
            MarkerOptions().icon(startIcon)
                .zIndex(0.5f)
                .position(LatLng(lat, lng))
        )
    }

    /**
     * Add Marker end
     * */
    override fun addEndMarker(lat: Double, lng: Double) {
        // Created once, then only repositioned on later calls.
        if (endMarker == null) {
            endMarker = huaweiMap!!.addMarker(
                MarkerOptions().icon(endIcon)
                    .zIndex(0.5f)
                    .position(LatLng(lat, lng))
            )
        } else {
            endMarker?.position = LatLng(lat, lng)
        }
    }

    override fun addStartMarkerWithEta(lat: Double, lng: Double, min: Long) {
        if (startMarker != null) {
            startMarker!!.remove()
        }

        // The icon is rendered anew for each call from the minutes value.
        startIconETA = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorStart(mActivity, min))
        startMarker = huaweiMap!!.addMarker(
            MarkerOptions().icon(startIconETA)
                .zIndex(0.5f)
                .position(LatLng(lat, lng))
        )
    }

    /**
     * Add Markers
     * */
    override fun addMarkers(iconID: Int, lat: Double, lng: Double) {
        // The marker is not stored, so this class cannot remove it later.
        val marker = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, iconID)
        )
        huaweiMap!!.addMarker(
            MarkerOptions().icon(marker).position(LatLng(lat, lng))
        )
    }

    /**
     * Set Vehicle Icon
     * */
    override fun setVehicleIcon(iconID: Int) {
        carIcon = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, iconID)
        )
    }

    override fun setVehicleIconBitmap(icon: Bitmap) {
        // Scaled to 80x80 pixels with filtering off, whatever the source size or aspect ratio.
        val bitmap = Bitmap.createScaledBitmap(icon, 80, 80, false)
        carIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Set Initial Vehicle Marker
     * */
    override fun setVehicleMarker(latLng: Place): Any {
        // zIndex 1.0 draws the car above start and end markers, which use 0.5.
        if (carMarker != null)
            carMarker!!.remove()
        carMarker = huaweiMap!!.addMarker(
            MarkerOptions().icon(carIcon)
                .zIndex(1.0f)
                .position(LatLng(latLng.lat, latLng.lng))
        )!!

        // Typed as Any to match the IHuaweiPlatform signature, so callers cast back to Marker. A
        // null from addMarker throws at the !! above.
        return carMarker as Marker
    }

    override fun setVehiclePositionAndGetMarker(latLng: Place): Any? {
        // Throws if no vehicle marker exists, so the return only happens after a successful move.
        setVehiclePosition(latLng)
        return carMarker
    }

    /***
     * Set Vehicle Position
     * */
    override fun setVehiclePosition(latLng: Place) {
        // Requires setVehicleMarker to have run first.
        carMarker!!.position = LatLng(
            latLng.lat,
            latLng.lng
        )
    }

    /**
     * Remove Vehicle Marker
     * */
    override fun removeVehicleMarker() {
        if (carMarker != null)
            carMarker!!.remove()
    }

    /**
     * Zoom to location
     * */
    override fun zoomToLocation(lat: Double, lng: Double) {
        val location = LatLng(
            lat,
            lng
        )
        // Zoom 17 is closer than the initial 15, and the camera animates instead of jumping.
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(17.0f)
            .build()
        huaweiMap!!.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * zoom to trip path
     * */
    override fun zoomPath(coordinates: ArrayList<Place>) {
        try {
            // The screen width in pixels is used only to size the padding.
            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            val listCoor = ArrayList<LatLng>()
            for (coordinate in coordinates) {
                listCoor.add(LatLng(coordinate.lat, coordinate.lng))
            }
            val builder = LatLngBounds.builder()
            for (coordinate in listCoor) {
                builder.include(coordinate)
            }
            // 20% of screen width on each side, e.g. 1080 px gives 216 px.
            val padding = (size.x * 0.2).toInt()
            huaweiMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
        } catch (e: Exception) {
            // Any exception is logged and the camera stays where it was.
            Log.e("exception", e.toString())
        }
    }

    /**
     * Trip Path
     * */
    override fun drawPath(coordinates: ArrayList<Place>) {
        val list = ArrayList<LatLng>()
        for (coordinate in coordinates) {
            list.add(LatLng(coordinate.lat, coordinate.lng))
        }
        // The old route is removed first so only one polyline is shown.
        if (polyline != null) {
            polyline!!.remove()
        }
        if (huaweiMap != null) {
            // Drawn 2 px wide in the map_path color.
            polyline = huaweiMap!!.addPolyline(
                PolylineOptions().addAll(list)
                    .width(2f)
                    .color(ContextCompat.getColor(mActivity, R.color.map_path))
            )
        }
    }


    override fun updatePath(coordinates: ArrayList<Place>) {
        val list = ArrayList<LatLng>()
        for (coordinate in coordinates) {
            list.add(LatLng(coordinate.lat, coordinate.lng))
        }
        if (polyline != null) {
            // Replaces the points of the existing polyline in place. Nothing happens if drawPath
            // has not created one.
            polyline!!.points = list
        }
    }

    /**
     * Clear Path
     * */
    override fun clearPath() {
        if (polyline != null) {
            polyline!!.remove()
        }
    }

    /////ADVANCE FEATURE BELOW///
    override fun decodePolyLines(mapRoute: String): ArrayList<Place> {

        // Decoding is done by Utils; the points keep their order when converted to Place.
        val mlist = Utils.decodePolyForHuaweiMap(mapRoute)
        val result = ArrayList<Place>()
        for (item in mlist) {
            result.add(Place(item.latitude, item.longitude))
        }
        return result
    }

    /**
     * Expands the route so that no step is longer than 10 distance units, for smooth marker
     * animation. Example: a segment of length 35 gives scale 3.5, and x = 0..3 emits points at
     * fractions 0, 0.29, 0.57 and 0.86. The segment end is emitted here only for the last segment;
     * otherwise it comes as x = 0 of the next segment. Fewer than two points give an empty result.
     */
    override fun calculateAnimationPath(latLng: ArrayList<Place>): ArrayList<Place> {
        val latLngList: ArrayList<LatLng> = ArrayList<LatLng>()
        val result: ArrayList<Place> = ArrayList()
        for (item: Place in latLng) {
            latLngList.add(LatLng(item.lat, item.lng))
        }

        val initSize = latLngList.size - 1 // exclude the end point
        for (i in 0..initSize - 1) {
            val latLng1 = latLngList[i]
            val latLng2 = latLngList[i + 1]

            //calculate line length and find new paddings to increase resolution
            var lineLength = Utils.distanceBetweenTwoPointsHuawei(latLng1, latLng2)

            if (lineLength >= 10) {
                val scale = lineLength / 10
                var x = 0
                while (x < scale) {
                    val lat = (x * ((latLng2.latitude - latLng1.latitude) / scale) + latLng1.latitude)
                    val lng = (x * ((latLng2.longitude - latLng1.longitude) / scale) + latLng1.longitude)
                    val latLngFinal = LatLng(lat, lng)
                    // Skips a point equal to the last one emitted. For example, after a short
                    // segment has added its end point, x = 0 here yields that same point again.
                    if (result.size > 0) {
                        val p = result[result.size - 1]
                        if (!(p.lat == latLngFinal.latitude && p.lng == latLngFinal.longitude)) {
                            result.add(Place(lat, lng))
                        }
                    } else
                        result.add(Place(lat, lng))
                    x++
                }
                if (i == initSize - 1)
                    result.add(Place(latLng2.latitude, latLng2.longitude))
            } else {
                if (result.size > 0) {
                    val p = result[result.size - 1]

                    // Short segments add only their end point, and only when it differs from the
                    // last point emitted.
                    if (p.lat != latLng2.latitude || p.lng != latLng2.longitude)
                        result.add(Place(latLng2.latitude,latLng2.longitude))
                } else {
                    // The first segment is short, so both its ends are emitted and the path starts
                    // at the route origin.
                    result.add(Place(latLng1.latitude,latLng1.longitude))
                    result.add(Place(latLng2.latitude,latLng2.longitude))

                }
            }
        }
        return result
    }

    /**
     * Creates a new LinearFixed interpolator which might return latitudes/longitudes exceeding -90/90 or less/greater than -180/+180
     * This implementation works fine for interpolating between close-by points, but may be incorrect for positions far apart since both latitude and longitude degrees do not scale linearly on the globe.
     * */
    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                // Latitude is linear: fraction 0 gives a, and 1 gives b.
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Example: a.lng 179 and b.lng -179 give a delta of -358, which becomes 2, so
                    // fraction 0.5 yields 180 instead of 0.
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }

    override fun intepolateCarPosition(
        v: Float,
        carStart: Place,
        carEnd: Place
    ): Place {

        val latLngStart = LatLng(carStart.lat, carStart.lng)
        val latLngEnd = LatLng(carEnd.lat, carEnd.lng)

        // v is the fraction along start to end. Values outside 0..1 extrapolate past the
        // endpoints.
        val compute = LatLngInterpolator.LinearFixed().interpolate(v, latLngStart, latLngEnd)//Linear Interpolation

        return Place(compute.latitude, compute.longitude)
    }

    override fun getBearingBetweenLocation(start: Place, end: Place): Float {

        val latLngStart = LatLng(start.lat, start.lng)
        val latLngEnd = LatLng(end.lat, end.lng)
        val PI = 3.14159
        // Degrees converted to radians for the trigonometric calls.
        val lat1 = latLngStart.latitude * PI / 180
        val long1 = latLngStart.longitude * PI / 180
        val lat2 = latLngEnd.latitude * PI / 180
        val long2 = latLngEnd.longitude * PI / 180

        val dLon = long2 - long1
        // Initial great-circle bearing. Example: from (0,0) to (0,1), y > 0 and x = 0, so atan2
        // gives 90°, due east.
        val y = sin(dLon) * cos(lat2)
        val x =
            cos(lat1) * sin(lat2) - (sin(lat1) * cos(lat2) * cos(dLon))
        var brng = atan2(y, x)
        brng = Math.toDegrees(brng)
        // Maps atan2's range of -180..180 onto 0..360, so -90 becomes 270.
        brng = (brng + 360) % 360
        return ((brng.toString())).toFloat()
    }

    override fun getDistanceBetweenPoints(start: Place, end: Place): Double {
        val latLngStart = LatLng(start.lat, start.lng)
        val latLngEnd = LatLng(end.lat, end.lng)
        // Uses the same Utils distance as calculateAnimationPath, so both work in the same units.
        return Utils.distanceBetweenTwoPointsHuawei(latLngStart, latLngEnd)
    }

    override fun rotateVehicle(degree: Float) {
        // Requires carMarker to be set, or this throws.
        carMarker!!.rotation = degree
    }

    override fun addAdditionalStopMarkers(which: Int, lat: Double, lng: Double) {
        // The icon is built on each call from the stop index, and the marker is not kept.
        val stopsMarker = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptorRydeSendStopsTripDetail(mActivity, which)
        )
        huaweiMap!!.addMarker(MarkerOptions().icon(stopsMarker).position(LatLng(lat, lng)))
    }

    override fun getCarCenter(start: Place, end: Place): Place {
        val latLngStart = LatLng(start.lat, start.lng)
        val latLngEnd = LatLng(end.lat, end.lng)
        // The center of the smallest bounds that contains both points.
        val center = LatLngBounds.builder().include(latLngStart).include(latLngEnd).build().center
        return Place(center.latitude, center.longitude)
    }
}
