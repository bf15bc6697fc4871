/*
 * Holds trip and waypoint lists and a code string, each null until assigned.
 */
package com.galvedex.ryde.v5.kotlin.model.mapbox

import java.io.Serializable

class MapboxModel: Serializable{
    var trips: ArrayList<MapboxTripInfo>? = null
    var waypoints: ArrayList<MapboxWaypointsInfo>? = null
    var code: String? = null
}
