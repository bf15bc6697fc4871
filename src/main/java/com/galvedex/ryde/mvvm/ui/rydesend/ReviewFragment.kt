/*
 * Shows the review step of a RydeSend delivery booking, where the user can change the schedule,
 * priority, food flag, payment method and business profile before submitting the trip. Arguments
 * from newInstance seed the state. onViewCreated binds the views and calls setData, whose
 * setScheduleOption requests a fresh price, and the pricing observer then redraws the fare.
 * Booking goes through proceedBooking: RYDE-brand sources and any paymentType other than 1 go
 * straight to createRydeSendRequest, while other sources first get a payment intent through
 * RydePayment, are confirmed through Stripe, Google Pay or Alipay, and then create the request
 * with the intent id. Results come back through LiveData observers, onActivityResult request codes
 * from SELECT, and EventBus subscribers that receive events only between onStart and onStop.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.quarano.rydedriver.kotlin.model.datadog.CashbackIndicatorContent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRydeSendModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment
import com.galvedex.ryde.mvvm.viewmodel.rydesend.ReviewRydeSendViewModel
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.dialog.PreAuthFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.DeliveryOptionsDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendVehicleTypeInfoFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendWeightDialog
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ReviewFragment : BaseFragment(), View.OnClickListener, GPayApiMethod.Listener, RydePayment.RydePaymentCallback {
    var disposable = CompositeDisposable()
    private lateinit var viewModel: ReviewRydeSendViewModel
    /**
     * Created in onViewCreated with the app's Stripe key. It confirms card and Alipay payment
     * intents, and it decodes their results in the fallback branch of onActivityResult.
     */
    private var stripe: Stripe? = null
    /**
     * Payment type passed to every fare lookup (getFareDetails) and to the payment options screen.
     * RefreshPaymentsEvent replaces it, and setBonusPaymentMethod sets it to 1. Only type 1 takes
     * the payment-intent path in proceedBooking; every other value books directly.
     */
    var paymentType = 1
    /**
     * Creates the view model and attaches the observers before the layout is inflated, so price,
     * payment source, job and error results are handled from their first emission.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[ReviewRydeSendViewModel::class.java]

        observeData()
        return inflater!!.inflate(R.layout.fragment_rydesend_review, container, false)
    }

    var btnStartBooking: Button? = null
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var tvSchedule: TextView? = null
    var tvScheduleDesc: TextView? = null
    var imvSchedule: ImageView? = null
    var lyDeliveryTime: LinearLayout? = null
    var lyWeight: LinearLayout? = null
    var lyVehicle: LinearLayout? = null
    var lyFood: LinearLayout? = null
    var imvFood: ImageView? = null
    var lyRydeBoost: LinearLayout? = null
    var vwRydeBoost: View? = null
    var tvRydeBoost: TextView? = null
    var imvRydeBoost: ImageView? = null
    var imvRydeBoostLabel: ImageView? = null
    var lyPayment: LinearLayout? = null
    var imvPayment: ImageView? = null
    var tvPayment: TextView? = null
    var vwBusiness: View? = null
    var lyBusiness: LinearLayout? = null
    var imvBusiness: ImageView? = null
    var tvBusiness: TextView? = null
    var lyPrice: LinearLayout? = null
    var tvPrice: TextView? = null
    var btnBook: Button? = null
    var lyCashbackIndicator: LinearLayout? = null
    var tvCashbackIndicatorTitle: TextView? = null
    var tvCashbackIndicatorDesc: TextView? = null
    var imvCashbackIndicator: ImageView? = null

    var isSendingFood = false
    /**
     * Drop-off entries in order. createRydeSendRequest uses the last entry as the trip's end point
     * and turns the earlier entries into additional stops, so the list must not be empty when
     * booking.
     */
    var deliveryDetailInfo: ArrayList<DeliveryDetailInfo>? = ArrayList()
    var currency = "$"
    /**
     * Quote id from the latest pricing result, set in setPriceData. It is sent with the payment
     * intent and reused when a boosted price is re-requested after the fare expires.
     */
    var priceId = ""
    /**
     * Positive only when an existing job is being edited. In that case createRydeSendRequest sets
     * jobId and isEdit on the request.
     */
    var tripId: Int? = 0


    var pickupDeliveryInfo: DeliveryDetailInfo? = null
    var jobInfo: JobInfo? = null
    var dynamicPriceModel: PricingModelInfo? = null
    var bonus: BonusInfoModel? = null
    /**
     * Handed to viewModel.getPaymentMethod in setData to look up the initial payment source.
     */
    private var paymentToken: String? = null
    var tagDescription: String? = null
    var companyId: String? = null
    var priceDetailModel: PricingModelInfo.PriceDetail? = null
    /**
     * Chooses between boosted and normal fares in every price and pre-auth lookup. The priority
     * row toggles it, and setScheduleOption forces it to false whenever a schedule time is set.
     */
    var isBoosted = false
    /**
     * Fare shown in the price row, recomputed in setPriceData from the current payment type and
     * boost state.
     */
    var originalPrice = 0.0
    /**
     * Epoch milliseconds of a scheduled pickup, or 0 for an on-demand delivery. Every schedule and
     * boost branch tests it with > 0.
     */
    var scheduleTime: Long = 0
    var paymentSource: PaymentSourceModel? = null
    var preAuthDialog: DialogFragment? = null
    /**
     * Lets the bonus payment method be applied only on the first payment source emission, so later
     * refreshes do not undo the user's choice.
     */
    var isFirstLoad = true
    /**
     * Set once the user picks a source on the payment options screen. After booking it selects
     * which analytics event (changed or default payment type) is logged.
     */
    private var isPaymentTypeChanged = false
    var rydeSendWeightInfoDialog: RydeSendWeightDialog? = null
    var rydeSendVehicleTypeInfoFragment: RydeSendVehicleTypeInfoFragment? = null
    var businessCorporateListModel: ArrayList<BusinessCorporateModel>? = null
    var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    /**
     * Profile type of the selected business profile. It starts at 1, which setBusinessProfile
     * shows as Personal; only 2 and 3 are drawn as business.
     */
    var tagId: Int = 1
    var user: MemberInfo? = null
    var jobConfirmDialog: Dialog? = null
    /**
     * Remote flag read once in onViewCreated. It gates cashback redraws after a payment change or
     * a payment source result.
     */
    private var isCashbackIndicator = false
    /**
     * Reported by onGooglePayReady and forwarded to the payment options screen, so Google Pay is
     * offered only when ready.
     */
    var isGooglePayAvailable = false
    var googlePaymentMethod = GPayApiMethod()
    var isRevenueEnabled = false
    var rydePayment: RydePayment? = null
    /**
     * Fare saved when a payment intent fails with FARE_EXPIRED. A non-zero value tells the next
     * pricing result to either resume booking (fare unchanged) or show the expiry dialog (fare
     * changed); both branches reset it to 0.
     */
    var prevPrice = 0.0
    /**
     * Holds the client secret of the payment intent presented to Google Pay until
     * onGooglePayStatus uses it and clears it.
     */
    var googlePaymentIntentId: String? = null

    override fun onResume() {
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
    }


    /**
     * Reads the arguments written by newInstance under the same keys, sets up Stripe and
     * RydePayment, binds the views and click handlers, then presets the business profile before
     * initUi. The preset must come first because setData draws the profile row from
     * selectedBusinessCorporateModel. Stripe and RydePayment must exist before any booking tap.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            scheduleTime = requireArguments().getLong("scheduleTime")
            jobInfo = requireArguments().getParcelable("jobInfo") as JobInfo?
            pickupDeliveryInfo = requireArguments().getParcelable("pickupDeliveryInfo") as DeliveryDetailInfo?
            deliveryDetailInfo = requireArguments().getParcelableArrayList("deliveryDetailInfo")
            priceDetailModel = requireArguments().getParcelable("priceDetailModel") as PricingModelInfo.PriceDetail?
            dynamicPriceModel = requireArguments().getParcelable("dynamicPriceModel") as PricingModelInfo?
            bonus = requireArguments().getParcelable("bonus") as BonusInfoModel?
            isBoosted = requireArguments().getBoolean("isBoosted", false)
            isSendingFood = requireArguments().getBoolean("isSendingFood", false)
            tripId = requireArguments().getInt("tripId", 0)
            paymentToken = requireArguments().getString("paymentToken")
            tagDescription = requireArguments().getString("tagDescription")
            companyId = requireArguments().getString("companyId")
            paymentSource = requireArguments().getSerializable("paymentSource") as? PaymentSourceModel
        }
        // Remote flag read once. It controls isChargedTxnFee on the request and whether
        // getTransactionFee returns the quote's fee.
        isRevenueEnabled = RemoteConfigUtils.Revenue.isEnabled
        stripe = Stripe(
            mActivity!!, AppConstant.STRIPE_KEY
        )
        // Stripe's global configuration is initialised with the same key, because Stripe
        // components that do not take the key directly read it from there.
        PaymentConfiguration.init(mActivity!!, AppConstant.STRIPE_KEY)
        // RydePayment reports back to this fragment through onConfirmPayment,
        // onPaymentIntentFailed and onInternalPaymentIntent.
        rydePayment = RydePayment(mActivity!!, stripe!!, this)
        isCashbackIndicator = RemoteConfigUtils.CashbackIndicator.isEnabled
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        tvSchedule = view.findViewById(R.id.tv_schedule)
        tvScheduleDesc = view.findViewById(R.id.tv_schedule_desc)
        imvSchedule = view.findViewById(R.id.imv_schedule)
        lyDeliveryTime = view.findViewById(R.id.ly_delivery_time)
        lyWeight = view.findViewById(R.id.ly_weight)
        lyVehicle = view.findViewById(R.id.ly_vehicle)
        lyFood = view.findViewById(R.id.ly_send_food)
        imvFood = view.findViewById(R.id.imv_sending_food)
        lyRydeBoost = view.findViewById(R.id.ly_ryde_boost)
        vwRydeBoost = view.findViewById(R.id.vw_boost)
        tvRydeBoost = view.findViewById(R.id.tv_boost)
        imvRydeBoost = view.findViewById(R.id.imv_ryde_boost)
        imvRydeBoostLabel = view.findViewById(R.id.imv_boosted_label)
        lyPayment = view.findViewById(R.id.ly_payment)
        imvPayment = view.findViewById(R.id.imv_payment)
        tvPayment = view.findViewById(R.id.tv_payment)
        vwBusiness = view.findViewById(R.id.view_business_separator)
        lyBusiness = view.findViewById(R.id.ly_business)
        imvBusiness = view.findViewById(R.id.imv_business)
        tvBusiness = view.findViewById(R.id.tv_business)
        lyPrice = view.findViewById(R.id.ly_price)
        tvPrice = view.findViewById(R.id.tv_price)
        btnBook = view.findViewById(R.id.btn_book)
        imvCashbackIndicator = view.findViewById(R.id.imv_cashback_indicator)
        tvCashbackIndicatorTitle = view.findViewById(R.id.tv_cashback_indicator_title)
        tvCashbackIndicatorDesc = view.findViewById(R.id.tv_cashback_indicator_desc)
        lyCashbackIndicator = view.findViewById(R.id.ly_cashback_indicator)
        lyDeliveryTime?.setOnClickListener(this)
        imvClose?.setOnClickListener(this)
        btnBook?.setOnClickListener(this)
        lyFood?.setOnClickListener(this)
        lyWeight!!.setOnClickListener(this)
        lyVehicle!!.setOnClickListener(this)
        lyRydeBoost!!.setOnClickListener(this)
        lyPayment!!.setOnClickListener(this)
        lyBusiness!!.setOnClickListener(this)
        // With the feature off only the row is hidden; setData still fills its contents.
        if(!isCashbackIndicator) lyCashbackIndicator!!.visibility = View.GONE

        user = UserManager.getInstance().memberInfo
        // The member is read with !! here. A null or empty profile list hides the business row and
        // its separator in setData.
        businessCorporateListModel = user!!.businessProfiles
        presetBusinessProfile()
        initUi()
    }

    /**
     * When a create-trip back-press event arrives while this fragment is started, the activity's
     * full-screen container is made visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromRydeCredits(event: CreateTripBackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    private fun initUi() {
        tvTitle!!.text = "Review Delivery"
        setData()
    }

    /**
     * Handles every tap registered in onViewCreated, matched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> mActivity!!.onBackPressed()
            R.id.btn_book -> {
                proceedBooking()
            }

            R.id.ly_delivery_time -> {
                openDeliveryOption()
            }

            R.id.ly_send_food -> {
                // Flips the food flag and posts it through setSendFoodCheck. No new price is
                // requested for this change.
                isSendingFood = !isSendingFood
                setSendFoodCheck(isSendingFood)
            }

            R.id.ly_ryde_boost -> {
                // The boost flag is flipped before the fetch. Once the new quote arrives, the
                // pricing observer redraws the fare and the priority check mark and hides the
                // loading indicator.
                mActivity!!.showLoading()
                if (isBoosted) isBoosted = false
                else isBoosted = true
                getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!)
            }

            R.id.ly_weight -> showRydeSendWeightInfo()
            R.id.ly_vehicle -> showRydeSendVehicleInfo()
            R.id.ly_payment -> {
                // The chosen source comes back as a RefreshPaymentsEvent, handled by
                // refreshPaymentAdapter.
                mActivity!!.v5openPaymentOptionsFromCreateTrip(paymentType, paymentSource, isGooglePayAvailable, true)
            }

            R.id.ly_business -> {
                openBusinessProfile()
            }

            else -> {}
        }
    }

    /**
     * Scheduled trips are first checked against the ten-minute minimum. After that the book button
     * is disabled so repeated taps cannot start a second booking; the error observers and payment
     * callbacks enable it again when an attempt ends.
     */
    private fun proceedBooking() {
        if (scheduleTime > 0 && !isValidScheduleTime(scheduleTime)) wrongScheduledTimeDialog()
        else {
            mActivity!!.showLoading()
            btnBook!!.isEnabled = false
            if (paymentType == 1) {
                // RYDE credits need no card authorisation, so the request is created at once
                // without an intent id.
                if (paymentSource!!.brand == "RYDE") createRydeSendRequest(null, false)
                else {
                    val preAuthFare = if (isBoosted) priceDetailModel!!.boostedPreAuthFare
                    else priceDetailModel!!.preAuthFare
                    // Stripe amounts are in the smallest currency unit. For example, a pre-auth
                    // fare of 15.5 becomes 1550.
                    val amount = (preAuthFare * 100).roundToInt()
                    val paymentMethod: String
                    // Brands map to the method names RydePayment expects, compared
                    // case-insensitively. Any brand other than Alipay or GooglePay is sent as
                    // card.
                    paymentMethod = if (
                        paymentSource!!.brand.equals(
                            "Alipay",
                            ignoreCase = true
                        )
                    )
                        "alipay" else if (
                        paymentSource!!.brand.equals(
                            "GooglePay",
                            ignoreCase = true
                        )
                    )
                        "google_pay"
                    else "card"
                    // The hold is for the pre-auth fare, not the displayed fare. RydePayment
                    // answers through onConfirmPayment on success or onPaymentIntentFailed on
                    // failure.
                    rydePayment!!.setPaymentInformation(
                        paymentSource!!.source,
                        amount,
                        "SGD",
                        paymentMethod,
                        priceId,
                        "bookingRydeSend"
                    )
                }
            } else createRydeSendRequest(null, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribers in this class receive events only while the fragment is started; onStop
        // unregisters them.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Connects four view model LiveData streams to the UI. Each one observes the view lifecycle,
     * so no callback runs after the view is destroyed.
     */
    fun observeData() {
        viewModel.v2PricingModel.observe(viewLifecycleOwner) { model ->
            mActivity!!.hideLoading()
            if (model != null) {
                dynamicPriceModel = model.result
                this.priceDetailModel =
                    dynamicPriceModel!!.price[0].detail.getPriceDetail(9) as PricingModelInfo.PriceDetail
                setPriceData()
                setRydeBoostCheck(isBoosted)

                // Posts the refreshed quote and detail on the event bus, so other subscribers hold
                // the same price as this screen.
                EventBus.getDefault()
                    .post(Event.SendRydeSendPriceToBooking(model, this.priceDetailModel))

                // A fare was remembered on expiry: book only if the refreshed fare is unchanged
                if (prevPrice != 0.0) {
                    // When the refreshed fare differs, the saved fare is cleared and the expiry
                    // dialog is shown, so the user can book again at the new fare.
                    if (priceDetailModel!!.getFareDetails(paymentType).fare != prevPrice) {
                        prevPrice = 0.0
                        btnBook!!.isEnabled = true
                        val fareExpired = FareExpirationFragment.init()
                        fareExpired.setTargetFragment(this, SELECT.FARE_EXPIRED)
                        fareExpired.show(requireFragmentManager(), FareExpirationFragment::class.java.name)
                    } else {
                        prevPrice = 0.0
                        proceedBooking()
                    }
                }
            }
        }
        // Uses the fetched default source unless the job being edited names AliPay or Google Pay
        // as its card type. In that case a source with the matching wallet brand is built, so the
        // booking keeps that wallet.
        viewModel._paymentSource.observe(viewLifecycleOwner) { data: PaymentSourceModel? ->
            if (data != null) {
                if (jobInfo != null) {
                    if (jobInfo!!.cardType != null) {
                        if (jobInfo!!.cardType.equals("AliPay", ignoreCase = true)) {
                            paymentSource =
                                PaymentSourceModel("ali_pay", 0, 0, "Alipay", "", false, false)
                        } else if (jobInfo!!.cardType.equals(
                                "GooglePay",
                                ignoreCase = true
                            ) || jobInfo!!.cardType.equals("Google Pay", ignoreCase = true)
                        ) {
                            paymentSource =
                                PaymentSourceModel("google_pay", 0, 0, "GooglePay", "", false, false)
                        } else paymentSource = data
                    } else paymentSource = data
                } else paymentSource = data


                showSelectedCard()
                // The bonus payment method is applied only on the first emission, so later
                // emissions do not undo a source the user picked.
                if (isFirstLoad) {
                    setBonusPaymentMethod()
                    isFirstLoad = false
                }
                if (isCashbackIndicator) setUpCashbackIndicator()
            }
        }
        // Runs once the server has created or edited the job. It notifies listeners, remembers the
        // business choice, logs analytics, sets up trip tracking for on-demand jobs, may start a
        // boosted-price timer, and finally returns home with a confirmation.
        viewModel._jobInfoResponseModel.observe(viewLifecycleOwner) { model ->
            mActivity!!.hideLoading()
            if (model != null) {
                EventBus.getDefault()
                    .post(RydeEvent.OnJobCreated(model.data.id.toInt(), false, true))
                // Only business profiles (tag above 1) are saved. presetBusinessProfile matches
                // the saved company id the next time this screen opens.
                if (selectedBusinessCorporateModel != null && tagId > 1) {
                    UserManager.getInstance().saveBusinessTagId(selectedBusinessCorporateModel!!.profileType)
                    UserManager.getInstance().saveBusinessCompanyId(selectedBusinessCorporateModel!!.companyId)
                }
                // The analytics label comes from getPaymentType: RYDE becomes RydePay and any
                // other source becomes Credit Card.
                if (isPaymentTypeChanged) RDApplication.firebaseLogEvents(
                    "change_payment_type", "type", getPaymentType(paymentSource)
                )
                else RDApplication.firebaseLogEvents(
                    "default_payment_type",
                    "type",
                    getPaymentType(paymentSource)
                )
                RDApplication.firebaseLogEvents("confirm_booking", "service", "rydesend")
                RDApplication.setAirshipChannelTag("ExportStatement", true)
                // Only on-demand jobs (isAdvanceRequest 0) get a trip tracking record, a trip
                // event and a payment refresh; scheduled jobs skip all three.
                if (model.data.isAdvanceRequest == 0) {
                    RDApplication.saveFirestoreTripInfo(
                        activity,
                        FirestoreTrip(model.data.id.toString(), 0, true, false, false)
                    )
                    RDApplication.setOnDemandJobFireStore(
                        activity,
                        AppConstant.FIRESTORE_TRIPS,
                        model.data.id.toString(), 0
                    )
                    EventBus.getDefault()
                        .post(Event.FirestoreTripEvent(model.data.id.toString(), "0"))
                    EventBus.getDefault().post(RefreshPaymentsEvent())
                }
                val configs = PreferenceUtils.getConfigs(context)
                // The timer is posted only for unboosted, non-scheduled jobs with a positive
                // configured wait. Its target time is built from the current epoch seconds plus
                // that wait, and it carries the boosted card fare, the boosted pre-auth fare, the
                // quote id and the brand.
                if (!isBoosted && model.data.tripType != "AR" && configs.systemConfigs.pricingBoostWaitTime > 0) {
                    val targetDate = Utils.addSecondtoDateTime(
                        (Calendar.getInstance().timeInMillis / 1000).toString(),
                        configs.systemConfigs.pricingBoostWaitTime
                    )
                    EventBus.getDefault().post(
                        Event.StartBoostedTimer(
                            model.data.id, targetDate.time,
                            priceDetailModel!!.boostedCardFare, priceDetailModel!!.boostedPreAuthFare, dynamicPriceModel!!.priceID, paymentSource!!.brand
                        )
                    )
                }
                mActivity!!.hideLoading()
                showTripCreated(model.data)
            }
        }
        // A null error model is treated as a connection failure. In every case the loading
        // indicator is hidden and the book button enabled, so booking can be retried.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { errorModel ->
            mActivity!!.hideLoading()
            btnBook!!.isEnabled = true
            if (errorModel != null) {
                showBookingError(errorModel)
            } else showConnectionErrorDialog()
        }
    }

    /**
     * Opens the profile picker full screen. The selection returns as
     * Event.BusinessCorporateProfileTag, handled by onBusinessProfileSelected.
     */
    private fun openBusinessProfile() {
        mActivity!!.addFragmentFullScreen(BookWithBusinessFragment.newInstance(selectedBusinessCorporateModel, tagDescription, true), true, true)
    }

    /**
     * Navigates home first and then shows the confirmation over it. Dismissing the dialog calls
     * openHome again.
     */
    private fun showTripCreated(jobData: JobInfo) {
        mActivity!!.openHome()
        showJobCreatedDialog(jobData)
    }

    /**
     * Shows a PreAuthFragment with the pre-auth fare for the current payment type and boost state,
     * along with the job's ERP amount, the quote currency and the job's price type.
     */
    private fun showPreAuthDialog(jobInfo: JobInfo) {
        PreferenceUtils.getConfigs(mActivity)
        val preAuthFare = priceDetailModel!!.getFareDetails(paymentType).getPreAuthFare(isBoosted)!!
        preAuthDialog = PreAuthFragment.init(
            preAuthFare,
            jobInfo.erp.toDouble(), dynamicPriceModel!!.currency, jobInfo.priceType
        )
        preAuthDialog!!.show(requireFragmentManager(), PreAuthFragment::class.java.name)
    }

    /**
     * Falls back to the app's success strings only when the server sent no message. In that case a
     * server title is replaced as well.
     */
    private fun showJobCreatedDialog(jobInfo: JobInfo) {
        var title = jobInfo.title
        var message = jobInfo.message
        if (message == null) {
            title = getString(R.string.create_rider_request_success_title)
            message = getString(R.string.create_rider_request_success_dialog)
        }
        jobConfirmDialog = DialogManager.showDialogAlertWithTitle(
            mActivity, title, message,
            { v: View? ->
                jobConfirmDialog!!.dismiss()
                mActivity!!.openHome()
            }, false
        )
    }

    /**
     * First draw of the screen from the argument state. setScheduleOption also starts the first
     * price request. The payment method request at the end feeds the _paymentSource observer,
     * which draws the payment row and may apply the bonus method.
     */
    fun setData() {
        setScheduleOption()
        setPriceData()
        setSendFoodCheck(isSendingFood)
        // The weight information dialog is opened every time setData runs, including on first
        // display.
        showRydeSendWeightInfo()
        if (businessCorporateListModel != null && businessCorporateListModel!!.size > 0) {
            setBusinessProfile(tagId, companyId)
            lyBusiness!!.visibility = View.VISIBLE
        } else {
            vwBusiness!!.visibility = View.GONE
            lyBusiness!!.visibility = View.GONE
        }
        showHideRydeBoost()
        setUpGooglePay()
        setUpCashbackIndicator()
        // Redraws the row for a preselected profile, overriding the tagId and companyId draw
        // above.
        if (selectedBusinessCorporateModel != null)
            setBusinessProfile(selectedBusinessCorporateModel!!.profileType, selectedBusinessCorporateModel!!.companyId)
        viewModel.getPaymentMethod(mActivity!!, paymentToken)
    }

    /**
     * Priority is offered only on on-demand trips for RydePlus members. Scheduled trips, and
     * members without RydePlus, hide both the row and its divider.
     */
    private fun showHideRydeBoost() {
        if (scheduleTime > 0) {
            lyRydeBoost?.visibility = View.GONE
            vwRydeBoost?.visibility = View.GONE
        } else {
            if (UserManager.getInstance().memberInfo.isRydePlus) {
                lyRydeBoost?.visibility = View.VISIBLE
                vwRydeBoost?.visibility = View.VISIBLE
            } else {
                lyRydeBoost?.visibility = View.GONE
                vwRydeBoost?.visibility = View.GONE
            }
        }
    }

    /**
     * Needs dynamicPriceModel and priceDetailModel to be non-null. At setup they come from the
     * arguments, and later from each pricing result. The fare depends on paymentType and
     * isBoosted, so both must be current before this runs.
     */
    private fun setPriceData() {
        currency = dynamicPriceModel!!.currency
        originalPrice = priceDetailModel!!.getFareDetails(paymentType).getFare(isBoosted)
        priceId = dynamicPriceModel!!.priceID
        tvPrice!!.text = getCurrencyPrice(currency, originalPrice)
        setRydeBoostCheck(isBoosted)
    }

    /**
     * Nothing is drawn for a null source. Card brands other than Visa and MasterCard keep whatever
     * icon was shown before but still display last4.
     */
    private fun showSelectedCard() {
        if (paymentSource != null) {
            if (paymentSource!!.brand == "RYDE") {
                imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)
                // Shows the credits label followed by the currency and balance to two decimals.
                // For example, currency SGD and balance 12.5 produce "label (SGD 12.50)".
                val credit = String.format(
                    "%s (%s %.2f)", requireContext().getString(R.string.credits),
                    paymentSource!!.currency, paymentSource!!.balance
                )
                tvPayment!!.text = credit
            } else if (paymentSource!!.brand.equals("GooglePay", ignoreCase = true)) {
                imvPayment!!.setImageResource(R.drawable.ic_googlepay_nopadding)
                tvPayment!!.text = "Google Pay"
            } else if (paymentSource!!.brand.equals("Alipay", ignoreCase = true)) {
                imvPayment!!.setImageResource(R.drawable.ic_alipay)
                tvPayment!!.text = "Alipay"
            } else {
                if (paymentSource!!.brand.equals("Visa", ignoreCase = true)) imvPayment!!.setImageResource(
                    R.drawable.v5_ic_visa
                )
                else if (paymentSource!!.brand.equals("MasterCard", ignoreCase = true)) imvPayment!!.setImageResource(
                    R.drawable.v5_ic_master_card
                )
                tvPayment!!.text = paymentSource!!.last4
            }
        }
    }

    /**
     * Profile types 2 and 3 show the business icon and the company name found by id in the user's
     * profiles. An empty id shows Business, and an id with no match shows no name. Any other type
     * shows Personal.
     */
    fun setBusinessProfile(tag: Int, companyId: String?) {
        val companyName: String?

        if (tag == 2 || tag == 3) {
            imvBusiness!!.setImageDrawable(resources.getDrawable(R.drawable.ic_rydesend_business))
            companyName = if (companyId.isNullOrEmpty()) "Business" else businessCorporateListModel!!.find { it.companyId == companyId }?.businessName
            tvBusiness!!.text = companyName
        } else {
            imvBusiness!!.setImageDrawable(resources.getDrawable(R.drawable.ic_rydesend_personal))
            tvBusiness!!.text = "Personal"
        }

    }

    /**
     * Uses the default locale, so the decimal separator follows the device. For example, ("$",
     * 12.5) gives "$ 12.50".
     */
    fun getCurrencyPrice(currency: String, price: Double): String {
        return String.format("%s %.2f", currency, price)
    }

    /**
     * Swaps the check icon and posts the flag on the event bus so other subscribers see it. Always
     * returns true.
     */
    fun setSendFoodCheck(isFood: Boolean): Boolean {
        if (isFood) imvFood!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked))
        else imvFood!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked))
        EventBus.getDefault().post(Event.SendRydeSendSendingFood(isFood))
        return true
    }

    /**
     * The boosted label appears only in the checked state; the unchecked state hides it. Always
     * returns true.
     */
    fun setRydeBoostCheck(isBoosted: Boolean): Boolean {
        if (isBoosted) {
            tvRydeBoost!!.text = "Prioritised"
            imvRydeBoost!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked))
            imvRydeBoostLabel!!.visibility = View.VISIBLE
        } else {
            tvRydeBoost!!.text = "Priority"
            imvRydeBoost!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked))
            imvRydeBoostLabel!!.visibility = View.GONE
        }
        return true
    }

    /**
     * Builds the full trip request from the current quote, stops, payment and profile state, and
     * hands it to the view model. The reply arrives in the _jobInfoResponseModel or
     * _errorResponseInfo observer. Requires dynamicPriceModel, priceDetailModel,
     * pickupDeliveryInfo with a location, and a non-empty deliveryDetailInfo.
     */
    fun createRydeSendRequest(paymentIntentId: String?, paymentUponMatched: Boolean) {
        btnBook!!.isEnabled = false
        mActivity!!.showLoading()
        val model = CreateTripRydeSendModel()
        val direction = dynamicPriceModel!!.directions
        val polyline = direction.geometry
        // Route distance is divided by 1000. For example, 5300 becomes 5.3.
        val distance = direction.distance.toFloat() / 1000
        model.mapRoute = polyline
        model.distance = distance
        // Both price and originalPrice carry the current fare for this payment type and boost
        // state.
        model.price = priceDetailModel!!.getFareDetails(paymentType).getFare(isBoosted)
        model.originalPrice = priceDetailModel!!.getFareDetails(paymentType).getFare(isBoosted)
        model.priceID = dynamicPriceModel!!.priceID
        model.isBoosted = isBoosted
        // Scheduled trips send the schedule in epoch seconds and are marked as advance requests
        // with trip type AR. On-demand trips send the current time in seconds.
        model.rideStartTime = if (scheduleTime > 0) {
            model.isAdvanceRequest = true
            model.trip_type = "AR"
            (scheduleTime / 1000).toString()
        } else {
            model.isAdvanceRequest = false
            (Calendar.getInstance().timeInMillis / 1000).toString()

        }
        // The request's payment type is always 1, whatever the paymentType field holds.
        model.paymentType = 1
        if (paymentSource != null) {
            // When payment is taken on matching, the saved source token is sent. Otherwise a
            // confirmed intent id takes precedence over the source token.
            if(paymentUponMatched) model.paymentToken = paymentSource!!.source
            else model.paymentToken = paymentIntentId ?: paymentSource!!.source
        }
        model.isRydeSendFood = isSendingFood
        // Business fields are sent only when a profile is selected. The description is added,
        // trimmed, only for profile types 2 and 3.
        if (selectedBusinessCorporateModel != null && tagId != 0) {
            model.tagId = selectedBusinessCorporateModel!!.profileType
            model.companyId = selectedBusinessCorporateModel!!.companyId
            if (selectedBusinessCorporateModel!!.profileType == 2 || selectedBusinessCorporateModel!!.profileType == 3) {
                if (tagDescription != null)
                    model.tagDesc = tagDescription!!.trim()
            }
        }
        model.startCountry = AppConstant.CURRENT_COUNTRY
        model.startPlace = pickupDeliveryInfo!!.location!!.displayName
        model.rideStartLocationLatitude = pickupDeliveryInfo!!.location!!.latitude.toString()
        model.rideStartLocationLongitude = pickupDeliveryInfo!!.location!!.longitude.toString()
        model.note = pickupDeliveryInfo!!.riderNote
        // The last delivery entry supplies the end country, place and coordinates.
        model.endCountry = deliveryDetailInfo!![deliveryDetailInfo!!.size - 1].location!!.country
        model.endPlace = deliveryDetailInfo!![deliveryDetailInfo!!.size - 1].location!!.displayName
        model.rideStopLocationLatitude = deliveryDetailInfo!![deliveryDetailInfo!!.size - 1].location!!.latitude.toString()
        model.rideStopLocationLongitude = deliveryDetailInfo!![deliveryDetailInfo!!.size - 1].location!!.longitude.toString()
        // multipleDeliveryDetails holds the pickup followed by every delivery entry. For example,
        // three deliveries give four entries.
        val deliveryInfo = ArrayList<DeliveryDetailInfo>()
        deliveryInfo.add(pickupDeliveryInfo!!)
        for (info in deliveryDetailInfo!!)
            deliveryInfo.add(info)

        model.multipleDeliveryDetails = deliveryInfo
        // Every delivery entry except the last becomes an additional stop. With three deliveries,
        // entries 0 and 1 are stops and entry 2 is the end point; a single delivery sends no
        // stops.
        if (deliveryDetailInfo!!.size > 1) {
            val stops: ArrayList<RDLocation> = ArrayList<RDLocation>()
            for (i in 0 until deliveryDetailInfo!!.size - 1) {
                val location = RDLocation()
                location.address = deliveryDetailInfo!![i].location!!.address
                location.name = deliveryDetailInfo!![i].location!!.name
                location.latitude = deliveryDetailInfo!![i].location!!.latitude
                location.longitude = deliveryDetailInfo!![i].location!!.longitude
                stops.add(location)
            }
            model.additionalStops = stops
        }
        // A positive trip id turns the request into an edit of that job.
        if (tripId!! > 0) {
            model.jobId = tripId.toString()
            model.isEdit = true
        }
        model.isChargedTxnFee = isRevenueEnabled
        viewModel.createRydeSendRequest(mActivity!!, model)
    }

    /**
     * Maps server error codes to dialogs whose results return through onActivityResult under the
     * SELECT codes. Any other code shows the server's title and message in a plain alert.
     */
    private fun showBookingError(error: ErrorResponseModel) {
        when (error.code) {
            ERROR.INSUFFICIENT_COIN -> {
                val insufficientFragment = InsufficientCoinFragment.init(error.message)
                insufficientFragment.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                insufficientFragment.show(requireFragmentManager(), InsufficientCoinFragment::class.java.name)
            }

            ERROR.INVALID_PAYMENT_METHOD -> {
                val rejectionDialog: GeneralPopupDialog =
                    GeneralPopupDialog.init(error.title, error.message,
                        "Change Payment Method", 2)
                rejectionDialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
                rejectionDialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
            }

            ERROR.FARE_EXPIRED -> {
                val fareExpired = FareExpirationFragment.init()
                fareExpired.setTargetFragment(this, SELECT.FARE_EXPIRED)
                fareExpired.show(requireFragmentManager(), FareExpirationFragment::class.java.name)
            }

            else -> {
                // The variable is declared before it is assigned so the click listener can dismiss
                // the dialog it belongs to.
                var dialog: Dialog? = null
                dialog = DialogManager.showDialogAlertWithTitle(
                    mActivity, error.title, error.message, { view: View? ->
                        dialog!!.dismiss()
                    }, false
                )
            }
        }
    }


    /**
     * Analytics label: the RYDE brand is RydePay, every other source is Credit Card, and null
     * gives an empty string.
     */
    private fun getPaymentType(paymentSource: PaymentSourceModel?): String {
        return if (paymentSource != null) {
            if (paymentSource.brand == "RYDE") "RydePay" else "Credit Card"
        } else ""
    }

    /**
     * Only RESULT_OK results are handled. Known SELECT codes come from this fragment's dialogs.
     * Any other code is handed to Stripe to decode a confirmation started by confirmPayment in
     * onConfirmPayment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.INSUFFICIENT_COIN -> {
                    // The insufficient-credit dialog returns either top_up, which opens the top-up
                    // page, or change_payment, which reopens payment options.
                    if (data!!.getStringExtra("result") == "top_up") mActivity!!.addFragmentFullScreen(
                        TopupFragment.newInstance(true, true),
                        true
                    )
                    else if (data.getStringExtra("result") == "change_payment") mActivity!!.v5openPaymentOptionsFromCreateTrip(paymentType, paymentSource, isGooglePayAvailable, true)
                }
                SELECT.DELIVERY_OPTION -> {
                    // A new schedule time redraws the schedule row, which also re-requests the
                    // price, and the time is posted on the event bus for other subscribers.
                    scheduleTime = data!!.getLongExtra("schedule_time", 0)
                    setScheduleOption()
                    EventBus.getDefault().post(Event.SendRydeSendScheduleTime(scheduleTime))
                }
                SELECT.TAG_PERSONAL_BUSINESS -> {
                }
                SELECT.WRONG_SCHEDULE_TIME -> {
                    if (data!!.getStringExtra("action") == "change_time") openDeliveryOption()
                }
                // After the expiry dialog, a boosted trip asks the view model for a boosted price
                // against the current priceId. Otherwise the normal price is fetched.
                SELECT.FARE_EXPIRED -> {
                    if (isBoosted) {
                        viewModel.getBoostedPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!, 0, priceId)
                    } else {
                        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!)
                    }
                }
                SELECT.TOPUP_CHANGEPAYMENT -> {
                    if (data!!.getStringExtra("result") == "top_up") mActivity!!.addFragmentFullScreen(
                        TopupFragment.newInstance(true, true),
                        true
                    )
                    else if (data.getStringExtra("result") == "change_payment") mActivity!!.v5openPaymentOptionsFromCreateTrip(paymentType, paymentSource, isGooglePayAvailable, true)
                }
                // Request code 202 opens the RydeSend FAQ page full screen.
                202 -> mActivity!!.v5openWebViewRydeSendFAQFullscreen()
                else -> stripe!!.onPaymentResult(requestCode, data, object :
                    ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(result: PaymentIntentResult) {
                        val intent = result.intent
                        when (intent.status) {
                            // RequiresCapture counts as success because it means the amount is
                            // authorised and held. The request is created with the intent id as
                            // its token before the response is logged.
                            StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                createRydeSendRequest(result.intent.id, false)
                                try {
                                    val contentInfo = hashMapOf<String, Any?>()
                                    val responseJson = JSONObject()
                                    // The intent is serialised with Gson for the remote log.
                                    // Logging errors are caught here, after the request has
                                    // already been sent.
                                    val gsonResponse = Gson().toJson(result.intent)
                                    val intentJson = JSONObject(gsonResponse)
                                    // The client secret must not reach the remote logs
                                    intentJson.remove("clientSecret")
                                    responseJson.put("success", intentJson)
                                    contentInfo["stripeSuccessResponse"] = responseJson
                                    RDApplication.datadogLogger.i("Stripe Success (Book RydeSend)", null, contentInfo)
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                            }

                            // A cancelled confirmation ends the attempt; the user can tap book
                            // again.
                            StripeIntent.Status.Canceled -> {
                                mActivity!!.hideLoading()
                                btnBook!!.isEnabled = true
                                Log.e("payment", "canceled")
                            }

                            StripeIntent.Status.Processing -> TODO()

                            // If Stripe did not finish the required action or confirmation, no
                            // request is sent and booking can be retried.
                            StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                                Log.e("payment", "required_action")
                                mActivity!!.hideLoading()
                                btnBook!!.isEnabled = true
                            }

                            // The last payment error is logged, and its code picks the dialog:
                            // authentication failure gets its own message, and every other decline
                            // gets the change-payment dialog.
                            StripeIntent.Status.RequiresPaymentMethod -> {
                                mActivity!!.hideLoading()
                                btnBook!!.isEnabled = true

                                Log.e("payment", "required_payment_method")
                                try {
                                    val contentInfo = hashMapOf<String, Any?>()
                                    val responseJson = JSONObject()
                                    val gsonResponse = Gson().toJson(result.intent.lastPaymentError)
                                    responseJson.put("error", JSONObject(gsonResponse))
                                    contentInfo["stripeErrorResponse"] = responseJson

                                    RDApplication.datadogLogger.e(
                                        "Stripe Payment Error (Book RydeSend): ${result.intent.lastPaymentError!!.code}", Throwable(
                                            result.intent.lastPaymentError!!.message
                                        ), contentInfo
                                    )
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }

                                if (result.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") showPaymentAuthenticationFailed()
                                else showInvalidPayment()
                            }

                            else -> {}
                        }
                    }

                    // If decoding the payment result fails, the message is logged, the button is
                    // enabled again and the decline alert is shown.
                    override fun onError(e: Exception) {
                        try {
                            val contentInfo = hashMapOf<String, Any?>()
                            contentInfo["stripeErrorResponse"] = e.message
                            RDApplication.datadogLogger.e("Stripe Error (Book RydeSend): ${e.message}", null, contentInfo)
                        } catch (ignored: Exception) {}
                        mActivity!!.hideLoading()
                        btnBook!!.isEnabled = true
                        DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg), null, true)
                    }
                })
            }
        }
    }

    /**
     * Redraws the schedule row, clears boost for scheduled trips, updates the priority row and
     * requests a price for the chosen time, showing the loading indicator until the result
     * arrives.
     */
    private fun setScheduleOption() {
        if (scheduleTime > 0) {
            isBoosted = false
            imvSchedule?.setImageResource(R.drawable.ic_rydesend_schedule)
            tvSchedule?.text = "SCHEDULE"
            tvScheduleDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            tvScheduleDesc?.setTypeface(null, Typeface.BOLD)
            val calendarSelectDate = Calendar.getInstance()
            calendarSelectDate.timeInMillis = scheduleTime
            // Formats the time in US English as weekday, month, day, a bar, then a 12-hour time
            // with AM/PM.
            tvScheduleDesc?.text = convertDateTimeFormat(calendarSelectDate, "EEE, MMM d | h:mm a")
        }
        else {
            imvSchedule?.setImageResource(R.drawable.ic_rydesend_sendnow)
            tvSchedule?.text = "NOW"
            tvScheduleDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            tvScheduleDesc?.setTypeface(null, Typeface.NORMAL)
            tvScheduleDesc?.text = "Pick up within 15 mins for on-demand delivery"
        }
        showHideRydeBoost()
        mActivity!!.showLoading()
        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!)
    }

    private fun convertDateTimeFormat(cal: Calendar, dateTimeFormat: String): String {
        return SimpleDateFormat(dateTimeFormat, Locale.US).format(cal.time)
    }

    /**
     * Handles the payment options screen's result. A new source replaces the current one and marks
     * the type as changed. With no new source, a current RYDE source is reloaded from the stored
     * list so its balance is fresh. The price is then re-requested because the source token is
     * part of the pricing call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event: RefreshPaymentsEvent) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
        if (event.paymentSource != null) {
            isPaymentTypeChanged = true
            paymentType = event.paymentType
            paymentSource = event.paymentSource
            showSelectedCard()
        } else {
            if (paymentSource!!.brand == "RYDE") {
                val paymentSources =
                    PaymentSourcesResponseModel.getAvailablePayments(mActivity)
                var rydePaySource: PaymentSourceModel? = null
                if (paymentSources != null) {
                    // If several RYDE entries exist, the last one wins.
                    for (paymentSource in paymentSources) {
                        if (paymentSource.brand == "RYDE") rydePaySource = paymentSource
                    }
                }
                if (rydePaySource != null) paymentSource = rydePaySource
                if (rydePaySource != null) {
                    if (paymentSource!!.brand == "RYDE") {
                        imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)
                        val credit = String.format(
                            "%s (%s %.2f)", requireContext().getString(R.string.credits),
                            paymentSource!!.currency, paymentSource!!.balance
                        )
                        tvPayment!!.text = credit
                    }
                }
            }
        }
        if (isCashbackIndicator) {
            setUpCashbackIndicator()
        }

        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!)
    }

    /**
     * Any earlier instance is dismissed before a new one is shown, so only one vehicle info dialog
     * is on screen.
     */
    fun showRydeSendVehicleInfo() {
        run {
            if (rydeSendVehicleTypeInfoFragment != null) rydeSendVehicleTypeInfoFragment!!.dismiss()
            rydeSendVehicleTypeInfoFragment = RydeSendVehicleTypeInfoFragment.init()
            rydeSendVehicleTypeInfoFragment!!.setTargetFragment(this, SELECT.VEHICLE_INFO)
            rydeSendVehicleTypeInfoFragment!!.show(
                requireFragmentManager(),
                RydeSendVehicleTypeInfoFragment::class.java.name
            )
        }
    }

    /**
     * Same replace-then-show pattern as the vehicle dialog, and it uses the same target code.
     */
    fun showRydeSendWeightInfo() {
        run {
            if (rydeSendWeightInfoDialog != null) rydeSendWeightInfoDialog!!.dismiss()
            rydeSendWeightInfoDialog = RydeSendWeightDialog()
            rydeSendWeightInfoDialog!!.setTargetFragment(this, SELECT.VEHICLE_INFO)
            rydeSendWeightInfoDialog!!.show(
                requireFragmentManager(),
                RydeSendWeightDialog::class.java.name
            )
        }
    }

    /**
     * Bonus type 1 selects the stored credit card and type 2 the stored credits; both set
     * paymentType to 1. Any other bonus type, or no bonus, leaves the fetched source in place.
     */
    private fun setBonusPaymentMethod() {
        if (bonus != null) {
            if (bonus!!.paymentType == 1) {
                paymentSource =
                    PaymentSourceModel.getCreditCard(mActivity)
                paymentType = 1
                tvPayment!!.text = paymentSource!!.last4
                if (paymentSource!!.brand.equals(
                        "Visa",
                        ignoreCase = true
                    )
                ) imvPayment!!.setImageResource(R.drawable.v5_ic_visa) else if (paymentSource!!.brand.equals(
                        "MasterCard",
                        ignoreCase = true
                    )
                ) imvPayment!!.setImageResource(R.drawable.v5_ic_master_card)
            } else if (bonus!!.paymentType == 2) {
                paymentSource =
                    PaymentSourceModel.getRydeCredits(mActivity)
                paymentType = 1
                imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)
                val credit = String.format(
                    "%s (%s %.2f)", requireContext().getString(R.string.credits),
                    paymentSource!!.currency, paymentSource!!.balance
                )
                tvPayment!!.text = credit
            }
        }
    }

    /**
     * True when scheduleTime is at least ten minutes ahead. At 10:00, a time of 10:09 fails and
     * 10:10 passes.
     */
    fun isValidScheduleTime(scheduleTime: Long): Boolean {
        val now = Calendar.getInstance()
        now.add(Calendar.MINUTE, 10)
        return now.timeInMillis <= scheduleTime
    }

    /**
     * The dialog's change_time result reopens the delivery options via onActivityResult.
     */
    private fun wrongScheduledTimeDialog() {
        val popupDialog: GeneralPopupDialog = GeneralPopupDialog.init(
            "Scheduled time is too early",
            "Please set timing to book at least 10mins from now.",
            "OK",
            3
        )
        popupDialog.setTargetFragment(this, SELECT.WRONG_SCHEDULE_TIME)
        popupDialog.show(requireFragmentManager(), DeliveryOptionsDialog::class.java.name)
    }

    /**
     * The dialog opens on the current schedule time and returns the new choice under
     * DELIVERY_OPTION.
     */
    private fun openDeliveryOption() {
        val deliveryOptionDialog: DeliveryOptionsDialog = DeliveryOptionsDialog.init(scheduleTime)
        deliveryOptionDialog.setTargetFragment(this, SELECT.DELIVERY_OPTION)
        deliveryOptionDialog.show(requireFragmentManager(), DeliveryOptionsDialog::class.java.name)
    }

    private fun getGMSPlatform(): Boolean {
        return mActivity!!.application.getPlatformType() == PlatformType.GMS
    }

    /**
     * Google Pay is set up only on GMS devices, so isGooglePayAvailable stays false everywhere
     * else.
     */
    fun setUpGooglePay() {
        if (getGMSPlatform()) googlePaymentMethod.setData(mActivity!!, this, this)
    }

    /**
     * Asks GPayApiMethod for a payment of the pre-auth fare for the current payment type and boost
     * state.
     */
    fun requestGooglePay() {
        val preAuthFare = priceDetailModel!!.getFareDetails(paymentType).getPreAuthFare(isBoosted)!!
        googlePaymentMethod.requestPayment(preAuthFare)
    }

    /**
     * The scheduled or on-demand waiting fee minus the platform fee. For example, 5.0 and 1.0 give
     * 4.0.
     */
    fun getWaitingFee(): Double {
        val configs = PreferenceUtils.getConfigs(mActivity)
        val waitingFee =
            if (scheduleTime > 0) configs.paymentSettings.waitingFeeForAr - configs.paymentSettings.platformFee
            else configs.paymentSettings.waitingFeeForOd - configs.paymentSettings.platformFee

        return waitingFee
    }

    override fun onBackPress() {

    }

    /**
     * Returns the first profile whose company id equals the companyId argument, or null.
     */
    private fun getBusinessProfile(): BusinessCorporateModel? {
        return businessCorporateListModel?.firstOrNull { it.companyId == companyId }
    }

    override fun onGooglePayReady(isReady: Boolean) {
        isGooglePayAvailable = isReady
    }

    /**
     * A token replaces the current source's token and the request is created directly. A null
     * token does nothing.
     */
    override fun onGooglePayResult(token: String?) {
        if (token != null) {
            paymentSource?.source = token
            createRydeSendRequest(null, false)
        }
    }

    /**
     * A null event means no payment data came back, so only the book button is enabled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentDataEvent(event: Event.PaymentDataEvent?) {
        if (event != null) googlePaymentMethod.handlePaymentSuccess(event.paymentData)
        else btnBook!!.isEnabled = true
    }


    /**
     * No model, or profile type 0 or 1, selects Personal and clears the description. tagId keeps
     * its last value, but createRydeSendRequest ignores it while no model is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessProfileSelected(event: Event.BusinessCorporateProfileTag?) {
        if (event != null) {
            if (event.businessCorporateModel == null || event.businessCorporateModel!!.profileType == 1 || event.businessCorporateModel!!.profileType == 0) {
                selectedBusinessCorporateModel = null
                tagDescription = ""
                setBusinessProfile(1, null)
            } else {
                tagId = event.businessCorporateModel!!.profileType
                if (event.tagDescription != null)
                    tagDescription = event.tagDescription.trim()

                setBusinessProfile(tagId, event.businessCorporateModel!!.companyId.toString())
                selectedBusinessCorporateModel = event.businessCorporateModel
            }
        }
    }

    /**
     * Preselects the profile whose company id matches the one saved after the last business
     * booking; the first match wins.
     */
    private fun presetBusinessProfile() {
        if (businessCorporateListModel != null && businessCorporateListModel!!.size > 0) {
            val businessCompanyId = UserManager.getInstance().loadBusinessCompanyId()
            for (model in businessCorporateListModel!!) {
                if (model.companyId == businessCompanyId) {
                    selectedBusinessCorporateModel = model
                    tagId = model.profileType
                    setBusinessProfile(tagId, model.companyId.toString())
                    break
                }
            }
        }
    }

    /**
     * The chosen content must carry at least one data entry; its first entry supplies the icon and
     * the description.
     */
    fun setUpCashbackIndicator() {
        val isRydePlus = user!!.isRydePlus
        val isCashbackEligible = priceDetailModel!!.isCashbackEligible
        val cashbackIndicator = getCashbackIndicatorType(
            isRydePlus, isCashbackEligible,
            priceDetailModel!!.cashbackPaymentType
        )
        val cashbackData = cashbackIndicator.data?.get(0)!!
        Utils.loadImage(cashbackData.iconUrl, imvCashbackIndicator)
        tvCashbackIndicatorTitle!!.text = cashbackIndicator.title
        tvCashbackIndicatorDesc!!.text = cashbackData.description
    }

    /**
     * RydePlus members see the eligible content only when the price is cashback-eligible and a
     * non-RYDE source of the cashback payment type is selected. All other RydePlus cases get the
     * non-eligible content, and non-members get their own content.
     */
    private fun getCashbackIndicatorType(
        isRydePlus: Boolean,
        isCashbackEligible: Boolean,
        cashbackPaymentType: Int
    ): CashbackIndicatorContent {
        if (isRydePlus) {
            if (isCashbackEligible) {
                if (isCreditCardSelected(cashbackPaymentType)) return RemoteConfigUtils.CashbackIndicator.rydePlusRydeSendEligible
                else return RemoteConfigUtils.CashbackIndicator.rydePlusRydeSendNonEligible
            } else {
                return RemoteConfigUtils.CashbackIndicator.rydePlusRydeSendNonEligible
            }
        } else return RemoteConfigUtils.CashbackIndicator.nonRydePlusRydeSend
    }

    /**
     * RydePayment's success callback. Payment on matching skips confirmation and books with the
     * saved source. Otherwise the brand picks the route: cards and Alipay are confirmed through
     * Stripe, with results in onActivityResult, while Google Pay goes through the shared launcher
     * and its result arrives as OnGooglePayStatus. Unknown brands end the attempt with the
     * change-payment dialog.
     */
    override fun onConfirmPayment(cardParam: ConfirmPaymentIntentParams, paymentIntentClientSecret: String, paymentUponMatched: Boolean) {
        if(paymentUponMatched) createRydeSendRequest(paymentSource?.source, true)
        else {
            if (paymentSource != null) {
                if (paymentSource!!.brand.equals("MasterCard", ignoreCase = true)) stripe!!.confirmPayment(this, cardParam)
                else if (paymentSource!!.brand.equals("Visa", ignoreCase = true)) stripe!!.confirmPayment(this, cardParam)
                else if (paymentSource!!.brand.equals("GooglePay", ignoreCase = true)) {
                    googlePaymentIntentId = paymentIntentClientSecret
                    RDApplication.googlePayLauncher!!.presentForPaymentIntent(paymentIntentClientSecret)
                } else if (paymentSource!!.brand.equals("Alipay", ignoreCase = true)) {
                    val alipayConfirms = ConfirmPaymentIntentParams.createAlipay(paymentIntentClientSecret)
                    stripe!!.confirmPayment(this, alipayConfirms)
                } else {
                    mActivity!!.hideLoading()
                    btnBook!!.isEnabled = true
                    showInvalidPayment()
                }
            }
        }
    }

    /**
     * True only for a non-null, non-RYDE source whose paymentType equals the cashback payment
     * type.
     */
    private fun isCreditCardSelected(cashbackPaymentType: Int): Boolean {
        if ((paymentSource != null) && paymentType == cashbackPaymentType) {
            if (paymentSource!!.brand != "RYDE") {
                return true
            }
        }

        return false
    }

    /**
     * Its Change Payment Method result is handled under TOPUP_CHANGEPAYMENT in onActivityResult.
     */
    private fun showInvalidPayment() {
        val dialog: GeneralPopupDialog = GeneralPopupDialog.init(
            getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg),
            "Change Payment Method", 2
        )
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    private fun showPaymentAuthenticationFailed() {
        val dialog: GeneralPopupDialog = GeneralPopupDialog.init(
            getString(R.string.payment_authorisation_title), getString(R.string.payment_authorisation_msg),
            "Change Payment Method", 2
        )
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    /**
     * On completion, the intent id is the part of the stored client secret before "_secret", and
     * it is sent as the token. Cancel and failure clear the secret and enable the button again;
     * failure also shows the decline alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        if (event.result == GooglePayLauncher.Result.Completed) {
            createRydeSendRequest(googlePaymentIntentId!!.split("_secret").first(), false)
            googlePaymentIntentId = null
            RDApplication.datadogLogger.i("Google Pay - Sucess")

        } else if (event.result == GooglePayLauncher.Result.Canceled) {
            googlePaymentIntentId = null
            mActivity!!.hideLoading()
            btnBook!!.isEnabled = true
        } else if (event.result is GooglePayLauncher.Result.Failed) {
            googlePaymentIntentId = null
            mActivity!!.hideLoading()
            btnBook!!.isEnabled = true
            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg), null, true)
        }
    }

    override fun onInternalPaymentIntent(paymentMethodId: String) {

    }

    /**
     * On FARE_EXPIRED, the current fare is saved in prevPrice and a new price is requested. The
     * pricing observer then books again if the fare is unchanged, or shows the expiry dialog if it
     * changed. Other failures reset the button and show the server's message after 500 ms.
     */
    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        if(error?.code == ERROR.FARE_EXPIRED) {
            prevPrice = priceDetailModel!!.getFareDetails(paymentType).getFare(isBoosted)
            getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfo!!)
        } else {
            mActivity!!.hideLoading()
            btnBook!!.isEnabled = true
            Handler().postDelayed({
                DialogManager.showDialogAlertWithTitle(mActivity, error?.title, error?.message, null, true)
            }, 500)
        }
    }

    /**
     * Zero when the revenue flag is off; otherwise the fee from the current quote.
     */
    fun getTransactionFee(): Double {
        return if (isRevenueEnabled) priceDetailModel!!.transactionFee
        else 0.0

    }

    /**
     * Sends one time in epoch milliseconds (the schedule, or now) together with the current
     * source's token. The result arrives in the v2PricingModel observer.
     */
    fun getRydeSendPrice(scheduleTime: Long, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>) {
        val time: LongArray
        if (scheduleTime > 0) time = longArrayOf(scheduleTime)
        else time = longArrayOf(Calendar.getInstance().timeInMillis)

        val cardId = paymentSource?.source
        viewModel.getV2Pricing(time, start, stops, cardId)
    }

    /**
     * Request codes attached with setTargetFragment and matched in onActivityResult.
     */
    private interface SELECT {
        companion object {
            const val PRICE_ADJUSTMENT = 100
            const val DELIVERY_OPTION = 101
            const val PRE_AUTH_OK = 102
            const val INSUFFICIENT_COIN = 105
            const val TAG_PERSONAL_BUSINESS = 106
            const val FARE_EXPIRED = 107
            const val WRONG_SCHEDULE_TIME = 102
            const val VEHICLE_INFO = 202
            const val TOPUP_CHANGEPAYMENT = 10001
            const val RESULT_CONTACT_PICKER = 203
        }
    }

    /**
     * Server error codes checked in showBookingError and onPaymentIntentFailed.
     */
    private interface ERROR {
        companion object {
            const val INSUFFICIENT_COIN = 999
            const val INVALID_PAYMENT_METHOD = 995
            const val CASH_DISABLED = 997
            const val FARE_EXPIRED = 1004
        }
    }


    companion object {
        /**
         * Packs every argument under the keys onViewCreated reads back. paymentSource is stored as
         * Serializable; the rest are stored as parcelables or primitives.
         */
        fun newInstance(
            jobInfo: JobInfo?,
            scheduleTime: Long,
            pickupDeliveryInfo: DeliveryDetailInfo,
            deliveryDetailInfo: ArrayList<DeliveryDetailInfo>,
            priceDetailModel: PricingModelInfo.PriceDetail,
            dynamicPriceModel: PricingModelInfo,
            isBoosted: Boolean,
            isSendingFood: Boolean,
            tripId: Int,
            bonus: BonusInfoModel?,
            paymentToken: String?,
            tagDescription: String?,
            companyId: String?,
            paymentSource: PaymentSourceModel?
        ): ReviewFragment {
            val fragment =
                ReviewFragment()
            val args = Bundle()
            args.putParcelable("jobInfo", jobInfo)
            args.putLong("scheduleTime", scheduleTime)
            args.putParcelable("pickupDeliveryInfo", pickupDeliveryInfo)
            args.putParcelableArrayList("deliveryDetailInfo", deliveryDetailInfo)
            args.putParcelable("priceDetailModel", priceDetailModel)
            args.putParcelable("dynamicPriceModel", dynamicPriceModel)
            args.putParcelable("bonus", bonus)
            args.putBoolean("isBoosted", isBoosted)
            args.putBoolean("isSendingFood", isSendingFood)
            args.putInt("tripId", tripId)
            args.putString("paymentToken", paymentToken)
            args.putString("tagDescription", tagDescription)
            args.putString("companyId", companyId)
            args.putSerializable("paymentSource", paymentSource)
            fragment.arguments = args
            return fragment
        }
    }
}
