/*
 * Carries one price for each passenger count from one to four, with matching transaction,
 * pre-authorization and bound fees, as plain mutable fields. Unlike the bounds model, every field
 * is a non-null Double, so an unset value reads as 0.0 rather than null.
 */
package com.galvedex.ryde.mvvm.model.pricing

import java.io.Serializable

class PerTripPriceModel : Serializable{

    var onePax: Double = 0.0
    var twoPax: Double = 0.0
    var threePax: Double = 0.0
    var fourPax: Double = 0.0
    var onePaxTransactionFee: Double = 0.0
    var twoPaxTransactionFee: Double = 0.0
    var threePaxTransactionFee: Double = 0.0
    var fourPaxTransactionFee: Double = 0.0
    var onePaxPreAuthTransactionFee: Double = 0.0
    var twoPaxPreAuthTransactionFee: Double = 0.0
    var threePaxPreAuthTransactionFee: Double = 0.0
    var fourPaxPreAuthTransactionFee: Double = 0.0
    /**
     * Bound fees are kept per passenger count here, without overall lower or upper fee fields.
     */
    var lowerBoundOnePaxTransactionFee: Double = 0.0
    var lowerBoundTwoPaxTransactionFee: Double = 0.0
    var lowerBoundThreePaxTransactionFee : Double = 0.0
    var lowerBoundFourPaxTransactionFee: Double = 0.0
    var upperBoundOnePaxTransactionFee: Double = 0.0
    var upperBoundTwoPaxTransactionFee: Double = 0.0
    var upperBoundThreePaxTransactionFee : Double = 0.0
    var upperBoundFourPaxTransactionFee: Double = 0.0
}
