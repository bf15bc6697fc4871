/*
 * Holds the data for one trip as a record whose fields are fixed at construction, except status,
 * which can be reassigned later.
 */
package com.galvedex.ryde.mvvm.model.trip

/**
 * Equality and copy cover every constructor field. additionalStops and driverInfo may be null, and
 * isEditDestinationInProgress is a nullable Boolean that is false when omitted.
 */
data class TripResult(
        val id: Int,
        val time: Long,
        val startPlace: String,
        val endPlace: String,
        val paymentType: Int,
        val priceType: Int,
        val distance: Double,
        val price: Double,
        val passengers: Int,
        val currencySymbol: String,

        val additionalStops: ArrayList<AdditionalStop>?,
        val currency: String,
        var status: Int,
        val tripType: String,
        val rydeTaxiLowFare: Double,
        val isAdvanceRequest: Boolean,
        val boosted: Boolean,
        val isSurgePrice: Boolean,
        val createdTime: Long,
        val paymentToken: String,
        val cardType: String,
        val isRydePlus: Boolean,
        val isRydeSendFood: Boolean,
        val driverInfo: DriverInfo?,
        val isEditDestinationInProgress: Boolean? = false

) {}
