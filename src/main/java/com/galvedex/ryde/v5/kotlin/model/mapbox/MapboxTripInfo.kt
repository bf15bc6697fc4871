/*
 * A trip built from its legs; distance defaults to 0.0, and duration may be null.
 */
package com.galvedex.ryde.v5.kotlin.model.mapbox

data class MapboxTripInfo(
    val legs: ArrayList<MapboxLegsInfo>,
    val weight_name: String?,
    val duration: Double?,
    val distance: Double  = 0.0
)
