// Stand-in for Stripe's ConfirmPaymentIntentParams (the Stripe SDK can't run here).
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(val clientSecret: String, val paymentMethodType: String?) {
    companion object {
        @JvmStatic
        fun create(clientSecret: String) = ConfirmPaymentIntentParams(clientSecret, null)

        @JvmStatic
        fun createAlipay(paymentIntentClientSecret: String) = ConfirmPaymentIntentParams(paymentIntentClientSecret, "alipay")
    }
}
