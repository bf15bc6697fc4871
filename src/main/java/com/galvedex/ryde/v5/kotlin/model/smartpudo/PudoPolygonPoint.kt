package com.galvedex.ryde.v5.kotlin.model.smartpudo

/**
 * One vertex of a PudoLocationInfo polygon, as latitude and longitude.
 */
data class PudoPolygonPoint(val lat: Double, val lng: Double)
