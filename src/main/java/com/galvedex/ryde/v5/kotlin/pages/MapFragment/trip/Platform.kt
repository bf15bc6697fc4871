/*
 * Wraps a map implementation behind one entry point: every method forwards its arguments unchanged
 * to the IPlatform held in platform and returns its result as is. The wrapper adds no state,
 * checks or threading of its own, so marker, path and camera state live wholly in the
 * implementation. Because platform is a var, assigning a different implementation redirects all
 * later calls, and anything the old one drew is left for it to manage. The one renamed call is the
 * two-argument setVehiclePosition, which reaches setVehiclePositionSimple.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle

import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoPolygonPoint
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation

/**
 * Holds the implementation as the IPlatform type, so members that only an extended interface
 * declares are never called through this class. One example is IGooglePlatform's two-argument
 * setVehiclePosition.
 */
class Platform(
    var platform: IPlatform
) {

    /**
     * Passes the saved-state Bundle and the Activity straight through. A null bundle is accepted
     * here, and handling it is left to the implementation.
     */
    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any?>) {
        platform.setMap(mapViewBundle, activity, callback)
    }

    fun setMapStyle(mapStyleResourceId: Int) {
        platform.setMapStyle(mapStyleResourceId)
    }

    fun clearMap() {
        platform.clearMap()
    }

    fun mapDragging(enable: Boolean){
        platform.mapDragging(enable)
    }

    fun addStartMarker(lat: Double, lng: Double) {
        platform.addStartMarker(lat, lng)
    }

    fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long) {
        platform.addStartMarkerWithEta(lat, lng, eta)
    }

    fun removeStartMarkerWithEta() {
        platform.removeStartMarkerWithEta()
    }

    fun addEndMarker(lat: Double, lng: Double) {
        platform.addEndMarker(lat, lng)
    }

    fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double) {
        platform.addAdditionalStopMarkers(position, lat, lng)
    }

    fun addEndMarkerWithEta(tripStatus: Int, lat: Double, lng: Double, eta: Long) {
        platform.addEndMarkerWithEta(tripStatus, lat, lng, eta)
    }

    fun addAdditionalStopMarkers(dropOffLocations: ArrayList<DropOffModel>) {
        platform.addAdditionalStopMarkers(dropOffLocations)
    }

    fun addPudoMarkers(lat: Double, lng: Double, pudoData: PudoLocationInfo) {
        platform.addPudoMarkers(lat, lng, pudoData)
    }

    fun addSubPudoMarkers(lat: Double, lng: Double, index: Int, subLocationData: PudoSubLocation) {
        platform.addSubPudoMarkers(lat, lng, index, subLocationData)
    }

    fun clearPudoMarkers() {
        platform.clearPudoMarkers()
    }

    fun setMapPadding() {
        platform.setMapPadding()
    }

    fun swapStartEnd() {
        platform.swapStartEnd()
    }

    fun swapDropOffMarker(dropOffLocations: ArrayList<DropOffModel>) {
        platform.swapDropOffMarker(dropOffLocations)
    }

    /**
     * The route arrives as an encoded string, unlike drawPath, which takes decoded Place lists.
     */
    fun setPickUpDropOffMarkersPolyline(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, mapRoute: String, withPadding: Boolean) {
        platform.setPickUpDropOffMarkersPolyline(
            startLocation,
            dropOffLocations,
            mapRoute,
            withPadding
        )
    }

    fun addStartEndMarkersPreview(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>) {
        platform.addStartEndMarkersPreview(startLocation, dropOffLocations)
    }

    fun setPickUpDropOffMarkersPolylinePreview(mapRoute: String, withPadding: Boolean) {
        platform.setPickUpDropOffMarkersPolylinePreview(mapRoute, withPadding)
    }

    fun setPickUpDropOffMarkers(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, withPadding: Boolean, withArc: Boolean) {
        platform.setPickUpDropOffMarkers(
            startLocation,
            dropOffLocations,
            withPadding,
            withArc
        )
    }

    fun setPickUpDropOffMarkersTripDetail(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>) {
        platform.setPickUpDropOffMarkersTripDetail(startLocation, dropOffLocations)
    }

    fun refreshStartEndMarker() {
        platform.refreshStartEndMarker()
    }

    fun setVehicleIcon(icon: Int) {
        platform.setVehicleIcon(icon)
    }

    fun setVehicleIconBitmap(icon: Bitmap) {
        platform.setVehicleIconBitmap(icon)
    }

    /**
     * This two-argument overload maps to setVehiclePositionSimple. The Any? result is whatever the
     * implementation returns, possibly null, and it is not inspected here.
     */
    fun setVehiclePosition(latLng: Place, bearing: Float): Any? {
        return platform.setVehiclePositionSimple(latLng, bearing)
    }

    /**
     * This three-argument overload also passes the coordinate list along. Kotlin picks between
     * this overload and the one above by argument count.
     */
    fun setVehiclePosition(latLng: Place, bearing: Float, coordinates: ArrayList<Place>): Any? {
        return platform.setVehiclePosition(latLng, bearing, coordinates)
    }

    fun clearCarMarker() {
        platform.clearCarMarker()
    }

    fun rotateVehicle(degree: Float) {
        platform.rotateVehicle(degree)
    }

    /**
     * Returns the implementation's Float unchanged, with no normalisation of the angle here.
     */
    fun getBearingBetweenLocation(start: Place, end: Place): Float {
        return platform.getBearingBetweenLocation(start, end)
    }

    fun getStartScreenPoint(
        startLocation: RDLocation
    ): Point {
        return platform.getStartScreenPoint(startLocation)
    }

    fun zoomPathTripDetail(coordinates: ArrayList<Place>) {
        platform.zoomPathTripDetail(coordinates)
    }

    fun zoomToLocation(lat: Double, lng: Double) {
        platform.zoomToLocation(lat, lng)
    }

    fun moveToLocation(lat: Double, lng: Double, zoom: Float) {
        platform.moveToLocation(lat, lng, zoom)
    }

    fun animateToLocation(lat: Double, lng: Double, zoom: Float) {
        platform.animateToLocation(lat, lng, zoom)
    }

    /**
     * Null results come straight from the implementation, and nothing here substitutes a default,
     * so callers must handle null themselves.
     */
    fun getCenterLocation(): Place? {
        return platform.getCenterLocation()
    }

    fun getCurrentZoomLevel(): Float? {
        return platform.getCurrentZoomLevel()
    }

    /**
     * This wrapper returns the decoded list. Drawing it is a separate call such as drawPath, while
     * drawAnimatedPath accepts the encoded route string itself.
     */
    fun decodePolyLines(mapRoute: String): ArrayList<Place> {
        return platform.decodePolyLines(mapRoute)
    }

    fun drawPath(coordinates: ArrayList<Place>) {
        platform.drawPath(coordinates)
    }

    fun drawAnimatedPath(mapRoute: String) {
        platform.drawAnimatedPath(mapRoute)
    }

    /**
     * This is the color overload; the one-argument drawPath leaves the choice of color to the
     * implementation.
     */
    fun drawPath(coordinates: ArrayList<Place>, color: Int) {
        platform.drawPath(coordinates, color)
    }

    fun updatePath(coordinates: ArrayList<Place>) {
        platform.updatePath(coordinates)
    }

    fun clearPath() {
        platform.clearPath()
    }


    fun showHideTraffic() {
        platform.showHideTraffic()
    }

    /**
     * A null path is passed on as is, with no check in the wrapper.
     */
    fun drawPolygon(path: List<PudoPolygonPoint>?, colorRes: Int) {
        platform.drawPolygon(path, colorRes)
    }

    fun clearPolygon() {
        platform.clearPolygon()
    }

    /**
     * The index is forwarded without any range check.
     */
    fun highlightSelectedMarker(index: Int, isSelected: Boolean) {
        platform.highlightSelectedMarker(index, isSelected)
    }

    fun enableScrollGesture(enable: Boolean) {
        platform.enableScrollGesture(enable)
    }
}
