/*
 * Base response that lists subscription plans: a required active plan, an optional pending plan
 * and an optional list of upgrades.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class RydePlusSubscriptionSettings : BaseResponseJSM() {
    var result: RydePlusPlans? = null

    /**
     * Only active is declared non-null here.
     */
    inner class RydePlusPlans(
        var active: RydePlusSubscriptionModel.SubscriptionModel,
        var pending: RydePlusSubscriptionModel.SubscriptionModel?,
        var upgrade: ArrayList<RydePlusSubscriptionModel.SubscriptionModel>?
    ) : Serializable
}
