/*
 * Lets the user redeem a voucher code as credit. The screen is driven by view-model LiveData.
 * Typing ten characters looks up the code, and the lookup result shows a summary and enables the
 * button. Tapping the button submits the code. The submit result triggers a reload of payment
 * sources, and that reload opens the success dialog. The dialog reports back through
 * onActivityResult, which closes the dialog and the screen. The view model must exist and be
 * observed before onViewCreated starts the credit-source request.
 */
package com.galvedex.ryde.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.TopUpWithVoucherViewModel
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.payment.TopupSuccessFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.rydepay.RefreshTransactionListEvent
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class TopUpWithVoucherFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    private lateinit var viewModel: TopUpWithVoucherViewModel

    var etCode: EditText? = null
    var lySummary: LinearLayout? = null
    var tvTopUpAmount: TextView? = null
    var tvBalance: TextView? = null
    var btnTopUp: Button? = null
    var lyToolbar: LinearLayout? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null

    var currency: String = "$"
    var voucherCode: String = ""

    var isFullscreen = false
    var balance: Double = 0.0
    var topUpAmount: Double = 0.0
    var successDialog: TopupSuccessFragment? = null

    /**
     * Last credit payment source delivered by the view model. It stays null until that observer
     * fires, and in that case the summary's new balance shows 0.00.
     */
    var rydeCredits: PaymentSourceModel? = null

    /**
     * Request code given to the success dialog as target fragment, and matched again in
     * onActivityResult.
     */
    var TOP_UP_SUCCESS = 999

    /**
     * Binds every observer to the view lifecycle, so it must run after viewModel is assigned, as
     * getView does.
     */
    fun observeData() {
        viewModel._rydeCredits.observe(viewLifecycleOwner, Observer { info ->
            info?.let {
                rydeCredits = it
            }
        })

        viewModel._paymentSourceModel.observe(viewLifecycleOwner, Observer { info ->
            info.updateAvailablePayments(mActivity as Context)
            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(RefreshTransactionListEvent())
            // The message is filled with the currency field, which stays "$" here, and the amount
            // recorded at lookup. It does not use the voucher's own currency.
            var description = requireActivity().getString(R.string.topup_success_description)
            description = String.format(description, currency, topUpAmount)
            showTopupSuccessDialog(description)
        })

        viewModel._voucherCodeInfo.observe(viewLifecycleOwner, Observer { info ->
            topUpAmount = info.amount
            // The not-null assertion throws if the lookup returns no currency.
            showSummary(info.currency!!, info.amount)
        })

        viewModel._voucherCodeModel.observe(viewLifecycleOwner, Observer { info ->
            viewModel.getAvailablePaymentSource()
        })

        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer { info ->
            if (info != null) {
                showVoucherCodeError(info!!)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    /**
     * The parameter holds the whole description text. Setting the target fragment is what routes
     * the dialog's result to onActivityResult.
     */
    fun showTopupSuccessDialog(amount: String) {
        successDialog = TopupSuccessFragment.init(amount, false, false)
        successDialog!!.setTargetFragment(this, TOP_UP_SUCCESS)
        successDialog!!.show(requireFragmentManager(), TopupSuccessFragment::class.java.name)
        EventBus.getDefault().post(RefreshPaymentsEvent())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_top_up -> {
                // The button is disabled first, so repeated taps send nothing more until a new
                // lookup re-enables it. If voucherCode is empty, no request is made and the button
                // stays disabled.
                btnTopUp!!.isEnabled = false
                if (voucherCode.length > 0) {
                    viewModel.topUpWithVoucherCode(voucherCode)
                }
            }
        }
    }

    /**
     * For example, currency "$", value 10.0 and a credit balance of 5.5 give "$ 10.00" and "$
     * 15.50". The formatting uses the default locale, so the decimal separator can differ.
     */
    private fun showSummary(currency: String, value: Double) {
        lySummary!!.visibility = View.VISIBLE
        tvTopUpAmount!!.text = String.format("%s %.2f", currency, value)

        // This local hides the balance field, which this method never updates.
        var balance = 0.0
        if (rydeCredits != null) {
            balance = value + rydeCredits!!.balance
        }
        tvBalance!!.text = String.format("%s %.2f", currency, balance)
        btnTopUp!!.isEnabled = true
    }

    override fun afterTextChanged(et: Editable?) {
        // Every edit hides the summary and disables the button, so an edited code must be looked
        // up again before it can be submitted. Lengths other than ten send no lookup.
        lySummary!!.visibility = View.GONE
        btnTopUp!!.isEnabled = false
        var code = etCode!!.text
        // Look up the voucher once ten characters have been entered
        if (code!!.length == 10) {
            mActivity!!.hideKeyboard()
            // Locale.ROOT keeps the uppercasing independent of the device language.
            voucherCode = etCode!!.text.toString().uppercase(Locale.ROOT)
            viewModel.getVoucherCodeValue(voucherCode)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Creating the view model and registering observers here, before inflation, means they are
        // in place before onViewCreated issues its first request.
        viewModel = ViewModelProvider(this).get(TopUpWithVoucherViewModel::class.java)
        observeData()

        return inflater!!.inflate(R.layout.fragment_voucher_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The no-argument factory sets no arguments, so that path falls back to non-fullscreen.
        isFullscreen = arguments?.getBoolean("isFullscreen", false) ?: false

        etCode = view.findViewById(R.id.et_code);
        lySummary = view.findViewById(R.id.ly_summary);
        tvTopUpAmount = view.findViewById(R.id.tv_topup_amount);
        tvBalance = view.findViewById(R.id.tv_balance);
        btnTopUp = view.findViewById(R.id.btn_top_up);
        lyToolbar = view.findViewById(R.id.layout_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)

        // In fullscreen the layout's own toolbar and back icon are used. Otherwise it is hidden
        // and the host toolbar takes the title from getTitle and a back icon from leftMenuState.
        if (isFullscreen) {
            lyToolbar?.visibility = View.VISIBLE
            tbTitle?.text = "Top Up with Voucher Code"
            imvBack?.setOnClickListener {
                requireActivity().onBackPressed()
            }
        } else {
            lyToolbar?.visibility = View.GONE
        }

        // If this response arrives after the voucher lookup, the summary already shown keeps a
        // balance of 0.00.
        viewModel.getRydeCreditPaymentSource()
        btnTopUp?.setOnClickListener(this)
        etCode?.addTextChangedListener(this)
    }

    override fun getTitle(): String {
        return "Top Up with Voucher Code"
    }

    override val leftMenuState
        get() = LeftIconHandler.STATE.BACK

    /**
     * Intentionally ignored; the title comes only from getTitle.
     */
    override fun setTitle(value: String?) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (menuDrawerActivity as BaseActivityWithMenuDrawer).setOnNavigationClick { view ->
            menuDrawerActivity!!.onBackPressed()
        }
    }

    fun showVoucherCodeError(error: ErrorResponseModel) {
        var title = error.title
        var msg = error.message
        var errorDialogs = GeneralPopupDialog.init(title, msg)
        errorDialogs.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    companion object {

        /**
         * The flag is stored under the same key that onViewCreated reads.
         */
        fun newInstance(isFullscreen: Boolean): TopUpWithVoucherFragment {
            val fragment = TopUpWithVoucherFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(): TopUpWithVoucherFragment {
            return TopUpWithVoucherFragment()
        }
    }

    /**
     * The dialog is handled only when it returns RESULT_OK with non-null data; any other result
     * leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                TOP_UP_SUCCESS -> {
                    EventBus.getDefault().post(RefreshPaymentsEvent())
                    // The dialog is dismissed before the back press, and then the review event is
                    // posted.
                    successDialog!!.dismiss()
                    requireActivity().onBackPressed()
                    EventBus.getDefault().post(Event.RequestGoogleReview())
                }
            }
        }
    }

}
