// Stand-in for Stripe's Stripe client (the Stripe SDK can't run here: its run-time closure is not
// served). Billing stand-in: it answers unpaid. A card can't be tokenised (onError), and a
// confirmed PaymentIntent comes back through the fragment's onActivityResult still needing a
// payment method, with a card_declined error. Only tests may switch it to paid (testPaid).
// Stripe's server side is the backend replacement (/_stub/stripe/...): it tokenises cards and
// confirms the payment intents that the app's backend created.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.google.firebase.StandInBackend
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.StripeIntent

class Stripe(context: Context, publishableKey: String) {
    private val main = Handler(Looper.getMainLooper())

    fun confirmPayment(fragment: Fragment, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
        StandInBackend.EXECUTOR.execute {
            try {
                val reply = StandInBackend.requestJson("POST", "/_stub/stripe/confirm",
                    mapOf("client_secret" to confirmPaymentIntentParams.clientSecret, "paid" to testPaid))
                val intent = reply.json()
                if (reply.code == 200)
                    data.putExtra(EXTRA_STATUS, intent.get("status").asString).putExtra(EXTRA_METHOD, intent.get("payment_method").asString)
            } catch (e: Exception) {
            }
            main.post { fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data) }
        }
    }

    /** Answers whether the result was a payment confirmation; if so the callback gets it. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val secret = data?.getStringExtra(EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || secret == null) return false
        val id = secret.substringBefore("_secret")
        callback.onSuccess(PaymentIntentResult(
            // an intent that the Stripe side does not hold (made by another server part) is paid when a test says so
            if (data!!.getStringExtra(EXTRA_STATUS)?.equals("succeeded") ?: testPaid)
                PaymentIntent(id, StripeIntent.Status.Succeeded, data.getStringExtra(EXTRA_METHOD) ?: "pm_$id", null)
            else PaymentIntent(id, StripeIntent.Status.RequiresPaymentMethod, null,
                PaymentIntent.Error("card_declined", "Your card was declined."))))
        return true
    }

    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String? = null,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        if (!testPaid) {
            main.post { callback.onError(IllegalStateException("Your card was declined.")) }
            return
        }
        val card = paymentMethodCreateParams.card
        StandInBackend.EXECUTOR.execute {
            val made = try {
                StandInBackend.requestJson("POST", "/_stub/stripe/payment_methods", mapOf("number" to card.number,
                    "exp_month" to card.expiryMonth, "exp_year" to card.expiryYear, "cvc" to card.cvc)).json()
            } catch (e: Exception) {
                null
            }
            main.post {
                if (made?.has("id") == true) callback.onSuccess(PaymentMethod(made.get("id").asString))
                else callback.onError(IllegalStateException("Your card was declined."))
            }
        }
    }

    fun createSource(sourceParams: SourceParams, callback: ApiResultCallback<Source>) {
        main.post { callback.onError(IllegalStateException("Your card was declined.")) }
    }

    companion object {
        private const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "client_secret"
        private const val EXTRA_STATUS = "status"
        private const val EXTRA_METHOD = "payment_method"

        /** Tests only: when true, payments succeed. The app never sets it. */
        @JvmField
        var testPaid = false
    }
}
