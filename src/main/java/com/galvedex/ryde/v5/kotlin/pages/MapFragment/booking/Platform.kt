/*
 * Passes every map call unchanged to the IPlatform it currently holds, so callers use one class
 * whichever implementation is plugged in. It keeps no state besides that reference. It adds no
 * checks or ordering of its own, so any required call order is up to the implementation.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

import android.app.Activity
import android.graphics.Point
import android.os.Bundle

import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

import java.util.ArrayList

/**
 * Because platform is a var, reassigning it sends all later calls to the new implementation, while
 * calls already made are not replayed on it.
 */
class Platform(var platform: IPlatform) {
    fun setMap(
        mapViewBundle: Bundle?, activity: Activity,
        callback: OnBookingMapCallback<Any>
    ) {
        // The callback is handed over as is, and Platform never invokes it itself.
        platform.setMap(mapViewBundle, activity, callback)
    }

    fun setStartMarkerRydeHire(start: RDLocation) {
        platform.setStartMarkerRydeHire(start)
    }

    fun addStartBookingMarker(lat: Double, lng: Double) {
        platform.addStartBookingMarker(lat, lng)
    }

    fun addDropOffMarker(lat: Double, lng: Double, dropOff: Int, hasAdditionalStops: Boolean) {
        platform.addDropOffMarker(lat, lng, dropOff, hasAdditionalStops)
    }

    fun setStartEnd(start: RDLocation, end1: RDLocation, end2: RDLocation?, end3: RDLocation?) {
        platform.setStartEnd(start, end1, end2, end3)
    }

    fun backToZoom() {
        platform.backToZoom()
    }

    fun zoomStartToEnd() {
        platform.zoomStartToEnd()
    }

    fun hideMarkers() {
        platform.hideMarkers()
    }

    fun hideEndMarkers() {
        platform.hideEndMarkers()
    }

    fun hideOverlapEndMarker() {
        platform.hideOverlapEndMarker()
    }

    /**
     * Whatever the implementation returns passes straight through, null included.
     */
    fun getStartScreenPoint(): Point? {
        return platform.getStartScreenPoint()
    }

    fun getEnd1ScreenPoint(): Point? {
        return platform.getEnd1ScreenPoint()
    }

    fun getEnd2ScreenPoint(): Point? {
        return platform.getEnd2ScreenPoint()
    }

    fun getEnd3ScreenPoint(): Point? {
        return platform.getEnd3ScreenPoint()
    }

    fun zoomToLocation(lat: Double, lng: Double) {
        platform.zoomToLocation(lat, lng)
    }

    /**
     * The same list reference is passed on, and Platform never copies it.
     */
    fun zoomPath(coordinates: ArrayList<Place>) {
        platform.zoomPath(coordinates)
    }
    fun drawPath(coordinates: ArrayList<Place>) {
        platform.drawPath(coordinates)
    }
    fun updatePath(coordinates: ArrayList<Place>){
        platform.updatePath(coordinates)
    }
    fun clearPath(){
        platform.clearPath()
    }
}
