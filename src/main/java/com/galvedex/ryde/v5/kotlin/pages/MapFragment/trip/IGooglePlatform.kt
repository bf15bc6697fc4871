/*
 * Declares the map operations that a Google-map-backed implementation has to provide, on top of
 * IPlatform. Most members re-declare IPlatform methods with override and no body, so they stay
 * abstract and leave the contract unchanged. An implementer still has to supply every IPlatform
 * method, including the ones not listed here.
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

/**
 * Extending IPlatform lets an instance be passed to Platform. Platform holds it as an IPlatform,
 * so through Platform it can reach only IPlatform members.
 */
interface IGooglePlatform : IPlatform {

    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: OnReceiveMapCallback<Any?>)

    override fun setMapStyle(mapStyleResourceId: Int)

    override fun clearMap()

    override fun mapDragging(enable: Boolean)

    override fun addStartMarker(lat: Double, lng: Double)

    override fun addStartMarkerWithEta(lat: Double, lng: Double, eta: Long)

    override fun removeStartMarkerWithEta()

    override fun addEndMarker(lat: Double, lng: Double)

    override fun addAdditionalStopMarkers(position: Int, lat: Double, lng: Double)

    override fun addEndMarkerWithEta(tripStatus: Int, lat: Double, lng: Double, eta: Long)

    override fun addAdditionalStopMarkers(dropOffLocations: ArrayList<DropOffModel>)

    override fun swapStartEnd()

    override fun swapDropOffMarker(dropOffLocations: ArrayList<DropOffModel>)

    override fun setPickUpDropOffMarkersPolyline(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, mapRoute: String, withPadding: Boolean)

    override fun addStartEndMarkersPreview(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>)

    override fun setPickUpDropOffMarkersPolylinePreview(mapRoute: String, withPadding: Boolean)

    override fun setPickUpDropOffMarkers(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>, withPadding: Boolean, withArc: Boolean)

    override fun setPickUpDropOffMarkersTripDetail(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>)

    override fun setVehicleIcon(icon: Int)

    override fun setVehicleIconBitmap(icon: Bitmap)

    /**
     * Unlike its neighbours this has no override, so it adds a separate abstract method. It sits
     * beside IPlatform's setVehiclePositionSimple and its three-argument setVehiclePosition, so an
     * implementing class must provide all three. Platform's two-argument setVehiclePosition
     * forwards to setVehiclePositionSimple, not to this method.
     */
    fun setVehiclePosition(latLng: Place, bearing: Float)

    override fun clearCarMarker()

    override fun rotateVehicle(degree: Float)

    override fun getBearingBetweenLocation(start: Place, end: Place): Float

    override fun getStartScreenPoint(startLocation: RDLocation): Point

    override fun zoomPathTripDetail(coordinates: ArrayList<Place>)

    override fun zoomToLocation(lat: Double, lng: Double)

    override fun decodePolyLines(mapRoute: String): ArrayList<Place>

    override fun drawPath(coordinates: ArrayList<Place>)

    override fun drawAnimatedPath(   mapRoute: String)

    override fun drawPath(coordinates: ArrayList<Place>, color: Int)

    override fun updatePath(coordinates: ArrayList<Place>)

    override fun clearPath()

    override fun showHideTraffic()

}
