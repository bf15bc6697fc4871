/*
 * Builds the JSON objects that Google Pay's API version 2.0 expects and creates its
 * PaymentsClient. isReadyToPayRequest offers the plain card method, while getPaymentDataRequest
 * adds Stripe tokenisation and a final SGD total. The getters build new JSONObjects on every read,
 * so puts on one request never reach another.
 */
package com.galvedex.ryde.mvvm.utils.payments

import android.app.Activity
import com.galvedex.ryde.define.AppConstant
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Google Pay request objects (JSON) and the payments client. Cards are tokenised for Stripe with
 * the app's publishable key.
 */
object PaymentsUtil {
    /**
     * 100 cents per dollar, held as a BigDecimal so the conversion is exact.
     */
    val CENTS = BigDecimal(100)

    private val baseRequest: JSONObject
        get() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private val baseCardPaymentMethod: JSONObject
        get() = JSONObject().put("type", "CARD").put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                .put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA")))
        )

    /**
     * Extends a fresh baseCardPaymentMethod with the gateway block, so the readiness request never
     * carries the Stripe key or version.
     */
    private val cardPaymentMethod: JSONObject
        get() = baseCardPaymentMethod.put(
            "tokenizationSpecification", JSONObject().put("type", "PAYMENT_GATEWAY").put(
                "parameters", JSONObject()
                    .put("gateway", "stripe")
                    .put("stripe:version", "2020-08-27")
                    .put("stripe:publishableKey", AppConstant.STRIPE_KEY)
            )
        )

    fun createPaymentsClient(activity: Activity, environment: Int): PaymentsClient {
        // environment picks the Google Pay test or production environment that the client talks
        // to.
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun isReadyToPayRequest(): JSONObject? = try {
        baseRequest.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod))
    } catch (e: JSONException) {
        null
    }

    /** A final price in Singapore dollars, given in cents. */
    fun getPaymentDataRequest(priceCents: Long): JSONObject? = try {
        // totalPrice goes as the string form of priceCents, and totalPriceStatus FINAL marks the
        // amount as settled rather than estimated.
        baseRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put(
                "transactionInfo", JSONObject()
                    .put("totalPrice", priceCents.centsToString())
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", "SG")
                    .put("currencyCode", "SGD")
            )
    } catch (e: JSONException) {
        null
    }
}
