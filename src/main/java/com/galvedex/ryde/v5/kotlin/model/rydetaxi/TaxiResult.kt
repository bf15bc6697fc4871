/*
 * Groups one pickup, one drop-off and one fare, none of them nullable.
 */
package com.galvedex.ryde.v5.kotlin.model.rydetaxi

data class TaxiResult(
    val dropoff: TaxiDropoff,
    val fare: TaxiFare,
    val pickup: TaxiPickup
)
