/*
 * Lets the user redeem a voucher code as a top-up to their RYDE credit balance. Typing exactly 10
 * characters starts a value lookup. A matching response shows a summary and enables the button,
 * and tapping it submits the top-up. Once that succeeds, payment sources are refetched, refresh
 * events are posted and a success dialog opens, whose result closes the screen. The voucherCode,
 * currency and topUpAmount fields carry state from one web-service callback to the next.
 */
package com.galvedex.ryde.v5.kotlin.pages.TopupFragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.payment.TopupSuccessFragment
import com.galvedex.ryde.v5.kotlin.model.vouchercode.VoucherCodeModel
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.rydepay.RefreshTransactionListEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener for the top-up button and its own text watcher for the code
 * field. All web-service results arrive through the onWebServiceSuccess override.
 */
class TopupVoucherFragment : BaseFragment(), View.OnClickListener, TextWatcher {


    var etCode: EditText? = null
    var btnTopUp: Button? = null
    var lySummary: LinearLayout? = null
    var tvTopUpAmount: TextView? = null
    var tvBalance: TextView? = null

    /**
     * Set from the lookup response and reused later to build the success message.
     */
    var topUpAmount = 0.0
    var balance = 0.0
    /**
     * Holds the cached payment source whose brand is "RYDE". If several match, the loop keeps the
     * last one.
     */
    var rydeCredits: PaymentSourceModel? = null
    var successDialog: TopupSuccessFragment? = null

    var lyToolbar: LinearLayout? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var isFullscreen = false
    var deeplinkCode: String? = null

    /**
     * Stays "$" until a successful lookup overwrites it with the voucher's currency.
     */
    var currency = "$"

    /**
     * Request code given to the success dialog as its target, and checked again in
     * onActivityResult.
     */
    var TOP_UP_SUCCESS = 999

    /**
     * Uppercased text captured when a 10-character lookup starts. While it is empty, the top-up
     * button sends nothing.
     */
    var voucherCode = ""

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        return "Top Up with Voucher Code"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The drawer's navigation icon acts as back for this screen.
        menuDrawerActivity.setOnNavigationClick { menuDrawerActivity.onBackPressed() }
    }

    /**
     * Views are bound here, before onViewCreated reads the arguments and may fill in the code
     * field.
     */
    override fun getView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_voucher_code, container, false)
        initView(view)
        return view
    }

    fun initView(view: View) {
        etCode = view.findViewById<EditText>(R.id.et_code)
        lySummary = view.findViewById<LinearLayout>(R.id.ly_summary)
        tvTopUpAmount = view.findViewById<TextView>(R.id.tv_topup_amount)
        tvBalance = view.findViewById<TextView>(R.id.tv_balance)
        btnTopUp = view.findViewById<Button>(R.id.btn_top_up)
        lyToolbar = view.findViewById<LinearLayout>(R.id.layout_toolbar)
        imvBack = view.findViewById<ImageView>(R.id.imv_back)
        tbTitle = view.findViewById<TextView>(R.id.toolbar_title)
        // The listeners are attached before onViewCreated runs, so text set from a deeplink also
        // goes through afterTextChanged.
        btnTopUp?.setOnClickListener(this)
        etCode?.addTextChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys match the ones written by the newInstance factories. Without arguments, the
        // screen is not fullscreen and has no deeplink code.
        isFullscreen = arguments?.getBoolean("isFullscreen", false) ?: false
        deeplinkCode = arguments?.getString("deeplinkCode")
        if (isFullscreen) {
            lyToolbar?.setVisibility(View.VISIBLE)
            tbTitle?.setText("Top Up with Voucher Code")
            imvBack?.setOnClickListener { requireActivity().onBackPressed() }
        } else {
            lyToolbar?.setVisibility(View.GONE)
        }
        // Reads the cached payment sources, so the projected balance reflects the RYDE balance as
        // of the last fetch.
        val availablePayments = PaymentSourcesResponseModel.getAvailablePayments((mActivity as Context))
        if (availablePayments != null) {
            for (paymentSourceModel in availablePayments) {
                if (paymentSourceModel.brand == "RYDE") {
                    rydeCredits = paymentSourceModel
                }
            }
        }
        // Adds AllCaps on top of whatever filters the layout already set, instead of replacing
        // them.
        etCode!!.filters = etCode!!.filters + InputFilter.AllCaps()
        // Setting the text fires afterTextChanged, so a 10-character deeplink code is looked up
        // right away.
        if (deeplinkCode != null) {
            etCode!!.setText(deeplinkCode)
        }
    }

    override fun onWebServiceSuccess(serviceConfigType: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(serviceConfigType, objectResult)
        // Responses that arrive after the fragment is detached are ignored.
        if (isAdded) {
            mActivity.hideLoading()
            when (serviceConfigType) {
                ServiceConfigType.GET_VOUCHER_VALUE -> {
                    val voucherResult = objectResult as VoucherCodeModel
                    if (voucherResult.status) {
                        // Drops stale responses: if "ABCDE12345" was looked up but the field now
                        // reads something else, the summary stays hidden.
                        if (voucherResult.result != null && etCode!!.text.toString().uppercase(Locale.ROOT) == voucherCode) {
                            currency = voucherResult.result!!.currency!!
                            topUpAmount = voucherResult.result!!.amount
                            showSummary(currency, topUpAmount)
                        }
                    } else {
                        showVoucherCodeError(voucherResult.error)
                    }
                }
                // A successful top-up does not show the dialog yet. It first refetches payment
                // sources so the new balance is cached.
                ServiceConfigType.TOP_UP_WITH_VOUCHER -> {
                    mActivity.hideLoading()
                    val result = objectResult as VoucherCodeModel
                    if (result.status) {
                        WebServiceCalls.getAvailablePaymentSource((mActivity as Context) , this)
                    } else {
                        showVoucherCodeError(result.error)
                    }
                }
                ServiceConfigType.GET_AVAILABLE_PAYMENT_SOURCE -> {
                    val paymentResult = objectResult as PaymentSourcesResponseModel
                    if (paymentResult.status) {
                        paymentResult.updateAvailablePayments(mActivity as Context)
                        EventBus.getDefault().post(RefreshPaymentsEvent())
                        EventBus.getDefault().post(RefreshTransactionListEvent())
                        // Fills the success text with the currency and amount stored by the
                        // earlier lookup, not by this response.
                        val amount = String.format(requireActivity().getString(R.string.topup_success_description), currency, topUpAmount)
                        showTopupSuccessDialog(amount)
                    } else {
                        // A failed refetch goes to the general error handler rather than the
                        // voucher error popup.
                        this.onWebServiceError(paymentResult.error)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Enables the top-up button only here, so a submit is possible only after a matching lookup.
     */
    private fun showSummary(currency: String, topUpAmount: Double) {
        lySummary!!.visibility = View.VISIBLE
        tvTopUpAmount!!.text = String.format("%s %.2f", currency, topUpAmount)
        var rydeBal = topUpAmount
        if (rydeCredits != null) {
            // This is the projected balance: a 12.50 balance plus a 10.00 voucher shows "$ 22.50".
            // Without a RYDE source it shows the voucher amount alone.
            rydeBal = topUpAmount + rydeCredits!!.balance
        }
        tvBalance!!.text = String.format("%s %.2f", currency, rydeBal)
        btnTopUp!!.isEnabled = true
    }

    /**
     * The success dialog reports back here through its target fragment. Only RESULT_OK with
     * non-null data for TOP_UP_SUCCESS dismisses it and leaves the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == TOP_UP_SUCCESS) {
                EventBus.getDefault().post(RefreshPaymentsEvent())
                successDialog!!.dismiss()
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.btn_top_up) {
            // The button stays disabled while the request is pending, so a second tap cannot send
            // the code twice.
            btnTopUp!!.isEnabled = false
            mActivity.showLoading()
            if (voucherCode.length > 0) {
                // call web service
                WebServiceCalls.topUpWithVoucherCode(mActivity as Context, voucherCode, this)
            } else {
                // With no looked-up code nothing is sent, and the button is enabled again.
                btnTopUp!!.isEnabled = true
            }
        }
    }

    /**
     * Stores the dialog so onActivityResult can dismiss it later. Targeting this fragment routes
     * the dialog's result back here.
     */
    fun showTopupSuccessDialog(amount: String) {
        successDialog = TopupSuccessFragment.init(amount, false, false)
        successDialog!!.setTargetFragment(this , TOP_UP_SUCCESS)
        successDialog!!.show(requireFragmentManager(), TopupSuccessFragment::class.java.getName())
        EventBus.getDefault().post(RefreshPaymentsEvent())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(et: Editable) {
        // Any edit hides the summary and disables the button. A fresh lookup for the current text
        // is needed before submitting again.
        lySummary!!.visibility = View.GONE
        btnTopUp!!.isEnabled = false
        // Only a length of exactly 10 starts a lookup. At 9 or 11 characters the button stays
        // disabled, while voucherCode keeps its previous value.
        if (etCode!!.text.length == 10) {
            // call web service
            mActivity.hideKeyboard()
            voucherCode = etCode!!.text.toString().uppercase(Locale.ROOT)
            WebServiceCalls.getVoucherCodeValue((mActivity as Context), voucherCode, this)
        }
    }

    fun showVoucherCodeError(errorResponse: ErrorResponseModel) {
        // Shows the server-supplied title and message as-is.
        val generalPopupDialog = GeneralPopupDialog.init(errorResponse.title, errorResponse.message)
        generalPopupDialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.getName())
    }

    companion object {
        /**
         * Omits the deeplink key, so deeplinkCode reads as null in onViewCreated.
         */
        fun newInstance(isFullscreen: Boolean): TopupVoucherFragment {
            val fragment = TopupVoucherFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            fragment.arguments = args
            return fragment
        }
        /**
         * A null deeplinkCode behaves the same as the one-argument factory.
         */
        fun newInstance(isFullscreen: Boolean, deeplinkCode: String?): TopupVoucherFragment {
            val fragment = TopupVoucherFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            args.putString("deeplinkCode", deeplinkCode)
            fragment.arguments = args
            return fragment
        }
        /**
         * Gives the embedded form: toolbar hidden, no code pre-filled.
         */
        fun newInstance(): TopupVoucherFragment {
            return newInstance(false)
        }
    }
}
