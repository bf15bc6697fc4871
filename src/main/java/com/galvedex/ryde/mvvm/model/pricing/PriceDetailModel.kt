/*
 * Describes a priced trip as mutable fields with no logic: a total, identifiers, a nested
 * per-passenger price breakdown, cashback settings, and fare and fee bounds. Serializing it also
 * serializes perTripPrices, which works because PerTripPriceModel implements Serializable.
 */
package com.galvedex.ryde.mvvm.model.pricing

import java.io.Serializable

class PriceDetailModel : Serializable{

    var total: Double = 0.0
    var priceId: String? = null
    var currency: String? = null
    /**
     * This starts as null, so callers must check it before reading per-passenger prices.
     */
    var perTripPrices: PerTripPriceModel? = null
    var additionalStopFee: Double = 0.0
    var isCashbackEligible: Boolean = false
    var cashbackPaymentType: Int = 0
    var lowFare: Double? = 0.0
    var highFare: Double? = 0.0
    var transactionFee: Double? = 0.0
    var preAuthTransactionFee: Double? = 0.0
    var lowerBoundTransactionFee: Double? = 0.0
    var upperBoundTransactionFee: Double? = 0.0
    var lowerBoundOnePaxTransactionFee: Double? = 0.0
    var lowerBoundTwoPaxTransactionFee: Double? = 0.0
    var lowerBoundThreePaxTransactionFee: Double? = 0.0
    var lowerBoundFourPaxTransactionFee: Double? = 0.0
    var upperBoundOnePaxTransactionFee: Double? = 0.0
    var upperBoundTwoPaxTransactionFee: Double? = 0.0
    var upperBoundThreePaxTransactionFee: Double? = 0.0
    var upperBoundFourPaxTransactionFee: Double? = 0.0

}
