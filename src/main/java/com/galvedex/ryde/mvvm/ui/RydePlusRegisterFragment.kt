/*
 * Shows a Ryde+ subscription confirmation screen. It reads a plan model and a resubscription flag
 * from the fragment arguments, and the member from UserManager. It fills in the price and renewal
 * texts, the date of birth, the gender buttons and a payment card row, then sends an opt-in or
 * opt-out request through RydePlusRegisterViewModel when the subscribe button is tapped. Two
 * LiveData observers end the loading state for either result. EventBus delivers payment-source
 * changes between onResume and onPause, and these redraw the card row and recompute whether
 * subscribing is allowed.
 */
package com.galvedex.ryde.mvvm.ui

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.RydePlusModel
import com.galvedex.ryde.mvvm.viewmodel.RydePlusRegisterViewModel
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RydePlusRegisterFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: RydePlusRegisterViewModel

    /**
     * Created eagerly, but nothing in this class adds to it or disposes it.
     */
    var disposable = CompositeDisposable()

    var imvBack: ImageView? = null

    var rydePlusModel: RydePlusModel? = null

    var lyAddPaymentBanner: LinearLayout? = null
    var tvNextRenewal: TextView? = null
    var tvCycle: TextView? = null

    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null

    var tvTotalCurrency: TextView? = null
    var tvTotalPrice: TextView? = null

    var etDob: EditText? = null

    var btnMale: Button? = null
    var btnFemale: Button? = null

    var lyPayment: LinearLayout? = null
    var imvPayment: ImageView? = null
    var tvPayment: TextView? = null
    var tvPaymentAction: TextView? = null

    var tvResubscription: TextView? = null

    var btnSubscribe: Button? = null

    var tvTerms: TextView? = null

    var cal = Calendar.getInstance()
    var dobDatePickerDialog: DatePickerDialog? = null
    var user: MemberInfo? = null

    var userDob = ""
    /**
     * Gender code used by setGender and sent with opt-in: 0 styles the female button as selected,
     * 1 the male button, and 2 leaves both hollow, so by default nothing looks chosen.
     */
    var userGender = 2
    /**
     * Card whose source is sent on opt-in; the subscribe button is enabled only while this is
     * non-null and its brand is exactly "Visa" or "MasterCard".
     */
    var defaultPaymentCard: PaymentSourceModel? = null

    var isResubscription: Boolean = false

    companion object {
        fun newInstance(): RydePlusRegisterFragment {
            return RydePlusRegisterFragment()
        }

        /**
         * The model must carry a result with at least one subscription, because
         * setSubscriptionPlan and the subscribe click index subscriptions[0] with non-null
         * assertions.
         */
        fun newInstance(rydePlusModel: RydePlusModel, isResubscription: Boolean): RydePlusRegisterFragment {
            val fragment = RydePlusRegisterFragment()
            val args = Bundle()
            args.putSerializable("rydePlusModel", rydePlusModel)
            args.putSerializable("isResubscription", isResubscription)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must be assigned before observeData, because both observers read its
        // LiveData fields.
        viewModel = ViewModelProvider(this).get(RydePlusRegisterViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_rydeplus_detail, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read here, before initView, because setSubscriptionPlan and
        // setResubscriptionText dereference rydePlusModel with !! and would throw if it were still
        // null.
        arguments?.let {
            rydePlusModel = it.getSerializable("rydePlusModel") as RydePlusModel?
            isResubscription = it.getBoolean("isResubscription", false)
        }

        val userManager = UserManager.getInstance()
        user = userManager.memberInfo
        initView(view)
    }

    fun observeData() {
        // Success path: hides loading and re-enables the button for any response, but only a true
        // status marks the member as Ryde+, persists it, posts UpdateRydePlusEvent and navigates;
        // a false status leaves the screen as it is.
        viewModel._optInModel.observe(viewLifecycleOwner, object : Observer<BaseResponseJSM?> {
            override fun onChanged(jsm: BaseResponseJSM?) {
                mActivity!!.hideLoading()
                btnSubscribe!!.isEnabled = true
                if (jsm!!.status) {
                    user!!.isRydePlus = true
                    UserManager.getInstance().saveMemberInfo(user)
                    EventBus.getDefault().post(Event.UpdateRydePlusEvent(user!!.isRydePlus))
                    mActivity!!.openHome()

                    // The promotion screen opens 500 ms after openHome, as a separate step on the
                    // main looper rather than in the same call.
                    Handler().postDelayed(Runnable {
                        mActivity!!.openPromotionFragment(true)
                    }, 500)
                }
            }
        })

        viewModel._errorResponseInfo.observe(viewLifecycleOwner, object : Observer<ErrorResponseModel?> {
            override fun onChanged(errorResponseModel: ErrorResponseModel?) {
                mActivity!!.hideLoading()
                btnSubscribe!!.isEnabled = true
                // A non-null error model gets its own dialog; a null one is treated as a
                // connectivity failure.
                errorResponseModel?.let { model ->
                    showErrorDialog(model)
                } ?: kotlin.run {
                    showConnectionErrorDialog()
                }
            }
        })
    }

    private fun initView(view: View) {
        imvBack = view.findViewById(R.id.imv_back)

        lyAddPaymentBanner = view.findViewById(R.id.ly_banner_add_payment)
        tvNextRenewal = view.findViewById(R.id.tv_next_renewal)
        tvCycle = view.findViewById(R.id.tv_cycle)
        tvCurrency = view.findViewById(R.id.tv_currency)
        tvPrice = view.findViewById(R.id.tv_price)
        tvTotalCurrency = view.findViewById(R.id.tv_total_currency)
        tvTotalPrice = view.findViewById(R.id.tv_total_price)
        etDob = view.findViewById(R.id.et_dob)
        btnMale = view.findViewById(R.id.btn_male)
        btnFemale = view.findViewById(R.id.btn_female)

        lyPayment = view.findViewById(R.id.ly_payment)
        imvPayment = view.findViewById(R.id.imv_payment)
        tvPayment = view.findViewById(R.id.tv_payment)
        tvPaymentAction = view.findViewById(R.id.tv_payment_action)
        btnSubscribe = view.findViewById(R.id.btn_subscribe)

        tvResubscription = view.findViewById(R.id.tv_resubscription)

        tvTerms = view.findViewById(R.id.tv_terms)

        btnMale?.setOnClickListener(this)
        btnFemale?.setOnClickListener(this)
        lyPayment?.setOnClickListener(this)
        btnSubscribe?.setOnClickListener(this)
        tvTerms?.setOnClickListener(this)


        etDob?.inputType = InputType.TYPE_NULL // disable soft input
        // The field takes no typed input; each touch-down opens the picker instead.
        etDob?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openDatePicker()
            }
            return@setOnTouchListener false // let the EditText handle the touch as well
        }

        imvBack!!.setOnClickListener {
            mActivity!!.onBackPressed()
        }


        // The stored gender string must parse as an integer; any value other than 0, 1 or 2
        // changes no button styling but is still kept in userGender.
        user?.let {
            setGender(it.gender.toInt())
            setDob(user?.dob)
        }

        // Card selection runs before enableSubscription, since the button state depends on
        // defaultPaymentCard; enableSubscription also runs inside setCardDetails, so the call
        // below repeats it.
        getDefaultPaymentCard_2()
        setSubscriptionPlan()
        setResubscriptionText()
        enableSubscription()
    }

    /**
     * The stored dob is epoch seconds as a string, so it is multiplied by 1000 for milliseconds
     * before formatting. The display string is then parsed back with the dd-MM-yyyy pattern and
     * copied into cal, so the date picker opens on the saved date rather than today.
     */
    private fun setDob(dob: String?) {
        dob?.let {
            val dateOfBirth = it.toLong()
            userDob = Utils.convertMilisecondsToDateOfBirth(dateOfBirth * 1000)
            etDob!!.setText(userDob)

            val formatter = SimpleDateFormat("dd-MM-yyyy")
            val date = formatter.parse(userDob)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = day
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_male -> {
                setGender(1)
            }

            R.id.btn_female -> {
                setGender(0)
            }

            R.id.ly_payment -> {
                mActivity!!.addFragmentFullScreen(PaymentOptionsFragment.newInstanceTopUpCreditsFullscreen(defaultPaymentCard), true)
            }

            // The loading spinner and the disabled button stay until one of the two observers in
            // observeData fires.
            R.id.btn_subscribe -> {
                mActivity!!.showLoading()
                btnSubscribe!!.isEnabled = false

                // An opted-in member with an active, not cancelled subscription is opted out. A
                // member who is not opted in, or whose subscription is cancelled, is opted in with
                // the chosen card, the first plan's priceId, the gender code and the dob string.
                // The opt-in branch needs a non-null defaultPaymentCard.
                if (user!!.isRydePlusOptIn) {
                    if (!rydePlusModel!!.result!!.cancelledSubscription) {
                        viewModel.optOutRydePlusSubscription()
                    } else {
                        viewModel.optInRydePlusSubscription(defaultPaymentCard!!.source, rydePlusModel!!.result!!.subscriptions!![0].priceId!!, userGender, userDob, isResubscription)
                    }
                } else {
                    viewModel.optInRydePlusSubscription(defaultPaymentCard!!.source, rydePlusModel!!.result!!.subscriptions!![0].priceId!!, userGender, userDob, isResubscription)
                }

            }

            R.id.tv_terms -> {
                mActivity!!.v5openWebViewFullscreen("Ryde+ Terms & Conditions", rydePlusModel?.result?.termsUrl)
            }
        }
    }


    /**
     * Only the first subscription in the list is shown. Its amount is formatted to two decimals,
     * so an amount of 9.9 appears as "9.90" in the price, the total and the button label, for
     * example "Confirm - $9.90" when the currency is "$".
     */
    private fun setSubscriptionPlan() {
        var subscriptionModel = rydePlusModel!!.result!!.subscriptions!![0]
        tvCurrency!!.text = subscriptionModel.currency
        tvPrice!!.text = String.format("%.2f", subscriptionModel.amount.toDouble());
        tvTotalCurrency!!.text = subscriptionModel.currency
        tvTotalPrice!!.text = String.format("%.2f", subscriptionModel.amount.toDouble());
        tvNextRenewal!!.text = "Auto-renewal on " + rydePlusModel!!.result!!.currentCycleExpiry

        var amount = String.format("%.2f", subscriptionModel.amount.toDouble());
        btnSubscribe!!.text = String.format("Confirm - %s%s", subscriptionModel.currency, amount)
        tvCycle!!.text = "/" + subscriptionModel.cycle
    }

    private fun openDatePicker() {
        // Any earlier dialog is dismissed first, so repeated touches never stack pickers.
        if (dobDatePickerDialog != null) {
            dobDatePickerDialog!!.dismiss()
            dobDatePickerDialog = null
        }

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

        // Upper bound for the picker: today moved back 18 years, so no date later than the same
        // day 18 years ago can be chosen.
        val cal2 = Calendar.getInstance()
        cal2.add(Calendar.YEAR, -18)

        // The listener's year, month and dayOfMonth parameters shadow the outer values; the outer
        // ones only seed the initial selection from cal.
        dobDatePickerDialog = DatePickerDialog(mActivity!!, R.style.DialogTheme,
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // The dd-MM-yyyy pattern matches the one setDob parses, so the chosen date is
                    // kept in cal and in the dob string sent on opt-in.
                    var sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    userDob = sdf.format(cal.time);
                    // Assigns userDob a second time through setDateOfBirth, which also updates the
                    // field text.
                    setDateOfBirth(userDob)
                }, year, month, dayOfMonth)

        val datePicker = dobDatePickerDialog!!.datePicker
        datePicker.maxDate = cal2.timeInMillis


        dobDatePickerDialog!!.show()

    }

    private fun setDateOfBirth(dateOfBirth: String) {
        userDob = dateOfBirth
        etDob?.setText(dateOfBirth)
    }

    /**
     * Colours and backgrounds are set for both buttons in every branch, so switching between 0 and
     * 1 never leaves both looking selected.
     */
    private fun setGender(gender: Int) {
        when (gender) {
            0 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow))

                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnFemale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black))
            }

            1 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnMale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black))

                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow))
            }

            2 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow))

                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.setBackground(requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow))
            }
        }

        userGender = gender
    }

    /**
     * Takes the last entry of the available payment list as the default card. An empty list leaves
     * any earlier defaultPaymentCard in place rather than clearing it.
     */
    private fun getDefaultPaymentCard_2() {
        val availablePayments = PaymentSourcesResponseModel.getAvailablePayments(mActivity)
        if (availablePayments.size > 0 && availablePayments != null) {
            defaultPaymentCard = availablePayments[availablePayments.size - 1]
        }

        setCardDetails()
    }

    /**
     * Redraws the payment row from defaultPaymentCard. Background resource 0 removes the highlight
     * when a card exists.
     */
    private fun setCardDetails() {
        if (defaultPaymentCard != null) {
            lyPayment?.setBackgroundResource(0)
            lyAddPaymentBanner?.visibility = View.GONE
            lyPayment?.visibility = View.VISIBLE

            tvPayment!!.text = defaultPaymentCard!!.last4
            tvPaymentAction!!.text = "Change"

            // Brand matching is exact and case-sensitive. Any other brand is drawn like having no
            // card (highlight, banner, "Add"), but defaultPaymentCard stays set;
            // enableSubscription then disables the button for it.
            if (defaultPaymentCard!!.brand == "Visa") {
                imvPayment?.setImageResource(R.drawable.v5_ic_visa)
            } else if (defaultPaymentCard!!.brand == "MasterCard") {
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
            } else {
                lyPayment?.setBackgroundResource(R.drawable.bg_highlight_layout)
                lyAddPaymentBanner?.visibility = View.VISIBLE

                tvPayment!!.text = "Visa/Master"
                tvPaymentAction!!.text = "Add"
            }

        } else {
            lyAddPaymentBanner?.visibility = View.VISIBLE
            lyPayment?.setBackgroundResource(R.drawable.bg_highlight_layout)
            tvPayment!!.text = "Visa/Master"
            tvPaymentAction!!.text = "Add"
        }

        // Recomputes the button state each time the card changes, including changes from
        // refreshPaymentAdapter.
        enableSubscription()
    }


    override fun onResume() {
        super.onResume()
        // Registration is tied to onResume and onPause, so payment events posted while the
        // fragment is paused, such as while PaymentOptionsFragment covers it, are not delivered
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An event with a payment source adopts it directly. One without a source reloads the stored
     * list and picks its last entry again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event: RefreshPaymentsEvent) {
        if (event.paymentSource != null) {
            defaultPaymentCard = event.paymentSource
            setCardDetails()
        } else {
            getDefaultPaymentCard_2()
        }
    }

    /**
     * Enabled only for a Visa or MasterCard card; no card or any other brand disables subscribing.
     */
    private fun enableSubscription() {
        if (defaultPaymentCard != null) {
            if (defaultPaymentCard!!.brand == "Visa" || defaultPaymentCard!!.brand == "MasterCard") {
                btnSubscribe!!.isEnabled = true
            } else {
                btnSubscribe!!.isEnabled = false
            }
        } else {
            btnSubscribe!!.isEnabled = false
        }
    }

    private fun setResubscriptionText() {
        // The notice appears only when the screen was opened for resubscription and the member is
        // already opted in; otherwise the view keeps its layout visibility. The resource string is
        // a format template filled with the current cycle expiry.
        if (isResubscription && user!!.isRydePlusOptIn) {
            tvResubscription!!.visibility = View.VISIBLE
            var text = mActivity!!.getString(R.string.rydeplus_resubscription)
            text = String.format(text, rydePlusModel!!.result!!.currentCycleExpiry)
            tvResubscription!!.text = getSpannedText(text)
        }
    }

    /**
     * Trims characters up to and including space and removes every <p> and </p>, so for example "
     * <p>Renews on X</p> " becomes "Renews on X" before HTML parsing. The flagged fromHtml
     * overload is used on API 24 and above, and the single-argument one below that.
     */
    private fun getSpannedText(text: String): Spanned {
        var text = text
        text = text.trim { it <= ' ' }
        text = text.replace("<p>".toRegex(), "")
        text = text.trim { it <= ' ' }
        text = text.replace("</p>".toRegex(), "")
        val message: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            message = Html.fromHtml(text)
        }

        return message

    }


}
