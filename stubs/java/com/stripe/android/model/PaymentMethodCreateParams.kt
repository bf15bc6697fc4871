// Stand-in for Stripe's PaymentMethodCreateParams (the Stripe SDK can't run here).
package com.stripe.android.model

class PaymentMethodCreateParams private constructor(val card: Card) {
    class Card private constructor(val number: String?, val expiryMonth: Int?, val expiryYear: Int?, val cvc: String?) {
        class Builder {
            private var number: String? = null
            private var expiryMonth: Int? = null
            private var expiryYear: Int? = null
            private var cvc: String? = null

            fun setNumber(number: String?) = apply { this.number = number }
            fun setExpiryMonth(expiryMonth: Int?) = apply { this.expiryMonth = expiryMonth }
            fun setExpiryYear(expiryYear: Int?) = apply { this.expiryYear = expiryYear }
            fun setCvc(cvc: String?) = apply { this.cvc = cvc }
            fun build() = Card(number, expiryMonth, expiryYear, cvc)
        }
    }

    companion object {
        @JvmStatic
        fun create(card: Card) = PaymentMethodCreateParams(card)
    }
}
