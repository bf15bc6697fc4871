/*
 * Holds fare bounds and transaction fees as mutable Double fields with no logic. They are grouped
 * as overall values and as per-passenger-count values for one to four passengers. Implementing
 * Serializable lets the whole object pass through Java serialization.
 */
package com.galvedex.ryde.mvvm.model.pricing

import java.io.Serializable

class LowerUpperBoundModel : Serializable{

    /**
     * Every field starts at 0.0 but has a nullable type, so any assignment may store null and
     * readers must handle that case.
     */
    var lowerBound: Double? = 0.0
    var upperBound: Double? = 0.0
    var onePaxLowerBound: Double? = 0.0
    var onePaxUpperBound: Double? = 0.0
    var twoPaxLowerBound: Double? = 0.0
    var twoPaxUpperBound: Double? = 0.0
    var threePaxLowerBound: Double? = 0.0
    var threePaxUpperBound: Double? = 0.0
    var fourPaxLowerBound: Double? = 0.0
    var fourPaxUpperBound: Double? = 0.0
    var onePaxTransactionFee: Double? = 0.0
    var twoPaxTransactionFee: Double? = 0.0
    var threePaxTransactionFee: Double? = 0.0
    var fourPaxTransactionFee: Double? = 0.0
    var onePaxPreAuthTransactionFee: Double? = 0.0
    var twoPaxPreAuthTransactionFee: Double? = 0.0
    var threePaxPreAuthTransactionFee: Double? = 0.0
    var fourPaxPreAuthTransactionFee: Double? = 0.0
    var transactionFee: Double? = 0.0
    var preAuthTransactionFee: Double? = 0.0
    /**
     * These are fees tied to the lower or upper bound, given first overall and then for each
     * passenger count.
     */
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
