package com.galvedex.ryde.v5.kotlin.model.smartpudo

/**
 * A main pick-up/drop-off point; with a polygon, its subLocations are the points inside it.
 */
data class PudoLocationInfo(
    val id: String?,
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val distance: Double?,
    val pinDistance: Double?,
    val subLocations: List<PudoSubLocation>?,
    val polygon: List<PudoPolygonPoint>?
)
