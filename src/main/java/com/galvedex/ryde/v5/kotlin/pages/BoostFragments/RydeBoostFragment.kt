/*
 * Shows a boost offer for an existing trip, takes payment for the boosted fare and resubmits the
 * trip as an edited, boosted request. onViewCreated reads the trip id and fares from the
 * arguments, loads the trip, builds its locations and enables the boost button once the fare is
 * shown. A tap either creates a payment intent through RydePayment, confirmed by card, Google Pay
 * or Alipay, or builds the request directly. Payment outcomes arrive through onActivityResult,
 * EventBus subscribers or the Google Pay listener, and they meet in createServiceRequest. Its
 * job-created reply stores the id that the Lottie animation chain posts.
 */
package com.galvedex.ryde.v5.kotlin.pages.BoostFragments

import android.animation.Animator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.CreateTripRydeSendModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPriceDetailModel
import com.galvedex.ryde.v5.model.NewPricingResponseModel
import com.galvedex.ryde.v5.model.PerTripPriceModel
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.Calendar
import java.util.TimeZone

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements RydePaymentCallback so RydePayment reports intent creation through onConfirmPayment
 * and onPaymentIntentFailed. It implements GPayApiMethod.Listener so Google Pay readiness and
 * tokens arrive in onGooglePayReady and onGooglePayResult.
 */
class RydeBoostFragment : BaseFragment(), RydePayment.RydePaymentCallback, GPayApiMethod.Listener {

    var tvPrice: TextView? = null
    var tvBoostDesc: TextView? = null
    var lyPreBoost: LinearLayout? = null
    var btnBoost: Button? = null
    var btnDismiss: Button? = null
    var tvPostBoost: TextView? = null
    var lottieRocketHover: LottieAnimationView? = null
    var lottieRocketFly: LottieAnimationView? = null
    var lottieCards: LottieAnimationView? = null
    var lottieCardsLoop: LottieAnimationView? = null
    var lyPostBoost: LinearLayout? = null
    /**
     * Trip loaded by findTripForRydeBoost. It is null until that call succeeds, and nearly every
     * method dereferences it with !!, so they must run only after the trip has loaded.
     */
    var jobInfo: JobInfo? = null
    var preAuthDialog: DialogFragment? = null
    var dynamicPriceModel: NewDynamicPriceModel? = null

    /**
     * A single request model reused for every booking attempt. Fields set by an earlier attempt
     * stay in place when a later call to setBookingInfo leaves them untouched, for example
     * number_passenger for price types other than 1 and 2.
     */
    val model = CreateTripRiderModel()
    val modelRydeSend = CreateTripRydeSendModel()
    /**
     * Filled by setLocationData: start is the pickup, and end, end2 and end3 hold stops and the
     * drop-off in the order described there.
     */
    var start: RDLocation? = null
    var end: RDLocation? = null
    var end2: RDLocation? = null
    var end3: RDLocation? = null
    var price = 0.0
    /**
     * Price id sent with the payment intent and with both request models. It starts from the
     * arguments and is replaced whenever a GET_NEW_DYNAMIC_PRICE response succeeds.
     */
    var priceId: String? = null
    var rydePayment: RydePayment? = null
    private var stripe: Stripe? = null
    /**
     * Saved payment method matched from the trip's payment token. Its brand decides how
     * onConfirmPayment confirms the intent and what happens when the cards animation ends. The
     * click handler may overwrite its brand, and onGooglePayResult its source.
     */
    var paymentSource: PaymentSourceModel? = null
    /**
     * Holds the Google Pay client secret between presentForPaymentIntent and the Completed or
     * Failed status event, and is cleared after either.
     */
    var googlePaymentIntentId: String? = null
    var googlePaymentMethod = GPayApiMethod()
    var isGPayAvailable = false
    /**
     * Brand passed in the arguments. The boost click handler uses it, not paymentSource.brand, to
     * decide whether a payment intent is created first.
     */
    var paymentBrand: String? = null
    /**
     * Per-trip insurance fee and discount from remote config, written by getRydeSafePrice and
     * copied into the booking only when the user has opted in.
     */
    var insurancePricePerTrip = 0.0
    var insuranceDiscountPrice = 0.0
    var isRevenueEnabled = false
    var user: MemberInfo? = null
    var tripId: String? = null
    /**
     * boostFare is the fare shown and sent as the request price. boostPreAuthFare is the amount
     * held through the payment intent or Google Pay, and it is shown in the pre-auth title.
     */
    var boostFare: Double = 0.0
    var boostPreAuthFare: Double = 0.0
    var lyPreAuth: LinearLayout? = null
    var tvPreAuthTitle: TextView? = null
    var tvPreAuthMsg: TextView? = null
    var btnPreAuthOk: Button? = null
    /**
     * Source of the fees read by getTransactionFee and getPreAuthTransactionFee. Both dereference
     * it with !!, so it must be set before they run.
     */
    var boostPriceDetail: NewPriceDetailModel? = null
    /**
     * Id of the job created by the latest successful JOB_CREATE or JOB_CREATE_RYDE_SEND reply, or
     * 0 if none has been created yet. It is posted in RydeEvent.OnBoostedTrip when the cards
     * animation ends.
     */
    var boostedTripId: Int = 0

    /**
     * Request codes given to the dialogs through setTargetFragment. onActivityResult branches on
     * them and treats any other code as a Stripe payment result.
     */
    private interface SELECT {
        companion object {
            const val INSUFFICIENT_COIN = 105
            const val FARE_EXPIRATION = 106
            const val PRE_AUTH_OK = 107
        }
    }

    /**
     * Server error codes that showBookingError maps to dedicated dialogs. Any other code gets a
     * generic alert built from the error's title and message.
     */
    private interface ERROR {
        companion object {
            const val INSUFFICIENT_COIN = 999
            const val FAIR_EXPIRED = 1004
            const val CASH_DISABLED = 997
        }
    }

    /**
     * onViewCreated requires arguments and a non-null tripId. It reads only tripId, boostFare,
     * boostPreAuthFare, priceId and paymentBrand, and missing fares default to 0.0.
     */
    companion object {
        fun newInstance(jobInfo: JobInfo, dynamicPriceModel: NewDynamicPriceModel): RydeBoostFragment {
            val fragment = RydeBoostFragment()
            val bundle = Bundle()
            bundle.putParcelable("jobInfo", jobInfo)
            bundle.putParcelable("dynamicPriceModel", dynamicPriceModel)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): RydeBoostFragment {
            return RydeBoostFragment()
        }

        fun newInstance(tripId: String): RydeBoostFragment {
            val fragment = RydeBoostFragment()
            val bundle = Bundle()
            bundle.putString("tripId", tripId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passes the fares and price id that setV2Price, setPreAuthData and the payment intent
         * use. Without paymentBrand, the click handler always takes the createPaymentInfo path.
         */
        fun newInstance(tripId: String,
                        boostFare: Double,
                        boostPreAuthFare: Double,
                        priceId: String): RydeBoostFragment {
            val fragment = RydeBoostFragment()
            val bundle = Bundle()
            bundle.putString("tripId",tripId)
            bundle.putDouble("boostFare", boostFare)
            bundle.putDouble("boostPreAuthFare", boostPreAuthFare)
            bundle.putString("priceId", priceId)
            fragment.arguments = bundle
            return fragment
        }
        fun newInstance(tripId: String,
                        boostFare: Double,
                        boostPreAuthFare: Double,
                        priceId: String,
                        paymentBrand: String?): RydeBoostFragment {
            val fragment = RydeBoostFragment()
            val bundle = Bundle()
            bundle.putString("tripId",tripId)
            bundle.putDouble("boostFare", boostFare)
            bundle.putDouble("boostPreAuthFare", boostPreAuthFare)
            bundle.putString("priceId", priceId)
            bundle.putString("paymentBrand", paymentBrand)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates the boost layout without attaching it to the container. The views are looked up in
     * onViewCreated.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_boost, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The revenue flag and member info are read once here. The flag controls transaction fees
        // and isChargedTxnFee, and user must be non-null when setBookingInfo checks the opt-in.
        isRevenueEnabled = RemoteConfigUtils.Revenue.isEnabled
        user = UserManager.getInstance().memberInfo
        getRydeSafePrice()
        // The Stripe client must exist before RydePayment is built, because it is passed in with
        // !!. RydePayment reports back to this fragment through its callback interface.
        stripe = Stripe(mActivity, AppConstant.STRIPE_KEY)
        PaymentConfiguration.init(mActivity, AppConstant.STRIPE_KEY)

        rydePayment = RydePayment(mActivity, stripe!!, this)

        // Argument reads: missing fares fall back to 0.0, while priceId and paymentBrand keep
        // their current values when absent.
        tripId = requireArguments().getString("tripId")
        requireArguments().getDouble("boostFare")
        boostFare = requireArguments().getDouble("boostFare", 0.0)
        requireArguments().getDouble("boostPreAuthFare")
        boostPreAuthFare = requireArguments().getDouble("boostPreAuthFare", 0.0)
        if (requireArguments().getString("priceId") != null) {
            priceId = requireArguments().getString("priceId")
        }
        if (requireArguments().getString("paymentBrand") != null) {
            paymentBrand = requireArguments().getString("paymentBrand")
        }

        lottieRocketHover = view.findViewById(R.id.lottie_rocket_hover)
        lottieRocketFly = view.findViewById(R.id.lottie_rocket_fly)
        lottieCards = view.findViewById(R.id.lottie_cards)
        lottieCardsLoop = view.findViewById(R.id.lottie_cards_loop)
        lyPreBoost = view.findViewById(R.id.ly_pre_boost)
        lyPostBoost = view.findViewById(R.id.ly_post_boost)
        tvPrice = view.findViewById(R.id.tv_price)
        tvBoostDesc = view.findViewById(R.id.tv_boost_desc)
        btnBoost = view.findViewById(R.id.btn_boost)
        btnDismiss = view.findViewById(R.id.btn_dismiss)
        tvPostBoost = view.findViewById(R.id.tv_post_boost)
        lyPreAuth = view.findViewById(R.id.ly_pre_auth)
        tvPreAuthTitle = view.findViewById(R.id.tv_title)
        tvPreAuthMsg = view.findViewById(R.id.tv_msg)
        btnPreAuthOk = view.findViewById(R.id.btn_ok)

        // The description string is parsed as HTML, so markup in the resource is rendered rather
        // than shown as text.
        tvBoostDesc!!.text = this.getSpannedText(requireActivity().getString(R.string.ryde_boost_description))
        // Kept disabled until the trip loads and setV2Price runs, so the click handler is not
        // reached with a null jobInfo through this path.
        btnBoost!!.isEnabled = false
        if (paymentSource?.brand.equals("GooglePay")) {
            initPlatform()
        }
        // Starts the asynchronous trip lookup. Everything that depends on jobInfo waits for its
        // success callback.
        findTripForRydeBoost(tripId!!)

        // Disabling the button blocks repeat taps while a payment or request is in flight. The
        // failure, cancel and response callbacks re-enable it.
        btnBoost?.setOnClickListener {
            mActivity.showLoading()
            btnBoost!!.isEnabled = false
            // Payment type 1 with a brand other than RYDE goes through a payment intent first.
            // Everything else falls to createPaymentInfo, which checks the brand stored on
            // paymentSource instead.
            if(jobInfo!!.payment.type == 1 && paymentBrand != null && !paymentBrand.equals("RYDE")) {
                var token = paymentSource!!.source
                lateinit var paymentMethod: String
                // Wallet brands send no saved source token and set paymentSource.brand, so
                // onConfirmPayment picks the matching confirmation branch. Any other brand is
                // confirmed as a card with its saved source.
                if (paymentBrand.equals("GooglePay", ignoreCase = true)) {
                    paymentSource!!.brand = "GooglePay"
                    paymentMethod = "google_pay"
                    token = null
                } else if (paymentBrand.equals("Alipay", ignoreCase = true)) {
                    paymentSource!!.brand = "Alipay"
                    paymentMethod = "alipay"
                    token = null
                } else {
                    paymentMethod = "card";
                }

                val amount: Double = boostPreAuthFare

                mActivity.showLoading()
                // The amount is in cents: a pre-auth fare of 18.40 becomes 1840. The outcome
                // returns through onConfirmPayment or onPaymentIntentFailed.
                rydePayment!!.setPaymentInformation(
                        paymentId = token,
                        amount = (amount * 100).roundToInt(),
                        currency = "SGD",
                        paymentType = paymentMethod,
                        priceId = priceId,
                        paymentOrigin = "booking"
                )
            }
            else {
               createPaymentInfo()
            }

        }

        // Dismiss and the pre-auth OK button both leave the screen through the activity's back
        // handling.
        btnDismiss?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        btnPreAuthOk?.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

    /**
     * Unknown provider strings leave both fields at their previous values, which start at 0.0.
     * Both named providers read the same remote config fee and discount.
     */
    private fun getRydeSafePrice() {
        when (RemoteConfigUtils.RydeSafe.getProvider()) {
            "singlife" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }
            "fwd" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }
            "none" -> {
                insurancePricePerTrip = 0.0
                insuranceDiscountPrice = 0.0
            }
        }
    }

    /**
     * Sets up Google Pay when running on Google Mobile Services
     */
    private fun initPlatform() {
        if (mActivity.application.getPlatformType() == PlatformType.GMS) {
            setUpGooglePay()
        }
    }

    private fun setUpGooglePay() {
        // Hands this fragment to GPayApiMethod, which reports back through the
        // GPayApiMethod.Listener methods further down.
        googlePaymentMethod.setData(mActivity, this, this)
    }

    fun requestGooglePay() {
        // Requests a Google Pay payment for the pre-auth fare, not for boostFare.
        googlePaymentMethod.requestPayment(boostPreAuthFare)
    }

    /**
     * Fallback path from the click handler. Payment type 1 with a saved brand other than GooglePay
     * or RYDE creates a card payment intent for the pre-auth fare. Any other case skips payment
     * and sends the request with no intent id.
     */
    private fun createPaymentInfo() {
        val amount: Double = boostPreAuthFare

        mActivity.showLoading()
        if (jobInfo!!.payment.type == 1
            && paymentSource?.brand.equals("GooglePay").not()
            && paymentSource?.brand.equals("RYDE").not()
        ) {
            rydePayment!!.setPaymentInformation(
                    paymentId = paymentSource!!.source,
                    amount = (amount * 100).roundToInt(),
                    currency = "SGD",
                    paymentType = "card",
                    priceId = priceId,
                    paymentOrigin = "booking"
            )
            return
        }
        createServiceRequest(null, false)
    }

    /**Calculating the waiting fee net of the platform fee
     */
    fun getWaitingFee(): Double {
        // Picks the advance-request fee when isAdvanceRequest is 1 and the on-demand fee
        // otherwise, then subtracts the platform fee: 5.0 and 1.0 give 4.0.
        val configs = PreferenceUtils.getConfigs(mActivity)
        return if (jobInfo!!.isAdvanceRequest == 1) {
            configs.paymentSettings.waitingFeeForAr - configs.paymentSettings.platformFee.toDouble()
        } else {
            configs.paymentSettings.waitingFeeForOd - configs.paymentSettings.platformFee.toDouble()
        }
    }

    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Chains the animations: the rocket flight plays the boost sound as it starts. When it ends,
     * the post-boost layout appears and the cards animation starts. Must be registered before
     * startBoostAnimation, since a listener added after playback misses those events.
     */
    fun initLottieListener() {

        lottieRocketFly!!.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Utils.playRydeBoostSound(activity)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                lyPostBoost!!.visibility = View.VISIBLE
                tvPostBoost!!.visibility = View.VISIBLE
                lottieRocketFly!!.visibility = View.GONE
                lottieCards!!.visibility = View.VISIBLE
                lottieCards!!.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

        })

        lottieCards!!.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Posts the created job id, then either loops the cards animation for payment type 1
            // with a non-RYDE brand or leaves the screen. paymentSource must be set here when the
            // payment type is 1.
            override fun onAnimationEnd(animation: Animator) {
                EventBus.getDefault().post(RydeEvent.OnBoostedTrip(boostedTripId))

                if (jobInfo!!.payment.type == 1 && paymentSource!!.brand != "RYDE") {
                    lottieCards!!.visibility = View.GONE
                    lottieCardsLoop!!.visibility = View.VISIBLE
                    lottieCardsLoop!!.playAnimation()
                }else {
                    requireActivity().onBackPressed()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }

    protected fun getTime(): LongArray {
        return LongArray(0)
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results count only when the dialog or Stripe activity returned RESULT_OK and the
        // fragment is still attached, since the handlers touch views and the activity.
        if (resultCode == AppCompatActivity.RESULT_OK && isAdded) {
            when (requestCode) {
                SELECT.INSUFFICIENT_COIN -> {
                    // The insufficient-coin dialog returns a result string. Only top_up opens the
                    // top-up screen; any other value does nothing.
                    val type = data!!.getStringExtra("result")
                    if (type == "top_up")
                        mActivity.addFragmentFullScreen(
                                TopupFragment.newInstance(true, true, true),
                                true
                        )
                }
                SELECT.FARE_EXPIRATION -> {

                    // After an expired fare, the boosted price is requested again for the same job
                    // and locations. The request filters by price type 9 only when the trip has
                    // that type. This fragment is the callback, and a successful
                    // GET_NEW_DYNAMIC_PRICE reply replaces priceId.
                    if (jobInfo!!.priceType == 9) {
                        WebServiceCalls.getBoostedPrice(mActivity, LongArray(0), start!!, end!!, end2, end3,
                                intArrayOf(9), jobInfo!!.id.toInt(), null,
                                UserManager.getInstance().memberInfo.isFwdOptIn, arrayOf(jobInfo!!.specialRequestIdentifier), this)
                    }
                    else {
                        WebServiceCalls.getBoostedPrice(mActivity, LongArray(0), start!!, end!!, end2, end3,
                                IntArray(0), jobInfo!!.id.toInt(), null,
                                UserManager.getInstance().memberInfo.isFwdOptIn, arrayOf(jobInfo!!.specialRequestIdentifier), this)
                    }
                }
                else -> {
                    // Any other request code is passed to Stripe, which parses the result of
                    // confirmPayment. RequiresAction or RequiresConfirmation only re-enables the
                    // button, so the user can tap again.
                    stripe!!.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                        override fun onSuccess(result: PaymentIntentResult) {
                            when (result.intent.status) {
                                StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                                    Log.d("payment", "required_action")
                                    btnBoost!!.isEnabled = true
                                }

                                StripeIntent.Status.RequiresPaymentMethod -> {
                                    btnBoost!!.isEnabled = true
                                    Log.d("payment", "required_payment_method")

                                    // Payment failed - allow retrying using a different payment method
                                    try {
                                        // The logging is wrapped so that a serialisation or logger
                                        // failure cannot stop the dialog below from showing.
                                        val details: MutableMap<String, Any> = HashMap()
                                        val contexts = JSONObject()
                                        contexts.put(
                                                "error", JSONObject(
                                                Gson().toJson(
                                                        result.intent
                                                                .lastPaymentError
                                                )
                                        )
                                        )
                                        details["stripeErrorResponse"] = contexts
                                        RDApplication.datadogLogger.e("Stripe Payment Error (Boost Ride): " + result.intent.lastPaymentError!!.code, Throwable(result.intent.lastPaymentError!!.message), details)
                                    } catch (e: Exception) {
                                        Log.e("error", e.toString())
                                    }
                                    // The authentication failure code gets the authorisation
                                    // dialog; every other decline code gets the generic decline
                                    // dialog.
                                    if (result.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                                        DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                                                getString(R.string.payment_authorisation_title),
                                                getString(R.string.payment_authorisation_msg),
                                                null, true)
                                    } else {
                                        DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                                                getString(R.string.payment_decline_title),
                                                getString(R.string.payment_decline_msg),
                                                null, true)
                                    }

                                }

                                // A succeeded intent and one held for capture both count as paid.
                                // The request is sent with the intent id before the success is
                                // logged, so a logging failure cannot block the booking.
                                StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                    createServiceRequest(result.intent.id, false)
                                    try {
                                        val details: MutableMap<String, Any> = HashMap()
                                        val contexts = JSONObject()
                                        val intentJson = JSONObject(Gson().toJson(result.intent))
                                        // The client secret must not reach the logs
                                        intentJson.remove("clientSecret")
                                        contexts.put("success", intentJson)
                                        details["stripeSuccessResponse"] = contexts
                                        RDApplication.datadogLogger.i("Stripe Success (Boost Ride)", null, details)
                                    } catch (e: Exception) {
                                        Log.e("error", e.toString())
                                    }
                                }

                                StripeIntent.Status.Canceled -> {
                                    btnBoost!!.isEnabled = true
                                    Log.d("payment", "canceled")
                                }
                                else -> {
                                }
                            }
                        }

                        // Errors while reading the result are logged, with any logging failure
                        // ignored, and the flow ends in the decline dialog.
                        override fun onError(e: Exception) {
                            try {
                                val details: MutableMap<String, Any?> = HashMap()
                                details["stripeErrorResponse"] = e.message
                                RDApplication.datadogLogger.e("Stripe Error (Boost Ride): " + e.message, null, details)
                            } catch (exception: Exception) {
                            }
                            DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                                    getString(R.string.payment_decline_title),
                                    getString(R.string.payment_decline_msg),
                                    {
                                    },
                                    false)
                        }
                    })
                }
            }
        }
    }

    override fun onWebServiceSuccess(type: ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            // A fresh price updates both the model and priceId, so the next request built by
            // setBookingInfo or createRydeSendRequest carries the new id. A false status changes
            // nothing.
            ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
                val result = objectResult as NewPricingResponseModel
                if (result.status) {
                    dynamicPriceModel = result.result
                    priceId = result.result.priceID
                }
            }
            // Both job-create replies re-enable the button and hide the loader before checking the
            // status, so failures can be retried. On success, the trip is saved for Firestore
            // tracking, listeners are told through EventBus, and boostedTripId is stored for the
            // cards animation. The last flag in OnJobCreated is true for price types 9 and 10.
            ServiceConfigType.JOB_CREATE_RYDE_SEND ->  {
                btnBoost!!.isEnabled = true
                mActivity.hideLoading()
                val result = objectResult as JobInfoResponseModel?
                if (result != null) {
                    if (result.status) {
                        val data = result.data
                        RDApplication.saveFirestoreTripInfo(activity, FirestoreTrip(data.id.toString(), 0, true, false, false))
                        RDApplication.setOnDemandJobFireStore(activity, AppConstant.FIRESTORE_TRIPS, data.id.toString(), 0)
                        EventBus.getDefault().post(Event.FirestoreTripEvent(data.id.toString(), "0"))
                        EventBus.getDefault().post(Event.RemoveFirestoreTripListener())
                        EventBus.getDefault().post(RefreshPaymentsEvent())
                        EventBus.getDefault().post(RydeEvent.OnJobCreated(
                            data.id.toInt(), true, (jobInfo!!.priceType == 10 || jobInfo!!.priceType == 9)
                        ))
                        this.boostedTripId = data.id.toInt()
                    } else {
                        showBookingError(result.error)
                    }
                }
            }

            // Same handling as the ride-send reply. A null result only restores the button and the
            // loader.
            ServiceConfigType.JOB_CREATE -> {
                btnBoost!!.isEnabled = true
                mActivity.hideLoading()
                val result = objectResult as JobInfoResponseModel?
                if (result != null) {
                    if (result.status) {
                        val data = result.data
                        RDApplication.saveFirestoreTripInfo(activity, FirestoreTrip(data.id.toString(), 0, true, false, false))
                        RDApplication.setOnDemandJobFireStore(activity, AppConstant.FIRESTORE_TRIPS, data.id.toString(), 0)

                        EventBus.getDefault().post(Event.FirestoreTripEvent(data.id.toString(), "0"))
                        EventBus.getDefault().post(Event.RemoveFirestoreTripListener())
                        EventBus.getDefault().post(RefreshPaymentsEvent())
                        EventBus.getDefault().post(RydeEvent.OnJobCreated(
                            data.id.toInt(), true, (jobInfo!!.priceType == 10 || jobInfo!!.priceType == 9)
                        ))
                        this.boostedTripId = data.id.toInt()
                    } else {
                        showBookingError(result.error)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        // Re-enables the button so a failed request can be retried.
        btnBoost!!.isEnabled = true
    }

    /**
     * Clears any stored boost id before loading the trip. Error and offline callbacks show the
     * fragment's alert for them, and on failure the boost button stays disabled.
     */
    private fun findTripForRydeBoost(tripId: String) {
        UserManager.getInstance().clearBoostId(mActivity)
        val webService =
                RDServiceHelper.getServiceByType(ServiceConfigType.GET_TRIP_INFO, object : RDBaseService.IBaseService {
                    override fun onWebServiceSuccess(type: ServiceConfigType, objectResult: Any) {
                        // The result is cast without a null check. A false status leaves jobInfo
                        // null and the button disabled.
                        val result = objectResult as JobInfoResponseModel

                        if (result.status) {
                            jobInfo = result.data

                            // Matches the trip's stored payment token to a saved payment method,
                            // which later decides the confirmation path.
                            paymentSource = PaymentSourceModel.getPaymentMethod(mActivity, jobInfo!!.payment.token)

                            val rydeStart = RDLocation()
                            val rydeEnd = RDLocation()
                            val _locations = ArrayList<RDLocation>()
                            var rydeStop: RDLocation

                            rydeStart.latitude = jobInfo!!.rideStartLocationLatitude.toDouble()
                            rydeStart.longitude = jobInfo!!.rideStartLocationLongitude.toDouble()

                            if (jobInfo!!.additionalStops == null || jobInfo!!.additionalStops.size == 0) {
                                rydeEnd.latitude = jobInfo!!.rideStopLocationLatitude.toDouble()
                                rydeEnd.longitude = jobInfo!!.rideStopLocationLongitude.toDouble()

                            } else if (jobInfo!!.additionalStops.size >= 2) {
                                val rydeEnd2 = RDLocation()

                                rydeEnd.latitude = jobInfo!!.additionalStops[0].latitude
                                rydeEnd.longitude = jobInfo!!.additionalStops[0].longitude

                                rydeEnd2.latitude = jobInfo!!.additionalStops[1].latitude
                                rydeEnd2.longitude = jobInfo!!.additionalStops[1].longitude

                                rydeStop = RDLocation()
                                rydeStop.latitude = jobInfo!!.rideStopLocationLatitude.toDouble()
                                rydeStop.longitude = jobInfo!!.rideStopLocationLongitude.toDouble()
                            } else  {
                                rydeEnd.latitude = jobInfo!!.additionalStops[0].latitude
                                rydeEnd.longitude = jobInfo!!.additionalStops[0].longitude

                                rydeStop = RDLocation()
                                rydeStop.latitude = jobInfo!!.rideStopLocationLatitude.toDouble()
                                rydeStop.longitude = jobInfo!!.rideStopLocationLongitude.toDouble()
                            }

                            if (jobInfo!!.additionalStops != null) {
                                for (i in 0 until jobInfo!!.additionalStops.size) {
                                    val _obj = RDLocation()
                                    _obj.latitude = jobInfo!!.additionalStops[i].latitude
                                    _obj.longitude = jobInfo!!.additionalStops[i].longitude
                                    _locations.add(_obj)
                                }
                            }

                            val rydeStopLatLng = RDLocation()
                            rydeStopLatLng.latitude = jobInfo!!.rideStopLocationLatitude.toDouble()
                            rydeStopLatLng.longitude = jobInfo!!.rideStopLocationLongitude.toDouble()

                            // setLocationData must run before any request, because
                            // createRydeSendRequest reads start and end. setV2Price then shows the
                            // fare and enables the boost button.
                            if (jobInfo!!.priceType == 9) {
                                setLocationData()
                                setV2Price()
                            } else {
                                setLocationData()
                                setV2Price()
                            }

                        }
                    }

                    override fun onWebServiceError(type: ServiceConfigType, error: Any?, isException: Boolean) {
                        this@RydeBoostFragment.onWebServiceError(type, error, isException)
                    }

                    override fun onWebServiceOfflineMode(type: ServiceConfigType, error: Any?) {
                        this@RydeBoostFragment.onWebServiceOfflineMode(type, error)
                    }
                })

        // The generic service is cast to GetTripInfo so the trip id can be passed before
        // connecting, and the reply is parsed as JobInfoResponseModel.
        val trip = webService as RDBaseService.GetTripInfo
        trip.setInfo(tripId)
        trip.connect(mActivity, JobInfoResponseModel::class.java)

    }

    fun setV2Price() {
        // Shows the boost fare with two decimals: 8.5 becomes "SGD 8.50 ".
        tvPrice!!.text = String.format("%s %.2f ", "SGD", boostFare)
        btnBoost!!.isEnabled = true
    }

    fun startBoostAnimation() {
        // Hides the offer and buttons and plays the rocket flight. The rest of the sequence runs
        // only if initLottieListener has registered its listeners.
        lyPreBoost!!.visibility = View.INVISIBLE
        btnBoost!!.visibility = View.GONE
        btnDismiss!!.visibility = View.GONE
        lottieRocketHover!!.visibility = View.GONE
        lottieRocketFly!!.visibility = View.VISIBLE
        lottieRocketFly!!.playAnimation()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStart() {
        super.onStart()
        // Subscribing only between onStart and onStop means payment events posted while the
        // fragment is stopped are not delivered to the subscribers below.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun setLocationData() {
        // Builds start from the pickup and spreads the stops over end, end2 and end3. With no
        // stops, end is the drop-off. With two or more, end and end2 are the first two stops and
        // end3 is the drop-off, so a third stop, C in [A, B, C], is in none of them. With exactly
        // one stop, end is that stop and end2 is the drop-off.
        val startLatCopy = jobInfo!!.rideStartLocationLatitude
        val startLngCopy = jobInfo!!.rideStartLocationLongitude

        start = RDLocation()
        start!!.latitude = startLatCopy.toDouble()
        start!!.longitude = startLngCopy.toDouble()
        start!!.name = jobInfo!!.startPlace
        start!!.country = jobInfo!!.startCountry

        val destinationLatCopy = jobInfo!!.rideStopLocationLatitude
        val destinationLngCopy = jobInfo!!.rideStopLocationLongitude

        if (jobInfo!!.additionalStops == null || jobInfo!!.additionalStops.size == 0) {
            end = RDLocation()
            end!!.latitude = destinationLatCopy.toDouble()
            end!!.longitude = destinationLngCopy.toDouble()
            end!!.name = jobInfo!!.endPlace
        } else if (jobInfo!!.additionalStops.size >= 2) {

            end = RDLocation()
            end!!.name = jobInfo!!.additionalStops[0].address
            end!!.latitude = jobInfo!!.additionalStops[0].latitude
            end!!.longitude = jobInfo!!.additionalStops[0].longitude

            end2 = RDLocation()
            end2!!.name = jobInfo!!.additionalStops[1].address
            end2!!.latitude = jobInfo!!.additionalStops[1].latitude
            end2!!.longitude = jobInfo!!.additionalStops[1].longitude

            //Ryde end destination
            end3 = RDLocation()
            end3!!.latitude = destinationLatCopy.toDouble()
            end3!!.longitude = destinationLngCopy.toDouble()
            end3!!.name = jobInfo!!.endPlace
        } else {
            val start = jobInfo!!.additionalStops[0]

            end = RDLocation()
            end!!.name = start.address
            end!!.latitude = start.latitude
            end!!.longitude = start.longitude

            end2 = RDLocation()
            end2!!.latitude = destinationLatCopy.toDouble()
            end2!!.longitude = destinationLngCopy.toDouble()
            end2!!.name = jobInfo!!.endPlace
        }
    }

    fun setBookingInfo(paymentIntentId: String?, paymentUponMatched: Boolean) {
        // Copies the loaded trip into the reused model with the boost fare and current priceId. It
        // then sends the model through riderCarpoolRequest with this fragment as the callback.
        model.startPlace = jobInfo!!.startPlace
        model.startCountry = start!!.country
        model.rideStartLocationLatitude = jobInfo!!.rideStartLocationLatitude
        model.rideStartLocationLongitude = jobInfo!!.rideStartLocationLongitude
        // Divides the stored distance by 1000: 5400 becomes 5.4.
        model.distance = jobInfo!!.distance.toFloat() / 1000
        model.note = jobInfo!!.note
        model.googleEta = jobInfo!!.googleEta
        model.mapRoute = jobInfo!!.mapRoute
        // Offset of the device zone from UTC, in seconds, at this moment: a zone eight hours ahead
        // gives 28800000 ms, stored as 28800. The start time is the current epoch second.
        model.timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        model.rideStartTime = (Calendar.getInstance().timeInMillis / 1000).toString()

        // Every stop is copied with its address and coordinates, together with the trip's
        // additional stop fee.
        if (jobInfo!!.additionalStops != null && jobInfo!!.additionalStops.size > 0) {
            val arrRideStopLocation = ArrayList<RDLocation>()
            for (i in 0 until jobInfo!!.additionalStops.size) {
                val rdLocation = RDLocation()
                rdLocation.name = jobInfo!!.additionalStops[i].address
                rdLocation.latitude = jobInfo!!.additionalStops[i].latitude
                rdLocation.longitude = jobInfo!!.additionalStops[i].longitude
                arrRideStopLocation.add(rdLocation)
            }
            if (arrRideStopLocation.size > 0) {
                model.additionalStops = arrRideStopLocation
                model.additional_stop_fare = jobInfo!!.additionalStopFee.toDouble()

            }
        }

        model.endPlace = jobInfo!!.endPlace
        model.rideStopLocationLatitude = jobInfo!!.rideStopLocationLatitude
        model.rideStopLocationLongitude = jobInfo!!.rideStopLocationLongitude
        model.price = boostFare
        model.priceType = jobInfo!!.priceType
        model.priceID = priceId
        // Passenger count: price type 1 copies the trip's count, price type 2 forces 1, and other
        // types leave the field unchanged.
        if (jobInfo!!.priceType == 1) model.number_passenger = jobInfo!!.numberPassenger.toInt() else if (jobInfo!!.priceType == 2) model.number_passenger = 1
        model.paymentType = jobInfo!!.payment.type
        // Only payment type 1 carries a token. When payment is taken on match, the trip's own
        // token is sent. Otherwise a confirmed intent id wins, with the trip's token as the
        // fallback when none is given, as after a Google Pay token.
        if (jobInfo!!.payment.type == 1) {
            if (paymentUponMatched)
                model.paymentToken = jobInfo!!.payment.token
            else
                if (paymentIntentId != null) model.paymentToken = paymentIntentId
                else model.paymentToken = jobInfo!!.payment.token
        }

        if(jobInfo!!.multipleDeliveryDetails != null)
            model.multipleDeliveryDetails = jobInfo!!.multipleDeliveryDetails

        RDApplication.getCurrentLocation()
        model.userLocationLatitude = "null"
        model.userLocationLongitude = "null"
        model.rideStartTime = (Calendar.getInstance().timeInMillis / 1000).toString()

        // Price type 9 is sent as trip type RS and everything else as OD. The boost is always sent
        // as an immediate, non-advance request.
        if (jobInfo!!.priceType == 9) {
            model.trip_type = "RS"
        } else {
            model.trip_type = "OD"
        }

        model.isAdvanceRequest = 0

        //Boost Part
        model.jobId = jobInfo!!.id
        // Sends the original job id with isEdit and isBoosted set, tying the request to the trip
        // being boosted.
        model.isEdit = true
        model.specialRequestIdentifier = jobInfo!!.specialRequestIdentifier
        model.specialRequestAmount = jobInfo!!.specialRequestAmount


        model.tagId = jobInfo!!.tag
        if (jobInfo?.tagDesc != null) model.tagDesc = jobInfo?.tagDesc?.trim()
        if (jobInfo!!.companyId != null) model.companyId = jobInfo?.companyId

        // user must have been loaded in onViewCreated. The insurance fee and discount are included
        // only for opted-in users.
        if(user!!.isFwdOptIn) {
            model.fwdFeePerTrip = insurancePricePerTrip
            model.fwdDiscount = insuranceDiscountPrice
        }

        model.isChargedTxnFee = isRevenueEnabled

        model.isBoosted = true

        WebServiceCalls.riderCarpoolRequest(mActivity, model, this)

    }

    fun createServiceRequest(paymentIntentId: String?, paymentUponMatched: Boolean) {

        // Price types 9 and 10 go to the ride-send request; all others go through setBookingInfo.
        // Both paths read jobInfo and start, so the trip must be loaded first.
        if (jobInfo!!.priceType == 10 || jobInfo!!.priceType == 9) {
            createRydeSendRequest(paymentIntentId, paymentUponMatched)
        } else {
            setBookingInfo(paymentIntentId, paymentUponMatched)
        }

    }

    fun createRydeSendRequest(paymentIntentId: String?, paymentUponMatched: Boolean) {

        // Fills the reused ride-send model from the loaded trip and the boost fare, always with
        // payment type 1 and as an immediate request. It then sends the model with this fragment
        // as the callback.
        modelRydeSend.timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        modelRydeSend.mapRoute = jobInfo!!.mapRoute
        modelRydeSend.distance = jobInfo!!.distance.toFloat()  / 1000
        modelRydeSend.price = boostFare
        modelRydeSend.priceID = priceId
        modelRydeSend.isAdvanceRequest = false
        modelRydeSend.rideStartTime = (Calendar.getInstance().timeInMillis / 1000).toString()
        modelRydeSend.paymentType = 1

        // The token choice matches setBookingInfo: the trip's token when paid on match, else the
        // intent id, else the trip's token.
        if (paymentUponMatched)
            modelRydeSend.paymentToken = jobInfo!!.payment.token
        else
            if (paymentIntentId != null) modelRydeSend.paymentToken = paymentIntentId
            else modelRydeSend.paymentToken = jobInfo!!.payment.token

        modelRydeSend.isRydeSendFood = jobInfo!!.isRydeSendFood
        modelRydeSend.tagId = jobInfo!!.tag
        if (jobInfo?.tagDesc != null) modelRydeSend.tagDesc = jobInfo?.tagDesc
        if (jobInfo?.companyId != null) modelRydeSend.companyId = jobInfo?.companyId

        modelRydeSend.companyId = jobInfo?.companyId
        // The pickup comes from the start location built by setLocationData, while the drop-off
        // coordinates come straight from the trip.
        modelRydeSend.startPlace = start!!.displayName
        modelRydeSend.startCountry = start!!.country
        modelRydeSend.rideStartLocationLatitude = start!!.latitude.toString()
        modelRydeSend.rideStartLocationLongitude = start!!.longitude.toString()
        modelRydeSend.note = jobInfo!!.note
        modelRydeSend.endCountry = end!!.country
        modelRydeSend.endPlace = jobInfo!!.endPlace
        modelRydeSend.rideStopLocationLatitude = jobInfo!!.rideStopLocationLatitude.toString()
        modelRydeSend.rideStopLocationLongitude = jobInfo!!.rideStopLocationLongitude.toString()
        modelRydeSend.multipleDeliveryDetails = jobInfo!!.multipleDeliveryDetails


        if (jobInfo!!.additionalStops != null && jobInfo!!.additionalStops.size > 0) {
            val _stopPoint = ArrayList<RDLocation>()
            for (i in 0 until jobInfo!!.additionalStops.size) {
                val rdLocation = RDLocation()
                rdLocation.name = jobInfo!!.additionalStops[i].address
                rdLocation.latitude = jobInfo!!.additionalStops[i].latitude
                rdLocation.longitude = jobInfo!!.additionalStops[i].longitude
                _stopPoint.add(rdLocation)
            }
            if (_stopPoint.size > 0) {
                modelRydeSend.additionalStops = _stopPoint
                modelRydeSend.additional_stop_fare = jobInfo!!.additionalStopFee.toDouble()

            }
        }

        modelRydeSend.jobId = jobInfo!!.id
        modelRydeSend.isEdit = true
        modelRydeSend.isChargedTxnFee = isRevenueEnabled
        modelRydeSend.isBoosted = true

        WebServiceCalls.rydeSendRequest(mActivity!!, modelRydeSend, this)

    }

    fun setPreAuthData() {
        // The title shows the pre-auth amount with two decimals followed by the on-hold title,
        // such as SGD 12.50 and then the title. Price types 9 and 10 get the per-passenger
        // ride-send description.
        tvPreAuthTitle?.apply {
            text = String.format("%s %.2f %s", "SGD", boostPreAuthFare, getString(R.string.on_hold_title_default))
        }

        if (jobInfo!!.priceType == 9 || jobInfo!!.priceType == 10) {
            tvPreAuthMsg?.apply {
                text = getString(R.string.on_hold_description_perpax_rydesend)
            }
        }else {
            tvPreAuthMsg?.apply {
                text = getString(R.string.on_hold_description_default)
            }
        }


    }

    private fun showBookingError(error: ErrorResponseModel) {
        // The dialogs target this fragment with a SELECT code, so their results come back through
        // onActivityResult.
        when (error.code) {
            ERROR.FAIR_EXPIRED -> {
                val fragment = FareExpirationFragment.init()
                fragment.setTargetFragment(this, SELECT.FARE_EXPIRATION)
                fragment.show(requireFragmentManager(), FareExpirationFragment::class.java.name)
            }
            ERROR.INSUFFICIENT_COIN -> {
                val fragment = InsufficientCoinFragment.init(error.message, true)
                fragment.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                fragment.show(requireFragmentManager(), InsufficientCoinFragment::class.java.name)
            }
            else -> {
                // dialog is declared before the call so the click lambda can capture it and
                // dismiss the alert that the call returns.
                var dialog: Dialog? = null
                dialog = DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                        error.title,
                        error.message,
                        { v: View? -> dialog!!.dismiss() },
                        false)
            }
        }
    }

    override fun onConfirmPayment(cardParam: ConfirmPaymentIntentParams, paymentIntentClientSecret: String, paymentUponMatched: Boolean) {
        // When payment is taken on match, no confirmation happens now and the request goes out
        // without an intent id.
        if (paymentUponMatched) {
            createServiceRequest(null, true)
        } else {
            if (paymentSource != null) {
                when {
                    // The two card brands confirm through Stripe with the prepared params, and the
                    // result arrives in onActivityResult. The wallet brands use the client secret
                    // instead.
                    paymentSource!!.brand.equals("MasterCard", ignoreCase = true) -> {
                        stripe!!.confirmPayment(this, cardParam)
                    }
                    paymentSource!!.brand.equals("Visa", ignoreCase = true) -> {
                        stripe!!.confirmPayment(this, cardParam)
                    }
                    paymentSource!!.brand.equals("GooglePay", ignoreCase = true) -> {
                        // The client secret is kept so onGooglePayStatus can derive the intent id
                        // once the launcher completes.
                        googlePaymentIntentId = paymentIntentClientSecret
                        RDApplication.googlePayLauncher!!.presentForPaymentIntent(paymentIntentClientSecret)
                    }
                    paymentSource!!.brand.equals("Alipay", ignoreCase = true) -> {
                        val alipayParams: ConfirmPaymentIntentParams = ConfirmPaymentIntentParams.createAlipay(paymentIntentClientSecret)
                        stripe!!.confirmPayment(this, alipayParams)
                    }
                    else -> {
                        // Any other brand hides the loader and shows the decline dialog.
                        mActivity.hideLoading()
                        DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                                getString(R.string.payment_decline_title),
                                getString(R.string.payment_decline_msg),
                                null, true)
                    }
                }
            }
        }
    }

    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        // The alert is posted 500 ms later on a Handler tied to the calling thread's looper. It
        // then hides the loader and re-enables the button.
        Handler().postDelayed({
            mActivity.hideLoading()
            btnBoost?.isEnabled = true
            DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                    error?.title,
                    error?.message,
                    null, true)
        }, 500L)
    }

    override fun onGooglePayReady(isReady: Boolean) {
        isGPayAvailable = isReady
    }

    override fun onGooglePayResult(token: String?) {
        // A token replaces the saved source before the request is sent with no intent id. A null
        // token means no payment, so the button is re-enabled.
        if (token != null) {
            if (paymentSource != null)
                paymentSource!!.source = token

            createServiceRequest(null, false)
        } else {
            btnBoost!!.isEnabled = true
        }
    }

    //Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentDataEvent(event: Event.PaymentDataEvent?) {
        // The payment data carried by the event is handed to GPayApiMethod. A null event
        // re-enables the button.
        if (event != null) {
            googlePaymentMethod.handlePaymentSuccess(event.paymentData)
        } else {
            btnBoost!!.isEnabled = true
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        if (event.result == GooglePayLauncher.Result.Completed) {
            // The intent id is the client secret up to _secret: pi_123_secret_abc gives pi_123.
            // The secret is cleared afterwards so it does not carry over to a later status.
            createServiceRequest(googlePaymentIntentId!!.split("_secret").first(), false)
            googlePaymentIntentId = null
            RDApplication.datadogLogger.i("Google Pay - Success")

        } else if (event.result == GooglePayLauncher.Result.Canceled) {
            btnBoost!!.isEnabled = true
        } else if (event.result is GooglePayLauncher.Result.Failed) {
            btnBoost!!.isEnabled = true
            googlePaymentIntentId = null
            RDApplication.datadogLogger.i("Google Pay - Failed")
            DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity,
                    getString(R.string.payment_decline_title),
                    getString(R.string.payment_decline_msg),
                    null, true)
        }
    }

    private fun getRydeSafePrice(paymentType: Int): Double {
        when (RemoteConfigUtils.RydeSafe.getProvider()) {
            "singlife" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }

            "fwd" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }

            "none" -> {
                insurancePricePerTrip = 0.0
                insuranceDiscountPrice = 0.0
            }
        }

        return if (UserManager.getInstance().memberInfo.isFwdOptIn && paymentType != 0) {
            insurancePricePerTrip - insuranceDiscountPrice
        } else {
            0.0
        }
    }

    fun getTransactionFee(): Double {
        // Non-zero only with revenue enabled and payment type 1 or higher. Price type 1 uses the
        // per-passenger fee, and other types use the single fee from boostPriceDetail.
        if(isRevenueEnabled && jobInfo!!.payment.type >= 1) {
            return if (jobInfo!!.priceType == 1) {
                getPerTripTransactionFee(boostPriceDetail!!.perTripPrices)
            }else {
                boostPriceDetail!!.transactionFee
            }
        }else {
            return 0.0
        }
    }

    fun getPerTripTransactionFee(priceDetail: PerTripPriceModel): Double {
        // Counts 1 to 4 pick the matching fee. Any other count, such as 0 or 6, falls back to the
        // one-passenger fee.
        return when (jobInfo!!.numberPassenger.toInt()) {
            1 -> priceDetail.onePaxTransactionFee
            2 -> priceDetail.twoPaxTransactionFee
            3 -> priceDetail.threePaxTransactionFee
            4 -> priceDetail.fourPaxTransactionFee

            else -> {
                priceDetail.onePaxTransactionFee
            }
        }
    }

    fun getPreAuthTransactionFee(): Double {
        // Same rules as getTransactionFee, reading the pre-auth fees instead.
        if(isRevenueEnabled && jobInfo!!.payment.type >= 1) {
            return if (jobInfo!!.priceType == 1) {
                getPerTripPreAuthTransactionFee(boostPriceDetail!!.perTripPrices)
            }else {
                boostPriceDetail!!.preAuthTransactionFee
            }
        }else {
            return 0.0
        }
    }

    fun getPerTripPreAuthTransactionFee(priceDetail: PerTripPriceModel): Double {
        // Same mapping as getPerTripTransactionFee: 1 to 4 select their own fee, and any other
        // count gets the one-passenger fee.
        return when (jobInfo!!.numberPassenger.toInt()) {
            1 -> priceDetail.onePaxPreAuthTransactionFee
            2 -> priceDetail.twoPaxPreAuthTransactionFee
            3 -> priceDetail.threePaxPreAuthTransactionFee
            4 -> priceDetail.fourPaxPreAuthTransactionFee

            else -> {
                priceDetail.onePaxPreAuthTransactionFee
            }
        }
    }

    override fun onInternalPaymentIntent(paymentMethodId: String) {

    }


}
