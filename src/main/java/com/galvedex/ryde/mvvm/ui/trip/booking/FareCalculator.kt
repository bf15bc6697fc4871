/*
 * Looks up a fare or fare-range amount from the first trip type in the list it is given. It uses
 * per-passenger entries when serviceType is 1 and flat entries otherwise. The public getters pick
 * the detail object, the private helpers pick the entry by passenger count, and then they read the
 * field named by the requested enum. Any missing piece along the way becomes 0.0, and the object
 * holds no mutable state.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo.FareDetail
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo.FareRangeDetail
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription

class FareCalculator(
        private val serviceTripListArray: ArrayList<TripTypeDescription>,
        private val serviceType: Int) {

    fun getFare(tripPax: Int, isBoostedPrice: Boolean, fareType: FareType): Double {
        // Only the first list entry is consulted, so an empty list or a null fareDetail makes the
        // result 0.0.
        val fareDetail = serviceTripListArray.getOrNull(0)?.fareDetail
        return fareDetail?.let {
            // The inner return exits getFare directly, so the trailing elvis only applies when
            // fareDetail itself is null.
            return if (serviceType == 1) getFareByPax(tripPax, it, isBoostedPrice, fareType)
            else getFareForNonPerTrip(it, isBoostedPrice, fareType)
        } ?: 0.0
    }

    fun getFareRange(tripPax: Int, fareRangeType: FareRangeType): Double {
        val fareRangeDetail = serviceTripListArray.getOrNull(0)?.fareRangeDetail

        return fareRangeDetail?.let {
            return if (serviceType == 1) getFareRangeByPax(tripPax, it, fareRangeType)
            else getFareRangeForNonPerTrip(it, fareRangeType)
        } ?: 0.0
    }


    private fun getFareByPax(pax: Int, fareDetail: FareDetail, isBoostedPrice: Boolean, type: FareType): Double {
        // Counts outside 1 to 4, such as 0 or 5, give null, which extractFareFromPaxFare turns
        // into 0.0.
        val paxFare = when (pax) {
            1 -> fareDetail.onePax
            2 -> fareDetail.twoPax
            3 -> fareDetail.threePax
            4 -> fareDetail.fourPax
            else -> null
        }
        return extractFareFromPaxFare(paxFare, isBoostedPrice, type)
    }

    private fun getFareForNonPerTrip(fareDetail: FareDetail, isBoostedPrice: Boolean, type: FareType): Double {
        return when (type) {
            FareType.BASE -> fareDetail.baseFare
            FareType.BOOSTED_PREAUTH -> fareDetail.boostedPreAuthFare
            FareType.PREAUTH -> fareDetail.getPreAuthFare(isBoostedPrice)
            // FINAL and PREAUTH defer to FareDetail methods that take the boost flag, while the
            // other types read one field and ignore the flag.
            FareType.FINAL -> fareDetail.getFare(isBoostedPrice)
            FareType.BOOSTED -> fareDetail.boostedFare
        } ?: 0.0
    }

    private fun extractFareFromPaxFare(
            paxFare: FareDetail?,
            isBoostedPrice: Boolean,
            type: FareType
    ): Double {
        return when (type) {
            FareType.BASE -> paxFare?.baseFare
            FareType.BOOSTED_PREAUTH -> paxFare?.boostedPreAuthFare
            FareType.PREAUTH -> paxFare?.getPreAuthFare(isBoostedPrice)
            FareType.FINAL -> paxFare?.getFare(isBoostedPrice)
            FareType.BOOSTED -> paxFare?.boostedFare
        } ?: 0.0
    }

    private fun getFareRangeByPax(tripPax: Int, fareRangeDetail: FareRangeDetail, type: FareRangeType): Double {
        val paxFare = when (tripPax) {
            1 -> fareRangeDetail.onePax
            2 -> fareRangeDetail.twoPax
            3 -> fareRangeDetail.threePax
            4 -> fareRangeDetail.fourPax
            else -> null
        }

        // For example, 2 passengers with UPPER_BOUND read twoPax.upperBoundFare, or give 0.0 if
        // twoPax is null.
        return when (type) {
            FareRangeType.LOWER_BOUND -> paxFare?.lowerBoundFare
            FareRangeType.UPPER_BOUND -> paxFare?.upperBoundFare
        } ?: 0.0
    }

    private fun getFareRangeForNonPerTrip(fareRangeDetail: FareRangeDetail, type: FareRangeType): Double {
        return when (type) {
            FareRangeType.LOWER_BOUND -> fareRangeDetail.lowerBoundFare
            FareRangeType.UPPER_BOUND -> fareRangeDetail.upperBoundFare
        } ?: 0.0
    }

    fun getBoostFare(tripPax: Int): Double {
        // The flag is passed as false, but the BOOSTED branch reads boostedFare directly and never
        // looks at it.
        return getFare(tripPax, isBoostedPrice = false, fareType = FareType.BOOSTED)
    }


    enum class FareType {
        BASE, BOOSTED_PREAUTH, PREAUTH, FINAL, BOOSTED
    }

    enum class FareRangeType {
        LOWER_BOUND, UPPER_BOUND
    }

}
