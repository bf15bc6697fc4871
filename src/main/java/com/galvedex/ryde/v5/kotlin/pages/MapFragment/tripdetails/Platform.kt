/*
 * Forwards each map call unchanged to the IPlatform held in platform, so screen code depends only
 * on this class and not on a particular map library. Every method is a single delegation with the
 * same arguments and result. Named arguments keep the mapping explicit where parameter names
 * differ, such as path becoming latLng. Because platform is a var, assigning a different
 * implementation redirects all later calls. Markers and paths already created by the old
 * implementation are not moved or cleared by that switch.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback

import java.util.ArrayList

/**
 * platform is public and mutable, so any holder can swap the backing implementation at runtime.
 */
class Platform(var platform: IPlatform) {
    /**
     * The callback is passed through untouched; when and how it is invoked is up to the
     * implementation.
     */
    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any>) {
        return platform.setMap(mapViewBundle, activity, callback)
    }

    fun addStartMarker(lat: Double, lng: Double) {
        return platform.addStartMarker(lat = lat, lng = lng)
    }

    fun addEndMarker(lat: Double, lng: Double) {
        return platform.addEndMarker(lat = lat, lng = lng)
    }

    fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long) {
        return platform.addStartMarkerWithEta(lat = lat, lng = lng, eta = eta)
    }

    fun addMarkers(icon: Int, lat: Double, lng: Double) {
        return platform.addMarkers(icon = icon, lat = lat, lng = lng)
    }

    fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double) {
        return platform.addAdditionalStopMarkers(position, lat = lat, lng = lng)
    }

    fun setVehicleIcon(icon: Int) {
        return platform.setVehicleIcon(icon)
    }

    fun setVehicleIconBitmap(icon: Bitmap) {
        return platform.setVehicleIconBitmap(icon)
    }

    /**
     * Returns whatever marker handle the implementation creates, as Any?, or null.
     */
    fun setVehicleMarker(latLng: Place): Any? {
        return platform.setVehicleMarker(latLng)
    }

    /**
     * Routes to setVehiclePositionAndGetMarker, so the result is the marker handle rather than
     * Unit. The sub-interfaces' own setVehiclePosition is never reached through this class.
     */
    fun setVehiclePosition(latLng: Place): Any? {
        return platform.setVehiclePositionAndGetMarker(latLng)
    }

    fun removeVehicleMarker() {
        return platform.removeVehicleMarker()
    }

    fun zoomToLocation(lat: Double, lng: Double) {
        return platform.zoomToLocation(lat = lat, lng = lng)
    }

    fun zoomPath(coordinates: ArrayList<Place>) {
        return platform.zoomPath(coordinates = coordinates)
    }

    fun drawPath(coordinates: ArrayList<Place>) {
        return platform.drawPath(coordinates)
    }

    fun updatePath(coordinates: ArrayList<Place>) {
        return platform.updatePath(coordinates = coordinates)
    }

    fun clearPath() {
        return platform.clearPath()
    }

    /**
     * Turns an encoded route string into a list of Places using the implementation's decoder.
     */
    fun decodePolyLines(mapRoute: String): ArrayList<Place> {
        return platform.decodePolyLines(mapRoute = mapRoute)
    }

    /**
     * The local name path is passed as the interface's latLng parameter.
     */
    fun calculateAnimationPath(path: ArrayList<Place>): ArrayList<Place> {
        return platform.calculateAnimationPath(latLng = path)
    }

    /**
     * Returns the implementation's in-between Place for fraction v between carStart and carEnd.
     */
    fun intepolateCarPosition(v: Float, carStart: Place, carEnd: Place): Place {
        return platform.intepolateCarPosition(v = v, carStart = carStart, carEnd = carEnd)
    }

    fun getBearingBetweenLocation(start: Place, end: Place): Float {
        return platform.getBearingBetweenLocation(start = start, end = end)
    }

    fun getDistanceBetweenPoints(start: Place, end: Place): Double {
        return platform.getDistanceBetweenPoints(start = start, end = end)
    }

    fun rotateVehicle(degree: Float) {
        return platform.rotateVehicle(degree = degree)
    }

    /**
     * getCarCenter exists only on IPlatform, so this is the one route to it from screen code.
     */
    fun getCarCenter(start: Place, end: Place): Place {
        return platform.getCarCenter(start = start, end = end)
    }
}
