/*
 * Serializable subscription state in which nullable text and nested objects default to null, and
 * numbers and flags default to zero and false until set; the available plans sit in the
 * subscriptions list.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import java.io.Serializable

class RydePlusSubscriptionModel : Serializable {
    var currency: String? = null
    var customerId: String? = null
    var startingPrice: Double = 0.0
    var isSubscriptionFeatureActive: Boolean = false
    var subscriptionCriteria: SubscriptionCriteriaModel? = null
    var activePlan: String? = null
    var currentCycleExpiry: String? = null
    var subscriptions: ArrayList<SubscriptionModel>? = null
    var content: RydePlusUIModel? = null
    var termsUrl: String? = null
    var faqUrl: String? = null
    var cancelledSubscription: Boolean = false

    /**
     * As an inner class, each plan keeps a reference to its enclosing subscription model; the
     * settings response reuses this type for its active, pending and upgrade plans.
     */
    inner class SubscriptionModel(
        var amount: Double,
        var currency: String?,
        var cycle: String?,
        var priceId: String?,
        var title: String?,
        var description: String?,
        var savingAmount: Double,
        var isDefault: Boolean,
        var selected: Boolean,
        var cycleRenew: String?,
        var currentCycleExpiry: String?,
    ) : Serializable

    inner class SubscriptionCriteriaModel(var minRating: Double, var maxCancellationRate: Double) : Serializable
}
