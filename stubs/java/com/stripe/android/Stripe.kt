// Stand-in for Stripe's Stripe client (the Stripe SDK can't run here: its run-time closure is not
// served). Billing stand-in: it answers unpaid. A card can't be tokenised (onError), and a
// confirmed PaymentIntent comes back through the fragment's onActivityResult still needing a
// payment method, with a card_declined error. Only tests may switch it to paid (testPaid).
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.StripeIntent
import java.util.UUID

class Stripe(context: Context, publishableKey: String) {
    private val main = Handler(Looper.getMainLooper())

    fun confirmPayment(fragment: Fragment, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
        main.post { fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data) }
    }

    /** Answers whether the result was a payment confirmation; if so the callback gets it. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val secret = data?.getStringExtra(EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || secret == null) return false
        val id = secret.substringBefore("_secret")
        callback.onSuccess(PaymentIntentResult(
            if (testPaid) PaymentIntent(id, StripeIntent.Status.Succeeded, "pm_" + id, null)
            else PaymentIntent(id, StripeIntent.Status.RequiresPaymentMethod, null,
                PaymentIntent.Error("card_declined", "Your card was declined."))))
        return true
    }

    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String? = null,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        main.post {
            if (testPaid) callback.onSuccess(PaymentMethod("pm_" + UUID.randomUUID().toString().replace("-", "")))
            else callback.onError(IllegalStateException("Your card was declined."))
        }
    }

    fun createSource(sourceParams: SourceParams, callback: ApiResultCallback<Source>) {
        main.post { callback.onError(IllegalStateException("Your card was declined.")) }
    }

    companion object {
        private const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "client_secret"

        /** Tests only: when true, payments succeed. The app never sets it. */
        @JvmField
        var testPaid = false
    }
}
