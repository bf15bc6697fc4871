// Stand-in for Stripe's PaymentMethod (the Stripe SDK can't run here).
package com.stripe.android.model

class PaymentMethod internal constructor(val id: String?)
