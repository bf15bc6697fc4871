package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.HuaweiMap.OnCameraIdleListener
import com.huawei.hms.maps.HuaweiMap.OnCameraMoveListener
import com.huawei.hms.maps.HuaweiMap.OnCameraMoveStartedListener
import com.huawei.hms.maps.HuaweiMap.OnMapLoadedCallback
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.UiSettings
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
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

/**
 * Hosts a Huawei map for the booking screen. It draws one start marker, up to three numbered end
 * markers and one route polyline, and passes camera events to onBookingMapCallback. Positions are
 * kept in the *LatLng fields apart from the markers, so zooming and overlap checks still see stops
 * whose markers were removed.
 */
class CustomBookingHuaweiMapFragment(val mActivity: BaseActivityNavigation) : SupportMapFragment(),
    IHuaweiPlatform,
    OnMapReadyCallback,
    OnCameraMoveStartedListener, OnMapLoadedCallback,
    OnCameraMoveListener,
    OnCameraIdleListener {
    /**
     * Assigned only in setMap. onMapReady, the camera listeners and the marker setters read it, so
     * setMap must run before any of them, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var onBookingMapCallback: OnBookingMapCallback<Any>
    /**
     * Set through setCallback. It only receives onFinishLoadingMap, from onMapLoaded.
     */
    private var callback: Callback? = null
    /**
     * Null until onMapReady runs. Methods that use huaweiMap!! throw a NullPointerException before
     * then; methods that use huaweiMap?.let just skip drawing.
     */
    var huaweiMap: HuaweiMap? = null
    var polyline: Polyline? = null
    var mapView: MapView = MapView(mActivity.baseContext)
    var startBookingMarker: Marker? = null
    var end1BookingMarker: Marker? = null
    var end2BookingMarker: Marker? = null
    var end3BookingMarker: Marker? = null
    var startBookingIcon: BitmapDescriptor? = null
    var end1BookingIcon: BitmapDescriptor? = null
    var end2BookingIcon: BitmapDescriptor? = null
    var end3BookingIcon: BitmapDescriptor? = null
    /**
     * The stop coordinates live apart from the markers. The hide methods leave them set, so
     * backToZoom and the screen-point getters keep using the last stops given.
     */
    var startLatLng: LatLng? = null
    var end1LatLng: LatLng? = null
    var end2LatLng: LatLng? = null
    var end3LatLng: LatLng? = null
    /**
     * Requests the fragment's own map; onMapReady is called for it later. setMap requests a second
     * map from a separate MapView, and huaweiMap ends up holding whichever map reported ready
     * last.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
        super.getMapAsync(this)
    }

    override fun onMapReady(huaweiMap: HuaweiMap) {
        this.huaweiMap = huaweiMap
        huaweiMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                mActivity,
                R.raw.huawei_maps_style
            )
        )
        // Places the camera at a fixed coordinate at zoom 15 until a marker or path method moves
        // it.
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.29027, 103.851959), 15f))
        huaweiMap.setOnMapLoadedCallback(this)
        huaweiMap.setOnCameraMoveStartedListener(this)
        huaweiMap.setOnCameraMoveListener(this)
        huaweiMap.setOnCameraIdleListener(this)

        huaweiMap.isBuildingsEnabled = false
        val uiSettings: UiSettings = huaweiMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        // The default start and end icons are built here. The multi-stop setters and
        // addDropOffMarker later overwrite the end icons with numbered ones.
        startBookingIcon =
            BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity, R.drawable.v5_ic_create_booking_start))
        end1BookingIcon =
            BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity, R.drawable.v5_ic_create_booking_end))
        // The my-location layer is turned on only if fine-location permission was already granted.
        // It is not requested here.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            huaweiMap.isMyLocationEnabled = true
        }
        // Called last, so the receiver gets a map whose style, listeners and UI settings are
        // already set.
        onBookingMapCallback.onReceiveMap(huaweiMap)
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures count here. Camera moves started by zoomPath, backToZoom or
        // zoomStartToEnd do not call onMoveMap, though onCameraMove and onCameraIdle still fire
        // for them.
        if (reason == OnCameraMoveStartedListener.REASON_GESTURE)
            onBookingMapCallback.onMoveMap()
    }

    override fun onCameraIdle() {
        onBookingMapCallback.onCameraIdle()
    }

    override fun onMapLoaded() {
        // An exception thrown by the listener is printed and swallowed, so it cannot escape the
        // map's load callback.
        try {
            callback?.onFinishLoadingMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the callback before getMapAsync, because onMapReady needs it. Then it builds a fresh
     * MapView, restores it from mapViewBundle and passes it to the receiver to be placed in a
     * layout.
     */
    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnBookingMapCallback<Any>) {
        this.onBookingMapCallback = callback
        val mMapView = MapView(activity.baseContext)
        mMapView.onCreate(mapViewBundle)
        mMapView.getMapAsync(this)
        this.onBookingMapCallback.onReceiveMapView(mMapView)
    }

    override fun zoomToLocation(lat: Double, lng: Double) {
        val indexLatLng = LatLng(lat, lng)
        val cameraPosition = CameraPosition.Builder().target(indexLatLng).zoom(17f).build()
        // Jumps straight to zoom 17 with no animation. It throws if the map is not ready yet.
        huaweiMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }


    override fun zoomPath(coordinates: java.util.ArrayList<Place>) {
        try {
            // Padding is 20% of the screen width in pixels, applied around the bounds. For
            // example, a 1080 px wide display gives (1080 * 0.2).toInt() = 216 px.
            val padding = 0.2 //20% padding
            val display = mActivity.windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            val latLngs = ArrayList<LatLng>()
            for (item in coordinates)
                latLngs.add(LatLng(item.lat, item.lng))
            val builder = LatLngBounds.builder()
            for (latLng in latLngs)
                builder.include(latLng)

            val bounds = builder.build()
            // Any exception here, including the NullPointerException from a map that is not ready,
            // is logged, and the camera stays where it was.
            huaweiMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (point.x * padding).toInt()))
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
    }

    override fun drawPath(coordinates: java.util.ArrayList<Place>) {
        val latLngs = ArrayList<LatLng>()
        for (item in coordinates)
            latLngs.add(LatLng(item.lat, item.lng))
        // The old line is removed even if huaweiMap is null. In that case no new line is added,
        // and polyline still refers to the removed one.
        if (polyline != null) polyline?.remove()
        huaweiMap?.let {
            polyline = huaweiMap?.addPolyline(
                PolylineOptions().addAll(latLngs).width(2f)
                    .color(ContextCompat.getColor(mActivity, R.color.map_path))
            )
        }
    }


    override fun updatePath(coordinates: ArrayList<Place>) {
        val latLngs = ArrayList<LatLng>()
        for (item in coordinates)
            latLngs.add(LatLng(item.lat, item.lng))
        // Changes the points of the current line in place instead of creating a new one. It does
        // nothing if drawPath has never set polyline.
        polyline?.let { it.points = latLngs }
    }

    override fun clearPath() {
        // The reference is kept. Only the next drawPath replaces it.
        polyline?.remove()
    }

    override fun addStartBookingMarker(lat: Double, lng: Double) {
        startBookingMarker?.remove()
        // Unlike setStartMarker, this does not update startLatLng. backToZoom and
        // getStartScreenPoint go on using the previous start position.
        startBookingMarker = huaweiMap!!.addMarker(
            MarkerOptions().icon(startBookingIcon)
                .zIndex(0.5f).position(LatLng(lat, lng))
        )
    }

    fun setStartMarker(start: RDLocation?) {
        // The old marker is removed even when start is null. A null start then leaves startLatLng
        // unchanged with no marker drawn.
        startBookingMarker?.remove()
        if (start != null) {
            // A null latitude or longitude on start throws here. The !! assertions in every setter
            // below behave the same way.
            startLatLng = LatLng(start.latitude!!.toDouble(), start.longitude!!.toDouble())
            huaweiMap?.let {
                startBookingMarker =
                    it.addMarker(MarkerOptions().icon(startBookingIcon).zIndex(0.5f).position(startLatLng))
                // The receiver is told about the start only when a map exists to draw on.
                onBookingMapCallback.addStartView(start)
            }
        }

    }

    /**
     * Same as setStartMarker, except that start cannot be null.
     */
    override fun setStartMarkerRydeHire(start: RDLocation) {
        startBookingMarker?.remove()
        startLatLng = LatLng(start.latitude!!.toDouble(), start.longitude!!.toDouble())
        huaweiMap?.let {
            startBookingMarker =
                it.addMarker(MarkerOptions().icon(startBookingIcon).zIndex(0.5f).position(startLatLng))
            onBookingMapCallback.addStartView(start)
        }
    }

    fun setEndMarker(end1: RDLocation?) {
        if (end1 != null) {
            hideEndMarkers()
            // Clearing the other stops makes backToZoom, zoomStartToEnd and hideOverlapEndMarker
            // treat the trip as having a single end.
            end2LatLng = null
            end3LatLng = null
            end1LatLng = LatLng(end1.latitude!!.toDouble(), end1.longitude!!.toDouble())
            huaweiMap?.let {
                // The plain end icon is rebuilt on each call, because the multi-stop setters
                // overwrite end1BookingIcon with a numbered one.
                end1BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptor(mActivity, R.drawable.v5_ic_create_booking_end))
                end1BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng)
                )
                onBookingMapCallback.addEnd1View(end1)
            }
        }
    }

    /**
     * end3LatLng is cleared here, so backToZoom and hideOverlapEndMarker see only two stops.
     */
    private fun setEnd2Marker(end1: RDLocation?, end2: RDLocation?) {
        if (end1 != null && end2 != null) {
            hideEndMarkers()
            end3LatLng = null
            end1LatLng = LatLng(end1.latitude!!.toDouble(), end1.longitude!!.toDouble())
            end2LatLng = LatLng(end2.latitude!!.toDouble(), end2.longitude!!.toDouble())
            huaweiMap?.let {
                // With several stops, each end marker gets a numbered icon (1, 2) in place of the
                // plain end icon.
                end2BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity, 2))
                end2BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end2BookingIcon)
                        .zIndex(0.5f).position(end2LatLng)
                )

                end1BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity, 1))
                end1BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng)
                )

                onBookingMapCallback.addEnd2View(end1, end2)
            }
        }
    }

    private fun setEnd3Marker(end1: RDLocation?, end2: RDLocation?, end3: RDLocation?) {
        // All three stops are required. Otherwise the method does nothing, not even hiding the old
        // end markers.
        if (end1 != null && end2 != null && end3 != null) {
            hideEndMarkers()
            end1LatLng = LatLng(end1.latitude!!.toDouble(), end1.longitude!!.toDouble())
            end2LatLng = LatLng(end2.latitude!!.toDouble(), end2.longitude!!.toDouble())
            end3LatLng = LatLng(end3.latitude!!.toDouble(), end3.longitude!!.toDouble())
            huaweiMap?.let {
                // Markers are added from stop 3 down to stop 1. They share the same zIndex.
                end3BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity, 3))
                end3BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end3BookingIcon)
                        .zIndex(0.5f).position(end3LatLng)
                )

                end2BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity, 2))
                end2BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end2BookingIcon)
                        .zIndex(0.5f).position(end2LatLng)
                )

                end1BookingIcon =
                    BitmapDescriptorFactory.fromBitmap(Utils.getBitmapDescriptorAdditionalStop(mActivity, 1))
                end1BookingMarker = huaweiMap?.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng)
                )
                onBookingMapCallback.addEnd3View(end1, end2, end3)
            }
        }
    }

    override fun setStartEnd(start: RDLocation, end1: RDLocation, end2: RDLocation?, end3: RDLocation?) {
        setStartMarker(start)
        // Chooses the drawing by which optional stops are present. Null end2 and end3 give one
        // end; end2 alone gives two ends; anything else goes to setEnd3Marker. So end2 null with
        // end3 set reaches setEnd3Marker's null check, and the previous end markers stay on
        // screen.
        if (end2 == null && end3 == null)
            setEndMarker(end1)
        else if (end2 != null && end3 == null)
            setEnd2Marker(end1, end2)
        else
            setEnd3Marker(end1, end2, end3)
    }

    /**
     * Fits the camera to the start and every stored end, with 20% screen-width padding as in
     * zoomPath. It does nothing unless the map, startLatLng and end1LatLng are all set. Hidden
     * markers still count, because only their coordinates are read.
     */
    override fun backToZoom() {
        if (huaweiMap != null && startLatLng != null && end1LatLng != null) {
            val builder = LatLngBounds.Builder()
            builder.include(startLatLng).include(end1LatLng)
            if (end2LatLng != null)
                builder.include(end2LatLng)
            if (end3LatLng != null)
                builder.include(end3LatLng)
            val padding = 0.2 //20% padding
            val display = mActivity.windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            huaweiMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(), (point.x * padding).toInt()
                )
            )
        }
    }

    /**
     * Same bounds, padding and conditions as backToZoom.
     */
    override fun zoomStartToEnd() {
        if (huaweiMap != null && startLatLng != null && end1LatLng != null) {
            val builder = LatLngBounds.Builder()
            builder.include(startLatLng).include(end1LatLng)
            if (end2LatLng != null)
                builder.include(end2LatLng)
            if (end3LatLng != null)
                builder.include(end3LatLng)
            val padding = 0.2 //20% padding
            val display = mActivity.windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            huaweiMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(), (point.x * padding).toInt()
                )
            )
        }
    }

    /**
     * Removes the markers but keeps every stored coordinate, so zooming afterwards still frames
     * the old stops.
     */
    override fun hideMarkers() {
        hideStartMarker()
        hideEndMarkers()
    }

    fun hideStartMarker() {
        // This does nothing if no start marker was ever added.
        startBookingMarker?.remove()
    }

    /**
     * The marker fields keep their references after removal.
     */
    override fun hideEndMarkers() {
        end1BookingMarker?.remove()
        end2BookingMarker?.remove()
        end3BookingMarker?.remove()
    }

    /**
     * Removes one marker where two stops share a position, compared with LatLng equality. With
     * three stops, only the first match runs: if end3 equals end2, only end2's marker goes, even
     * if end1 is equal as well. With no end3, end1's marker goes when end2 equals end1. If
     * end2LatLng and end1LatLng are both null, they also count as equal.
     */
    override fun hideOverlapEndMarker() {
        when {
            end3LatLng != null -> {
                when (end3LatLng) {
                    end2LatLng -> {
                        end2BookingMarker?.remove()
                    }
                    end1LatLng -> {
                        end1BookingMarker?.remove()
                    }
                }
            }
            else -> {
                when (end2LatLng) {
                    end1LatLng -> {
                        end1BookingMarker?.remove()
                    }
                }
            }
        }
    }

    override fun getStartScreenPoint(): Point? {
        // Converts the stored position to screen pixels, or returns null if none is stored.
        // huaweiMap!! is evaluated before the argument, so a map that is not ready throws even
        // when startLatLng is null.
        return huaweiMap!!.projection.toScreenLocation(startLatLng ?: return null)
    }

    override fun getEnd1ScreenPoint(): Point? {
        return huaweiMap!!.projection.toScreenLocation(end1LatLng ?: return null)
    }

    override fun getEnd2ScreenPoint(): Point? {
        return huaweiMap!!.projection.toScreenLocation(end2LatLng ?: return null)
    }

    override fun getEnd3ScreenPoint(): Point? {
        return huaweiMap!!.projection.toScreenLocation(end3LatLng ?: return null)
    }

    override fun onCameraMove() {
        // Called repeatedly while the camera moves, for both gestures and code-driven animations.
        onBookingMapCallback.onCameraMove()
    }

    interface Callback {
        fun onMoveMap()
        fun addStartView()
        fun addEnd1View()
        fun addEnd2View()
        fun addEnd3View()
        fun onFinishLoadingMap()
    }

    override fun addDropOffMarker(lat: Double, lng: Double, dropOff: Int, hasAdditionalStops: Boolean) {
        // Every drop-off, whatever its index, goes in the end1 slot. Each call replaces the
        // previous end1 marker and end1LatLng and leaves end2LatLng and end3LatLng as they were.
        end1LatLng = LatLng(lat, lng)
        end1BookingMarker?.remove()
        // The numbered icon shows dropOff + 1. For example, dropOff 0 with additional stops shows
        // 1, and dropOff 2 shows 3. Only dropOff 0 without additional stops gets the plain
        // drop-off drawable.
        if (hasAdditionalStops) {
            end1BookingIcon = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptorRydeSendStops(
                    mActivity, dropOff + 1
                )
            )
            end1BookingMarker = huaweiMap!!.addMarker(
                MarkerOptions().icon(end1BookingIcon)
                    .zIndex(0.5f).position(end1LatLng)
            )
        } else {
            if (dropOff != 0) {
                end1BookingIcon = BitmapDescriptorFactory.fromBitmap(
                    Utils.getBitmapDescriptorRydeSendStops(
                        mActivity, dropOff + 1
                    )
                )

                end1BookingMarker = huaweiMap!!.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng)
                )
            } else {
                end1BookingIcon = BitmapDescriptorFactory.fromBitmap(
                    Utils.getBitmapDescriptor(
                        mActivity, R.drawable.ic_dropoff_map_28
                    )
                )
                end1BookingMarker = huaweiMap!!.addMarker(
                    MarkerOptions().icon(end1BookingIcon)
                        .zIndex(0.5f).position(end1LatLng)
                )

            }
        }
    }

}
