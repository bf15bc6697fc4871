/*
 * Holds one drop-off point: non-null address strings, plus lat and lon as Double.
 */
package com.galvedex.ryde.v5.kotlin.model.rydetaxi

data class TaxiDropoff(
    val addressreference: String,
    val block: String,
    val buildingname: String,
    val lat: Double,
    val lon: Double,
    val postalcode: String,
    val roadname: String,
    val value: String
)
