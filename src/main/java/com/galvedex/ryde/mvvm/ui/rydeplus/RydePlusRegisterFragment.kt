/*
 * Runs the checkout screen for one subscription plan. It reads the plan and its flags from the
 * fragment arguments, then fills in the price, the renewal line, the date of birth, the gender and
 * the card fields. The confirm button stays off until a Visa or MasterCard card is chosen, the
 * terms box is ticked and any voucher text has been verified. Tapping confirm sends the opt-in
 * through the view model. The LiveData reply either marks the member as subscribed at once or
 * hands a client secret to RydePayment, and a Stripe confirmation result later comes back through
 * onActivityResult. Card choices arrive as RefreshPaymentsEvent over EventBus, which is only
 * registered between onResume and onPause.
 */
package com.galvedex.ryde.mvvm.ui.rydeplus

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.mvvm.model.vouchercode.VoucherCodeModel
import com.galvedex.ryde.mvvm.model.vouchercode.VoucherCodeVerifyModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.viewmodel.rydeplus.RydePlusRegisterViewModel
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the click listener for its own buttons and as the RydePayment callback. onConfirmPayment
 * is where Stripe confirmation starts for this screen.
 */
class RydePlusRegisterFragment : BaseFragment(), View.OnClickListener,RydePayment.RydePaymentCallback {

    /**
     * Both animations are loaded in onViewCreated and used only to slide the voucher description
     * in and out. Being lateinit, they must not be touched before onViewCreated runs.
     */
    private lateinit var slide_down: Animation
    private lateinit var slide_up: Animation
    /**
     * Kept in a field so that a repeated tap on the date field dismisses the old dialog before a
     * new one is built.
     */
    var dobDatePickerDialog: DatePickerDialog? = null

    /**
     * Assigned in getView just before observeData subscribes to its LiveData, so it exists before
     * any observer or click uses it.
     */
    private lateinit var viewModel: RydePlusRegisterViewModel
    var disposable = CompositeDisposable()

    /**
     * When null, the terms link is hidden. It must be non-null whenever tv_terms can be tapped,
     * because the click reads its link with !!.
     */
    var termModel: UIModel? = null
    /**
     * Read with !! by the price, subscribe, voucher and Stripe-success code, so it has to arrive
     * through the arguments.
     */
    var subscriptionModel: RydePlusSubscriptionModel.SubscriptionModel? = null
    /**
     * Loaded from UserManager in onViewCreated before initView, which reads it for gender, date of
     * birth and voucher eligibility.
     */
    var user: MemberInfo? = null

    var imvBack: ImageView? = null
    var tvNextRenewal: TextView? = null
    var tvCycle: TextView? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvTerms: TextView? = null
    var chkTerms: CheckBox? = null

    var tvTotalCurrency: TextView? = null
    var tvTotalPrice: TextView? = null
    var btnSubscribe: Button? = null
    var tvResubscription : TextView? = null

    var etDob: EditText? = null
    /**
     * Holds the chosen birth date. It seeds the date picker and is updated both by setDob and by
     * the picker callback.
     */
    var cal = Calendar.getInstance()
    /**
     * Date of birth as dd-MM-yyyy text, sent with the opt-in request. It stays empty until the
     * saved member value or the picker sets it.
     */
    var userDob = ""

    var btnMale: Button? = null
    var btnFemale: Button? = null
    /**
     * Sent with the opt-in request. It starts at 2, and setGender overwrites it from the member
     * record or a button tap.
     */
    var userGender = 2

    var imvPayment: ImageView? = null
    var tvPayment: TextView? = null
    var tvPaymentAction: TextView? = null
    var lyPayment: LinearLayout? = null
    var lyAddPaymentBanner : LinearLayout? = null
    /**
     * Card whose source is sent on subscribe. It stays null until refreshPaymentAdapter sets it,
     * so the first setCardDetails call in initView shows the empty state.
     */
    var defaultPaymentCard: PaymentSourceModel? = null

    /**
     * Expiry text placed into the resubscription notice. When it is null,
     * subscriptionModel.currentCycleExpiry is used instead.
     */
    var cycleExpiry : String? = null
    var cancelledSubscription : Boolean = false
    /**
     * Sent with the opt-in request, and also decides whether setResubscriptionText shows anything.
     */
    var isResubscription : Boolean = false
    /**
     * Switches the renewal line to "Cycle starts from" wording and locks the voucher field.
     */
    var isUpgrade : Boolean = false

    //PROMO Code
    var tvPromoDesc: TextView? = null
    var tvPromoTitle: TextView? = null
    var lyPromoCode : LinearLayout? = null
    var etPromoCode : EditText? = null
    var imvPromoCheck : ImageView? = null
    var tvPromoError : TextView? = null
    var lySlashedPrice : LinearLayout?  = null
    var tvSlashedCurrency: TextView? = null
    var tvSlashedPrice: TextView? = null
    var tvPriceTitle : TextView? = null
    /**
     * True only after a successful verify reply. Every edit of the voucher field resets it, and
     * enableSubscription reads it whenever the field is not empty.
     */
    var hasValidPromoCode = false

    // Scrollview
    var lyScrollview : ScrollView? = null

    /**
     * Built in onViewCreated with AppConstant.STRIPE_KEY. It is used both to start confirmation
     * and to read its result.
     */
    private var stripe : Stripe? = null
    /**
     * Created with this fragment as its RydePaymentCallback.
     */
    var rydePayment : RydePayment? = null
    /**
     * Set from the arguments with its spaces removed. setPromoCodeLayout puts it into the voucher
     * field, which in turn fires the text watcher.
     */
    var deeplinkCode : String? = null

    companion object {
        /**
         * Builds the fragment with no arguments bundle, so every argument-driven field keeps its
         * declared default.
         */
        fun newInstance(): RydePlusRegisterFragment {

            return RydePlusRegisterFragment()
        }

        /**
         * Packs the plan, the expiry and the flags. The booleans go in through putSerializable,
         * and onViewCreated reads them back with getBoolean.
         */
        fun newInstance(subscriptionModel: RydePlusSubscriptionModel.SubscriptionModel,cycleExpiry:String?,isResubscription : Boolean,cancelledSubscription:Boolean,termModel: UIModel?): RydePlusRegisterFragment {

            val fragment = RydePlusRegisterFragment()

            val args = Bundle()
            args.putSerializable("subscriptionModel", subscriptionModel)
            args.putString("cycleExpiry", cycleExpiry)
            args.putSerializable("isResubscription", isResubscription)
            args.putSerializable("cancelledSubscription", cancelledSubscription)
            args.putSerializable("termModel",termModel)
            fragment.arguments = args

            return fragment
        }

        /**
         * Same as the overload above, plus isUpgrade. The other overloads leave isUpgrade out, so
         * it reads as false.
         */
        fun newInstance(subscriptionModel: RydePlusSubscriptionModel.SubscriptionModel,cycleExpiry:String?,isResubscription : Boolean,cancelledSubscription:Boolean,termModel: UIModel?,isUpgrade:Boolean): RydePlusRegisterFragment {

            val fragment = RydePlusRegisterFragment()

            val args = Bundle()
            args.putSerializable("subscriptionModel", subscriptionModel)
            args.putString("cycleExpiry", cycleExpiry)
            args.putSerializable("isResubscription", isResubscription)
            args.putSerializable("cancelledSubscription", cancelledSubscription)
            args.putSerializable("termModel",termModel)
            args.putBoolean("isUpgrade",isUpgrade)
            fragment.arguments = args

            return fragment
        }

        /**
         * Same as the first full overload, plus a deeplink voucher code. A null or empty code is
         * ignored in onViewCreated.
         */
        fun newInstance(subscriptionModel: RydePlusSubscriptionModel.SubscriptionModel, cycleExpiry:String?, isResubscription : Boolean, cancelledSubscription:Boolean, termModel: UIModel?, deeplinkCode: String?): RydePlusRegisterFragment {

            val fragment = RydePlusRegisterFragment()

            val args = Bundle()
            args.putSerializable("subscriptionModel", subscriptionModel)
            args.putString("cycleExpiry", cycleExpiry)
            args.putSerializable("isResubscription", isResubscription)
            args.putSerializable("cancelledSubscription", cancelledSubscription)
            args.putSerializable("termModel",termModel)
            args.putString("deeplinkCode",deeplinkCode)
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * The view model is created and its observers attached before the layout is inflated. The
     * layout is not attached to container here.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel =  ViewModelProvider(this).get(RydePlusRegisterViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_rydeplus_detail, container, false)
    }

    /**
     * The order matters here: arguments, Stripe and the member record must all be ready before
     * initView, because initView reads every one of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            subscriptionModel = it.getSerializable("subscriptionModel") as RydePlusSubscriptionModel.SubscriptionModel?
            cycleExpiry = it.getString("cycleExpiry")
            isResubscription = it.getBoolean("isResubscription",false)
            cancelledSubscription = it.getBoolean("cancelledSubscription",false)
            termModel = it.getSerializable("termModel") as UIModel?
            isUpgrade = it.getBoolean("isUpgrade",false)

            // A blank code leaves deeplinkCode null. A non-empty one has every space removed, so
            // "AB 12 CD" becomes "AB12CD".
            it.getString("deeplinkCode",null)?.let {code->
                if(code != "") {
                    deeplinkCode = code.replace(" ","")
                }
            }
        }

        // PaymentConfiguration is initialised with the same key as the Stripe instance.
        // RydePayment receives that instance together with this fragment as its callback.
        stripe = Stripe(
            mActivity!!, AppConstant.STRIPE_KEY
        )
        PaymentConfiguration.init(mActivity!!, AppConstant.STRIPE_KEY)
        rydePayment = RydePayment(mActivity!!,stripe!!,this)

        user = UserManager.getInstance().memberInfo
        // Loaded here because the fields are lateinit. They must exist before any voucher reply
        // can animate the description.
        slide_down = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down_layout);
        slide_up = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_layout);
        // Called last, because it reads user, subscriptionModel, termModel, isUpgrade and
        // deeplinkCode.
        initView(view)
    }

    /**
     * Attaches three observers: the opt-in reply, the voucher verify reply and the error reply.
     * Two of them, the opt-in and error observers, undo the loading state that the subscribe tap
     * set.
     */
    fun observeData() {

        // Re-enables the subscribe button first so it works again after any outcome. A reply
        // carrying an intent id or a client secret needs card confirmation. Any other successful
        // reply means the subscription is already active.
        viewModel._optInModel.observe(viewLifecycleOwner, {

            mActivity!!.hideLoading()
            btnSubscribe!!.isEnabled = true

            if(it.status) {

                // Either field being non-empty sends the flow into confirmation. Only the client
                // secret can actually be confirmed, so an id without a secret ends in the decline
                // dialog.
                if(it.result!!.paymentIntentId?.isNotEmpty() == true || it.result!!.clientSecret?.isNotEmpty() == true)
                {
                    val clientSecret = it.result!!.clientSecret
                    if (clientSecret.isNullOrEmpty()) {
                        DialogManager.showDialogAlertWithTitle(mActivity,getString(R.string.payment_decline_title),getString(R.string.payment_decline_msg),null,true)
                    }
                    else {
                        // Passes the secret to RydePayment, which was built with this fragment as
                        // its callback. The final payment status reaches onActivityResult.
                        rydePayment!!.confirmPaymentIntent(clientSecret,false)
                    }
                }
                else {

                    // Set already opt in
                    user!!.isRydePlus = true
                    // The member is saved locally with the subscriber flag set, and an
                    // UpdateRydePlusEvent is posted so other screens can refresh. The Stripe
                    // success branch in onActivityResult repeats the same steps.
                    UserManager.getInstance().saveMemberInfo(user)
                    EventBus.getDefault().post(Event.UpdateRydePlusEvent(user!!.isRydePlus))

                    RDApplication.firebaseLogEvents(
                        "rydeplus_subscribe",
                        "status",
                        true
                    )
                    RDApplication.firebaseLogEvents("confirm_rydeplus","cycle",subscriptionModel!!.cycle)

                    // The promotions screen is opened from a main-thread Handler 1000 ms later, so
                    // it always runs after openHome has been called.
                    mActivity!!.openHome()
                        Handler().postDelayed(
                        {
                            mActivity!!.openPromotionFragment(true)
                        },1000
                    )
                }

            }
            else{

                // A reply with a false status only logs a failed analytics event. No dialog is
                // shown on this path.
                RDApplication.firebaseLogEvents(
                    "rydeplus_subscribe",
                    "status",
                    false
                )
            }
        })


        //Promo Code
        viewModel._voucherCodeModel.observe(viewLifecycleOwner,{
            // Every verify reply, valid or not, is rendered by showVoucherCodes.
            showVoucherCodes(it)
        })

        // Loading is undone here just as in the opt-in observer. A null value carries no server
        // error body, so it is reported as a connection problem.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner,{
            mActivity!!.hideLoading()
            btnSubscribe!!.isEnabled = true

            RDApplication.firebaseLogEvents(
                "rydeplus_subscribe",
                "status",
                false
            )

            if (it != null) {
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }

        })
    }

    /**
     * Binds every view, wires up the listeners, then fills the screen from user, termModel, the
     * plan and the card state.
     */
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

        //Promo Code
        tvPromoDesc = view.findViewById(R.id.tv_promo_desc)
        tvPromoTitle = view.findViewById(R.id.tv_promo_title)
        lyPromoCode = view.findViewById(R.id.ly_promo_code)
        etPromoCode = view.findViewById(R.id.et_promo)
        imvPromoCheck = view.findViewById(R.id.imv_promo_check)
        tvPromoError = view.findViewById(R.id.tv_promo_error)
        lySlashedPrice = view.findViewById(R.id.ly_slashed_price)
        tvSlashedCurrency = view.findViewById(R.id.tv_slashed_currency)
        tvSlashedPrice = view.findViewById(R.id.tv_slashed_price)
        tvPriceTitle = view.findViewById(R.id.tv_price_title)

        // Scrollview
        lyScrollview = view.findViewById(R.id.ly_sv)

        chkTerms = view.findViewById(R.id.chk_terms)


        btnMale?.setOnClickListener(this)
        btnFemale?.setOnClickListener(this)
        lyPayment?.setOnClickListener(this)
        btnSubscribe?.setOnClickListener(this)
        tvTerms?.setOnClickListener(this)

        // TYPE_NULL stops the soft keyboard from opening on the date field, so the touch listener
        // below is the only way to enter a date.
        etDob?.inputType = InputType.TYPE_NULL
        etDob?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openDatePicker()
            }
            // Returning false lets the EditText still handle the touch itself, for example to take
            // focus, after the picker has been opened.
            false
        }

        imvBack!!.setOnClickListener {
            mActivity!!.onBackPressed()
        }

        // Gender and date of birth are filled in only when a member record was loaded. Otherwise
        // userGender stays at 2 and userDob stays empty.
        if (user != null) {
            userGender =  user!!.gender.toInt()
            setGender(userGender)
            setDob(user?.dob)
        }

        if(termModel != null) {
            tvTerms!!.visibility = View.VISIBLE
        }
        else {
            tvTerms!!.visibility = View.GONE
        }

        // The first setCardDetails call runs with no card selected, so it shows the add-card
        // banner and disables subscribe. setSubscriptionPlan then writes the base prices.
        setCardDetails()
        setSubscriptionPlan()
        setResubscriptionText()

        //Disable subscription first before select their card
        enableSubscription()

        //PROMO code TextChangedListener
        etPromoCode!!.addTextChangedListener(voucherCodeTextWatcher)

        // The watcher is already attached at this point, so a deeplink code written here starts
        // verification right away if it is at least 10 characters long.
        setPromoCodeLayout(user!!.isRydePlusOptIn)

        // AllCaps is appended to the filters already on the field, so any limits set in the layout
        // are kept. It is added after the deeplink text was set, and the subscribe tap uppercases
        // the code again before sending.
        etPromoCode!!.filters = etPromoCode!!.filters.plus(InputFilter.AllCaps())

        setupWindowInsetsHandling(view)
        // Ticking or unticking the terms box re-runs the full button gate.
        chkTerms!!.setOnCheckedChangeListener { _, _ ->
            enableSubscription()
        }
    }

    /**
     * Turns the saved member date into display text and seeds cal from it. A null value leaves
     * both unchanged.
     */
    private fun setDob(dob: String?) {
        dob?.let {
            // The stored value is treated as epoch seconds, so it is multiplied by 1000 to get
            // milliseconds; "946684800" becomes 946684800000.
            userDob = Utils.convertMilisecondsToDateOfBirth(it.toLong()*1000)

            etDob!!.setText(userDob)

            // The display text is parsed back with the dd-MM-yyyy pattern that the picker also
            // writes, so that cal opens the picker on the saved day.
            val date = SimpleDateFormat("dd-MM-yyyy").parse(userDob)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }

    /**
     * Handles the gender buttons, the card row, the subscribe button and the terms link. Any other
     * id is ignored.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.btn_male -> {
                setGender(1)
            }

            R.id.btn_female -> {
                setGender(0)
            }

            // Opens the payment options full screen with the current card. The chosen card comes
            // back through refreshPaymentAdapter.
            R.id.ly_payment -> {

                mActivity!!.addFragmentFullScreen(
                    PaymentOptionsFragment.newInstanceRydePlusFullscreen(
                        defaultPaymentCard
                    ), true
                )
            }
            // Loading is shown and the button is disabled to block repeated taps. The opt-in or
            // error observer re-enables it once a reply arrives.
            R.id.btn_subscribe -> {

                mActivity!!.showLoading()
                btnSubscribe!!.isEnabled = false

                // Locale.ROOT keeps the case mapping free of local rules, so for example the
                // letter i always becomes I. An empty field sends an empty string.
                var voucherCode = etPromoCode!!.text.toString().uppercase(Locale.ROOT)
                viewModel.optInRydePlusSubscription(defaultPaymentCard!!.source,subscriptionModel!!.priceId!!,userGender,userDob,isResubscription,voucherCode)
            }

            // Opens the terms link held by termModel. The link only receives clicks when it is
            // visible, which initView allows only while termModel is not null.
            R.id.tv_terms -> {
                mActivity!!.v5openWebsite(termModel!!.link)
            }
        }
    }

    /**
     * Writes the undiscounted price everywhere. showOriginalPrice also calls it to undo a voucher
     * discount.
     */
    private fun setSubscriptionPlan() {

        tvPriceTitle!!.text = "Total: "

        tvCurrency!!.text = subscriptionModel!!.currency
        // Two decimal places are always shown, so an amount of 9.9 displays as "9.90".
        tvPrice!!.text = String.format("%.2f",subscriptionModel!!.amount)

        tvTotalCurrency!!.text = subscriptionModel!!.currency
        tvTotalPrice!!.text = String.format("%.2f",subscriptionModel!!.amount)

        // An upgrade uses "Cycle starts from" wording. Every other case shows "Auto-renewal on"
        // the plan's cycleRenew value.
        if(isUpgrade) {
            tvNextRenewal!!.text = "Cycle starts from ${subscriptionModel!!.cycleRenew}"
        }
        else {
            tvNextRenewal!!.text = "Auto-renewal on ${subscriptionModel!!.cycleRenew}"
        }

        // With currency "X" and amount 9.9, the button reads "Confirm - X9.90". The currency text
        // is placed directly before the number.
        btnSubscribe!!.text = String.format("Confirm - %s%.2f",subscriptionModel!!.currency,subscriptionModel!!.amount)
        tvCycle!!.text = "/${subscriptionModel!!.cycle}"
    }

    /**
     * Opens a picker on the date held in cal and caps it at the date 18 years before today. A
     * dialog that is already showing is dismissed first.
     */
    private fun openDatePicker() {
        if (dobDatePickerDialog != null) {
            dobDatePickerDialog!!.dismiss()
            dobDatePickerDialog = null
        }

        // Calendar months start at 0, and DatePickerDialog expects the same numbering, so the
        // values pass through unchanged.
        val mYear = cal[Calendar.YEAR]
        val mMonth = cal[Calendar.MONTH]
        val mDay = cal[Calendar.DAY_OF_MONTH]

        val calendar: Calendar = Calendar.getInstance()
        // The calendar is moved back 18 years from now. If today falls in year Y, the latest date
        // that can be picked is the same day in year Y-18.
        calendar.add(Calendar.YEAR, -18)
        dobDatePickerDialog = DatePickerDialog(
            mActivity!!, R.style.DialogTheme,
            { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                val selectedDate = sdf.format(cal.getTime())
                userDob = selectedDate

                setDateOfBirth(userDob)
            },
            mYear,
            mMonth,
            mDay
        )
        // maxDate applies only to this dialog, because a new dialog is built on every open.
        dobDatePickerDialog!!.datePicker.maxDate = calendar.timeInMillis
        dobDatePickerDialog!!.show()
    }

    /**
     * Keeps userDob and the text field in step. It is called only from the picker callback.
     */
    private fun setDateOfBirth(dateOfBirth: String) {
        userDob = dateOfBirth
        etDob?.setText(dateOfBirth)
    }

    // 0 = female, 1 = male, 2 = not specified
    private fun setGender(g: Int) {
        // The chosen button gets the filled black style and the other gets the hollow style; 2
        // clears both. Any other number changes no button but is still stored in userGender.
        when (g) {
            0 -> {
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black)
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
            }
            1 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black)
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
            }
            2 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
            }
        }
        userGender = g
    }

    //Get the last saved payment method
    private fun retrieveDefaultPaymentCard() {
        // Takes the last entry in the saved payments list as the card. If the list is empty, the
        // current card stays as it is. Either way the card row is refreshed.
        val paymentsList = PaymentSourcesResponseModel.getAvailablePayments(mActivity)

        if (paymentsList.size > 0 && paymentsList != null) {
            defaultPaymentCard = paymentsList[paymentsList.size - 1]
        }
        setCardDetails()
    }

    /**
     * Shows one of three states: a Visa card, a MasterCard card, or the "Select Preferred Card"
     * prompt. The prompt covers both no card and a card of any other brand. It ends by re-running
     * the button gate.
     */
    private fun setCardDetails() {
        if(defaultPaymentCard != null) {
            lyPayment?.setBackgroundResource(0)
            lyAddPaymentBanner?.visibility = View.GONE
            lyPayment?.visibility  = View.VISIBLE
            tvPayment!!.text = defaultPaymentCard!!.last4
            tvPayment?.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorText))
            tvPaymentAction!!.text = "Change"

            // The brand check ignores case, so "visa" and "VISA" both get the Visa icon.
            if (defaultPaymentCard!!.brand.equals("Visa",true)){
                imvPayment?.setImageResource(R.drawable.v5_ic_visa)
            }
            else if (defaultPaymentCard!!.brand.equals("MasterCard",true)){
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
            }
            else {
                // A card of any other brand is shown like an empty selection, and
                // enableSubscription keeps subscribe disabled for it.
                lyPayment?.setBackgroundResource(R.drawable.bg_highlight_layout)
                lyAddPaymentBanner?.visibility = View.VISIBLE
                tvPayment?.setTextColor(ContextCompat.getColor(requireContext(),R.color.separator))
                tvPayment!!.text = "Select Preferred Card"
                tvPaymentAction!!.text = "Change"
            }
        }
        else {
            // No card selected: the highlighted prompt and the add-payment banner are shown.
            lyAddPaymentBanner?.visibility = View.VISIBLE
            lyPayment?.setBackgroundResource(R.drawable.bg_highlight_layout)
            tvPayment?.setTextColor(ContextCompat.getColor(requireContext(),R.color.separator))
            tvPayment!!.text = "Select Preferred Card"
            tvPaymentAction!!.text = "Change"
        }

        //Enable subscription after respecting each card setting
        enableSubscription()

    }

    override fun onResume() {
        super.onResume()
        // Card events are received only while the fragment is resumed. Registering works because
        // refreshPaymentAdapter carries @Subscribe.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause mirrors onResume, so each register call is paired with exactly
        // one unregister call.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. An event that carries a source becomes the card directly. An event
     * without one falls back to the last saved card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event : RefreshPaymentsEvent) {
        if(event.paymentSource != null) {
            defaultPaymentCard = event.paymentSource
            setCardDetails()
        }
        else {
            retrieveDefaultPaymentCard()
        }
    }

    /**
     * Subscribe is enabled only when a card is set, the terms box is ticked and the brand is Visa
     * or MasterCard. If voucher text is present, the code must also be verified. For example, a
     * Visa card with terms ticked and "ABC" typed but not yet verified stays disabled.
     */
    private fun enableSubscription() {
        if(defaultPaymentCard != null && chkTerms!!.isChecked) {
            // An empty voucher field means the brand check alone decides. Any text makes
            // hasValidPromoCode required as well.
            if(etPromoCode!!.text.isEmpty()) {
                btnSubscribe!!.isEnabled =(defaultPaymentCard!!.brand.equals("Visa",true)) || (defaultPaymentCard!!.brand.equals("MasterCard",true))
            }
            else {
                if (defaultPaymentCard!!.brand.equals("Visa",true) || defaultPaymentCard!!.brand.equals("MasterCard",true)){
                    btnSubscribe!!.isEnabled = hasValidPromoCode
                }
                else {
                    btnSubscribe!!.isEnabled = false
                }
            }
        }
        else {
            btnSubscribe!!.isEnabled = false
        }
    }

    /**
     * The notice is shown only for a resubscription by a member who has already opted in.
     * Otherwise the view keeps its layout visibility.
     */
    private fun setResubscriptionText() {
        if(isResubscription) {
            if(user!!.isRydePlusOptIn) {
                tvResubscription!!.visibility = View.VISIBLE
                    if(cycleExpiry != null) {
                    // The resource string is formatted with the expiry and then rendered as HTML
                    // through getSpannedText.
                    tvResubscription!!.text = getSpannedText(String.format(mActivity!!.getString(R.string.rydeplus_resubscription),cycleExpiry))
                }
                else {
                    tvResubscription!!.text = getSpannedText(String.format(mActivity!!.getString(
                        R.string.rydeplus_resubscription),subscriptionModel!!.currentCycleExpiry))
                }
            }
        }
    }

    /**
     * A member who has already opted in, or an upgrade, gets a locked field and a "not applicable"
     * hint. Everyone else can enter a code, and a deeplink code is filled in for them.
     */
    private fun setPromoCodeLayout(rydePlusOptIn: Boolean){

        if(rydePlusOptIn || isUpgrade){

            //disable promo layout
            tvPromoTitle!!.text = "Subscription voucher code cannot be applied"
            etPromoCode!!.setHint("Not applicable, please wait till current cycle ends.")
            etPromoCode!!.isEnabled = false
        }else{

            //enable promo layout
            tvPromoTitle!!.text = "Add a subscription voucher code here:"
            if(deeplinkCode != null) etPromoCode!!.setText(deeplinkCode)
        }
    }

    /**
     * Removes the <p> and </p> tags before rendering in legacy HTML mode. The text is trimmed
     * before each step, so outer spaces and the wrapping paragraph are both gone.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(
            text.trim().replace("<p>".toRegex(), "")
                .trim().replace("</p>".toRegex(), ""), Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Every edit puts the original price back and marks the code as invalid before deciding what
     * to do next. The price shown therefore always matches the text that is currently typed.
     */
    private val voucherCodeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable) {
            showOriginalPrice()

            hasValidPromoCode = false

            // A code shorter than 10 characters is never sent. For example, 9 characters just hide
            // the description and disable subscribe, while the tenth character starts the server
            // check.
            if(s.isNotEmpty()){
                verifyVoucherCode(etPromoCode!!.text.toString().length >= 10)
            }else{
                enableSubscription()
                etPromoCode!!.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorText))
            }
        }
    }

    /**
     * With true, it sends the plan title and the code for checking, and the reply arrives in the
     * _voucherCodeModel observer. With false, it clears the voucher feedback and disables
     * subscribe.
     */
    private fun verifyVoucherCode(verifyVoucher : Boolean) {
        if(verifyVoucher){
            mActivity!!.hideKeyboard()

            // The plan title is lowercased before sending. The code is sent exactly as typed.
            var title = subscriptionModel!!.title!!.lowercase()
            var code = etPromoCode!!.text.toString()

            viewModel.verifuVoucherCode(title,code)

        }else {
                // Hides the old message and slides the description away only if it is showing, so
                // the animation never plays on a hidden view.
                tvPromoError!!.visibility = View.GONE

                if (tvPromoDesc!!.visibility == View.VISIBLE) {
                    tvPromoDesc!!.startAnimation(slide_up)
                    tvPromoDesc!!.visibility = View.GONE
                }

                btnSubscribe!!.isEnabled = false
                imvPromoCheck!!.setImageDrawable(null)
            }
    }

    // Stripe: On payment result
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Stripe sends its confirmation result back here because confirmPayment was started with
        // this fragment. Only RESULT_OK with data is passed on; any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data)

        // Handle the result of stripe.confirmPayment
        if(resultCode == Activity.RESULT_OK && data != null) {
        // The Boolean returned by onPaymentResult is not checked. The callback below only runs for
        // a request code that Stripe recognises.
        stripe!!.onPaymentResult(requestCode, data, object: ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(
                result: PaymentIntentResult
            ) {

                // Chooses the outcome from the intent status. Only Succeeded and RequiresCapture
                // activate the subscription.
                when(result.intent.status) {
                    // Captured and authorised-but-uncaptured payments are treated the same way.
                    // The member is saved as a subscriber, and home and promotions open 500 ms
                    // apart.
                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {

                        // Set already opt in
                        user!!.isRydePlus = true
                        UserManager.getInstance().saveMemberInfo(user)
                        EventBus.getDefault().post(Event.UpdateRydePlusEvent(user!!.isRydePlus))

                        RDApplication.firebaseLogEvents(
                            "rydeplus_subscribe",
                            "status",
                            true
                        )
                        RDApplication.firebaseLogEvents(
                            "confirm_rydeplus",
                            "cycle",
                            subscriptionModel!!.cycle
                        )
                        mActivity!!.openHome()
                        Handler().postDelayed(
                            {
                                mActivity!!.openPromotionFragment(true)
                            },500
                        )


                        // The intent is logged as JSON through datadogLogger. Any failure while
                        // logging is only written to Logcat and does not undo the subscription.
                        try {
                            val json = JSONObject()
                            val sData = Gson().toJson(result.intent) // its response
                            val successJson = JSONObject(sData)
                            // Keep the payment intent's client secret out of remote logs
                            successJson.remove("clientSecret")
                            json.put("success", successJson)
                            val attr: MutableMap<String, Any> =
                                HashMap()
                            attr["stripeSuccessResponse"] = json
                            RDApplication.datadogLogger.i("Stripe Success (Zento+)",null, attr)
                        }
                        catch (e:Exception) {
                            android.util.Log.e("error",e.toString())
                        }
                        // Leaves the callback once the success handling is done.
                        return
                    }
                    // The last payment error is logged. Its code then decides the dialog:
                    // "payment_intent_authentication_failure" gets the authorisation dialog, and
                    // every other code gets the decline dialog.
                    StripeIntent.Status.RequiresPaymentMethod -> {

                        Log.d("payment","required_payment_method")

                        try {
                            val json = JSONObject()
                            val sData = Gson().toJson(result.intent.lastPaymentError) // its response
                            json.put("error", JSONObject(sData))
                            val attr: MutableMap<String, Any> =
                                HashMap()
                            attr["stripeErrorResponse"] = json
                            RDApplication.datadogLogger.e("Stripe Payment Error : (Zento+)" +result.intent.lastPaymentError!!.code,Throwable(result.intent.lastPaymentError!!.message),attr)

                        }
                        catch (e:Exception) {
                            android.util.Log.e("error",e.toString())
                        }

                        if(result.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                            DialogManager.showDialogAlertWithTitle(mActivity,getString(R.string.payment_authorisation_title),getString(R.string.payment_authorisation_msg),null,true)
                        }
                        else {
                            DialogManager.showDialogAlertWithTitle(mActivity,getString(R.string.payment_decline_title),getString(R.string.payment_decline_msg),null,true)
                        }


                    }
                    // These statuses, and the null case below, are only written to Logcat. No
                    // dialog is shown and the subscription state does not change.
                    StripeIntent.Status.RequiresConfirmation -> {
                        Log.d("payment","required_action")
                    }
                    StripeIntent.Status.RequiresAction -> {
                        Log.d("payment","required_action")
                    }
                    StripeIntent.Status.Processing -> {
                        Log.d("payment","processing")
                    }
                    StripeIntent.Status.Canceled -> {
                        Log.d("payment","canceled")
                    }
                    null -> {}
                }
            }

            // The exception is logged twice, once as a message and once wrapped in JSON. Each
            // attempt is guarded, so a logging failure cannot stop the decline dialog.
            override fun onError(
                e: Exception
            ) {

                try {
                    val attr: MutableMap<String, Any?> =
                        HashMap()
                    attr["stripeErrorResponse"] = e.message
                    RDApplication.datadogLogger.e("Stripe Error (Zento+): "+e.message,null, attr);
                } catch (ee:Exception) {

                }
                try{
                    val json = JSONObject()
                    json.put("error", e.message)
                    val attr: MutableMap<String, Any> =
                        HashMap()
                    attr["stripeErrorResponse"] = json
                    RDApplication.datadogLogger.e("Stripe Error : "+e.message,null, attr);
                }catch (ee:Exception) {

                }
                // Every Stripe error ends in the same generic decline dialog.
                DialogManager.showDialogAlertWithTitle(mActivity,getString(R.string.payment_decline_title),getString(R.string.payment_decline_msg),null,true)

            }
        })


    }
    }

    /**
     * A valid reply shows the message in the valid colour, slides the description in, sets the
     * flag, re-runs the button gate and shows the discounted price. An invalid reply shows the
     * error, hides the description, disables subscribe and restores the full price.
     */
    private fun showVoucherCodes(voucherCodeModel : VoucherCodeVerifyModel){
        tvPromoError!!.visibility = View.VISIBLE

        // The result, its msg2 and newAmount are read with !!, so a successful reply must carry
        // all three.
        if(voucherCodeModel.status){

            tvPromoError!!.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorValid))
            tvPromoError!!.setText(voucherCodeModel.result!!.msg)

            tvPromoDesc!!.text = getSpannedText(voucherCodeModel.result!!.msg2!!)
            tvPromoDesc!!.visibility = View.VISIBLE
            tvPromoDesc!!.startAnimation(slide_down)

            imvPromoCheck!!.setImageDrawable(resources.getDrawable(R.drawable.ic_valid_checked))

            hasValidPromoCode = true

            enableSubscription()
            showSlashedPrice(voucherCodeModel.result!!)

        }else {

            // On failure, the error message comes from voucherCodeModel.error rather than from
            // result.
            tvPromoError!!.setTextColor(ContextCompat.getColor(requireActivity(),R.color.v5_pink))
            tvPromoError!!.setText(voucherCodeModel.error.message)

            imvPromoCheck!!.setImageDrawable(resources.getDrawable(R.drawable.ic_alert))
            etPromoCode!!.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorAlert))

            if(tvPromoDesc!!.visibility == View.VISIBLE){
                tvPromoDesc!!.startAnimation(slide_up)
                tvPromoDesc!!.visibility = View.GONE
            }

            hasValidPromoCode = false
            btnSubscribe!!.isEnabled = false
            showOriginalPrice()
        }
    }

    /**
     * The reply's amount is shown as the slashed original price, and newAmount becomes the total
     * and the button price. With amount 10.0 and newAmount 5.0, the slashed price reads "10.00"
     * and the button "Confirm - X5.00".
     */
    private fun showSlashedPrice(voucherCodeModel: VoucherCodeModel) {
        lySlashedPrice!!.visibility = View.VISIBLE
        tvSlashedCurrency!!.visibility = View.VISIBLE
        tvSlashedPrice!!.visibility = View.VISIBLE

        tvSlashedCurrency!!.text = subscriptionModel!!.currency
        tvSlashedPrice!!.text = String.format("%.2f",voucherCodeModel.amount)

        //Set New Price
        tvPriceTitle!!.textSize = 12f
        tvPriceTitle!!.text = "Total today: "

        // Called after the slashed row is filled, so the total and the button both show the
        // discounted price.
        setNewSubscriptionPrice(voucherCodeModel.newAmount!!)
    }

    /**
     * Changes only the total and the button text. The per-cycle price line keeps the plan amount.
     */
    private fun setNewSubscriptionPrice(newPrice : Double){
        tvTotalPrice!!.text = String.format("%.2f",newPrice)
        btnSubscribe!!.text = String.format("Confirm - %s%.2f",subscriptionModel!!.currency,newPrice)
    }

    /**
     * Hides the slashed row and restores the 16f title size. setSubscriptionPlan then writes
     * "Total: " and the plan amount back everywhere.
     */
    private fun showOriginalPrice(){
        lySlashedPrice!!.visibility = View.GONE
        tvSlashedCurrency!!.visibility = View.GONE
        tvSlashedPrice!!.visibility = View.GONE

        tvPriceTitle!!.textSize = 16f

        etPromoCode!!.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorText))

        setSubscriptionPlan()
    }

    /**
     * Stripe confirmation is started with this fragment as the host, which is why the result lands
     * in onActivityResult.
     */
    override fun onConfirmPayment(
        cardParam: ConfirmPaymentIntentParams,
        paymentIntentClientSecret: String,
        paymentUponMatched: Boolean
    ) {
        stripe!!.confirmPayment(this, cardParam)
    }

    override fun onInternalPaymentIntent(paymentMethodId: String) {
    }

    /**
     * After 500 ms, loading is hidden and the server error's title and message are shown. The
     * error is read with !!, so a null error is not expected here.
     */
    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        Handler().postDelayed(
            {
                mActivity!!.hideLoading()

                DialogManager.showDialogAlertWithTitle(mActivity,error!!.title,error.message,null,true)
            },500
        )
    }


    /**
     * Adds bottom padding to the scroll view equal to the keyboard height, or to the system bar
     * height when no keyboard is shown. It then scrolls the focused field into view.
     */
    private fun setupWindowInsetsHandling(view: View) {
        // Set up window insets handling to adjust padding when keyboard appears
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // For example, a keyboard inset of 800 with a bar inset of 48 gives 800 of padding.
            // With the keyboard closed, the inset is 0 and the padding falls back to 48.
            val bottomInset = if (imeInsets.bottom > 0) imeInsets.bottom else systemBarsInsets.bottom

            // Apply bottom padding to the scroll view to prevent content from being hidden behind keyboard
            lyScrollview?.setPadding(
                lyScrollview?.paddingLeft ?: 0,
                lyScrollview?.paddingTop ?: 0,
                lyScrollview?.paddingRight ?: 0,
                bottomInset
            )

            // Scroll focused view into visible area when keyboard appears
            if (imeInsets.bottom > 0) {
                // The check is posted so it runs after the new padding has been laid out.
                lyScrollview?.post {
                    view.findFocus()?.let { focusedView ->
                        val scrollView = lyScrollview ?: return@post
                        val scrollViewLocation = IntArray(2)
                        val focusedViewLocation = IntArray(2)

                        scrollView.getLocationOnScreen(scrollViewLocation)
                        focusedView.getLocationOnScreen(focusedViewLocation)

                        // The focused view's top is measured relative to the scroll view by
                        // comparing their screen positions. visibleScrollViewHeight leaves out the
                        // area covered by the keyboard.
                        val focusedViewTop = focusedViewLocation[1] - scrollViewLocation[1]
                        val focusedViewBottom = focusedViewTop + focusedView.height
                        val visibleScrollViewHeight = scrollView.height - bottomInset

                        // Scrolls only when the focused view is cut off at the bottom or sits
                        // above the top edge.
                        if (focusedViewBottom > visibleScrollViewHeight || focusedViewTop < 0) {
                            // The view is placed a quarter of the visible height from the top. For
                            // example, with scrollY 200, a top of 1150 and a visible height of
                            // 1200, the new position is 200 + 1150 - 300 = 1050, and it is never
                            // below 0.
                            val scrollY = scrollView.scrollY + focusedViewTop - visibleScrollViewHeight / 4
                            scrollView.smoothScrollTo(0, maxOf(0, scrollY))
                        }
                    }
                }
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Scroll to focused EditText when it gains focus
        etPromoCode?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The voucher field is scrolled 100 ms after it gains focus, and then again after
                // the scroll view's next queued run.
                Handler().postDelayed({
                    lyScrollview?.post {
                        val scrollView = lyScrollview ?: return@post
                        val scrollViewLocation = IntArray(2)
                        val focusedViewLocation = IntArray(2)

                        scrollView.getLocationOnScreen(scrollViewLocation)
                        etPromoCode?.getLocationOnScreen(focusedViewLocation)

                        val focusedViewTop = focusedViewLocation[1] - scrollViewLocation[1]
                        // Here a quarter of the full scroll view height is used, not the height
                        // left visible above the keyboard.
                        val scrollY = scrollView.scrollY + focusedViewTop - scrollView.height / 4
                        scrollView.smoothScrollTo(0, maxOf(0, scrollY))
                    }
                }, 100)
            }
        }
    }
}
