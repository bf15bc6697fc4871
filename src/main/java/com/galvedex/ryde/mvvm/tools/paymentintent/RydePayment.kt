/*
 * Turns card details into a Stripe PaymentMethod and drives a backend payment intent, reporting
 * outcomes through RydePaymentCallback. In the card path, createPaymentIntent builds the card
 * params, Stripe creates the method asynchronously, and the method ID goes to
 * onInternalPaymentIntent. In the intent path, setPaymentInformation stores a PaymentIntentModel
 * and calls the web service with this object as listener. A successful response passes the client
 * secret through confirmPaymentIntent to onConfirmPayment. Declines, error responses, offline mode
 * and thrown exceptions are turned into an ErrorResponseModel for onPaymentIntentFailed.
 */
package com.galvedex.ryde.mvvm.tools.paymentintent

import android.content.Context
import com.quarano.ryde.R
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.model.payment.InternalPaymentIntentModel
import com.galvedex.ryde.mvvm.model.payment.PaymentIntentModel
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.Random
import org.json.JSONException

/**
 * RydePayment — Create a PaymentMethod from card details.
 *
 *
 * The returned PaymentMethod ID is handed to the callback; internal payment
 * intents are created through the backend and their client secret is passed
 * on to the callback for confirmation.
 */
class RydePayment(
    var mContext: Context,
    var stripe: Stripe,
    var callback: RydePaymentCallback
) : RDBaseService.IBaseService {

    /**
     * Assigned by setPaymentInformation; holds the last model sent to the backend.
     */
    var paymentIntentModel: PaymentIntentModel? = null
    /**
     * Assigned by createPaymentIntent just before the Stripe call, which is why the non-null
     * assertion there holds.
     */
    var cardParam: PaymentMethodCreateParams? = null

    interface RydePaymentCallback {
        fun onInternalPaymentIntent(paymentMethodId: String)
        /**
         * Receives confirm params that carry only the client secret, so whoever implements this
         * performs the actual confirmation.
         */
        fun onConfirmPayment(cardParam: ConfirmPaymentIntentParams, paymentIntentClientSecret: String, paymentUponMatched: Boolean)
        /**
         * The error may be null when a backend response carries none.
         */
        fun onPaymentIntentFailed(error: ErrorResponseModel?)
    }

    /**
     * Each call reads idempotencyKey afresh, so every request gets a new key. The result arrives
     * later in one of the RDBaseService overrides below.
     */
    fun setPaymentInformation(paymentId: String?, amount: Int, currency: String, paymentType: String, priceId: String?, paymentOrigin: String?) {
        paymentIntentModel = PaymentIntentModel(paymentId, amount, currency, paymentType, idempotencyKey, paymentOrigin)
        createInternalPaymentIntent(paymentIntentModel!!, priceId)
    }

    fun createPaymentIntent(cardNum: String, expiryMonth: Int, expiryYear: Int, cvvValue: String) {
        cardParam = getCardParams(cardNum, expiryMonth, expiryYear, cvvValue)
        // The key passed here is generated separately from the one in setPaymentInformation.
        stripe.createPaymentMethod(cardParam!!, idempotencyKey, callback = object : ApiResultCallback<PaymentMethod> {
            override fun onSuccess(result: PaymentMethod) {
                callback.onInternalPaymentIntent(result.id!!)
            }

            // Every Stripe error, whatever its cause, is reported with the same fixed declined
            // title and message.
            override fun onError(e: Exception) {
                val errorResponseModel = ErrorResponseModel()
                errorResponseModel.title = "Payment Declined"
                errorResponseModel.message = "Your payment couldn't go through because the card number is incorrect. Please check the number you entered or update your card details to continue."
                getPaymentIntentErr(errorResponseModel)
            }
        })
    }

    /**
     * Builds the confirm params for the given client secret and hands them to
     * the callback, which performs the confirmation.
     */
    fun confirmPaymentIntent(paymentIntentClientSecret: String, paymentUponMatched: Boolean) {
        callback.onConfirmPayment(getCardParam(paymentIntentClientSecret), paymentIntentClientSecret, paymentUponMatched)
    }

    /**
     * Only the client secret is set; no payment method is attached here.
     */
    fun getCardParam(paymentIntentClientSecret: String): ConfirmPaymentIntentParams {
        return ConfirmPaymentIntentParams.create(paymentIntentClientSecret)
    }

    fun createInternalPaymentIntent(paymentIntentModel: PaymentIntentModel, priceId: String?) {
        // Passing this as the listener routes the response to onWebServiceSuccess,
        // onWebServiceError or onWebServiceOfflineMode.
        WebServiceCalls.createPaymentIntent(mContext, paymentIntentModel, priceId, this)
    }

    private fun getPaymentIntentErr(error: ErrorResponseModel) {
        callback.onPaymentIntentFailed(error)
    }

    private fun getCardParams(cardNum: String, expityMonth: Int, expityYear: Int, cvvValue: String): PaymentMethodCreateParams {
        // Removes spaces only, e.g. "4242 4242 4242 4242" becomes "4242424242424242"; other
        // separators are kept.
        val num: String = cardNum.replace(" ".toRegex(), "")
        val card = PaymentMethodCreateParams.Card.Builder()
            .setNumber(num)
            .setExpiryMonth(expityMonth)
            .setExpiryYear(expityYear)
            .setCvc(cvvValue)
            .build()
        return PaymentMethodCreateParams.create(card)
    }

    /**
     * Each read joins three separate randomStrings values with hyphens, giving 10+1+10+1+10 = 32
     * characters.
     */
    private val idempotencyKey: String
        get() = String.format("%s-%s-%s", randomStrings, randomStrings, randomStrings)

    private val randomStrings: String
        get() {
            // A new Random is created on every read, and each of the 10 characters is drawn from
            // the 36-character set.
            val rng = Random()
            val characters = "0123456789qwertyuiopasdfghjklzxcvbnm"
            val sb = StringBuilder(10)
            for (i in 0 until 10) sb.append(characters[rng.nextInt(characters.length)])
            return sb.toString()
        }

    override fun onWebServiceSuccess(serviceConfigType: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        when (serviceConfigType) {
            RDServiceConfig.ServiceConfigType.CREATE_PAYMENT_INTENT -> try {
                val model = objectResult as InternalPaymentIntentModel
                // When status is true, the client secret and the paymentUponMatched flag go on to
                // confirmation; otherwise the backend's own error is forwarded.
                if (model.status) {
                    confirmPaymentIntent(model.result!!.clientSecret!!, model.result!!.paymentUponMatched)
                } else {
                    getPaymentIntentErr(model.error)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                val message = ErrorResponseModel()
                message.message = e.message
                getPaymentIntentErr(message)
            }

            else -> {}
        }
    }

    override fun onWebServiceError(serviceConfigType: RDServiceConfig.ServiceConfigType?, error: Any?, isNetworkError: Boolean) {
        when (serviceConfigType) {
            RDServiceConfig.ServiceConfigType.CREATE_PAYMENT_INTENT -> try {
                // A null error is reported as a missing internet connection; a non-null one is
                // cast and its embedded error forwarded.
                if (error != null) {
                    val model = error as InternalPaymentIntentModel
                    getPaymentIntentErr(model.error)
                } else {
                    val message = ErrorResponseModel()
                    message.code = 0
                    message.title = mContext.getString(R.string.internet_connection_not_available)
                    message.message = mContext.getString(R.string.internet_connection_not_available_desc)
                    getPaymentIntentErr(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val message = ErrorResponseModel()
                message.code = 0
                message.title = mContext.getString(R.string.can_not_connect_to_server)
                message.message = mContext.getString(R.string.internect_connection_error_msg)
                getPaymentIntentErr(message)
            }

            else -> {}
        }
    }

    override fun onWebServiceOfflineMode(serviceConfigType: RDServiceConfig.ServiceConfigType?, error: Any?) {
        // Ignores the service type and the error, and always reports a missing connection.
        val message = ErrorResponseModel()
        message.code = 0
        message.title = mContext.getString(R.string.internet_connection_not_available)
        message.message = mContext.getString(R.string.internet_connection_not_available_desc)
        getPaymentIntentErr(message)
    }
}
