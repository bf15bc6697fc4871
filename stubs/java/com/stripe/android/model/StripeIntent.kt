// Stand-in for Stripe's StripeIntent (the Stripe SDK can't run here).
package com.stripe.android.model

interface StripeIntent {
    enum class Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }
}
