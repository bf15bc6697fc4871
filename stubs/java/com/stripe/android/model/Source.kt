// Stand-in for Stripe's Source (the Stripe SDK can't run here).
package com.stripe.android.model

class Source internal constructor(val id: String?)
