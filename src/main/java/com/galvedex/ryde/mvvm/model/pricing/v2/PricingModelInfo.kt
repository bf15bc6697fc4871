/*
 * Models a pricing reply: currency, price id, toll, route, fares per start time and service, and
 * optional fare ranges. Callers pick a service with Detail.getPriceDetail, then a passenger count
 * with PerTripPrices.getPriceDetail for the per-trip service. They then pick a payment type with
 * getFareDetails or getFareRangeDetails, and finally plain or boosted figures through FareDetail.
 * Each Parcelable here writes itself as one Serializable, which works only while every nested
 * class stays Serializable.
 */
package com.galvedex.ryde.mvvm.model.pricing.v2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Result of pricing/v2/query and pricing/editDestination. price holds one entry per start time,
 * each with the fares of every service type; priceRange the low/high bounds.
 * paymentType 0 is cash, any other value card. The Parcelable classes parcel themselves as one
 * Serializable, so a whole tree travels in a Bundle.
 */
class PricingModelInfo(
    var currency: String = "",
    var priceID: String = "",
    var toll: Double = 0.0,
    var directions: Directions = Directions(),
    var price: ArrayList<Price> = ArrayList(),
    var priceRange: PriceRange? = null
) : Parcelable, Serializable {

    class Directions(var distance: Double = 0.0, var duration: Int = 0, var geometry: String? = null) : Serializable

    /**
     * One start time's entry of price; its Detail holds the fares of each service type.
     */
    class Price(var detail: Detail = Detail()) : Serializable

    class Detail(
        var rydeflash: PerTripPriceDetail? = null,
        var rydepool: PriceDetail? = null,
        var rydepet: PriceDetail? = null,
        var rydex: PriceDetail? = null,
        var rydeluxe: PriceDetail? = null,
        var rydexl: PriceDetail? = null,
        var rydesend: PriceDetail? = null,
        var rydetaxi: PriceDetail? = null,
        var rydeluxexl: PriceDetail? = null
    ) : Serializable {
        /**
         * The detail of a service (price) type: a PerTripPriceDetail for 1, a PriceDetail for the
         * others, null for an unknown type.
         */
        fun getPriceDetail(priceType: Int): Any? = when (priceType) {
            // Codes map one to one onto fields, and any other code, such as 3 or 10, returns null.
            // Only code 1 returns the per-trip type, so callers must check the type before
            // casting.
            1 -> rydeflash
            2 -> rydepool
            5 -> rydepet
            6 -> rydex
            7 -> rydeluxe
            8 -> rydexl
            9 -> rydesend
            13 -> rydetaxi
            15 -> rydeluxexl
            else -> null
        }
    }

    /**
     * Fares of one service that is not priced per trip, kept for both payment types; lowFare and
     * highFare stay null unless set.
     */
    class PriceDetail(
        var cashFare: Double = 0.0,
        var cardFare: Double = 0.0,
        var boostedCashFare: Double = 0.0,
        var boostedCardFare: Double = 0.0,
        var preAuthFare: Double = 0.0,
        var boostedPreAuthFare: Double = 0.0,
        var transactionFee: Double = 0.0,
        var isCashbackEligible: Boolean = false,
        var cashbackPaymentType: Int = 0,
        var lowFare: Double? = null,
        var highFare: Double? = null
    ) : Parcelable, Serializable {
        /**
         * Cash (0) uses cashFare and boostedCashFare; any other type uses cardFare and
         * boostedCardFare. baseFare is cashFare and the pre-auth pair is the same either way,
         * while lowFare and highFare are not copied. For example, cashFare 10, cardFare 11 and
         * paymentType 2 give fare 11 and baseFare 10.
         */
        fun getFareDetails(paymentType: Int): FareDetail =
            if (paymentType == 0) FareDetail(cashFare, cashFare, preAuthFare, boostedCashFare, boostedPreAuthFare)
            else FareDetail(cashFare, cardFare, preAuthFare, boostedCardFare, boostedPreAuthFare)

        /**
         * Parcels the object as one Serializable; CREATOR reads it back with readSerializable and
         * a cast, so no field list has to be kept in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun describeContents() = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that unparcelling
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<PriceDetail> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as PriceDetail
            override fun newArray(size: Int): Array<PriceDetail?> = arrayOfNulls(size)
        }
    }

    class PerTripPriceDetail(
        var perTripPrices: PerTripPrices = PerTripPrices(),
        var isCashbackEligible: Boolean = false,
        var cashbackPaymentType: Int = 0
    ) : Serializable

    class PerTripPrices(
        var onePax: PriceDetail = PriceDetail(),
        var twoPax: PriceDetail = PriceDetail(),
        var threePax: PriceDetail = PriceDetail(),
        var fourPax: PriceDetail = PriceDetail()
    ) : Serializable {
        /**
         * Counts 1 to 4 pick their PriceDetail; 0, 5 or any other count gives null.
         */
        fun getPriceDetail(pax: Int): PriceDetail? = when (pax) {
            1 -> onePax
            2 -> twoPax
            3 -> threePax
            4 -> fourPax
            else -> null
        }
    }

    class PriceRange(
        var rydeflash: PerTripRange? = null,
        var rydepool: RangeDetail? = null,
        var rydepet: RangeDetail? = null,
        var rydex: RangeDetail? = null,
        var rydeluxe: RangeDetail? = null,
        var rydexl: RangeDetail? = null,
        var rydesend: RangeDetail? = null,
        var rydeluxexl: RangeDetail? = null
    ) : Serializable

    /**
     * perTripPriceRange may be null, while each pax entry beneath it defaults to a zero
     * RangeDetail.
     */
    class PerTripRange(var perTripPriceRange: PerTripRangePrices? = null) : Serializable

    class PerTripRangePrices(
        var onePax: RangeDetail = RangeDetail(),
        var twoPax: RangeDetail = RangeDetail(),
        var threePax: RangeDetail = RangeDetail(),
        var fourPax: RangeDetail = RangeDetail()
    ) : Serializable

    class RangeDetail(
        var lowerBoundCashFare: Double = 0.0,
        var upperBoundCashFare: Double = 0.0,
        var lowerBoundCardFare: Double = 0.0,
        var upperBoundCardFare: Double = 0.0
    ) : Serializable {
        /**
         * Uses the same split as getFareDetails: 0 takes the cash bounds and any other type the
         * card bounds, leaving the boosted bounds and pax entries null. For example, paymentType 1
         * with card bounds 12 and 15 gives 12 to 15.
         */
        fun getFareRangeDetails(paymentType: Int): FareRangeDetail =
            if (paymentType == 0) FareRangeDetail(lowerBoundCashFare, upperBoundCashFare)
            else FareRangeDetail(lowerBoundCardFare, upperBoundCardFare)
    }

    /**
     * The fares of one service type for one payment type; a per-trip type fills onePax..fourPax, a
     * taxi lowFare and highFare.
     */
    class FareDetail(
        var baseFare: Double? = null,
        var fare: Double? = null,
        var preAuthFare: Double? = null,
        var boostedFare: Double? = null,
        var boostedPreAuthFare: Double? = null,
        var onePax: FareDetail? = null,
        var twoPax: FareDetail? = null,
        var threePax: FareDetail? = null,
        var fourPax: FareDetail? = null,
        var lowFare: Double? = null,
        var highFare: Double? = null
    ) : Parcelable, Serializable {
        /**
         * A missing fare reads as 0.0, so a zero result can mean an absent fare as well as a zero
         * one.
         */
        fun getFare(isBoosted: Boolean): Double = (if (isBoosted) boostedFare else fare) ?: 0.0

        /**
         * Unlike getFare, a missing pre-auth value stays null.
         */
        fun getPreAuthFare(isBoosted: Boolean): Double? = if (isBoosted) boostedPreAuthFare else preAuthFare

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<FareDetail> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as FareDetail
            override fun newArray(size: Int): Array<FareDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Low/high bounds of one service type; fareDetail holds one fare per price entry when the
     * reply has several start times.
     */
    class FareRangeDetail(
        var lowerBoundFare: Double? = null,
        var upperBoundFare: Double? = null,
        var boostedLowerBoundFare: Double? = null,
        var boostedUpperBoundFare: Double? = null,
        var onePax: FareRangeDetail? = null,
        var twoPax: FareRangeDetail? = null,
        var threePax: FareRangeDetail? = null,
        var fourPax: FareRangeDetail? = null
    ) : Parcelable, Serializable {
        /**
         * Declared outside the constructor, so it starts null and is set afterwards; it is still
         * part of the serialized form.
         */
        var fareDetail: ArrayList<FareDetail>? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<FareRangeDetail> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as FareRangeDetail
            override fun newArray(size: Int): Array<FareRangeDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Java serialization walks every object reachable from here, so the whole tree comes back in
     * one readSerializable call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PricingModelInfo> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as PricingModelInfo
        override fun newArray(size: Int): Array<PricingModelInfo?> = arrayOfNulls(size)
    }
}
