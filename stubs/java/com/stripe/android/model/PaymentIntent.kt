// Stand-in for Stripe's PaymentIntent (the Stripe SDK can't run here).
package com.stripe.android.model

class PaymentIntent internal constructor(
    val id: String?,
    val status: StripeIntent.Status?,
    val paymentMethodId: String?,
    val lastPaymentError: Error?
) : StripeIntent {
    class Error internal constructor(val code: String?, val message: String?)
}
