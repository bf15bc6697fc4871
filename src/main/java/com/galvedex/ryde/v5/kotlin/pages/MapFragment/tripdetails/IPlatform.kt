/*
 * Defines the map operations the trip-details screen uses: setting up the map, placing markers,
 * zooming, drawing and updating a route, and moving and rotating a vehicle marker. Route geometry
 * is exchanged as ArrayList<Place>. Marker handles are returned as Any? so no single map library's
 * types appear here. Platform forwards every call to one implementation of this interface.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback

import java.util.ArrayList

interface IPlatform {
    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any>)
    fun addMarkers(icon: Int, lat: Double, lng: Double)
    fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double)
    fun addStartMarker(lat: Double, lng: Double)
    fun addEndMarker(lat: Double, lng: Double)
    fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long)
    fun zoomToLocation(lat: Double, lng: Double)
    fun zoomPath(coordinates: ArrayList<Place>)
    fun clearPath()
    fun drawPath(coordinates: ArrayList<Place>)
    fun updatePath(coordinates: ArrayList<Place>)
    fun decodePolyLines(mapRoute: String): ArrayList<Place>
    fun setVehicleIcon(icon: Int)
    fun setVehicleIconBitmap(icon: Bitmap)
    fun setVehicleMarker(latLng: Place): Any?
    fun setVehiclePositionAndGetMarker(latLng: Place): Any?
    fun removeVehicleMarker()
    /**
     * Takes a route and returns the list of points used for animating the vehicle; the
     * implementation defines how points are derived.
     */
    fun calculateAnimationPath(latLng: ArrayList<Place>): ArrayList<Place>
    fun intepolateCarPosition(v: Float, carStart: Place, carEnd: Place): Place
    fun getBearingBetweenLocation(start: Place, end: Place): Float
    fun getDistanceBetweenPoints(start: Place, end: Place): Double
    fun rotateVehicle(degree: Float)
    /**
     * Returns a Place computed from the two endpoints, as defined by the implementation.
     */
    fun getCarCenter(start: Place, end: Place): Place
}
