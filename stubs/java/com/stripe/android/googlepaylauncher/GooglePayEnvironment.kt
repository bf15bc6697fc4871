// Stand-in for Stripe's GooglePayEnvironment (the Stripe SDK can't run here).
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment {
    Production, Test
}
