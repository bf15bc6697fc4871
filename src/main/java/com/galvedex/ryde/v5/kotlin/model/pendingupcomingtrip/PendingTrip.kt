/*
 * Immutable record of one pending trip with no logic; it nests a TripListDriverInfo and an
 * ArrayList of AdditionalStopAddress, so the list's contents can still change even though the
 * fields are val.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import com.galvedex.ryde.data.model.AdditionalStopAddress
import java.util.ArrayList

data class PendingTrip(
    val id: Int,
    val time: Int,
    val startPlace: String,
    val endPlace: String,
    val priceType: Int,
    val price: Double,
    val currencySymbol: String,
    val additionalStops: ArrayList<AdditionalStopAddress>,
    val status: Int,
    val tripType: String,
    val rydeTaxiLowFare: Double,
    val isAdvanceRequest: Boolean,
    val rydeHireDuration: Double,
    val driverInfo: TripListDriverInfo,
    val boosted: Boolean,
    val createdTime: Int
)
