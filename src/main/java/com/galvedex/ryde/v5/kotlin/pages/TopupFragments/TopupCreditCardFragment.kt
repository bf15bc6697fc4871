/*
 * Lets the user top up a credit balance by picking a preset amount or typing one, then paying with
 * the saved card, Google Pay or Alipay through Stripe. initView loads the saved payment sources
 * and onViewCreated reads the arguments, fills the presets and builds the Stripe client. Every
 * amount change runs checkReadyToSubmit, which refreshes the error text, the summary and the
 * top-up button. Pressing the button hands the amount to RydePayment, whose onConfirmPayment
 * callback confirms the intent by card brand; card and Alipay results come back through
 * onActivityResult, and Google Pay results come through an EventBus event. A confirmed intent
 * leads to topUpRydeCredit, the server reply lands in onWebServiceSuccess, and the success dialog
 * reports back under TOP_UP_SUCCESS, where refresh events are posted and the screen is popped.
 */
package com.galvedex.ryde.v5.kotlin.pages.TopupFragments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView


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
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.data.model.RydeCreditTransactionResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.utils.payments.PaymentsUtil
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.dialog.payment.TopupSuccessFragment
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.rydepay.RefreshTransactionListEvent
import com.galvedex.ryde.v5.rydepay.RydeCreditsFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import io.branch.referral.Branch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale

/**
 * The fragment is its own radio, text, click, Google Pay and RydePayment listener, so all of these
 * callbacks share the fields below instead of passing state between them.
 */
class TopupCreditCardFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, TextWatcher,
    View.OnClickListener,
    GPayApiMethod.Listener,
    RydePayment.RydePaymentCallback {

    /**
     * Created in onViewCreated and used both to confirm card and Alipay intents and to decode
     * their results in onActivityResult.
     */
    private var stripe: Stripe? = null
    /**
     * The source that gets charged. It starts as the last available payment and is replaced by a
     * RefreshPaymentsEvent. Its brand picks the confirm path in onConfirmPayment and the method id
     * sent in topUpRydeCredit.
     */
    var defaultPaymentCard: PaymentSourceModel? = null
    /**
     * The source whose brand is "RYDE". Its balance feeds the max check and the new-balance line,
     * and while it is null checkReadyToSubmit returns false.
     */
    var rydeCredits: PaymentSourceModel? = null
    /**
     * Holds the three preset amounts, min and max limits, their messages, the currency label and
     * the marketing lines.
     */
    var rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel? = null
    var rydePayment: RydePayment? = null
    var isFullscreen: Boolean = false
    /**
     * When true, a successful top-up pops the screen straight away and shows no success dialog.
     */
    var rydeBoostTopUp: Boolean = false
    /**
     * Passed on to the success dialog. When it is true, onActivityResult does not open the credits
     * screen after success.
     */
    var isInsufficientCoin: Boolean = false
    var fromBooking: Boolean = false
    var branch: Branch? = null
    /**
     * Request code that ties the success dialog's result to onActivityResult. Every other request
     * code is passed to Stripe's result handling.
     */
    var TOP_UP_SUCCESS: Int = 999
    var successDialog: TopupSuccessFragment? = null
    /**
     * Amount in currency units, for example 25.0. It is shown in the summary and sent to the
     * server as is, while the button handler scales it before passing it to RydePayment.
     */
    var topUpAmount: Double = 0.0
    var prefillAmount: Double = 0.0
    /**
     * Set around each setText done by this code, so onTextChanged does not treat that text as user
     * typing and clear the radio selection.
     */
    var ignoreTextChanges: Boolean = false
    /**
     * Filled by onGooglePayReady and passed only to the non-fullscreen payment options screen.
     */
    var isGooglePayAvailable: Boolean = false
    var lyTopUp: LinearLayout? = null
    var radioGroup: RadioGroup? = null
    var rbTopUpValue1: RadioButton? = null
    var rbTopUpValue2: RadioButton? = null
    var rbTopUpValue3: RadioButton? = null
    var etAmount: EditText? = null
    var tvError: TextView? = null
    var lySummary: LinearLayout? = null
    var tvAmountToPay: TextView? = null
    var tvNewBalance: TextView? = null
    var lyPayment: LinearLayout? = null
    var lyPaymentEmpty: LinearLayout? = null
    var lyPaymentMethod: LinearLayout? = null
    var imvPayment: ImageView? = null
    var tvCreditCardNumber: TextView? = null
    var tvChange: TextView? = null
    var lyMarketing: LinearLayout? = null
    var tvLine1: TextView? = null
    var tvLine2: TextView? = null
    var btnTopUp: Button? = null
    /**
     * Holds the client secret handed to the Google Pay launcher until the matching
     * OnGooglePayStatus event arrives. It is cleared on every outcome.
     */
    var googlePaymentIntentId: String? = null
    /**
     * Readiness and token callbacks come back through onGooglePayReady and onGooglePayResult, and
     * setUpGooglePay wires them only on GMS devices.
     */
    var googlePaymentMethod = GPayApiMethod()

    companion object {
        // Variant with a prefill amount. onViewCreated raises a prefill below 5.0 to 5.0, and a
        // prefill of 0.0 means no prefill.
        fun newInstance(
            rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel,
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            prefillAmount: Double
        ): TopupCreditCardFragment {
            val fragment = TopupCreditCardFragment()
            val args = Bundle()
            args.putParcelable("rydeCreditTopUpValuesModel", rydeCreditTopUpValuesModel)
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putDouble("prefillAmount", prefillAmount)
            fragment.arguments = args
            return fragment
        }

        // Same as the prefill variant, but it also sets fromBooking, which changes the success
        // dialog and stops the credits screen from opening afterwards.
        fun newInstanceFromBooking(
            rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel,
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            prefillAmount: Double
        ): TopupCreditCardFragment {
            val fragment = TopupCreditCardFragment()
            val args = Bundle()
            args.putParcelable("rydeCreditTopUpValuesModel", rydeCreditTopUpValuesModel)
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putBoolean("fromBooking", true)
            args.putDouble("prefillAmount", prefillAmount)
            fragment.arguments = args
            return fragment
        }

        // Variant with no prefill, so prefillAmount reads back as 0.0 and the field starts empty.
        fun newInstance(
            rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel,
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            rydeBoostTopUp: Boolean
        ): TopupCreditCardFragment {
            val fragment = TopupCreditCardFragment()
            val args = Bundle()
            args.putParcelable("rydeCreditTopUpValuesModel", rydeCreditTopUpValuesModel)
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putBoolean("rydeBoostTopUp", rydeBoostTopUp)
            fragment.arguments = args
            return fragment
        }

        // Booking-flow counterpart of the rydeBoostTopUp variant. It sets both rydeBoostTopUp and
        // fromBooking.
        fun newInstanceFromBooking(
            rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel,
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            rydeBoostTopUp: Boolean
        ): TopupCreditCardFragment {
            val fragment = TopupCreditCardFragment()
            val args = Bundle()
            args.putParcelable("rydeCreditTopUpValuesModel", rydeCreditTopUpValuesModel)
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putBoolean("rydeBoostTopUp", rydeBoostTopUp)
            args.putBoolean("fromBooking", true)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Inflates the layout and binds every view through initView before returning it, so the views
     * exist by the time onViewCreated reads the arguments.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_creditcard, container, false)
        initView(root)
        return root
    }

    /**
     * Binds views, registers this fragment as the listener, and picks the default card and the
     * credit source from the stored payment list.
     */
    fun initView(view: View) {
        lyTopUp = view.findViewById(R.id.ly_top_up)
        radioGroup = view.findViewById(R.id.radio_values)
        rbTopUpValue1 = view.findViewById(R.id.rbTopUpValue1)
        rbTopUpValue2 = view.findViewById(R.id.rbTopUpValue2)
        rbTopUpValue3 = view.findViewById(R.id.rbTopUpValue3)
        etAmount = view.findViewById(R.id.et_amount)
        tvError = view.findViewById(R.id.tv_error)
        lySummary = view.findViewById(R.id.ly_summary)
        tvAmountToPay = view.findViewById(R.id.tv_amount_to_pay)
        tvNewBalance = view.findViewById(R.id.tv_new_balance)
        lyPayment = view.findViewById(R.id.ly_payment)
        lyPaymentEmpty = view.findViewById(R.id.ly_payment_empty)
        lyPaymentMethod = view.findViewById(R.id.ly_payment_method)
        imvPayment = view.findViewById(R.id.imv_payment)
        tvCreditCardNumber = view.findViewById(R.id.tv_credit_number)
        tvChange = view.findViewById(R.id.tv_change)
        lyMarketing = view.findViewById(R.id.ly_marketing)
        tvLine1 = view.findViewById(R.id.txt_line1)
        tvLine2 = view.findViewById(R.id.txt_line2)
        btnTopUp = view.findViewById(R.id.btn_top_up)
        radioGroup?.setOnCheckedChangeListener(this)
        lyPaymentMethod?.setOnClickListener(this)
        etAmount?.addTextChangedListener(this)
        btnTopUp?.setOnClickListener(this)
        lyPayment?.setOnClickListener(this)
        tvChange?.setOnClickListener(this)
        // The currency formatter is added after this fragment's own watcher, so on each edit the
        // fragment's onTextChanged runs before the formatter rewrites the text.
        etAmount?.let { addCurrencyFormatter(it) }
        etAmount?.let { it.setSelection(it.text.length) }
        //load default card
        val availablePayments: List<PaymentSourceModel>? =
            PaymentSourcesResponseModel.getAvailablePayments(mActivity)
        // The default card is the last entry in the list. If that entry is the "RYDE" source,
        // setCardDetails shows the empty state and checkReadyToSubmit returns false.
        if (availablePayments!!.isNotEmpty() && availablePayments != null) {
            defaultPaymentCard = availablePayments[availablePayments.size - 1]
        }
        // Later matches overwrite earlier ones, so the last "RYDE" entry in the list becomes
        // rydeCredits.
        for (card in availablePayments) {
            if (card.brand == "RYDE") {
                rydeCredits = card
            }

        }
        setCardDetails()
    }

    /**
     * Reads the arguments, applies the presets, builds the Stripe client and applies any prefill,
     * in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The matching hideLoading is inside setData, so in this method it only runs when a values
        // model was passed.
        mActivity.showLoading()
        branch = Branch.getInstance()
        rydeCreditTopUpValuesModel =
            requireArguments().getParcelable<Parcelable>("rydeCreditTopUpValuesModel") as RydeCreditTopUpValuesModel?
        isFullscreen = requireArguments().getBoolean("isFullscreen", false)
        isInsufficientCoin = requireArguments().getBoolean("isInsufficientCoin", false)
        fromBooking = requireArguments().getBoolean("fromBooking", false)
        rydeBoostTopUp = requireArguments().getBoolean("rydeBoostTopUp", false)
        prefillAmount = requireArguments().getDouble("prefillAmount", 0.0)
        if (rydeCreditTopUpValuesModel != null) {
            setData(rydeCreditTopUpValuesModel!!)
        }

        // PaymentConfiguration gets the same key so that Stripe components which read it from
        // there, such as the Google Pay launcher, use the key this client uses.
        val publishableKey = AppConstant.STRIPE_KEY
        stripe = Stripe(mActivity, publishableKey)
        PaymentConfiguration.init(mActivity, publishableKey)
        // RydePayment needs the Stripe instance and reports back through this fragment's
        // RydePaymentCallback methods, so stripe must be built first.
        rydePayment = RydePayment(mActivity, stripe!!, this)

        // If a top-up amount was pre-filled, auto-populate it (at least 5.0)
        if (prefillAmount > 0.0) {
            // Example: a prefill of 3.0 becomes 5.0 and the field shows "5.00". The formatter then
            // strips that to the digits "500" and divides by 100, so the value stays 5.00.
            if (prefillAmount < 5.0) {
                prefillAmount = 5.0
            }
            topUpAmount = prefillAmount
            // The flag keeps onTextChanged from clearing radios and re-setting the text, but that
            // method still parses the field and recomputes topUpAmount.
            ignoreTextChanges = true
            etAmount?.setText(String.format("%.2f", topUpAmount))
            ignoreTextChanges = false
            // Runs the min and max checks right away so the summary and the button state match the
            // prefilled amount.
            btnTopUp?.isEnabled = checkReadyToSubmit()
        }

        setHasOptionsMenu(false)
    }

    /**
     * Handles the server reply to the top-up call made by topUpRydeCredit or onGooglePayResult.
     * Only TOP_UP_RYDE_CREDITS is acted on.
     */
    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType?,
        objectResult: Any?
    ) {
        super.onWebServiceSuccess(type, objectResult)
        // The reply can arrive after the fragment is detached, and requireActivity and the
        // fragment manager calls below would then fail.
        if (isAdded) {
            mActivity.hideLoading()
            when (type) {
                RDServiceConfig.ServiceConfigType.TOP_UP_RYDE_CREDITS -> {
                    val response: RydeCreditTransactionResponseModel? =
                        objectResult as RydeCreditTransactionResponseModel?
                    if (response != null) {
                        if (response.status) {
                            if (response.data != null) {
                                // Stores the new credit amount from the reply in the saved payment
                                // sources. When status is true but data is null, nothing else
                                // happens and the button stays disabled.
                                PaymentSourcesResponseModel.updateRydeCreditsSource(
                                    mActivity,
                                    response.data.credit
                                )
                                // Fills the success text with the currency label and the amount
                                // the user paid, for example currency plus 25.0.
                                val description: String = java.lang.String.format(
                                    requireActivity().getString(R.string.topup_success_description),
                                    rydeCreditTopUpValuesModel!!.currency,
                                    topUpAmount
                                )
                                // Both branches differ only in the second argument, which carries
                                // isInsufficientCoin into the dialog.
                                successDialog = if (isInsufficientCoin) {
                                    TopupSuccessFragment.init(
                                        description,
                                        true,
                                        fromBooking
                                    )
                                } else {
                                    TopupSuccessFragment.init(
                                        description,
                                        false,
                                        fromBooking
                                    )
                                }
                                
                                // If rydeBoost top-up, don't show success dialog, just go back
                                if (rydeBoostTopUp) {
                                    // Returning here skips the dialog, so the refresh events that
                                    // onActivityResult posts under TOP_UP_SUCCESS are not posted
                                    // on this path.
                                    requireActivity().onBackPressed()
                                    return
                                }
                                
                                // The target fragment and request code let the dialog's result
                                // reach onActivityResult under TOP_UP_SUCCESS.
                                successDialog!!.setTargetFragment(
                                    this@TopupCreditCardFragment,
                                    TOP_UP_SUCCESS
                                )
                                successDialog!!.show(
                                    requireFragmentManager(),
                                    TopupSuccessFragment::class.java.name
                                )
                            }
                        } else {
                            // A failed status re-enables the button so the user can retry, and
                            // passes the server error to the shared error handling.
                            btnTopUp?.isEnabled = true
                            onWebServiceError(response.error)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only results with RESULT_OK and non-null data are handled. The success dialog's code is
     * handled here, and every other code goes to Stripe as a possible payment result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && data != null) {

            // The refresh events let other screens reload sources and transactions. The dialog is
            // then dismissed and the screen popped; the credits screen opens only outside the
            // insufficient-coin and booking flows.
            if (requestCode == TOP_UP_SUCCESS) {
                EventBus.getDefault().post(RefreshPaymentsEvent())
                EventBus.getDefault().post(RefreshTransactionListEvent())
                EventBus.getDefault().post(RydeEvent.OnTopUpRydeCoinSuccess())
                if (successDialog is TopupSuccessFragment) successDialog?.dismiss()
                requireActivity().onBackPressed()
                if (!isInsufficientCoin && !fromBooking)
                    mActivity.addFragmentUnderActionbar(RydeCreditsFragment.newInstance(), true)
            } else {
                // Decodes the result of the confirmPayment calls made in onConfirmPayment for
                // cards and Alipay and branches on the final intent status.
                stripe!!.onPaymentResult(
                    requestCode, data,
                    object : ApiResultCallback<PaymentIntentResult> {
                        override fun onSuccess(result: PaymentIntentResult) {
                            result.let {

                                when (it.intent.status) {
                                    // Both a settled and an authorised-but-uncaptured intent count
                                    // as paid, so the top-up is recorded on the server with the
                                    // intent id.
                                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {

                                        topUpRydeCredit(it.intent.id!!)

                                        try {
                                            val dataMap = HashMap<String, Any?>()
                                            val json = JSONObject()
                                            // The intent is serialised with Gson and then parsed
                                            // back into a JSONObject, so one field can be dropped
                                            // before logging. Failures in this block are caught so
                                            // they cannot undo the top-up call above.
                                            val stringData = Gson().toJson(it.intent)
                                            val jsonData = JSONObject(stringData)
                                            // The client secret must not reach the logs
                                            jsonData.remove("clientSecret")
                                            json.put("success", jsonData)

                                            dataMap["stripeSuccessResponse"] = json
                                            RDApplication.datadogLogger.i("Stripe Success (Top Up)", null, dataMap)
                                        }
                                        catch (exception:Exception){
                                            Log.e("error", exception.toString())
                                        }
                                    }
                                    // Leaves the intent in place and only re-enables the button,
                                    // so the user can press it again.
                                    StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                                        btnTopUp?.isEnabled = true
                                        Log.d("payment", "required_action")
                                    }
                                    // A failed or declined payment. The error is logged, and then
                                    // one of two dialogs is shown depending on the error code.
                                    StripeIntent.Status.RequiresPaymentMethod -> {
                                        btnTopUp?.isEnabled = true
                                        Log.d("payment", "required_payment_method")

                                        try {
                                            val dataMap = HashMap<String, Any?>()
                                            val json = JSONObject()
                                            val stringData = Gson().toJson(it.intent.lastPaymentError)
                                            val jsonData = JSONObject(stringData)
                                            json.put("error", jsonData)

                                            dataMap["stripeErrorResponse"] = json
                                            RDApplication.datadogLogger.e("Stripe Payment Error (Top Up): ${it.intent.lastPaymentError!!.code}", Throwable(it.intent.lastPaymentError!!.message), dataMap)
                                        }
                                        catch (exception:Exception){
                                            Log.e("error", exception.toString())
                                        }

                                        // An authentication failure gets the authorisation dialog.
                                        // Every other code gets the generic decline dialog.
                                        if(it.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                                            DialogManager.showDialogAlertWithTitle(
                                                (this@TopupCreditCardFragment.mActivity as BaseActivity),
                                                getString(R.string.payment_authorisation_title),
                                                getString(R.string.payment_authorisation_msg),
                                                null,
                                                true
                                            )
                                        } else {
                                            DialogManager.showDialogAlertWithTitle(
                                                (this@TopupCreditCardFragment.mActivity as BaseActivity),
                                                getString(R.string.payment_decline_title),
                                                getString(R.string.payment_decline_msg),
                                                null,
                                                true
                                            )
                                        }
                                    }
                                    // A cancelled intent only re-enables the button, and no dialog
                                    // is shown.
                                    StripeIntent.Status.Canceled -> {
                                        btnTopUp?.isEnabled = true
                                        Log.d("payment", "canceled")

                                    }
                                    else -> {
                                    }
                                }

                            }
                        }

                        // Stripe could not decode the result. The message is logged, with logging
                        // failures ignored, and the user sees the same decline dialog as a
                        // declined payment.
                        override fun onError(e: Exception) {
                            try {
                                val dataMap = HashMap<String, Any?>()

                                dataMap["stripeErrorResponse"] = e.message
                                RDApplication.datadogLogger.e("Stripe Error : ${e.message}", null, dataMap)
                            }
                            catch (exception:Exception){}

                            btnTopUp?.isEnabled = true
                            DialogManager.showDialogAlertWithTitle(
                                (this@TopupCreditCardFragment.mActivity as BaseActivity),
                                getString(R.string.payment_decline_title),
                                getString(R.string.payment_decline_msg),
                                null,
                                true
                            )
                        }
                    }
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A RefreshPaymentsEvent with no paymentSource is ignored. One with a source replaces the
     * default card, redraws it and rechecks the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event: RefreshPaymentsEvent) {
        event.let {
            if (it.paymentSource != null) {
                defaultPaymentCard = it.paymentSource
                setCardDetails()
                btnTopUp?.isEnabled = checkReadyToSubmit()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        when (event.result) {
            GooglePayLauncher.Result.Completed -> {
                topUpRydeCredit(googlePaymentIntentId!!.split("_secret").first())
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i("Google Pay - Success")
            }
            GooglePayLauncher.Result.Canceled -> {
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i("Google Pay - Canceled")
                btnTopUp?.isEnabled = true
            }
            is GooglePayLauncher.Result.Failed -> {
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i("Google Pay - Failed")
                btnTopUp?.isEnabled = true
                DialogManager.showDialogAlertWithTitle(
                    (this@TopupCreditCardFragment.mActivity as BaseActivity),
                    getString(R.string.payment_decline_title),
                    getString(R.string.payment_decline_msg),
                    null,
                    true
                )

            }
            else -> {
            }
        }
    }

    /**
     * Sets topUpAmount from the chosen preset, highlights that radio and writes the amount into
     * the field. clearCheck also reports here with id -1, which matches no preset, so only the
     * rewrite and the recheck run.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        rydeCreditTopUpValuesModel?.let {
            when (checkedId) {
                R.id.rbTopUpValue1 -> {
                    topUpAmount = it.amount1
                    setRadioTextColor(1)
                }
                R.id.rbTopUpValue2 -> {
                    topUpAmount = it.amount2
                    setRadioTextColor(2)
                }
                R.id.rbTopUpValue3 -> {
                    topUpAmount = it.amount3
                    setRadioTextColor(3)
                }
            }
        }

        // With the flag set, onTextChanged skips clearing the radios. It still parses the text, so
        // topUpAmount ends up as the value the formatter shows.
        ignoreTextChanges = true
        etAmount?.setText(String.format("%.2f", topUpAmount))
        ignoreTextChanges = false
        btnTopUp?.isEnabled = checkReadyToSubmit()
    }

    /**
     * Only Visa, MasterCard, Google Pay and Alipay are drawn, and brands are compared ignoring
     * case. Cards show last4, while Google Pay and Alipay show their name.
     */
    private fun setCardDetails() {
        if (defaultPaymentCard != null) {
            lyPaymentMethod?.setVisibility(View.VISIBLE)
            lyPaymentEmpty?.setVisibility(View.GONE)
            tvCreditCardNumber?.text = defaultPaymentCard!!.last4
            if (defaultPaymentCard!!.brand.equals("Visa", true)) {
                imvPayment?.setImageResource(R.drawable.v5_ic_visa)
            } else if (defaultPaymentCard!!.brand.equals("MasterCard", true)) {
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
            } else if (defaultPaymentCard!!.brand.equals("GooglePay", true)) {
                tvCreditCardNumber?.text = "Google Pay"
                imvPayment?.setImageResource(R.drawable.ic_googlepay)
            } else if (defaultPaymentCard!!.brand.equals("Alipay", true)) {
                tvCreditCardNumber?.text = "Alipay"
                imvPayment?.setImageResource(R.drawable.ic_alipay)
            }
            else{
                // Any other brand, including the "RYDE" source, shows the empty payment layout as
                // if no card were set.
                lyPaymentMethod?.setVisibility(View.GONE)
                lyPaymentEmpty?.setVisibility(View.VISIBLE)
            }
        } else {
            lyPaymentMethod?.setVisibility(View.GONE)
            lyPaymentEmpty?.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Shows the min or max error, or else the summary, and returns whether the button may be
     * enabled. It returns false while rydeCredits or the values model is null.
     */
    private fun checkReadyToSubmit(): Boolean {
        rydeCredits?.let {
            rydeCreditTopUpValuesModel?.let {
                // Example: with a min of 10, typing 5.00 shows minMessage and hides the summary.
                if (topUpAmount < it.min) {
                    tvError?.text = it.minMessage
                    tvError?.visibility = View.VISIBLE
                    lySummary!!.visibility = View.GONE
                    return false
                } else if (topUpAmount + rydeCredits!!.balance > it.max) {
                    tvError?.text = it.maxMessage
                    tvError?.visibility = View.VISIBLE
                    lySummary!!.visibility = View.GONE
                    return false
                } else {
                    tvError?.visibility = View.GONE
                }
                showSummary()
                // Within limits, the summary is shown and the button is allowed unless the default
                // card is the "RYDE" source itself.
                return defaultPaymentCard!!.brand != "RYDE"
            }
        }
        return false
    }

    /**
     * Writes the amount to pay and the balance after the top-up, each as the currency label
     * followed by two decimals.
     */
    private fun showSummary() {
        lySummary!!.visibility = View.VISIBLE
        tvAmountToPay!!.text = String.format(
            "%s %.2f", rydeCreditTopUpValuesModel!!.currency,
            topUpAmount
        )
        // Stays 0.0 if rydeCredits is null. Through checkReadyToSubmit, though, this only runs
        // when rydeCredits is present.
        var newBalance = 0.0
        rydeCredits?.let {
            newBalance = topUpAmount + rydeCredits!!.balance
        }
        tvNewBalance!!.text = String.format(
            "%s %.2f", rydeCreditTopUpValuesModel!!.currency,
            newBalance
        )
    }

    /**
     * After the base back handling, posts CreateTripBackPressEvent so any subscribers can react to
     * leaving this screen.
     */
    override fun onBackPress() {
        super.onBackPress()

        EventBus.getDefault().post(CreateTripBackPressEvent())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Handles every text change, both typed and programmatic. It parses the field into topUpAmount
     * and rechecks the limits.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (ignoreTextChanges.not()) {
            // Typing a custom amount drops any preset selection and resets all radio colours.
            radioGroup!!.clearCheck()
            setRadioTextColor(0)
            ignoreTextChanges = true
            // Rewrites the field with s while the flag is set, so the nested call to this method
            // skips this block. The formatter watcher still sees the rewrite.
            etAmount?.setText(s)
            ignoreTextChanges = false
        }
        // Reads the field rather than s, because the watchers above may have replaced the text.
        // The cursor is kept at the end.
        var input = etAmount?.text.toString()
        etAmount?.setSelection(input.length)
        var amount = 0.0
        // Text that cannot be parsed, such as an empty field, counts as 0.0 and so fails the min
        // check.
        try {
            amount = input.toDouble()
        } catch (nfe: NumberFormatException) {

        }
        topUpAmount = amount
        btnTopUp?.isEnabled = checkReadyToSubmit()
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    /**
     * Opens the payment options screen from the payment row or the change link, and starts a
     * payment from the top-up button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_payment, R.id.tv_change -> {
                // Only the non-fullscreen variant receives isGooglePayAvailable.
                if (isFullscreen) {
                    mActivity.addFragmentFullScreen(
                        PaymentOptionsFragment.newInstanceTopUpCreditsFullscreen(defaultPaymentCard),
                        true
                    )
                } else {
                    mActivity.addFragmentUnderActionbar(
                        PaymentOptionsFragment.newInstanceTopUpCredits(defaultPaymentCard, isGooglePayAvailable),
                        true
                    )
                }
            }

            R.id.btn_top_up -> {

                RDApplication.firebaseLogEvents("topupby_card", "value", topUpAmount.toString())
                // Disabled until a callback reports failure or cancel, or until the flow ends on
                // the success path.
                btnTopUp?.isEnabled = false
                // Alipay is sent as "alipay". Every other brand, Google Pay included, is sent as
                // "card".
                val paymentMethod = if(defaultPaymentCard?.brand.equals("Alipay", true)){
                    "alipay"
                }else "card"

                // The amount goes to RydePayment scaled by PaymentsUtil.CENTS and rounded to a
                // whole number. RydePayment answers through onConfirmPayment or
                // onPaymentIntentFailed.
                rydePayment!!.setPaymentInformation(
                    defaultPaymentCard!!.source, Math.round(topUpAmount * PaymentsUtil.CENTS.toLong()).toInt(),
                    "SGD", paymentMethod,
                    null,"topup"
                )
            }
        }
    }

    /**
     * 0 resets all three radios to pink. 1, 2 or 3 turns that radio white and leaves the other two
     * pink.
     */
    fun setRadioTextColor(position: Int) {
        when (position) {
            0 -> {
                rbTopUpValue1?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue2?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue3?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }
            1 -> {
                rbTopUpValue1?.setTextColor(mActivity!!.resources.getColor(R.color.white))
                rbTopUpValue2?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue3?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }
            2 -> {
                rbTopUpValue1?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue2?.setTextColor(mActivity!!.resources.getColor(R.color.white))
                rbTopUpValue3?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }
            3 -> {
                rbTopUpValue1?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue2?.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
                rbTopUpValue3?.setTextColor(mActivity!!.resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Fills the radios with the preset amounts and the marketing lines, then hides the loading
     * indicator and starts the Google Pay setup.
     */
    fun setData(default_option: RydeCreditTopUpValuesModel) {
        // "%.0f" rounds half up, so a preset of 12.5 is labelled "13" while selecting it still
        // sets topUpAmount to 12.5.
        rbTopUpValue1!!.text = java.lang.String.format("%.0f", default_option.amount1)
        rbTopUpValue2!!.text = java.lang.String.format("%.0f", default_option.amount2)
        rbTopUpValue3!!.text = java.lang.String.format("%.0f", default_option.amount3)
        // The marketing block is hidden only when both lines are empty. If just one is set, the
        // other text view shows empty text.
        if (TextUtils.isEmpty(default_option.line1) && TextUtils.isEmpty(default_option.line2)) {
            lyMarketing!!.visibility = View.GONE
        } else {
            tvLine1!!.text = default_option.line1
            tvLine2!!.text = default_option.line2
        }

        mActivity.hideLoading()
        setUpGooglePay()
    }

    /**
     * Turns the field into a cents-style input in which typed digits shift left through two fixed
     * decimals.
     */
    fun addCurrencyFormatter(editText: EditText) {

        editText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                editText.setSelection(editText.text.length)
            }
        })
        // Each touch focuses the field and moves the cursor to the end. It returns false so normal
        // touch handling continues.
        editText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                editText.isFocusable = true
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                return false
            }

        })
        // The last formatted text is kept in current, so the rewrite below does not loop on its
        // own output.
        editText.addTextChangedListener(object : TextWatcher {
            private var current = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing a 5 after "1.23" gives "1.235". The non-digits are stripped to
                // "1235", which divided by 100 shows "12.35".
                if (s.toString() != current) {
                    // This watcher removes only itself while it sets the formatted text. The
                    // fragment's watcher still runs on the formatted value.
                    editText.removeTextChangedListener(this)
                    var cleanString: String = s.toString().replace("\\D".toRegex(), "")
                    var parsed: Double
                    parsed = if (cleanString.isBlank()) {
                        0.00

                    } else {
                        cleanString.toDouble()

                    }
                    val formatted = String.format(Locale.US, "%.2f", parsed / 100)
                    current = formatted
                    editText.setText(formatted)
                    editText.setSelection(formatted.length)
                    editText.addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


    // Google Pay Implementation ======================================================================>

    private val gmsPlatform: Boolean
        /**
         * Re-evaluated on every access from the application's platform type.
         */
        private get() = getPlatformType(
            mActivity!!.application
        ) == PlatformType.GMS

    /**
     * Google Pay readiness is only checked on GMS devices. Elsewhere isGooglePayAvailable stays
     * false.
     */
    fun setUpGooglePay() {
        if (gmsPlatform) {
            googlePaymentMethod.setData(
                mActivity!!,
                this,
                this
            )
        }
    }

    /**
     * Reads the amount from the field text, which the formatter keeps as digits with two decimals,
     * rather than from topUpAmount.
     */
    fun requestGooglePay() {
        var amount = etAmount!!.text.toString().toDouble()
        googlePaymentMethod.requestPayment(amount)
    }

    override fun onGooglePayReady(isReady: Boolean) {
        this.isGooglePayAvailable = isReady
    }

    /**
     * On a non-null token, stores it as the default card's source and sends the top-up straight to
     * the server without a payment intent id.
     */
    override fun onGooglePayResult(token: String?) {
        if (token != null) {
            defaultPaymentCard?.source = token
            WebServiceCalls.topUpRydeCredits(
                mActivity,
                topUpAmount,
                defaultPaymentCard!!.source,
                this
            )
        }
    }


    /**
     * Passes the payment data to googlePaymentMethod. A null event disables the button and hides
     * the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentDataEvent(event: Event.PaymentDataEvent?) {
        if (event != null) {
            googlePaymentMethod.handlePaymentSuccess(event.paymentData)
        } else {
            btnTopUp?.isEnabled = false
            mActivity.hideLoading()

        }
    }

    // Stripe/Ryde credit implementation ======================================================================>
    override fun onInternalPaymentIntent(paymentMethodId: String) {
    }

    /**
     * Called by RydePayment once an intent exists. Visa and MasterCard confirm through Stripe,
     * Google Pay opens the launcher, and Alipay confirms with Alipay params.
     */
    override fun onConfirmPayment(
        cardParam: ConfirmPaymentIntentParams,
        paymentIntentClientSecret: String,
        paymentUponMatched: Boolean
    ) {
        // A brand outside these four, or a null default card, leaves the intent unconfirmed and
        // the button disabled.
        defaultPaymentCard?.let {
            if (it.brand.equals("MasterCard", true)) {
                stripe!!.confirmPayment(this@TopupCreditCardFragment, cardParam)
            } else if (it.brand.equals("Visa", true)) {
                stripe!!.confirmPayment(this@TopupCreditCardFragment, cardParam)
            } else if (it.brand.equals("GooglePay", true)) {
                // The client secret is kept so onGooglePayStatus can cut the intent id from it
                // when the launcher finishes.
                googlePaymentIntentId = paymentIntentClientSecret
                RDApplication.googlePayLauncher!!.presentForPaymentIntent(paymentIntentClientSecret)
            } else if (it.brand.equals("Alipay", true)) {
                val alipayParams =
                    ConfirmPaymentIntentParams.createAlipay(paymentIntentClientSecret)
                stripe!!.confirmPayment((this@TopupCreditCardFragment), alipayParams)
            }
        }
    }

    /**
     * Waits 500 ms on a main-thread Handler, then hides the loading indicator, re-enables the
     * button and shows the error's title and message, either of which may be null.
     */
    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        Handler().postDelayed({
            mActivity.hideLoading()
            btnTopUp?.isEnabled = true
            DialogManager.showDialogAlertWithTitle(
                (this@TopupCreditCardFragment.mActivity as BaseActivity),
                error?.title,
                error?.message,
                null,
                true
            )
        }, 500)
    }

    /**
     * Records the paid intent on the server. Cards send their saved source, while Google Pay and
     * Alipay send the intent id in its place; the intent id is sent in both cases.
     */
    fun topUpRydeCredit(paymentIntentId: String) {
        var paymentMethod = defaultPaymentCard!!.source
        if (defaultPaymentCard!!.brand.equals("GooglePay", true)) {
            paymentMethod = paymentIntentId
        } else if (defaultPaymentCard!!.brand.equals("Alipay", true)) {
            paymentMethod = paymentIntentId
        }
        WebServiceCalls.topUpRydeCredits(
            mActivity, topUpAmount, paymentMethod, paymentIntentId,
            this
        )
    }
}
