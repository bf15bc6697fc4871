/*
 * Declares the map operations this implementation family must provide, restating each inherited
 * IPlatform member with override. It adds setVehiclePosition, which returns nothing. The inherited
 * setVehiclePositionAndGetMarker and getCarCenter are not restated here, but they stay abstract
 * and implementers must supply them too. Platform only reaches an implementation through the
 * IPlatform type.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback

import java.util.ArrayList

interface IGooglePlatform : IPlatform {

    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any>)
    override fun addMarkers(icon: Int, lat: Double, lng: Double)
    override fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double)
    override fun addStartMarker(lat: Double, lng: Double)
    override fun addEndMarker(lat: Double, lng: Double)
    override fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long)
    override fun zoomToLocation(lat: Double, lng: Double)
    override fun zoomPath(coordinates: ArrayList<Place>)
    override fun clearPath()
    override fun drawPath(coordinates: ArrayList<Place>)
    override fun updatePath(coordinates: ArrayList<Place>)
    override fun decodePolyLines(mapRoute: String): ArrayList<Place>
    override fun setVehicleIcon(icon: Int)
    override fun setVehicleIconBitmap(icon: Bitmap)
    /**
     * The marker is returned as Any? so callers are not tied to one map library's marker class. A
     * caller that needs the real type must cast it.
     */
    override fun setVehicleMarker(latLng: Place): Any?
    fun setVehiclePosition(latLng: Place)
    override fun removeVehicleMarker()
    override fun calculateAnimationPath(latLng: ArrayList<Place>): ArrayList<Place>
    /**
     * v is passed through unchanged to pick a point between carStart and carEnd; its meaning is
     * defined by the implementing class.
     */
    override fun intepolateCarPosition(v: Float, carStart: Place, carEnd: Place): Place
    override fun getBearingBetweenLocation(start: Place, end: Place): Float
    override fun getDistanceBetweenPoints(start: Place, end: Place): Double
    override fun rotateVehicle(degree: Float)
}
