/*
 * Holds one upcoming trip's fields, including its additional stops, as a data class with generated
 * equality and copy.
 */
package com.galvedex.ryde.v5.kotlin.model.upcomingpast

import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.AdditionalStops

/**
 * Only boosted has a default (false), so every other field must be passed; only cardType and last4
 * accept null.
 */
data class UpcomingTripResult(
    val currencySymbol: String,
    val distance: Float,
    val endPlace: String,
    val id: Int,
    val name: String,
    val passengers: Int,
    val paymentType: Int,
    val price: Float,
    val rydeTaxiLowFare: Float,
    val priceType: Int,
    val profilePhoto: String,
    val rydeHireDuration: Int,
    val startPlace: String,
    val status: Int,
    val time: Int,
    val isRydeSendFood :String,
    val  additionalStops :List<AdditionalStops>,
    val boosted :Boolean=false,
    val cardType :String?,
    val last4 :String?
)
