/*
 * Wraps a Google Maps fragment for trip detail screens: it configures the map when ready, draws
 * pickup, drop-off, stop and vehicle markers and a route polyline, and supplies the geometry used
 * to animate the vehicle (resampled paths, interpolation, bearing, midpoint). setMap must run
 * first, because it stores the OnReceiveMapCallback that onMapReady and onCameraMoveStarted read.
 * onMapReady stores googleMap and builds the pickup, drop-off and vehicle icons. The marker,
 * path-zoom and camera methods dereference googleMap with !!, so they assume that has happened.
 * The vehicle flow is setVehicleIcon or setVehicleIconBitmap, then setVehicleMarker, then
 * setVehiclePosition and rotateVehicle, which assume carMarker exists.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.utils.Utils.distanceBetweenTwoPointsGoogle
import com.galvedex.ryde.utils.Utils.getBitmapDescriptor
import com.galvedex.ryde.utils.Utils.getBitmapDescriptorRydeSendStopsTripDetail
import com.galvedex.ryde.utils.Utils.getBitmapDescriptorStart
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sign as signum
import kotlin.math.sin

/**
 * The host activity supplies the context for icons, style, permission checks and screen size, and
 * the class registers itself as the ready, loaded and camera-move listener.
 */
class CustomGoogleMapFragment(val mActivity:BaseActivityNavigation) : SupportMapFragment(), IGooglePlatform, OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback {

    /**
     * Set only in setMap; onMapReady and onCameraMoveStarted throw if it is read while still
     * uninitialized.
     */
    private lateinit var onReceiveMapCallback:OnReceiveMapCallback<Any>

    /**
     * Null until setCallback runs, in which case onMapLoaded does nothing.
     */
    private var callback:Callback? = null

    var mapView:MapView = MapView(mActivity.baseContext)

    /**
     * Null until onMapReady; each ready map overwrites it, so if both setCallback and setMap
     * request a map, the last one to become ready is the one drawn on.
     */
    var  googleMap:GoogleMap? = null

    //------------- marker & polyline

    var  startIcon:BitmapDescriptor? = null
    var  startIconETA:BitmapDescriptor? = null
    var startMarker:Marker? = null

    var  endIcon:BitmapDescriptor? = null
    var endMarker:Marker? = null

    /**
     * Null until setVehicleIcon or setVehicleIconBitmap runs; setVehicleMarker uses whatever it
     * holds at that moment.
     */
    var carIcon:BitmapDescriptor? = null
    var carMarker:Marker? = null

    var  vehicleIcon:BitmapDescriptor? = null
    var  vehicleMarker:Marker? = null
    var polyline: Polyline? = null

    /**
     * Requests the map from this fragment itself; the result arrives in onMapReady, which also
     * needs onReceiveMapCallback, so setMap must have run already.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
        super.getMapAsync(this)
    }

    /**
     * Moves the existing car marker and returns Unit rather than the marker; setVehicleMarker is
     * the method that hands the marker back.
     */
    override fun setVehiclePositionAndGetMarker(startPos: Place): Any {
        setVehiclePosition(startPos)
        return Unit
    }

    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        val style = MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_maps_style)
        gMap.setMapStyle(style)
        // Starts at a fixed coordinate and zoom 15 until a later camera call moves it.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.29027, 103.851959), 15f))
        gMap.setOnMapLoadedCallback(this)
        gMap.setOnCameraMoveStartedListener(this)
        gMap.isBuildingsEnabled = false

        val uiSettings = gMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false

        // BitmapDescriptorFactory can only be used once the maps library is initialized, which a
        // ready map guarantees, so the icons are built here.
        startIcon =
            BitmapDescriptorFactory.fromBitmap(getBitmapDescriptor(mActivity, R.drawable.ic_pickup_td_16))
        endIcon =
            BitmapDescriptorFactory.fromBitmap(getBitmapDescriptor(mActivity, R.drawable.ic_dropoff_td_16))
        vehicleIcon =
            BitmapDescriptorFactory.fromBitmap(getBitmapDescriptor(mActivity, R.drawable.ic_tripdetail_map_car))

        // Enabling the my-location layer without fine location permission throws a
        // SecurityException, so it is turned on only when granted; the button itself stays hidden
        // either way.
        if (ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gMap.isMyLocationEnabled = true
        }

        // The host receives the map last, after style, listeners and icons are in place.
        onReceiveMapCallback.onReceiveMap(gMap)
    }

    override fun onCameraMoveStarted(p0: Int) {
        // Only user gestures notify the host; camera moves started through the API report a
        // different reason and are ignored.
        if(p0 == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            onReceiveMapCallback.onMoveMap()
        }
    }

    override fun onMapLoaded() {
        // Exceptions from the host are caught and printed so they do not escape the map's load
        // callback.
        try {
            callback?.onFinishLoadingMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the callback before requesting the map, builds a separate MapView from the activity
     * context, forwards the saved bundle to onCreate, hands the view to the host for its layout
     * and resumes it at once; the map itself arrives later in onMapReady.
     */
    override fun setMap(mapViewBundle:Bundle?, activity:Activity, map:OnReceiveMapCallback<Any>) {
        onReceiveMapCallback = map
        val mapView = MapView(activity.baseContext)
        mapView.onCreate(mapViewBundle)
        mapView.getMapAsync(this)
        onReceiveMapCallback.onReceiveMapView(mapView)
        mapView.onResume()
    }

    override fun addStartMarker(startLat:Double, startLng:Double) {
        // Removing the previous marker first keeps a single tracked pickup marker; zIndex 0.5
        // keeps it under the car marker at 1.0.
        startMarker?.remove()
        startMarker = googleMap!!.addMarker(MarkerOptions()
            .icon(startIcon)
            .zIndex(0.5f)
            .position(LatLng(startLat, startLng)))
    }

    override fun addStartMarkerWithEta(startLat:Double, startLng:Double, eta:Long) {
        startMarker?.remove()
        // The ETA icon is rebuilt from eta on every call, unlike startIcon which is built once in
        // onMapReady.
        startIconETA = BitmapDescriptorFactory.fromBitmap(getBitmapDescriptorStart(mActivity, eta))
        startMarker = googleMap!!.addMarker(MarkerOptions()
            .icon(startIconETA)
            .zIndex(0.5f)
            .position(LatLng(startLat, startLng)))
    }

    override fun addEndMarker(destLat:Double, destLng:Double) {

        // Unlike the start marker, the drop-off marker is created once and afterwards only moved.
        if(endMarker == null) {
            endMarker = googleMap!!.addMarker(MarkerOptions()
                .icon(endIcon)
                .zIndex(0.5f)
                .position(LatLng(destLat, destLng)))
        }else{
            endMarker!!.position = LatLng(destLat, destLng)
        }

    }

    override fun addMarkers(
            index:Int,
            lat:Double,
            lng:Double
    ) {
        // index goes to the same helper that loads the drawable ids in onMapReady; the marker is
        // not stored, so nothing in this class can move or remove it later.
        val sRouteDrawabled =
            BitmapDescriptorFactory.fromBitmap(getBitmapDescriptor(mActivity, index))
        googleMap!!.addMarker(MarkerOptions()
            .icon(sRouteDrawabled)
            .position(LatLng(lat, lng)))
    }

    override fun addAdditionalStopMarkers(index:Int, lat:Double, lng:Double) {
        // Same as addMarkers but with the stop-specific icon helper; these markers are not stored
        // either.
        val sRouteDrawabled =
            BitmapDescriptorFactory.fromBitmap(getBitmapDescriptorRydeSendStopsTripDetail(mActivity, index))
        googleMap!!.addMarker(MarkerOptions()
            .icon(sRouteDrawabled)
            .position(LatLng(lat, lng)))
    }

    /**
     * To set the vehicle's icon on map
     */
    override fun setVehicleIcon(icon:Int) {
        carIcon = BitmapDescriptorFactory.fromBitmap(getBitmapDescriptor(mActivity, icon))
    }

    override fun setVehicleIconBitmap(icon:Bitmap) {
        // Scaled to 80 by 80 pixels without filtering before becoming the car icon, so the
        // source's aspect ratio is not kept.
        val smallMarker = Bitmap.createScaledBitmap(icon, 80, 80, false)
        carIcon = BitmapDescriptorFactory.fromBitmap(smallMarker)
    }

    /**
     * To add vehicle's position on the map
     * @param latLng location parameter
     */
    override fun setVehicleMarker(latLng: Place):Any {

        // Replaces any previous car marker; zIndex 1.0 draws it above the 0.5 start and end
        // markers.
        carMarker?.remove()

        carMarker = googleMap!!.addMarker(MarkerOptions()
            .icon(carIcon)
            .zIndex(1.0f)
            .position(LatLng(latLng.lat, latLng.lng)))

        return carMarker!!
    }
    /**
     * To set vehicle's position on the map
     * @param latLng location parameter
     */
    override fun setVehiclePosition(latLng: Place) {
        // Moves the marker in place, so carMarker must already exist from setVehicleMarker.
        carMarker!!.position = LatLng(latLng.lat, latLng.lng)
    }
    /**
     * To remove vehicle's position on the map
     */
    override fun removeVehicleMarker() {
        if(carMarker != null){
            carMarker!!.remove()
        }
    }
    /**
     * To zoom to a current location
     */
    override fun zoomToLocation(lat:Double, lng:Double) {
        val target = LatLng(lat, lng)
        // Zoom 17 is closer than the initial 15, and the camera animates rather than jumps.
        val pos = CameraPosition.Builder().target(target).zoom(17f).build()

        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(pos))
    }
    /**
     * Animates the camera so that all given coordinates are visible.
     */
    override fun zoomPath(coordinates:ArrayList<Place>) {
        try {
            // Padding is 20 percent of the screen width in pixels, e.g. a 1080 px wide screen
            // gives 216 px from each edge.
            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            val list=ArrayList<LatLng>()

            for (place in coordinates) {
                list.add(LatLng(place.lat,place.lng))
            }

            // An empty list makes build() throw, and newLatLngBounds fails if the map has not been
            // laid out yet; both land in the catch and leave the camera unchanged.
            val builder = LatLngBounds.builder()
            for (latLng in list)
                builder.include(latLng)
            val padding = (size.x * 0.2).toInt()
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
    }

    override fun drawPath(coordinates: ArrayList<Place>) {
        val list=ArrayList<LatLng>()
        for (place in coordinates) {
            list.add(LatLng(place.lat,place.lng))
        }

        // The old line is removed first so only the latest route shows; if googleMap is still
        // null, no new line is drawn.
        if(polyline != null) {
            polyline!!.remove()
        }
        if(googleMap!=null) {
            polyline = googleMap!!.addPolyline(PolylineOptions()
                .addAll(list)
                .width(5f)
                .color(ContextCompat.getColor(mActivity, R.color.map_path)))
        }
    }

    override fun updatePath(coordinates: ArrayList<Place>){
        val list=ArrayList<LatLng>()

        for (place in coordinates) {
            list.add(LatLng(place.lat,place.lng))
        }

        // Replaces the points of the current line without recreating it; does nothing before the
        // first drawPath.
        polyline?.points=list
    }

    override fun clearPath() {
        polyline?.remove()
    }

    override fun decodePolyLines(mapRoute: String): ArrayList<Place> {
        // Decodes the encoded route with the shared helper and keeps the points in order.
        val points = Utils.decodePolyForGoogleMap(mapRoute)
        val list=ArrayList<Place>()
        for (point in points) {
            list.add(Place(point.latitude,point.longitude))
        }
        return list
    }

    /** Before the start of the route, ensure that all latitude and longitude provided are spaced out by 10m **/
    override fun calculateAnimationPath(latLng:ArrayList<Place>):ArrayList<Place>{
        // Resamples the route so consecutive points lie about 10 distance units apart: a segment
        // of at least 10 is split into steps of 10 from its first point, a shorter one adds only
        // its end point, and a point equal to the previous output point is skipped. Fewer than two
        // input points give an empty result, since the loop range is then empty.
        val latLngList=ArrayList<LatLng>()
        val filteredList=ArrayList<Place>()
        for (latlng in latLng) {
            latLngList.add(LatLng(latlng.lat,latlng.lng))
        }

        // initSize is the last index, so i covers every consecutive pair (i, i + 1).
        val initSize = latLngList.size - 1
        for (i in 0..initSize - 1) {
            val point1 = latLngList[i]
            val point2 = latLngList[i + 1]

            val point1Location = point1
            val point2Location = point2

            val distance = distanceBetweenTwoPointsGoogle(
                LatLng(point1Location.latitude, point1Location.longitude),
                LatLng(point2Location.latitude, point2Location.longitude))
            if (distance >= 10) {
                // Example: a pair 25 apart gives interpolatedPoints 2.5, so j takes 0, 1 and 2 at
                // fractions 0, 0.4 and 0.8, i.e. 0, 10 and 20 along the segment.
                val interpolatedPoints = distance / 10
                var j = 0
                // j never reaches interpolatedPoints, so point2 is added here only after the last
                // pair; otherwise it becomes the j = 0 point of the next pair.
                while (j < interpolatedPoints) {
                    // Dividing by interpolatedPoints and multiplying by j gives the fraction j *
                    // 10 / distance of the segment.
                    val newLat = point1Location.latitude + (point2Location.latitude - point1Location.latitude) / interpolatedPoints * j
                    val newLng = point1Location.longitude + (point2Location.longitude - point1Location.longitude) / interpolatedPoints * j

                    val newLatLng = LatLng(newLat, newLng)
                    // Only the immediately preceding point is compared, so consecutive exact
                    // repeats are dropped but an equal point further back is kept.
                    val lastItem = filteredList.lastOrNull()
                    if(lastItem == null) {
                        filteredList.add(Place(newLat, newLng))
                    } else {
                        if (lastItem.lat != newLatLng.latitude || lastItem.lng != newLatLng.longitude) {
                            filteredList.add(Place(newLat, newLng))
                        }
                    }
                    j++
                }
                if (i == initSize - 1) filteredList.add(Place(point2Location.latitude, point2Location.longitude))
            } else {
                // At the very start both ends of a short segment are added so the path keeps its
                // origin.
                if(filteredList.isNotEmpty()) {
                    val lastItem= filteredList[filteredList.size - 1]
                    if(lastItem.lat != point2Location.latitude || lastItem.lng != point2Location.longitude) {
                        filteredList.add(Place(point2Location.latitude,point2Location.longitude))
                    }
                } else {
                    filteredList.add(Place(point1Location.latitude,point1Location.longitude))
                    filteredList.add(Place(point2Location.latitude,point2Location.longitude))
                }
            }
        }
        return filteredList

    }



    private interface LatLngInterpolator {
        fun interpolate(fraction:Float, a:LatLng, b:LatLng):LatLng

        class LinearFixed:LatLngInterpolator {
            override fun interpolate(fraction:Float, a:LatLng, b:LatLng):LatLng {
                // Fraction 0 returns a and 1 returns b; fractions outside that range extrapolate.
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                // Example: a longitude 170 and b longitude -170 give lngDelta -340, adjusted to
                // 20, so fraction 0.5 lands on 180 instead of 0.
                val lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                val lng =
                    if (abs(lngDelta) > 180) {
                        (lngDelta - signum(lngDelta) * 360) * fraction + a.longitude
                    } else {
                        lngDelta * fraction + a.longitude
                    }
                return LatLng(lat, lng)
            }
        }
    }

    override fun intepolateCarPosition(v:Float, carStart: Place, carEnd: Place):Place{
        // v is passed through unclamped as the interpolation fraction.
        val  latLngInt= LatLngInterpolator.LinearFixed()

        val startPos=LatLng(carStart.lat,carStart.lng)
        val endPos=LatLng(carEnd.lat,carEnd.lng)

        val result=latLngInt.interpolate(v,startPos,endPos)

        return Place(result.latitude,result.longitude)
    }

    override fun getBearingBetweenLocation(start:Place, end:Place):Float {
        val point1 = LatLng(start.lat, start.lng)
        val point2 = LatLng(end.lat, end.lng)

        // The coordinates are converted to radians and the initial great-circle bearing is
        // computed with atan2, measured clockwise from north.
        val PI = 3.14159
        val lat1 = point1.latitude * PI / 180
        val long1 = point1.longitude * PI / 180
        val lat2 = point2.latitude * PI / 180
        val long2 = point2.longitude * PI / 180

        val dLon = (long2 - long1)

        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - (sin(lat1)
                * cos(lat2) * cos(dLon))

        var brng = atan2(y, x)
        brng=Math.toDegrees(brng)
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps it into 0 up
        // to 360, e.g. -90 becomes 270.
        brng=(brng+360)%360

        return brng.toString().toFloat()
    }

    override fun getDistanceBetweenPoints(start:Place, end:Place):Double {
        val startPos= LatLng(start.lat, start.lng)
        val endPos= LatLng(end.lat, end.lng)

        // Uses the same distance helper as calculateAnimationPath, so results are on the scale of
        // its 10 unit spacing.
        return distanceBetweenTwoPointsGoogle(startPos,endPos)
    }

    override fun rotateVehicle(bearing:Float) {
        // Requires carMarker from setVehicleMarker; the angle is in degrees, matching the output
        // of getBearingBetweenLocation.
        carMarker!!.rotation = bearing
    }

    override fun getCarCenter(start: Place, end: Place):Place{
        val startLatLng=LatLng(start.lat,start.lng)
        val endLatLng=LatLng(end.lat,end.lng)
        // The bounds builder orders the two points itself, so start may lie north or south of end.
        val latLngBounds=LatLngBounds.builder().include(startLatLng).include(endLatLng).build()
        // Example: for (0, 0) and (2, 4) the center is (1, 2).
        val center=latLngBounds.center

        return Place(center.latitude,center.longitude)
    }

    /**
     * Implemented by the host passed to setCallback; onFinishLoadingMap is invoked from
     * onMapLoaded once the map has finished rendering.
     */
    interface Callback {
        fun onFinishLoadingMap()
        fun onMoveMap()
    }
}
