// Stand-in for Stripe's SourceParams (the Stripe SDK can't run here): type only.
package com.stripe.android.model

class SourceParams private constructor()
