/*
 * Shows a bottom sheet that lists payment sources. The rider can pick one, top up or add a card,
 * and the choice goes out through EventBus before the sheet closes. The companion init packs the
 * selected source, the list and three availability flags into arguments, and onCreate reads them
 * back. onCreateView inflates the layout and builds the list, and onStart sizes the sheet to 90%
 * of the window and expands it. initPaymentRecyclerView appends Alipay, Google Pay and cash
 * entries to the copied list when their flags are set, then hands it to PaymentMethodAdapter with
 * this dialog as the callback.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.RDApplication
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.mvvm.adapter.trip.PaymentMethodAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent

import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's selection callback, so a tapped row comes back to
 * onSelectedPaymentMethod.
 */
class PaymentMethodDialog : BottomSheetDialogFragment(), View.OnClickListener,
    PaymentMethodAdapter.SelectPaymentMethodCallback {

    lateinit var rvPayments: RecyclerView
    lateinit var lyTopUp: LinearLayout
    lateinit var lyAddCard: LinearLayout

    lateinit var paymentAdapter: PaymentMethodAdapter

    /**
     * Both stay null until onCreate fills them from the arguments.
     */
    var selectPaymentSource: PaymentSourceModel? = null
    var paymentMethodArray: ArrayList<PaymentSourceModel>? = null

    var enabledCash = false
    var isGPayAvailable = false
    var isAliPayAvailable = false

    var shown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Copies the serialized list into a new ArrayList, so the entries appended in
            // initPaymentRecyclerView go into this dialog's own list.
            paymentMethodArray =
                ArrayList(requireArguments().getSerializable("paymentMethod") as ArrayList<PaymentSourceModel>)
            selectPaymentSource =
                requireArguments().getSerializable("selectPaymentSource") as PaymentSourceModel

            // Missing keys default to false, so a method is offered only when the caller set its
            // flag.
            enabledCash = requireArguments().getBoolean("enabledCash", false)
            isGPayAvailable = requireArguments().getBoolean("isGPayAvailable", false)
            isAliPayAvailable = requireArguments().getBoolean("isAliPayAvailable", false)
        }
    }

    /**
     * Resizes the Material sheet frame to percetage of the window height, then opens it fully.
     * skipCollapsed makes a downward drag dismiss the sheet instead of stopping at the peek
     * height.
     */
    fun setupRatio(
        context: Context,
        bottomSheetDialog: BottomSheetDialog,
        percetage: Int
    ) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getBottomSheetDialogDefaultHeight(context,percetage)
        layoutParams.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Runs in onStart because the dialog and its bottom-sheet frame exist by then. With 90, a 2000
     * px window gives an 1800 px sheet.
     */
    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val behavior = dialog as BottomSheetDialog?
        setupRatio(context, behavior!!, 90)
    }


    private fun getBottomSheetDialogDefaultHeight(context: Context, percetage: Int): Int {
        // Multiplies before dividing so integer math keeps its precision: 2000 * 90 / 100 = 1800,
        // while 90 / 100 first would give 0.
        return getWindowHeight(context) * percetage / 100
    }

    /**
     * Casts the context to Activity, so the dialog must be hosted by an Activity.
     */
    private fun getWindowHeight(context: Context): Int {
        // Calculate window height in pixels
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    // Default Overriding Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(com.quarano.ryde.R.layout.dialog_trip_payments, container, false)

        rvPayments = view.findViewById(com.quarano.ryde.R.id.rv_payment)
        lyTopUp = view.findViewById(com.quarano.ryde.R.id.ly_top_up)
        lyAddCard = view.findViewById(com.quarano.ryde.R.id.ly_add_card)

        // When RDApplication reports tourist status the top-up row is hidden; otherwise it is
        // shown.
        val iInTourist = RDApplication.getTouristStatus(context)
        if (iInTourist)
            lyTopUp.visibility = View.GONE
        else
            lyTopUp.visibility = View.VISIBLE

        lyTopUp.setOnClickListener(this)
        lyAddCard.setOnClickListener(this)

        // Runs after rvPayments is bound, because initPaymentRecyclerView sets its layout manager
        // and adapter.
        initPaymentRecyclerView()

        return view
    }

    override fun onClick(view: View?) {
        // Dispatches on the clicked view's id. Any other id does nothing.
        when (view?.id) {
            com.quarano.ryde.R.id.ly_top_up -> openTopUpScreen()
            com.quarano.ryde.R.id.ly_add_card -> openAddCreditCard()

        }
    }


    override fun getTheme(): Int {
        return com.quarano.ryde.R.style.BottomSheetDialogStyle
    }

    /** SetupData For Payment Methods**/
    private fun initPaymentRecyclerView() {

        // Extra entries go after the caller's sources in the order Alipay, Google Pay, cash, each
        // only if its flag is set. With all three set, a list of 2 becomes 5.
        if (isAliPayAvailable) {
            paymentMethodArray!!.add(
                PaymentSourceModel(
                    "ali_pay",
                    0.0,
                    0,
                    "Alipay",
                    null,
                    false,
                    false
                )
            )
        }
        if (isGPayAvailable) {
            paymentMethodArray!!.add(
                PaymentSourceModel(
                    "google_pay",
                    0.0,
                    0,
                    "GooglePay",
                    null,
                    false,
                    false
                )
            )
        }
        if (enabledCash) {
            paymentMethodArray!!.add(
                PaymentSourceModel(
                    null,
                    0.0,
                    0,
                    "Cash",
                    null,
                    false,
                    false
                )
            )
        }

        // selectPaymentSource and the list are non-null only when arguments were supplied, as the
        // parameterized init does.
        paymentAdapter =
            PaymentMethodAdapter(requireContext(), selectPaymentSource!!, paymentMethodArray!!, this)
        rvPayments.layoutManager = LinearLayoutManager(context)
        rvPayments.adapter = paymentAdapter

    }


    /** Select Payment Method */
    override fun onSelectedPaymentMethod(paymentSource: PaymentSourceModel) {
        // 0 for cash, 1 for any other payment method
        val isNonCashPayment = !paymentSource.brand.equals("Cash",true)
        // The brand compare ignores case, so "cash" or "CASH" also posts 0, and any other brand
        // posts 1.
        EventBus.getDefault().post(RydeEvent.OnUpdatePaymentMethod(if (isNonCashPayment) 1 else 0, paymentSource))
        dismiss()
    }

    /** Top Up Options **/
    private fun openTopUpScreen() {
        // Top-up is not handled here. The event is posted and the sheet closes, leaving the next
        // step to whatever receives the event.
        EventBus.getDefault().post(RydeEvent.OnTopUpRydeCoin())
        dismiss()
    }

    private fun openAddCreditCard() {
        EventBus.getDefault().post(RydeEvent.OnAddNewPaymentMethod())
        dismiss()
    }

    companion object {
        /**
         * Builds a dialog without arguments, so every field keeps its default.
         */
        fun init(): PaymentMethodDialog {
            return  PaymentMethodDialog()
        }

        /**
         * The keys written here must match the ones onCreate reads; a renamed key would silently
         * fall back to null or false.
         */
        fun init(selectPaymentSource: PaymentSourceModel, paymentMethod: ArrayList<PaymentSourceModel>, enabledCash: Boolean, isGPayAvailable: Boolean, isAliPayAvailable: Boolean): PaymentMethodDialog {
            val bundle = Bundle()
            bundle.putSerializable("selectPaymentSource", selectPaymentSource)
            bundle.putSerializable("paymentMethod", paymentMethod)
            bundle.putBoolean("enabledCash", enabledCash)
            bundle.putBoolean("isGPayAvailable", isGPayAvailable)
            bundle.putBoolean("isAliPayAvailable", isAliPayAvailable)
            val fragment = PaymentMethodDialog()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
