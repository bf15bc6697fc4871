// Stand-in for Stripe's GooglePayPaymentMethodLauncher (the Stripe SDK can't run here). Billing
// stand-in: Google Pay is not ready, and present() fails (Result.Failed). Only tests may switch it
// to paid (Stripe.testPaid).
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.Stripe

class GooglePayPaymentMethodLauncher(
    fragment: Fragment,
    config: Config,
    private val readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback
) {
    private val main = Handler(Looper.getMainLooper())

    init {
        main.post { readyCallback.onReady(Stripe.testPaid) }
    }

    fun present(currencyCode: String, amount: Int) {
        main.post {
            resultCallback.onResult(
                if (Stripe.testPaid) Result.Completed else Result.Failed(IllegalStateException("Google Pay is not available."))
            )
        }
    }

    data class Config(
        val environment: GooglePayEnvironment,
        val countryCode: String,
        val merchantName: String
    )

    sealed class Result {
        object Completed : Result()
        class Failed(val error: Throwable) : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }
}
