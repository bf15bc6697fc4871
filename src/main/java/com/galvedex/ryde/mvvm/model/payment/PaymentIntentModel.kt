/*
 * Bundles payment fields, including an idempotency key and origin; amount defaults to 0 and every
 * other field to null.
 */
package com.galvedex.ryde.mvvm.model.payment

import java.io.Serializable

class PaymentIntentModel(
    var paymentId: String? = null,
    var amount: Int = 0,
    var currency: String? = null,
    var paymentType: String? = null,
    var idempotencyKey: String? = null,
    var paymentOrigin: String? = null
) : Serializable
