// Stand-in for Stripe's CardParams (the Stripe SDK can't run here).
package com.stripe.android.model

class CardParams(val number: String, val expMonth: Int, val expYear: Int, val cvc: String?)
