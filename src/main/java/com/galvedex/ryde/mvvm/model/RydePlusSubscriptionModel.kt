/*
 * Holds the subscription payload: feature and cancellation flags, renewal and expiry text, the
 * price options, display content, eligibility thresholds and two link addresses. Every field
 * starts as null or false, so readers must handle data that is absent.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class RydePlusSubscriptionModel : Serializable {

    //state variables
    var isSubscriptionFeatureActive : Boolean = false
    var cancelledSubscription : Boolean = false

    //user profile variables
    var cycleRenew : String? = null
    var currentCycleExpiry : String? = null

    //listing variable
    var subscriptions: ArrayList<SubscriptionModel>? = null

    var content : RydePlusUIModel? = null
    var subscriptionCriteria : SubscriptionCriteriaModel? = null

    //url variables
    var faqUrl : String? = null
    var termsUrl : String? = null

    /**
     * Inner class, so each instance needs an enclosing RydePlusSubscriptionModel, and serializing
     * one also serializes that outer object.
     */
    inner class SubscriptionModel (
        var amount: String,
        var currency: String?,
        var cycle: String?,
        var priceId: String?
        )  : Serializable

    inner class SubscriptionCriteriaModel(
        var minRating : Double,
        var maxCancellationRate : Double
    ): Serializable
}
