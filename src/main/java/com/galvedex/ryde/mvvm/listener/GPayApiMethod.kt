/*
 * Wraps the Google Pay client so a screen can learn whether Google Pay can be offered and can turn
 * an approved payment into a token string. setData stores the activity, fragment and listener,
 * then runs init. init either builds a PaymentsClient and asks isReadyToPay, or reports not-ready
 * at once. requestPayment opens the payment sheet, whose outcome reaches the activity under
 * LOAD_PAYMENT_DATA_REQUEST_CODE. That caller then hands the PaymentData to handlePaymentSuccess,
 * which forwards the extracted id.
 */
package com.galvedex.ryde.mvvm.listener

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.WalletConstants
import com.quarano.ryde.Log
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.utils.payments.PaymentsUtil
import com.galvedex.ryde.utils.PreferenceUtils
import org.json.JSONException
import org.json.JSONObject

class GPayApiMethod {
    /**
     * Set only by init when Google Pay is allowed, so requestPayment needs setData to have run
     * with Google Pay enabled first.
     */
    private lateinit var paymentsClient: PaymentsClient
    lateinit var context: Activity
    lateinit var fragment: Fragment
    /**
     * The activity's result handling must match this code to pick out the payment sheet's outcome
     * from other results.
     */
    val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    lateinit var listener: Listener

    var isGooglePayAllowed: Boolean = false


    fun setData(context: AppCompatActivity, fragment: Fragment, listener: Listener) {
        this.context = context
        this.fragment = fragment
        this.listener = listener
        init(context, fragment)
    }

    private fun init(context: AppCompatActivity, fragment: Fragment) {
        val paymentSettings = PreferenceUtils.getConfigs(context)?.paymentSettings
        // A missing config or payment settings counts as not allowed, because the null-safe chain
        // then yields null, which is not equal to true.
        isGooglePayAllowed = paymentSettings?.allowGooglePay == true
        val buildType = getBuildEnvironment()
        if (isGooglePayAllowed) {
            this.fragment = fragment
            paymentsClient = PaymentsUtil.createPaymentsClient(context, buildType)
            possiblyShowGooglePayButton()
        } else {
            Log.e("GooglePay", "feature is disabled")
            // When disabled, the listener hears false right away and no readiness query is made.
            listener.onGooglePayReady(false)
        }
    }

    private fun possiblyShowGooglePayButton() {
        // If either builder returns null the check ends here and the listener is never called.
        val isReadyToPayJson = PaymentsUtil.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?: return
        val task = paymentsClient.isReadyToPay(request)
        // The callback runs after the client replies; a null result, or an ApiException that is
        // only logged, also leaves the listener uncalled.
        task.addOnCompleteListener { completedTask ->
            try {
                completedTask.getResult(ApiException::class.java)?.let(::setGooglePayAvailable)
            } catch (exception: ApiException) {
                // Process error
                Log.e("GooglePay failed", exception.toString())
            }
        }
    }

    /**
     * Forwards the isReadyToPay result to the listener.
     *
     * @param available isReadyToPay API response.
     */
    private fun setGooglePayAvailable(available: Boolean) = onGooglePayReady(available)

    fun requestPayment(price: Double) {
        // Rounding rather than truncating keeps binary float error from losing a cent: if CENTS
        // were 100, 9.99 times 100 can come out just under 999, and Math.round still gives 999.
        val priceCents = Math.round(price * PaymentsUtil.CENTS.toLong())
        val paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(priceCents)
        if (paymentDataRequestJson == null) {
            Log.e("GooglePay payment request", "Can't fetch payment data request")
            return
        }

        // Since loadPaymentData may show the UI asking the user to select a payment method, we use
        // AutoResolveHelper to wait for the user interacting with it. Once completed,
        // onActivityResult will be called with the result.
        val request: PaymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        // The activity in context, not the fragment, is handed the result, so its own result
        // handling has to route the data back here.
        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(request), context, LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    /**
     * Extracts the payment method id from the tokenization data and passes it to the listener.
     *
     * @param paymentData A response object returned by Google after a payer approves payment.
     */
    fun handlePaymentSuccess(paymentData: PaymentData) {
        val paymentInformation = paymentData.toJson() ?: return
        try {
            val paymentMethodData = JSONObject(paymentInformation)
                .getJSONObject("paymentMethodData")

            val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
            val tokenString = tokenizationData.getString("token")
            // The token field is itself a JSON string, and only its id is passed on; a token of
            // {"id":"x1"} gives x1.
            val token = JSONObject(tokenString).getString("id")
            onGooglePayResult(token)
        } catch (error: JSONException) {
            Log.e("GooglePay Error", "Error: $error")
        }
    }


    private fun onGooglePayReady(isReady: Boolean) {
        listener.onGooglePayReady(isReady)
    }

    private fun onGooglePayResult(token: String) {
        listener.onGooglePayResult(token)
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {
    }


    private fun getBuildEnvironment(): Int {
        // LIVE builds use the production wallet environment; every other build state uses the test
        // one.
        return if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }
    }


    interface Listener {
        fun onGooglePayReady(isReady: Boolean)
        fun onGooglePayResult(token: String?)
    }

}
