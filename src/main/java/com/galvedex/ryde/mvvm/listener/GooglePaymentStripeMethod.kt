/*
 * Sets up a Stripe Google Pay payment-method launcher for a fragment and relays its readiness and
 * result callbacks to a Listener. setData stores the context, fragment and listener and runs init,
 * which reads the saved payment settings. Only when Google Pay is allowed does init configure
 * Stripe with the app key and build the launcher for the production or test environment.
 * launchGooglePay then presents the sheet, and the launcher's callbacks pass through the private
 * forwarders to the listener.
 */
package com.galvedex.ryde.mvvm.listener

import android.content.Context
import androidx.fragment.app.Fragment
import com.quarano.ryde.Log
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.utils.PreferenceUtils

class GooglePaymentStripeMethod {

    lateinit var fragment: Fragment
    lateinit var context: Context
    lateinit var listener: Listener
    lateinit var googlePayPaymentMethodLauncher: GooglePayPaymentMethodLauncher

    var isGooglePayAllowed: Boolean = false

    fun setData(context: Context, fragment: Fragment, listener: Listener) {
        this.context = context
        this.fragment = fragment
        this.listener = listener
        init(context, fragment)
    }

    private fun init(context: Context, fragment: Fragment) {
        val paymentSettings = PreferenceUtils.getConfigs(context)?.paymentSettings
        isGooglePayAllowed = paymentSettings?.allowGooglePay == true
        val buildType = getBuildEnvironment()
        if (isGooglePayAllowed) {
            this.fragment = fragment
            // The Stripe configuration is set here, ahead of building the launcher, so the key is
            // in place before any sheet is presented.
            PaymentConfiguration.init(context, AppConstant.STRIPE_KEY)
            // The launcher is only created when Google Pay is allowed. When it is not,
            // launchGooglePay does nothing.
            googlePayPaymentMethodLauncher = GooglePayPaymentMethodLauncher(
                fragment = fragment,
                config = GooglePayPaymentMethodLauncher.Config(
                    environment = buildType, countryCode = "SG", merchantName = "Example Transport Co"
                ),
                readyCallback = { onGooglePayReady(it) },
                resultCallback = { onGooglePayResult(it) }
            )
        } else {
            // Unlike GPayApiMethod, nothing is sent to the listener in this case, so the caller
            // receives no onGooglePayReady call at all.
            Log.e("Google Pay", "feature is disabled")
        }
    }

    fun launchGooglePay(currencyCode: String, amount: Int) {
        // Checking isInitialized is what avoids the UninitializedPropertyAccessException that
        // reading an unset lateinit property throws.
        if (this::googlePayPaymentMethodLauncher.isInitialized) {
            // Both arguments go to the launcher unchanged, so the caller must supply the amount in
            // the units the launcher expects.
            googlePayPaymentMethodLauncher.present(
                currencyCode, amount
            )
        }
    }

    private fun onGooglePayReady(isReady: Boolean) {
        listener.onGooglePayReady(isReady)
    }

    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        // The whole Result is passed on, so the listener has to check for itself which kind of
        // outcome it received.
        listener.onGooglePayResult(result)
    }


    private fun getBuildEnvironment(): GooglePayEnvironment {
        // LIVE builds use the production Google Pay environment; every other build state uses the
        // test one.
        return if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            GooglePayEnvironment.Production
        } else {
            GooglePayEnvironment.Test
        }
    }

    interface Listener {
        fun onGooglePayReady(isReady: Boolean)
        fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result)
    }

}
