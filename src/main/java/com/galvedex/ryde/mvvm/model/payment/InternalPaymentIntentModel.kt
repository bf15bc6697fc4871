/*
 * Extends a base response type with a nullable result carrying the client secret, ID fields and a
 * paymentUponMatched flag.
 */
package com.galvedex.ryde.mvvm.model.payment

import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class InternalPaymentIntentModel : BaseResponseJSM() {
    var result: InternalPaymentIntentInfo? = null

    /**
     * Declared inner, so each instance is tied to an enclosing model.
     */
    inner class InternalPaymentIntentInfo(
        var clientSecret: String? = null,
        var ID: String? = null,
        var paymentIntentId: String?,
        var paymentUponMatched: Boolean
    ) : Serializable
}
