// Stand-in for Stripe's PaymentIntentResult (the Stripe SDK can't run here).
package com.stripe.android

import com.stripe.android.model.PaymentIntent

class PaymentIntentResult internal constructor(val intent: PaymentIntent)
