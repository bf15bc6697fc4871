/*
 * One route leg's values; distance defaults to 0.0 in the constructor, and the others may be null.
 */
package com.galvedex.ryde.v5.kotlin.model.mapbox

data class MapboxLegsInfo(
    val summary: String?,
    val weight: Double?,
    val duration: Double?,
    val distance: Double  = 0.0
)
