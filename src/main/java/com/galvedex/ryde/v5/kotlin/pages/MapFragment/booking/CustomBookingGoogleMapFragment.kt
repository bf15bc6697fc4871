/*
 * Drives a map view for a booking screen: it shows one start marker, up to three drop-off markers
 * and a route line, and moves the camera to frame them. setMap builds a MapView and hands it to an
 * OnBookingMapCallback. When the map is ready, onMapReady styles it, registers this object for
 * camera events and returns the map through that same callback; after that, the marker, path and
 * zoom methods can act on googleMap. The LatLng fields keep the last positions set, so the zoom
 * and screen-point methods read those fields rather than the markers. Camera events go to
 * OnBookingMapCallback, while only the map-loaded event goes to the separate Callback.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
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
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

/**
 * Needs an activity for resources, display size and permission checks. The lateinit booking
 * callback must be set through setMap before onMapReady runs.
 */
class CustomBookingGoogleMapFragment(val mActivity: BaseActivityNavigation) : SupportMapFragment(), IGooglePlatform,
    OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady runs. Any method that uses googleMap!! must run after that or it
     * throws NullPointerException.
     */
    var googleMap: GoogleMap? = null
    /**
     * Set only by setCallback and read only in onMapLoaded.
     */
    private var callback: Callback? = null

    /**
     * The single route line: drawPath replaces it, while updatePath edits it in place.
     */
    var polyline: Polyline? = null

    /**
     * Last positions set. The hide methods leave these untouched, so the zoom and screen-point
     * methods still use them after the markers are removed.
     */
    var startLatLng: LatLng? = null
    var end1LatLng: LatLng? = null
    var end2LatLng: LatLng? = null
    var end3LatLng: LatLng? = null

    /**
     * Removing a marker leaves its field pointing at the removed marker, so each setter removes
     * the old marker before adding a new one.
     */
    var startBookingMarker: Marker? = null
    var end1BookingMarker: Marker? = null
    var end2BookingMarker: Marker? = null
    var end3BookingMarker: Marker? = null

    /**
     * Assigned only in setMap. Any method that calls it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBookingMapCallback: OnBookingMapCallback<Any>
    /**
     * Built in onMapReady (start and end1) or on each call by the end-marker setters. A marker
     * added with a null icon gets the default pin.
     */
    var startBookingIcon: BitmapDescriptor? = null
    var end1BookingIcon: BitmapDescriptor? = null
    var end2BookingIcon: BitmapDescriptor? = null
    var end3BookingIcon: BitmapDescriptor? = null

    var mapView : MapView = MapView(mActivity.baseContext)

    /**
     * Creates its own MapView, passes it the saved-state bundle and requests the map with this
     * object as the ready callback. It then hands the view to the caller to attach and resumes it;
     * the map itself arrives later in onMapReady.
     */
    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnBookingMapCallback<Any>) {
        onBookingMapCallback = callback
        val view = MapView(activity.baseContext)
        view.onCreate(mapViewBundle)
        view.getMapAsync(this)
        onBookingMapCallback.onReceiveMapView(view)
        view.onResume()
    }

    /**
     * Jumps without animation to zoom 17, centred on the point. Requires onMapReady to have run.
     */
    override fun zoomToLocation(latitude: Double, longitude: Double) {
        val currentLatLng = LatLng(latitude, longitude)
        val cameraPosition = CameraPosition.Builder()
            .target(currentLatLng)
            .zoom(17f)
            .build()
        googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Frames every place in the route: it builds bounds over all points and insets them by 20% of
     * display width, e.g. a 1080 px display gives 216 px of padding. Any exception is caught and
     * only logged, such as an empty list (building bounds with no points throws) or a map that is
     * not ready yet.
     */
    override fun zoomPath(coordinates: ArrayList<Place>) {
        try {
            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            val pathCoordinates = kotlin.collections.ArrayList<LatLng>()
            coordinates.forEach{
                pathCoordinates.add(LatLng(it.lat, it.lng))
            }
            val builder = LatLngBounds.builder()
            kotlin.run {
                pathCoordinates.forEach {
                    builder.include(it)
                }
            }

            val scenicBounds = builder.build()
            val padding = (size.x * 0.20).toInt() // offset from edges of the map 20% of screen width

            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(scenicBounds,padding))
        }catch (exception: Exception){
            Log.e("exception",exception.toString())
        }
    }

    /**
     * Draws a new 5 px line in the map_path colour. The old line is removed first, even when no
     * map is ready and nothing new gets drawn.
     */
    override fun drawPath(coordinates: ArrayList<Place>) {
        val pathCoordinates = kotlin.collections.ArrayList<LatLng>()
        coordinates.forEach{
            pathCoordinates.add(LatLng(it.lat, it.lng))
        }

        polyline?.remove()
        googleMap?.let {
            polyline = it.addPolyline(
                PolylineOptions().addAll(pathCoordinates).width(5f)
                    .color(ContextCompat.getColor(mActivity, R.color.map_path))
            )
        }
    }

    /**
     * Moves the existing line onto the new points without re-creating it; does nothing if drawPath
     * never made a line.
     */
    override fun updatePath(coordinates: ArrayList<Place>) {
        val pathCoordinates = kotlin.collections.ArrayList<LatLng>()
        coordinates.forEach{
            pathCoordinates.add(LatLng(it.lat, it.lng))
        }

        polyline?.points = pathCoordinates
    }

    /**
     * Removes the line from the map but leaves the field set.
     */
    override fun clearPath() {
        polyline?.remove()
    }

    /**
     * Places the start icon without updating startLatLng, so the zoom and screen-point methods
     * keep using the earlier start position. Requires the map.
     */
    override fun addStartBookingMarker(latitude: Double, longitude: Double) {
        if (startBookingMarker != null) {
            startBookingMarker!!.remove()
        }
        startBookingMarker = googleMap!!.addMarker(
            MarkerOptions().icon(startBookingIcon)
                .zIndex(0.5f).position(LatLng(latitude, longitude))
        )
    }

    /**
     * A null start only removes the old marker and keeps startLatLng. With no map ready,
     * startLatLng is still updated, but no marker is drawn and addStartView is not called.
     */
    fun setStartMarker(start: RDLocation?) {
        startBookingMarker?.remove()

        start?.let {
            startLatLng = LatLng(start.latitude.toDouble(), start.longitude.toDouble())
            googleMap?.apply {
                startBookingMarker = addMarker(
                    MarkerOptions().icon(startBookingIcon)
                        .zIndex(0.5f)
                        .position(startLatLng!!)
                )
                onBookingMapCallback.addStartView(it)
            }
        }
    }

    /**
     * Same steps as setStartMarker, but for a start that is never null.
     */
    override fun setStartMarkerRydeHire(start: RDLocation) {
        if (startBookingMarker != null) {
            startBookingMarker!!.remove()
        }
        startLatLng = LatLng(start.latitude.toDouble(), start.longitude.toDouble())
        if (googleMap != null){
            startBookingMarker = googleMap!!.addMarker(
                MarkerOptions().icon(startBookingIcon)
                    .zIndex(0.5f).position(startLatLng!!)
            )
            onBookingMapCallback.addStartView(start)
        }
    }

    /**
     * Single drop-off. It clears the end2 and end3 positions so the zoom and overlap checks ignore
     * them. It also resets end1's icon to the plain end drawable, which setEnd2Marker or
     * setEnd3Marker may have replaced with a numbered icon.
     */
    fun setEndMarker(end: RDLocation?) {
        if (end != null) {
            hideEndMarkers()
            end1LatLng = LatLng(end.latitude.toDouble(), end.longitude.toDouble())
            end2LatLng = null
            end3LatLng = null
            if (googleMap != null){
                end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity,R.drawable.v5_ic_create_booking_end))
                end1BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng!!)
                )
                onBookingMapCallback.addEnd1View(end)
            }
        }
    }

    /**
     * Two drop-offs, shown with numbered icons 1 and 2. Both must be non-null, or nothing changes
     * and the old markers stay.
     */
    private fun setEnd2Marker(end1: RDLocation?, end2: RDLocation?) {
        if (end1 != null && end2 != null) {
            hideEndMarkers()
            end1LatLng = LatLng(end1.latitude.toDouble(), end1.longitude.toDouble())
            end2LatLng = LatLng(end2.latitude.toDouble(), end2.longitude.toDouble())
            end3LatLng = null
            if (googleMap != null){

                end2BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity,2))
                end2BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end2BookingIcon)
                        .zIndex(0.5f).position(end2LatLng!!)
                )

                end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity,1))
                end1BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng!!)
                )

                onBookingMapCallback.addEnd2View(end1,end2)

            }
        }
    }

    /**
     * Three drop-offs, shown with numbered icons 1, 2 and 3. All three must be non-null, or
     * nothing changes.
     */
    private fun setEnd3Marker(end1: RDLocation?, end2: RDLocation?, end3: RDLocation?) {
        if (end1 != null && end2 != null && end3 != null) {
            hideEndMarkers()
            end1LatLng = LatLng(end1.latitude.toDouble(), end1.longitude.toDouble())
            end2LatLng = LatLng(end2.latitude.toDouble(), end2.longitude.toDouble())
            end3LatLng = LatLng(end3.latitude.toDouble(), end3.longitude.toDouble())
            if (googleMap != null){
                end3BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity,3))
                end3BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end3BookingIcon)
                        .zIndex(0.5f).position(end3LatLng!!)
                )

                end2BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity,2))
                end2BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end2BookingIcon)
                        .zIndex(0.5f).position(end2LatLng!!)
                )

                end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity,1))
                end1BookingMarker = googleMap!!.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng!!)
                )

                onBookingMapCallback.addEnd3View(end1,end2,end3)
            }
        }
    }

    /**
     * Picks the end-marker layout from the optional stops: end2 and end3 both null gives one stop;
     * only end3 null gives two; otherwise three. If end3 is given without end2, the last branch
     * runs, setEnd3Marker returns at its null check, and the earlier end markers stay as they
     * were.
     */
    override fun setStartEnd(
        start: RDLocation,
        end1: RDLocation,
        end2: RDLocation?,
        end3: RDLocation?
    ) {
        setStartMarker(start)
        // only end1 exists
        if (end2 == null && end3 == null) {
            setEndMarker(end1)
        }
        // only end1 and end2 exists
        else if (end2 != null && end3 == null) {
            setEnd2Marker(end1, end2)
        }
        // all destination in place
        else {
            setEnd3Marker(end1, end2, end3)
        }
    }

    /**
     * Fits start, end1 and any set end2 or end3 into view, with 20% of display width as padding.
     * Does nothing until a map exists and both start and end1 are known.
     */
    override fun backToZoom() {
        val start = startLatLng
        val end1 = end1LatLng
        if (googleMap != null && start != null && end1 != null) {
            val builder = LatLngBounds.Builder()
            builder.include(start)
            builder.include(end1)
            if (end2LatLng != null) {
                builder.include(end2LatLng!!)

            }
            if (end3LatLng != null) {
                builder.include(end3LatLng!!)
            }

            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            val scenicBounds = builder.build()
            val padding = (size.x * 0.20).toInt() // offset from edges of the map 20% of screen width
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(scenicBounds,padding))
        }
    }

    /**
     * Same framing as backToZoom but with 30% padding, e.g. 324 px on a 1080 px display, which
     * leaves more room around the route.
     */
    override fun zoomStartToEnd() {
        val start = startLatLng
        val end1 = end1LatLng
        if (googleMap != null && start != null && end1 != null) {
            val builder = LatLngBounds.Builder()
            builder.include(start)
            builder.include(end1)
            if (end2LatLng != null) builder.include(end2LatLng!!)
            if (end3LatLng != null) builder.include(end3LatLng!!)

            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            val scenicBounds = builder.build()
            val padding = (size.x * 0.3).toInt() // offset from edges of the map 30% of screen width
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(scenicBounds,padding))
        }
    }

    override fun hideMarkers() {
        hideStartMarker()
        hideEndMarkers()
    }

    fun hideStartMarker() {
        startBookingMarker?.remove()
    }

    /**
     * Removes the markers only; their positions stay available for zooming and overlap checks.
     */
    override fun hideEndMarkers() {
        end1BookingMarker?.remove()
        end2BookingMarker?.remove()
        end3BookingMarker?.remove()
    }

    /**
     * When two stops share a position, removes the lower-numbered marker so the higher one shows
     * alone. With three stops: if end3 equals end2, end2's marker is removed; otherwise, if end3
     * equals end1, end1's is removed. With fewer stops: if end2 equals end1, end1's marker is
     * removed. LatLng equality compares exact coordinates, and with one stop end2 is null, so
     * nothing is removed.
     */
    override fun hideOverlapEndMarker() {
        if (end3LatLng != null) {
            if (end3LatLng == end2LatLng) {
                end2BookingMarker?.remove()
            } else if (end3LatLng == end1LatLng) {
                end1BookingMarker?.remove()
            }
        } else {
            if (end2LatLng == end1LatLng) {
                end1BookingMarker?.remove()
            }
        }
    }

    /**
     * Converts the stored position to pixel coordinates on the current map view, or returns null
     * if it is unset. The same pattern holds for the three end methods below, and each of them
     * needs the map.
     */
    override fun getStartScreenPoint(): Point? {
        val projection = googleMap!!.projection
        return if (startLatLng == null) {
            null
        } else {
            projection.toScreenLocation(startLatLng!!)
        }
    }

    override fun getEnd1ScreenPoint(): Point? {
        val projection = googleMap!!.projection
        return if (end1LatLng == null) {
            null
        } else {
            projection.toScreenLocation(end1LatLng!!)
        }
    }

    override fun getEnd2ScreenPoint(): Point? {
        val projection = googleMap!!.projection
        return if (end2LatLng == null) {null} else {projection.toScreenLocation(end2LatLng!!)}
    }

    override fun getEnd3ScreenPoint(): Point? {
        val projection = googleMap!!.projection
        return if (end3LatLng == null) {null} else {projection.toScreenLocation(end3LatLng!!)}
    }

    /**
     * Stores the map, applies the raw style and jumps to a fixed position at zoom 15. It registers
     * this object for load and camera events before any booking callback sees the map. Runs once
     * per getMapAsync request; setMap and setCallback each make one, so googleMap holds whichever
     * map arrived last.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_maps_style))
        googleMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
            LatLng(1.290270, 103.851959),15f
            )
        )
        googleMap!!.setOnMapLoadedCallback(this)
        googleMap!!.setOnCameraMoveStartedListener(this)
        googleMap!!.setOnCameraMoveListener(this)
        googleMap!!.setOnCameraIdleListener(this)
        googleMap!!.isBuildingsEnabled = false
        val uiSettings = googleMap!!.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false

        // Default icons for the start and for a single drop-off. Markers added before this point
        // use the default pin.
        startBookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity,R.drawable.v5_ic_create_booking_start))
        end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity,R.drawable.v5_ic_create_booking_end))

        // The location dot is turned on only when fine location permission is granted; without it,
        // the setter throws SecurityException.
        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap!!.isMyLocationEnabled = true
        }

        // Called last so the receiver gets a fully configured map.
        onBookingMapCallback.onReceiveMap(map)
    }

    override fun onCameraMoveStarted(reason: Int) {
        // 1 is REASON_GESTURE, so only user drags and pinches report onMoveMap. Moves started by
        // this code's moveCamera or animateCamera do not.
        if (reason == 1) {
            onBookingMapCallback.onMoveMap()
        }
    }

    /**
     * Also requests the fragment's own map, which triggers onMapReady again. Because onMapReady
     * uses onBookingMapCallback, setMap must have run first.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
        super.getMapAsync(this)
    }

    interface Callback {
        fun onMoveMap()
        fun onFinishLoadingMap()
    }

    override fun onCameraIdle() {
        onBookingMapCallback.onCameraIdle()
    }

    /**
     * Exceptions from the receiver are caught and printed, so they do not propagate into the map's
     * callback.
     */
    override fun onMapLoaded() {
        try {
            callback?.onFinishLoadingMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCameraMove() {
        onBookingMapCallback.onCameraMove()
    }

    /**
     * Reuses the end1 fields for every drop-off, so each call replaces the previous drop-off
     * marker. Icon choice: with has3stops or a non-zero addInd, the marker gets numbered icon
     * addInd+1 (e.g. addInd 0 with has3stops gives 1, addInd 2 gives 3). Only addInd 0 without
     * has3stops gets the plain drop-off icon. Requires the map.
     */
    override fun addDropOffMarker(
        latitude: Double,
        longitude: Double,
        addInd: Int,
        has3stops: Boolean
    ) {
        end1LatLng = LatLng(latitude, longitude)
        end1BookingMarker?.remove()
        if (has3stops){
            end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorRydeSendStops(mActivity,addInd+1))
            end1BookingMarker = googleMap!!.addMarker(
                MarkerOptions().icon(end1BookingIcon)
                    .zIndex(0.5f)
                    .position(end1LatLng!!)
            )
        }else if (addInd != 0){
            end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorRydeSendStops(mActivity,addInd+1))
            end1BookingMarker = googleMap!!.addMarker(
                MarkerOptions().icon(end1BookingIcon)
                    .zIndex(0.5f)
                    .position(end1LatLng!!)
            )
        }else{
            end1BookingIcon = BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity,R.drawable.ic_dropoff_map_28))
            end1BookingMarker = googleMap!!.addMarker(
                MarkerOptions().icon(end1BookingIcon)
                    .zIndex(0.5f)
                    .position(end1LatLng!!)
            )
        }
    }
}
