/*
 * Collects a card number, expiry and CVV, and enables the confirm button only while all three pass
 * simple length checks. Confirming opens a pre-authorisation dialog and hands the card to
 * RydePayment, which calls back here to set the payment details, to confirm through Stripe, or to
 * report failure. Stripe's outcome returns through onActivityResult, and a succeeded or capturable
 * intent is then registered with the backend through WebServiceCalls, whose reply arrives in the
 * onWebService callbacks. The field values and the dialog are fields shared across these
 * callbacks, and onCreateView must run first because it creates the Stripe client, RydePayment and
 * the binding.
 */
package com.galvedex.ryde.mvvm.ui.paymentmethod

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.quarano.ryde.databinding.FragmentAddPaymentMethodBinding
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.rydepay.CreditCardEditText
import com.galvedex.ryde.v5.rydepay.ExpiryDateEditText
import com.galvedex.ryde.v5.rydepay.PreAuthorisationDialog
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The fragment passes itself as the listener to the card and expiry fields, to RydePayment and to
 * the web service call, so every step of the add-card flow comes back through one of its
 * overrides.
 */
class AddPaymentMethodFragment : BaseFragment(),
    CreditCardEditText.CreditCardListener,
    ExpiryDateEditText.ExpiryDateListener, RydePayment.RydePaymentCallback,
    RDBaseService.IBaseService {

    /**
     * Created in onCreateView; used to confirm the intent and to read the result in
     * onActivityResult.
     */
    private var stripe: Stripe? = null
    private var rydePayment: RydePayment? = null
    /**
     * These three hold the latest raw field text, card spaces and expiry slash included, and are
     * written only by the field listeners.
     */
    private var creditCardValue: CharSequence? = null
    private var expiryValue: CharSequence? = null
    private var cvvValue: CharSequence? = null
    /**
     * A new dialog is created on each confirm tap, so the callbacks that use it with !! rely on a
     * tap having happened first.
     */
    private var preAuthorisationDialog: PreAuthorisationDialog? = null
    /**
     * Set to the Stripe payment method id when the intent succeeds or needs capture.
     */
    private var paymentSource: String? = null
    private var _binding: FragmentAddPaymentMethodBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = AddPaymentMethodFragment()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Stripe client and PaymentConfiguration are set up with the same key before
        // inflation, so they exist before any view listener can fire.
        stripe = Stripe(mActivity!!, AppConstant.STRIPE_KEY)
        PaymentConfiguration.init(mActivity!!, AppConstant.STRIPE_KEY)
        rydePayment = RydePayment(mActivity!!, stripe!!, this)
        _binding = FragmentAddPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Inflates a separate copy of the layout; the view this fragment displays is the one built by
     * the binding in onCreateView.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater!!.inflate(R.layout.fragment_add_payment_method, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutToolbar.toolbarTitle.text = "Add Payment Method"
        binding.layoutToolbar.imvBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Both custom fields report their text back to setCreditCardText and SetExpiryText, which
        // store it and re-check the button.
        binding.etCreditCard.setCreditCardListener(this)
        binding.etExpiry.setListener(this)
        // The CVV field is a plain EditText, so a TextWatcher does the same job here, storing the
        // text on every change.
        binding.etCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                cvvValue = s
                setSaveButtonEnabled()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.tvTC.setOnClickListener {
            mActivity!!.v5openWebsite("https://rideapp.example/terms-of-use/")
        }
        // Stays disabled until setSaveButtonEnabled sees three valid fields.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.setOnClickListener {
            preAuthCreditCard()
        }
    }

    /**
     * For example, card "4242 4242 4242 4242" strips to 16 characters, expiry "12/25" strips to
     * "1225", and CVV "123" has 3 characters, which enables the button; CVV "12" disables it.
     */
    private fun setSaveButtonEnabled() {
        if (creditCardValue.isNullOrEmpty() || expiryValue.isNullOrEmpty() ||
            cvvValue.isNullOrEmpty()
            || !isValidCreditCard(creditCardValue!!)
            || !isValidExpiryValue(expiryValue!!)
            || !isValidCvv(cvvValue!!)
        ) {
            binding.btnConfirm.isEnabled = false
        } else {
            binding.btnConfirm.isEnabled = true
        }
    }

    private fun isValidCreditCard(cardValue: CharSequence): Boolean {
        // Only spaces are removed and the length must be exactly 16, so a 15-digit number fails;
        // the characters themselves are not checked.
        return !TextUtils.isEmpty(cardValue) && (cardValue.toString().replace(" ".toRegex(), "").length == 16)
    }

    private fun isValidExpiryValue(expiryValue: CharSequence): Boolean {
        return !TextUtils.isEmpty(expiryValue) && (expiryValue.toString()
            .replace("/".toRegex(), "").length == 4)
    }

    private fun isValidCvv(cvvValue: CharSequence): Boolean {
        // Accepts any length of 3 or more, with no upper limit.
        return !TextUtils.isEmpty(cvvValue) && cvvValue.length > 2
    }

    private fun preAuthCreditCard() {
        /**
         * authentication
         */
        preAuthorisationDialog = PreAuthorisationDialog(mActivity!!)
        // The dialog is shown before validation and stays up during the Stripe and backend steps;
        // every failure path below dismisses it.
        preAuthorisationDialog!!.show()
        // The widgets run their own validate checks; the CVV check repeats the length rule and
        // also turns the text red.
        val validCC = binding.etCreditCard.validate()
        val validExp = binding.etExpiry.validate()
        var validCvc = true
        // This is reached only through the confirm button, which setSaveButtonEnabled enables only
        // after cvvValue is non-empty.
        if (cvvValue!!.length < 3) {
            binding.etCvv.setTextColor(Color.RED)
            validCvc = false
        }
        if (!validCC || !validExp || !validCvc) {
            preAuthorisationDialog!!.dismiss()
            binding.btnConfirm.isEnabled = false
            DialogManager.showDialogAlertWithTitle(
                mActivity,
                this.getString(R.string.payment_decline_title),
                this.getString(R.string.payment_decline_msg), null, true
            )
        } else {
            // Spaces are stripped, so "4242 4242 4242 4242" becomes "4242424242424242".
            val cardNumber: String =
                creditCardValue.toString().replace(" ".toRegex(), "")
            val cardParam =
                CardParams(
                    cardNumber,
                    binding.etExpiry.getExpiryMonth(),
                    binding.etExpiry.getExpiryYear(), cvvValue.toString()
                )
            // RydePayment answers through onInternalPaymentIntent, onConfirmPayment or
            // onPaymentIntentFailed.
            rydePayment!!.createPaymentIntent(
                cardNumber,
                binding.etExpiry.getExpiryMonth(),
                binding.etExpiry.getExpiryYear(),
                cvvValue.toString()
            )
        }
    }

    override fun setCreditCardText(text: CharSequence?) {
        creditCardValue = text
        setSaveButtonEnabled()
    }

    /**
     * Type 1 shows the visa icon, 2 the master card icon, and any other value the generic card
     * icon.
     */
    override fun setCreditCardType(type: Int) {
        when (type) {
            1 -> {
                binding.imvCreditCard.setImageResource(R.drawable.v5_ic_visa)
            }
            2 -> {
                binding.imvCreditCard.setImageResource(R.drawable.v5_ic_master_card)
            }
            else -> {
                binding.imvCreditCard.setImageResource(R.drawable.v5_ic_credit_card_auth)
            }
        }
    }

    /**
     * Once the number is complete, the keyboard is hidden if the expiry already has text;
     * otherwise focus moves on to the expiry field.
     */
    override fun onCompleteCreditCard() {
        if (binding.etExpiry.length() != 0) {
            mActivity!!.hideKeyboard()
        } else {
            binding.etExpiry.requestFocus()
        }

    }

    /**
     * The capitalised name is the one the expiry listener interface declares.
     */
    override fun SetExpiryText(text: CharSequence?) {
        expiryValue = text
        setSaveButtonEnabled()
    }

    /**
     * The same hand-off as for the card: hide the keyboard if the CVV is filled, otherwise focus
     * it.
     */
    override fun onCompleteExpiry() {
        if (binding.etCvv.length() != 0) {
            mActivity!!.hideKeyboard()
        } else {
            binding.etCvv.requestFocus()
        }
    }


    /**
     * By the convention in the comment below, the amount 50 is in the smallest unit, so it is 0.50
     * SGD for the card check.
     */
    override fun onInternalPaymentIntent(paymentMethodId: String) {
        // Currency : "SGD",
        // Total Amount : (actual amount * 100),
        rydePayment!!.setPaymentInformation(
            paymentMethodId,
            50,
            "SGD",
            "card",
            null,
            "addcard"
        )
    }

    override fun onConfirmPayment(
        cardParam: ConfirmPaymentIntentParams,
        paymentIntentClientSecret: String,
        paymentUponMatched: Boolean
    ) {
        // Starts Stripe's confirmation flow for this fragment; its outcome comes back through
        // onActivityResult.
        stripe!!.confirmPayment(this, cardParam)
    }

    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        // The error is read with !!, so a null error passed by RydePayment would throw here.
        preAuthorisationDialog!!.dismiss()
        DialogManager.showDialogAlertWithTitle(
            mActivity,
            error!!.title, error.message, null, true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is handed to Stripe, which reports the intent outcome through this
        // callback.
        stripe!!.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                if (status != null) {
                    when (status) {
                        // Succeeded or RequiresCapture both count as an authorised card, and the
                        // card is then registered with the backend.
                        StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                            val cardNumber: String = creditCardValue.toString().replace(" ".toRegex(), "")
                            paymentSource = result.intent.paymentMethodId
                            // Logging sits in its own try so that a Gson or JSON failure only
                            // writes to Log and does not stop the backend call below.
                            try {
                                val value = HashMap<String, Any>()
                                val errors = JSONObject()
                                errors.put("success", JSONObject(Gson().toJson(result.intent)))
                                value["stripeSuccessResponse"] = errors
                                RDApplication.datadogLogger.i("Stripe Success (Add Card)")
                            } catch (e: Exception) {
                                Log.e("error", e.toString())
                            }

                            // Only the first six digits are sent, for example "424242" from
                            // "4242424242424242"; the reply comes back through the onWebService
                            // callbacks.
                            WebServiceCalls.addPaymentSource(
                                mActivity, result.intent.paymentMethodId,
                                cardNumber.substring(0, 6), this@AddPaymentMethodFragment
                            )
                        }
                        // The dialog closes and the button is disabled, so the user must edit a
                        // field before trying again.
                        StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                            //Yet to be authenticated
                            Log.d("payment", "required_action")
                            preAuthorisationDialog!!.dismiss()
                            binding.btnConfirm.isEnabled = false
                        }
                        // The last payment error is logged with its details, then its code picks
                        // the message shown to the user.
                        StripeIntent.Status.RequiresPaymentMethod -> {
                            //Failed
                            try {
                                val value = HashMap<String, Any>()
                                val errors = JSONObject()
                                errors.put("error", JSONObject(Gson().toJson(result.intent.lastPaymentError)))
                                value["stripeErrorResponse"] = errors
                                RDApplication.datadogLogger.e("Stripe Payment Error (Add Card): ${result.intent.lastPaymentError!!.message}", Throwable(result.intent.lastPaymentError!!.message), value)
                            } catch (e: Exception) {
                                Log.e("error", e.toString())
                            }
                            preAuthorisationDialog!!.dismiss()
                            // An authentication failure gets the authorisation message; any other
                            // error code gets the general decline message.
                            if (result.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                                DialogManager.showDialogAlertWithTitle(
                                    mActivity,
                                    getString(R.string.payment_authorisation_title),
                                    getString(R.string.payment_authorisation_msg), null, true
                                )
                            } else {
                                DialogManager.showDialogAlertWithTitle(
                                    mActivity,
                                    getString(R.string.payment_decline_title),
                                    getString(R.string.payment_decline_msg), null, true
                                )
                            }
                        }
                        // A cancelled intent is handled like the pending case: the dialog closes
                        // and the button is disabled, with no message.
                        StripeIntent.Status.Canceled -> {
                            //Canceled
                            preAuthorisationDialog!!.dismiss()
                            binding.btnConfirm.isEnabled = false
                        }
                        else -> {
                        }
                    }
                }

            }

            // A Stripe error is logged, and any failure while logging is dropped, so the user
            // still sees the decline dialog.
            override fun onError(e: Exception) {
                try {
                    val value = HashMap<String, Any?>()
                    value["stripeErrorResponse"] = e.message
                    RDApplication.datadogLogger.e("Stripe Error : ${e.message}",  null, value)
                } catch (e: Exception) {
                }
                preAuthorisationDialog!!.dismiss()
                binding.btnConfirm.isEnabled = false
                DialogManager.showDialogAlertWithTitle(
                    mActivity,
                    getString(R.string.payment_decline_title),
                    getString(R.string.payment_decline_msg), null, true
                )
            }
        })
    }

    /**
     * Replies for both adding a source and listing sources are handled here; other service types
     * are ignored.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        if (type == RDServiceConfig.ServiceConfigType.ADD_PAYMENT_SOURCE
            || type == RDServiceConfig.ServiceConfigType.GET_AVAILABLE_PAYMENT_SOURCE
        ) {
            preAuthorisationDialog?.dismiss()
            val paymentModel = objectResult as PaymentSourcesResponseModel?
            if (paymentModel != null) {
                // The stored payment list is updated and a refresh event is posted before the
                // redirect and error checks, so the refresh happens even on those paths.
                if (paymentModel.availablePayment != null) {
                    paymentModel.updateAvailablePayments(mActivity)
                    EventBus.getDefault().post(RefreshPaymentsEvent())
                }
                //Pre auth-required
                if (!TextUtils.isEmpty(paymentModel.redirectUrl)) {
                    // When the backend asks for extra authorisation, its URL goes to the dialog
                    // and the screen stays open.
                    preAuthorisationDialog!!.setAuthorisationUrl(paymentModel.redirectUrl)
                    return
                }

                //If error returns by the server side
                if (paymentModel.error != null) {
                    preAuthorisationDialog!!.dismiss()
                    DialogManager.showDialogAlertWithTitle(
                        mActivity,
                        paymentModel.error.title, paymentModel.error.message, null, false
                    )
                    return
                }
                // if payment added successfully
                mActivity!!.onBackPressed()
                if (!paymentModel.availablePayment.isNullOrEmpty()) {
                    val newAddedCard = paymentModel.availablePayment.get(paymentModel.availablePayment.size - 1)
                    val bus = EventBus.getDefault()
                    bus.post(RydeEvent.OnAddNewTouristPaymentMethod (newAddedCard))
                }

            }
        }
    }

    override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType?, error: Any?, isException: Boolean) {
        preAuthorisationDialog?.dismiss()
        if (error != null) {
            // A non-null error is parsed as BaseResponseJSM JSON, and its error title and message
            // are shown when present, otherwise the connection dialog. A null error only closes
            // the dialog.
            val baseResponse: BaseResponseJSM? = try {
                // The error is parsed from its toString form; a parse exception gives null, so an
                // unreadable body also leads to the connection dialog.
                Gson().fromJson(error.toString(), BaseResponseJSM::class.java)
            } catch (e: Exception) {
                null
            }
            if (baseResponse?.error != null) {
                DialogManager.showDialogAlertWithTitle(
                    mActivity,
                    baseResponse.error.title, baseResponse.error.message, null, false
                )
            } else {
                showConnectionErrorDialog()
            }
            return
        }
    }

    /**
     * Offline mode only closes the dialog and shows no message.
     */
    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType?, error: Any?) {
        preAuthorisationDialog?.dismiss()
    }
}
