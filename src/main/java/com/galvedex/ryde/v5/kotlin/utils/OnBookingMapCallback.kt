/*
 * A callback contract over a map type M. It delivers the map, adds marker views for a start point
 * and for one to three nullable end locations, and reports camera events.
 */
package com.galvedex.ryde.v5.kotlin.utils

import com.galvedex.ryde.data.model.RDLocation

interface OnBookingMapCallback<M> {
    fun onReceiveMap(map: M)

    fun onReceiveMapView(mapView: M)

    fun addStartView(start: RDLocation?)

    fun addEnd1View(end1: RDLocation?)

    fun addEnd2View(end1: RDLocation?, end2: RDLocation?)

    fun addEnd3View(end1: RDLocation?, end2: RDLocation?, end3: RDLocation?)

    fun onMoveMap()

    fun onCameraMove()

    fun onCameraIdle()
}
