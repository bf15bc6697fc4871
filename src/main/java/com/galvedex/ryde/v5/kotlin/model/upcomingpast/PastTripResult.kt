/*
 * Describes one past trip: its places, distance, price, payment, rating, status and optional extra
 * stops.
 */
package com.galvedex.ryde.v5.kotlin.model.upcomingpast

import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.AdditionalStops

/**
 * Only tag, date, tagDescription, companyId and businessName are var, so they can change after
 * construction; boosted is false when not supplied.
 */
data class PastTripResult(
    val currencySymbol: String,
    val distance: Float,
    val endPlace: String,
    val id: Int,
    val paymentType: Int,
    val price: Double,
    val priceType: Int,
    val rating: Int,
    val startPlace: String,
    val status: Int,
    var tag: Int,
    val time: Int,
    val cancelTime: Int,
    var date: String,
    val additionalStops: List<AdditionalStops>?,
    val boosted: Boolean = false,
    val cardType: String?,
    val last4: String?,
    var tagDescription: String?,
    var companyId: String?,
    var businessName: String?
)
