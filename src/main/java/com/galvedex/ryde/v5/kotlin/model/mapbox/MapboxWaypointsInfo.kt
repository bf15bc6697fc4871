/*
 * Waypoint record whose location is an Array, so data-class equality compares it by reference, not
 * by contents.
 */
package com.galvedex.ryde.v5.kotlin.model.mapbox

data class  MapboxWaypointsInfo(
    val distance: String?,
    val name: String?,
    val location: Array<String>,
    val waypoint_index: Int,
    val trips_index: Int
)
