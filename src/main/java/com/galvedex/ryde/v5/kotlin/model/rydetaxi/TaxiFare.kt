/*
 * Holds low, high and flat fare amounts as Double, with a message and pdtId.
 */
package com.galvedex.ryde.v5.kotlin.model.rydetaxi

data class TaxiFare(
    val flatFare: Double,
    val highFare: Double,
    val lowFare: Double,
    val message: String,
    val pdtId: String
)
