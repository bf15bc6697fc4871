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
 * Platform forwards every call to this contract, so a new operation needs a member here and a
 * matching delegate in Platform. Both vehicle-position calls return Any?, and Platform hands that
 * value back untyped, so callers must cast it themselves. drawPolygon accepts a null path, so
 * implementations must handle it.
 */
interface IPlatform {

    /**
     * Set initial map configuration when the map is created.
     *
     * @param mapViewBundle Saved instance state bundle to reduce reloading time when map configuration parameters change.
     * @param activity Context for the specific class transfer.
     * @param callback Callback handler to handle any results to be passed from map action.
     */
    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any?>)
    /**
     * Set the style of the map layout to be shown.
     *
     * @param mapStyleResourceId Map style resource to be applied.
     */
    fun setMapStyle(mapStyleResourceId: Int)


    /**
     * Clear markers and path shown from the map for reuse purposes.
     */
    fun clearMap()

    /**
     * Enable or disable map dragging.
     */
    fun mapDragging(enable : Boolean)

    /**
     * Add the start location marker.
     *
     * @param lat Latitude location to be added on map.
     * @param lng Longitude location to be added on map.
     */
    fun addStartMarker(lat: Double, lng: Double)

    /**
     * Add the start location marker with etaMillis
     *
     * @param lat Latitude location to be added on map.
     * @param lng Longitude location to be added on map.
     * @param eta Estimated Time
     */
    fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long)

    /**
     * Remove the start location marker with eta
     *
     */
    fun removeStartMarkerWithEta()


    /**
     * Add the end location marker.
     *
     * @param lat Latitude location to be added on map.
     * @param lng Longitude location to be added on map.
     */
    fun addEndMarker(lat: Double, lng: Double)


    /**
     * This overload takes one coordinate pair with its position. The other overload takes a list
     * of DropOffModel.
     */
    fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double)

    /**
     * Add the end location marker with eta.
     *
     * @param lat Latitude location to be added on map.
     * @param lng Longitude location to be added on map.
     */
    fun addEndMarkerWithEta(tripStatus: Int, lat: Double, lng: Double, eta: Long)

    /**
     * Add additional stop location markers based on DropOffModel
     *
     * @param dropOffLocations Additional stop locations from DropOffModel
     */
    fun addAdditionalStopMarkers(dropOffLocations: ArrayList<DropOffModel>)

    /**
     * Change appearance of the start-end location markers.
     */
    fun swapStartEnd()

    /**
     * Change appearance of the additional stop markers.
     */
    fun swapDropOffMarker(dropOffLocations: ArrayList<DropOffModel>)

    /**
     * Display the start-end markers and polyline on the map.
     *
     * @param startLocation Pick up location and location drawer to be display.
     * @param dropOffLocations Additional stop locations to be display.
     */
    fun setPickUpDropOffMarkersPolyline(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, mapRoute: String, withPadding: Boolean)
    /**
     * Display the start-end markers.
     *
     * @param startLocation Pick up location and location drawer to be display.
     * @param dropOffLocations Additional stop locations to be display.
     */
    fun addStartEndMarkersPreview(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>)

    /**
     * Display polyline on the map.
     *
     * @param mapRoute Polyline information in String format.
     */
    fun setPickUpDropOffMarkersPolylinePreview(mapRoute: String, withPadding: Boolean)

    /**
     * Display the start-end markers and polyline on the map.
     *
     * @param startLocation Pick up location and location drawer to be display.
     * @param dropOffLocations Additional stop locations to be display.
     * @param withPadding Specify if this map should have left side padding to accommodate toolbar
     */
    fun setPickUpDropOffMarkers(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, withPadding: Boolean, withArc: Boolean)

    /**
     * Display the start-end markers and polyline on the map.
     * (Special function for displaying trip detail image, since the map shows the route map automatically)
     *
     * @param startLocation Pick up location and location drawer to be display.
     * @param dropOffLocations Additional stop locations to be display.
     */
    fun setPickUpDropOffMarkersTripDetail(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>)
    /**
     * Refresh start-end marker positions to undergo new draw path action.
     */
    fun  refreshStartEndMarker()
    /**
     * Set the vehicle marker icon.
     *
     * @param icon Drawable vehicle marker icon.
     */
    fun setVehicleIcon(icon: Int)
    /**
     * Set the vehicle marker icon with bitmap.
     *
     * @param icon Bitmap vehicle marker icon.
     */
    fun setVehicleIconBitmap(icon: Bitmap)
    /**
     * Display the vehicle marker based on a specific location, bearing can be added to specify its orientation.
     *
     * @param latLng Location to be marked by the vehicle icon.
     * @param bearing Vehicle marker orientation.
     */
    fun setVehiclePositionSimple(latLng: Place, bearing: Float): Any?

    /**
     * Display the vehicle marker based on a specific location, bearing can be added to specify its orientation.
     *
     * @param latLng Location to be marked by the vehicle icon.
     * @param bearing Vehicle marker orientation.
     */
    fun setVehiclePosition(latLng: Place, bearing: Float, coordinates: ArrayList<Place>): Any?
    /**
     * Clear the vehicle marker and vehicle animator from map.
     */
    fun clearCarMarker()
    /**
     * Rotate the vehicle marker accordingly to its direction.
     *
     * @param degree Vehicle marker orientation in degree.
     */
    fun rotateVehicle(degree: Float)

    /**
     * Calculate bearing between two coordinates.
     *
     * @param start Starting coordinate used for calculation.
     * @param end Ending coordinate used for calculation.
     */
    fun getBearingBetweenLocation(start: Place, end: Place): Float

    /**
     * Screen point of the start location.
     */
    fun getStartScreenPoint(startLocation: RDLocation): Point

    /**
     * Display map zoom to cater polyline top and bottom position using given coordinates list.
     *
     * @param coordinates Coordinate list to perform polyline boundaries generation.
     */


    fun zoomPathTripDetail(coordinates: ArrayList<Place>)

    /**
     * Takes no zoom level, unlike moveToLocation and animateToLocation below, which are given one
     * explicitly.
     */
    fun zoomToLocation(lat: Double, lng: Double)
    
    fun moveToLocation(lat: Double, lng: Double, zoom: Float)

    fun animateToLocation(lat: Double, lng: Double, zoom: Float)

    fun getCenterLocation(): Place?

    /**
     * The zoom level is nullable, and Platform passes null straight through, so callers must
     * handle it.
     */
    fun getCurrentZoomLevel(): Float?

    /**
     * Extract polyline information from given String.
     *
     * @param mapRoute Polyline information in String format.
     *
     * @return List of coordinates
     */
    fun decodePolyLines(mapRoute: String): ArrayList<Place>

    /**
     * Draw polyline on the map.
     *
     * @param coordinates List of coordinates used to perform drawing action.
     */
    fun drawPath(coordinates: ArrayList<Place>)

    /**
     * Display an animated polyline on the map.
     *
     * @param mapRoute Polyline information in String format.
     */
    fun drawAnimatedPath(mapRoute: String)

    /**
     * Draw polyline on the map.
     *
     * @param coordinates List of coordinates used to perform drawing action.
     * @param color Polyline color.
     */
    fun drawPath(coordinates: ArrayList<Place>, color: Int)

    /**
     * Re-draw polyline after update is needed.
     *
     * @param coordinates New list of coordinates used to perform drawing action.
     */
    fun updatePath(coordinates: ArrayList<Place>)
    /**
     * Clear polyline path from the map view.
     */
    fun clearPath()

    /**
     * Show or hide the traffic layer.
     */
    fun showHideTraffic()

    /**
     * Draw a polygon on the map.
     */
    fun drawPolygon(path: List<PudoPolygonPoint>?, colorRes: Int)

    /**
     * Clear polygon
     */
    fun clearPolygon()

    //PUDO

    fun addPudoMarkers (lat: Double, lng: Double, pudoData: PudoLocationInfo)

    /**
     * Unlike addPudoMarkers, this call also takes an index alongside the location data.
     */
    fun addSubPudoMarkers (lat: Double, lng: Double, index: Int, subLocationData: PudoSubLocation)
    /**
     * Clear PUDO markers.
     */
    fun clearPudoMarkers()

    /**
     * Apply padding to the map.
     */
    fun setMapPadding()

    /**
     * Highlight or unhighlight the marker at the given index.
     */
    fun highlightSelectedMarker(index: Int, isSelected: Boolean)

    /**
     * Enable or disable scroll gestures on the map
     *
     * @param enable Determines whether the map scrolls when the user scrolls within the map
     * */
    fun enableScrollGesture(enable: Boolean)

}
