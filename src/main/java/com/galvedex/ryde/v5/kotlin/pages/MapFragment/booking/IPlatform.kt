/*
 * Declares the map operations that Platform forwards to. These cover loading the map with a
 * callback, placing start and drop-off markers, zooming, hiding markers, reading the screen
 * positions of markers, and drawing, updating or clearing a route path.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

import android.app.Activity
import android.graphics.Point
import android.os.Bundle

import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

import java.util.ArrayList

interface IPlatform {
    fun setMap(
        mapViewBundle: Bundle?,
        activity: Activity,
        callback: OnBookingMapCallback<Any>
    )

    fun setStartMarkerRydeHire(start: RDLocation)

    fun addStartBookingMarker(lat: Double, lng: Double)

    fun addDropOffMarker(lat: Double, lng: Double, dropOff: Int, hasAdditionalStops: Boolean)

    /**
     * Only start and end1 are required; end2 and end3 are nullable.
     */
    fun setStartEnd(
        start: RDLocation,
        end1: RDLocation,
        end2: RDLocation?,
        end3: RDLocation?
    )

    fun backToZoom()

    fun zoomStartToEnd()

    fun hideMarkers()

    fun hideEndMarkers()

    fun hideOverlapEndMarker()

    /**
     * Each screen-point getter returns Point?, so callers must handle null.
     */
    fun getStartScreenPoint(): Point?

    fun getEnd1ScreenPoint(): Point?

    fun getEnd2ScreenPoint(): Point?

    fun getEnd3ScreenPoint(): Point?

    fun zoomToLocation(lat: Double, lng: Double)

    /**
     * The path methods all take the route as a list of Place rather than raw coordinates.
     */
    fun zoomPath(coordinates: ArrayList<Place>)
    fun drawPath(coordinates: ArrayList<Place>)
    fun updatePath(coordinates: ArrayList<Place>)
    fun clearPath()
}
