/*
 * Holds one pickup point with the same fields as TaxiDropoff, kept as a separate type.
 */
package com.galvedex.ryde.v5.kotlin.model.rydetaxi

data class TaxiPickup(
    val addressreference: String,
    val block: String,
    val buildingname: String,
    val lat: Double,
    val lon: Double,
    val postalcode: String,
    val roadname: String,
    val value: String
)
