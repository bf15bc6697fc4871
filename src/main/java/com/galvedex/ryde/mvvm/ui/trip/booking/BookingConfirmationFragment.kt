/*
 * Drives a trip booking confirmation screen: it fetches fares through TripMapViewModel, lists
 * service types in a bottom sheet and turns a confirm tap into a booking request. Price responses
 * flow from getTripPrice into the v2PricingModel observer and setTripTypeListV2, and getPriceLoop
 * refetches every 90 s while the screen is resumed, until a job is created. A confirm runs
 * prepareForBooking, then books directly for cash or credits, or first gets a payment intent
 * confirmed through Stripe or Google Pay. PriceBlock callbacks, EventBus events and dialog results
 * all change shared fields, and isBookingInProgress, the skeleton state and list slot 0 gate most
 * steps.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stripe.android.Stripe
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.adapter.CashbackIndicatorAdapter
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.booking.PaxAdjustmentInfoFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Job
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.faltenreich.skeletonlayout.applySkeleton
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.PaymentConfiguration
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import org.greenrobot.eventbus.EventBus
import com.galvedex.ryde.mvvm.model.trip.SpecialRequestModel
import com.galvedex.ryde.utils.PreferenceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import android.view.ViewTreeObserver
import com.galvedex.ryde.utils.Utils
import kotlin.math.roundToInt
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo.FareDetail
import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment
import com.galvedex.ryde.mvvm.ui.paymentmethod.AddPaymentMethodFragment
import com.galvedex.ryde.v5.createtrip.AdvanceTripDialogFragment
import com.galvedex.ryde.v5.kotlin.dialog.booking.ServiceTypeDescriptionDialog
import java.util.Locale
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment
import com.galvedex.ryde.mvvm.ui.trip.dialog.PaymentMethodDialog
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.RegisterRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quarano.rydedriver.kotlin.model.datadog.CashbackIndicatorContent
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip
import com.galvedex.ryde.v5.rydepay.AddCreditCardFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import java.util.Date
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.v5.kotlin.dialog.CashPaymentDisabledFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import kotlinx.coroutines.isActive

/**
 * Implements the PriceBlock, service list adapter, RydePayment, GPayApiMethod and favorites
 * callbacks itself, so each of those components reports straight into this fragment's shared
 * fields rather than through separate listener objects.
 */
class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    var TAG_NAME = "RYDE-BOOKING"
    var disposable = CompositeDisposable()
    /**
     * Service type descriptions with a placeholder at index 0. setSelectedTripType overwrites
     * index 0 with the selected type's entry, so every read of serviceTripListArray[0] (fares,
     * cashback flags, the pax dialog, advance prices, taxi estimates) sees the current selection,
     * not the first service type.
     */
    var serviceTripListArray = ArrayList<TripTypeDescription>()
    var startLocation = RDLocation()
    /**
     * Drop-off points in trip order; proceedBookingInfo treats the last entry as the destination
     * and every earlier one as an additional stop, so the list must hold at least one entry before
     * booking.
     */
    private var dropOffArray: ArrayList<DropOffModel> = arrayListOf()
    /**
     * Starts from the "type" argument; the values 13, 3 and 4 switch the screen into the cash-only
     * taxi mode in onSelectServiceType and setSelectedTripType.
     */
    private var serviceType = 1 // selected service type id
    /**
     * Skips the refetch on the first onResume, because the first price request is made through the
     * payment source observer once the payment method has loaded.
     */
    private var isFirstResume: Boolean = true

    var rvCashbackIndicatorContent: RecyclerView? = null
    private var isCashbackIndicator: Boolean = false

    var enabledCash = true
    var tagId = 1
    /**
     * Reset to 1 whenever another service type is picked. FareCalculator calls and
     * getAdvanceTripPrices read it; the advance price lookup only knows the values 1 to 4.
     */
    private var tripPax = 1 // no. of pax (user input)
    /**
     * This starts at the instant the fragment object is created.
     */
    private var tripTime: Calendar = Calendar.getInstance()
    /**
     * Scheduled dates for an advance trip; an empty list means an on-demand trip.
     * getAdvanceTripTime turns it into epoch seconds for every price request, and a fresh empty
     * list replaces it when dates are cleared or a taxi type is chosen.
     */
    var advanceTripTimeArray = ArrayList<Calendar>()
    var prices = ArrayList<Double>()
    var repeat = ArrayList<Double>()
    /**
     * 0 for cash and 1 for the other methods in the shown code. It picks which fare set
     * getFareDetails returns, decides whether the insurance fee applies, and is forced to 0 for
     * taxi types.
     */
    var paymentType = 1

    var cashbackAdapter: CashbackIndicatorAdapter? = null
    var cashbackIndicatorList = ArrayList<UIModel>()

    /**
     * One request object reused for every booking attempt; proceedBookingInfo clears several
     * fields (special request, prices, repeats, tag, company) before refilling them, so values
     * from an earlier attempt do not carry into the next one.
     */
    val model = CreateTripRiderModel()
    var prevPrice: Double = 0.0
    private var isTimePickerVisible = false

    var dialog: Dialog? = null
    /**
     * Makes the v2 pricing observer post OnReceiveV2Pricing only for the first successful
     * response; later responses update this screen without the broadcast.
     */
    private var isLocationDataLoaded = false

    private var stripe: Stripe? = null

    var isGPayAvailable = false
    var googlePaymentMethod = GPayApiMethod()
    var price: Double = 0.0

    private var pastTripId: String = ""

    var isAdvanceTrip = false
    var isBookAgain = false
    /**
     * True from prepareForBooking until a failure path resets it. While set, onResume and the
     * pricing observer do not start new price refreshes, and the observer does not restart the
     * refresh loop.
     */
    var isBookingInProgress = false

    /**
     * The single refresh coroutine started by getPriceLoop; cancelled on pause, stop and destroy,
     * and by the job observer once a booking is created.
     */
    private var priceCheckJob: Job? = null

    /**
     * Delay between refreshes in getPriceLoop, in milliseconds: 90 * 1000 = 90000.
     */
    var PRICE_REFRESH_INTERVAL = 90 * 1000L // 90 seconds

    private lateinit var viewModel: TripMapViewModel

    var isTaxiTrip: Boolean = false

    var companyId: String? = null
    var scheduleTime: Long = 0L

    var rydePayment: RydePayment? = null
    private var paymentToken: String? = null
    /**
     * Current payment method. Its brand decides the payment route in prepareForBooking and
     * onConfirmPayment, and its source is sent with every price request and used as the payment
     * token.
     */
    var paymentSource: PaymentSourceModel? = null

    var lyCashbackIndicator: LinearLayout? = null
    var lyCashbackIndicatorContent: LinearLayout? = null
    private var lyRydeSafeIndicator: LinearLayout? = null

    var lyPriceBlock: PriceBlock? = null

    var tvCashbackIndicator: TextView? = null
    private var tvRydeSafeIndicatorText: TextView? = null

    var imvCashbackIndicatorExpand: ImageView? = null
    private var imvRydeSafeIndicatorIcon: ImageView? = null

    /**
     * Compared with priceOriginalBeforeBooking after a fare-expired refresh to decide whether to
     * resend the booking; in the shown code it is assigned from the pax dialog's price result.
     */
    var originalPrice: Double = 0.toDouble()
    var insurancePricePerTrip = 0.0
    private var isRevenueEnabled: Boolean = false

    var moreOptionDialog: MoreOptionsDialog? = null
        private set

    var specialRequestPrice = 0.0

    private var isMoreOptionVisible = false
    var isPaxAdjustmentVisible = false // show/hide pax adjustment
    private var paxAdjustmentInfoFragment: PaxAdjustmentInfoFragment? = null

    /**
     * Once true, prepareForBooking skips the pax dialog; set by selectPax or after the dialog's
     * first result during booking.
     */
    var hasAccessedPax = false

    private var imvRydeSafeClose: ImageView? = null
    var insuranceFinalPrice = 0.0
    var insuranceDiscountPrice = 0.0

    var businessCorporateListModel: ArrayList<BusinessCorporateModel>? = null
    var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    /**
     * Holds the client secret between presenting Google Pay and its result; every result branch in
     * onGooglePayStatus clears it.
     */
    private var googlePaymentIntentId: String? = null

    private lateinit var skeleton: Skeleton

    private var tagDescription: String? = null // tag description when booking with business profile

    /**
     * Read once from RDApplication in getView and sent with every pricing request.
     */
    private var pricingUUID: String? = null
    var v2PricingModel: PricingModelInfo? = null

    private lateinit var slide_up: Animation
    private lateinit var slide_down: Animation

    /**
     * Set by onPaymentIntentFailed on a fare-expired code so that the next setSelectedTripType,
     * which runs after the refreshed price arrives, may retry createTrip; that first pass clears
     * it whatever the outcome.
     */
    var isPriceRefreshForBooking = false

    var countDownTimer: CountDownTimer? = null

    var tripDetailInfo: TripDetailInfo? = null

    var editJobId = 0

    /**
     * Holds originalPrice as it was when the fare expired, for the comparison in
     * setSelectedTripType; reset to 0.0 after that comparison.
     */
    var priceOriginalBeforeBooking = 0.0
    var isBoostedPrice = false // current boost status in booking confirmation page
    /**
     * Built from serviceTripListArray and serviceType; every fare getter at the end of the class
     * returns 0.0 until it exists, so booking amounts are zero before the first pricing response
     * has been applied.
     */
    private var fareCalculator: FareCalculator? = null
    var noteToDriver: String? = null
    var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    var specialRequestIdentifier: String? = null
    var isEditJob = false

    /**
     * Snapshot taken in prepareForBooking just before payment starts, so price refreshes that land
     * during payment do not change the price and originalPrice that proceedBookingInfo sends.
     */
    private var finalConfirmedPrice : Double = 0.0
    private var finalConfirmedPriceOriginal : Double = 0.0

    var privateDriverInfo: FavoriteModel? = null
    lateinit var lyTripBooking: RelativeLayout
    lateinit var rvServices: RecyclerView
    lateinit var serviceTypeAdapter: SelectServiceTypeAdapter
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    lateinit var lyBottomSheetService: LinearLayout
    lateinit var llMask: LinearLayout
    lateinit var lyBookingConfirm: RelativeLayout

    /**
     * Later resumes, such as returning from a pushed screen, refetch the price with the current
     * dates unless a booking is running; the first resume is skipped since setup already requests
     * it. The skeleton shows each time until a response replaces it with the list.
     */
    override fun onResume() {
        super.onResume()
        mActivity!!.runOnUiThread {
            skeleton.showSkeleton()
        }
        if (isFirstResume) {
            isFirstResume = false
        } else {
            if (!isBookingInProgress) {
                val advanceTime = getAdvanceTripTime()!!
                getTripPrice(advanceTime, isBoostedPrice)
            }
        }

    }

    /**
     * Stopping the loop here limits refreshes to the resumed screen; the pricing observer starts
     * it again on the next successful response.
     */
    override fun onPause() {
        super.onPause()
        priceCheckJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so the @Subscribe handlers below only fire while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        priceCheckJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        priceCheckJob?.cancel()
        countDownTimer?.cancel()
    }

    /**
     * Creates the view model and registers its observers before the layout is inflated; the
     * observers are bound to viewLifecycleOwner, so they stop with the view. The pricing UUID is
     * captured here so later requests reuse it.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(TripMapViewModel::class.java)
        observeData()
        pricingUUID = RDApplication.getPricingUUID()
        return inflater!!.inflate(R.layout.layout_trip_services, container, false)
    }

    /**
     * Reads the launch arguments, prepares Stripe before building RydePayment, and loads the slide
     * animations before attachAssetToView wires click handlers that use them. startLocation and
     * dropOffArray are cast without null checks, so callers must always pass them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            serviceType = it.getInt("type", 1)
            startLocation = it.getSerializable("startLocation") as RDLocation
            dropOffArray = it.getSerializable("dropOffArray") as ArrayList<DropOffModel>
            tripDetailInfo = it.getParcelable("tripDetailInfo")
            privateDriverInfo = it.getSerializable("privateDriverInfo") as FavoriteModel?
            editJobId = it.getInt("tripId", 0)
            isBookAgain = it.getBoolean("isBookAgain", false)
            noteToDriver = it.getString("noteToDriver")
        }
        // A book-again trip also carries tripDetailInfo, so isEditJob becomes true here too; the
        // payment source observer tests isBookAgain first to keep treating such a trip as a new
        // booking.
        if (tripDetailInfo != null) {
            isEditJob = true
        }
        // isRevenueEnabled is passed to the service list adapter and sent as isChargedTxnFee with
        // the booking.
        isRevenueEnabled = RemoteConfigUtils.Revenue.isEnabled

        // Stripe and PaymentConfiguration are both set up with the same key; RydePayment needs the
        // Stripe instance and this fragment as its callback.
        stripe = Stripe(
            mActivity!!,
            AppConstant.STRIPE_KEY
        )
        PaymentConfiguration.init(
            mActivity!!,
            AppConstant.STRIPE_KEY
        )
        rydePayment = RydePayment(mActivity!!, stripe!!, this)
        isCashbackIndicator = RemoteConfigUtils.CashbackIndicator.isEnabled

        slide_down = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down_layout)
        slide_up = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_layout)

        attachAssetToView(view)
        initPlatform()

    }

    /**
     * Binds views, sets up the bottom sheet and service list, decides cashback visibility, then
     * starts the three view model loads whose observers carry the rest of the setup.
     */
    private fun attachAssetToView(view: View) {
        lyTripBooking = view.findViewById(R.id.ly_trip_booking)
        lyBottomSheetService = view.findViewById(R.id.bottom_sheet_service)
        lyBookingConfirm = view.findViewById(R.id.ly_booking_confirm)
        lyPriceBlock = view.findViewById(R.id.price_block)
        skeleton = view.findViewById(R.id.skeletonLayout)
        rvServices = view.findViewById(R.id.rv_services)
        // Replaces the skeleton found by id; the one wrapping rvServices is what every
        // showSkeleton and showOriginal call in this class toggles.
        skeleton = rvServices.applySkeleton(R.layout.layout_service_trip_type)

        setBottomSheetBehavior()
        initServiceTypeRecyclerView()
        skeleton.showSkeleton()

        lyCashbackIndicator = view.findViewById(R.id.ly_cashback_indicator)
        tvCashbackIndicator = view.findViewById(R.id.tv_cashback_indicator)
        imvCashbackIndicatorExpand = view.findViewById(R.id.imv_cashback_indicator_expand)
        lyCashbackIndicatorContent = view.findViewById(R.id.ly_cashback_indicator_content)
        rvCashbackIndicatorContent = view.findViewById(R.id.rv_cashback_indicator_content)
        // The cashback banner stays only when the remote flag is on and the user is neither a
        // tourist nor isRydePlus; setCashbackIndicator checks this again on each type or payment
        // change.
        if (isCashbackIndicator) {
            // hide cashback indicator if user is tourist or is already rydeplus member
            val touristStatus =
                RDApplication.getTouristStatus(mActivity)
            if (touristStatus || UserManager.getInstance().memberInfo.isRydePlus) {
                lyCashbackIndicator!!.visibility = View.GONE
            }
        } else {
            lyCashbackIndicator!!.visibility = View.GONE
        }

        lyRydeSafeIndicator = view.findViewById(R.id.ly_rydesafe_indicator)
        imvRydeSafeIndicatorIcon = view.findViewById(R.id.imv_rydesafe_indicator_icon)
        tvRydeSafeIndicatorText = view.findViewById(R.id.tv_rydesafe_indicator_text)
        imvRydeSafeClose = view.findViewById(R.id.imv_rydesafe_indicator_close)
        llMask = view.findViewById(R.id.ll_mask)
        lyPriceBlock?.setListener(this)
        lyCashbackIndicator?.setOnClickListener(this)
        imvRydeSafeClose?.setOnClickListener(this)
        // Descriptions, payment method and business profiles load in parallel; the payment source
        // observer is what triggers the first price fetch.
        viewModel.getServiceTypeDesc()
        viewModel.getPaymentMethod(mActivity!!, paymentToken)
        viewModel.getBusinessCorporateProfiles()
        // Starts with the boost asset for the unboosted default.
        lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)

        // Returns false so the touch still reaches the children; it only closes tooltips on each
        // new press.
        lyTripBooking.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                lyPriceBlock!!.hideAllTooltip()
            }
            return@setOnTouchListener false
        }

    }

    //fill the screen from the trip being edited
    private fun setEditJobData() {

        //special request
        var sr: SpecialRequestModel? = null
        // Only the first special request is restored, matched by identifier against the configured
        // list; sr keeps the trip's own entry for its title, while specialRequest takes the
        // configured one for its amount and identifier.
        if (tripDetailInfo!!.specialRequests != null && tripDetailInfo!!.specialRequests!!.size > 0) {
            val specialRequestList = PreferenceUtils.getConfigs(context!!).specialRequest
            for (i in specialRequestList) {
                if (i.identifier == tripDetailInfo!!.specialRequests!![0].identifier) {
                    sr = tripDetailInfo!!.specialRequests!![0]
                    specialRequest = i
                    break
                }
            }
        }

        //stored price includes the fee
        if (tripDetailInfo!!.fwdFee != null)
            // The stored price includes the insurance fee, so it is removed before later fares use
            // it, e.g. price 25.0 with fwdFee 1.5 becomes 23.5.
            tripDetailInfo!!.price = tripDetailInfo!!.price - tripDetailInfo!!.fwdFee!!

        //note
        if (tripDetailInfo!!.note != null) {
            var note = tripDetailInfo!!.note
            // The special request title was stored inside the note, so it is cut out before reuse:
            // with title "A" and note "A. Call me", the note becomes " Call me" and then "Call
            // me".
            if (sr != null) {
                note = note!!.replace(sr.title + ". ", " ")
                note = note.trim()
            }

            noteToDriver = note
        }

        //pax
        if (tripDetailInfo!!.priceType == 1) {
            // Pax is restored only for price type 1, the one type whose fares vary by passenger
            // count.
            tripPax = tripDetailInfo!!.pax
            lyPriceBlock?.setNumberOfPax(tripPax.toString())
            serviceTypeAdapter.setTripPax(tripPax)
        }

        //payment info
        paymentType = tripDetailInfo!!.paymentType
        // paymentType 0 rebuilds a cash source; otherwise the stored card type picks Alipay,
        // Google Pay, or a saved card looked up by its token.
        if (paymentType == 0) {
            paymentSource = PaymentSourceModel(null, 0.0, 0, "Cash", null, false, false)
        } else {

            //credit card & payment token
            paymentToken = tripDetailInfo!!.paymentToken

            val card = tripDetailInfo!!.cardType
            if (card.equals("AliPay", ignoreCase = true)) {
                paymentSource = PaymentSourceModel("ali_pay", 0, 0, "Alipay", "", false, false)
            } else if (card.equals("GooglePay", ignoreCase = true) || card.equals("Google Pay", ignoreCase = true)) {
                paymentSource = PaymentSourceModel("google_pay", 0, 0, "GooglePay", "", false, false)
            } else {
                paymentSource = PaymentSourceModel.getPaymentMethod(mActivity, paymentToken)
            }
        }

        lyPriceBlock!!.showSelectedPayment(paymentSource)

        //show boost option if is advance trip
        if (tripDetailInfo!!.isAdvanceRequest) {

            // Edited advance trips always start unboosted.
            isBoostedPrice = false
            lyPriceBlock!!.setBoostPriceAsset(false)
            //advance trip
            tripTime.timeInMillis = tripDetailInfo!!.startTime!!.toLong() * 1000
            // The stored start time is in seconds and was multiplied to milliseconds above; that
            // one date becomes the whole advance list, e.g. 1700000000 gives 1700000000000 ms.
            advanceTripTimeArray.clear()

            advanceTripTimeArray.add(tripTime)

            lyPriceBlock?.setAdvanceTrips(tripTime, advanceTripTimeArray)

            isAdvanceTrip = advanceTripTimeArray.isNotEmpty()
            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)

            //private driver
            if (tripDetailInfo!!.driverInfo != null) {
                // The trip's driver is rebuilt as a FavoriteModel so proceedBookingInfo sends its
                // favoriteMemberId as driverID again.
                privateDriverInfo = FavoriteModel()
                privateDriverInfo!!.id = tripDetailInfo!!.driverInfo!!.id.toLong()
                privateDriverInfo!!.favoriteMemberId = tripDetailInfo!!.driverInfo!!.id
                privateDriverInfo!!.firstName = tripDetailInfo!!.driverInfo!!.firstName
                privateDriverInfo!!.profilePhoto = tripDetailInfo!!.driverInfo!!.avatar
                privateDriverInfo!!.carMake = tripDetailInfo!!.driverInfo!!.carMake
                privateDriverInfo!!.carModel = tripDetailInfo!!.driverInfo!!.carModel
                privateDriverInfo!!.carNumberPlate = tripDetailInfo!!.driverInfo!!.carPlateNumber
            } else
                privateDriverInfo = null

            //show price
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        } else {
            isBoostedPrice = false
            lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
            //show price
            getTripPrice(LongArray(0), isBoostedPrice)
        }

    }

    /**
     * The cashback header toggles its content with a slide animation and a flipped arrow; the
     * rydesafe close button hides that banner before its timer ends.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.imv_rydesafe_indicator_close ->
                    hideRydeSafeIndicator()

                R.id.ly_cashback_indicator ->
                    if (lyCashbackIndicatorContent!!.visibility == View.VISIBLE) {
                        imvCashbackIndicatorExpand!!.setImageResource(R.drawable.ic_arrow_down_white)
                        lyCashbackIndicatorContent!!.startAnimation(slide_up)
                        lyCashbackIndicatorContent!!.visibility = View.GONE
                    } else {
                        imvCashbackIndicatorExpand!!.setImageResource(R.drawable.ic_arrow_up_white)
                        lyCashbackIndicatorContent!!.startAnimation(slide_down)
                        lyCashbackIndicatorContent!!.visibility = View.VISIBLE
                    }
            }
        }
    }

    /**
     * Registers every view model observer. Together they form the screen's flow, reacting on the
     * main thread to requests made in attachAssetToView, getTripPrice and proceedBookingInfo.
     */
    fun observeData(){
        // On success it stores the model, ends loading, swaps the skeleton for the list, refills
        // fares and restarts the refresh loop, so the next refresh always counts from the latest
        // response. A failed response shows an error whose button leaves the screen.
        viewModel.v2PricingModel.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status) {
                v2PricingModel = response.result
                if (!isLocationDataLoaded) {
                    EventBus.getDefault().post(
                        RydeEvent.OnReceiveV2Pricing(response.result!!)
                    )
                    isLocationDataLoaded = true
                }
                lyPriceBlock!!.setBookingLoading(false)
                // Must come before setTripTypeListV2: a pending fare-expired retry in
                // setSelectedTripType goes through createTrip, which does nothing while the
                // skeleton is showing.
                skeleton.showOriginal()
                setTripTypeListV2()
                if (!isBookingInProgress) getPriceLoop()
            } else {
                showErrorDialogWithBackAction(response.error)
            }
        }
        
        // Fares are only filled into this list, so a price response that arrives before the
        // descriptions finds it empty and setTripTypeListV2 skips the fill.
        viewModel.tripTypeDescription.observe(viewLifecycleOwner) { tripTypeList ->
            serviceTripListArray = ArrayList(tripTypeList)
            // Placeholder entry at the first position
            serviceTripListArray.add(0, TripTypeDescription())
        }
        
        // The default source is only stored and shown; unlike _paymentSource below, it also
        // applies while editing a trip.
        viewModel._defaultPaymentSource.observe(viewLifecycleOwner) { defaultPaymentSource ->
            if (defaultPaymentSource != null) {
                paymentSource = defaultPaymentSource
                lyPriceBlock?.showSelectedPayment(defaultPaymentSource)
            }
        }
        
        // The fetched source is applied only to new bookings and book-again; edits keep the source
        // restored by setEditJobData. The block after it then starts the first pricing step in
        // every case.
        viewModel._paymentSource.observe(viewLifecycleOwner) { pSource ->
            if (pSource != null && (isBookAgain || (tripDetailInfo == null && !isEditJob))) {
                paymentSource = pSource
                if (RDApplication.getTouristStatus(mActivity)) {
                    val availablePaymentsArray =
                        PaymentSourcesResponseModel.getAvailablePayments(mActivity!!)
                    // Walk saved payments from the end and take the first Visa or MasterCard
                    var isAvailableCardsExist = false
                    // Indices run from size - 1 down to 0; the loop stops at the first card found,
                    // and an empty list skips it.
                    for (i in availablePaymentsArray.size - 1 downTo -1 + 1) {
                        if (availablePaymentsArray[i].brand != "Visa"
                            && availablePaymentsArray[i].brand != "MasterCard"
                        ) {
                            continue
                        }
                        paymentSource = availablePaymentsArray[i]
                        lyPriceBlock!!.showHidePaymentMethod(true)
                        isAvailableCardsExist = true
                        lyPriceBlock?.showSelectedPayment(paymentSource)
                        // The expiry check covers every saved Visa or MasterCard, not only the one
                        // just picked, and the popup's result comes back under ADD_NEW_CARD.
                        if (RDApplication.getTouristStatus(mActivity) && hasAllCardsExpired()) {
                            lyPriceBlock!!.hideAllTooltip()
                            val onboardingInfo = GeneralPopupDialog.init(
                                "Your card has expired",
                                "Your saved card is no longer valid. Please update your payment method to continue booking rides. Adding a valid card is required before making a booking.",
                                "Add Card",
                                5)
                            onboardingInfo.setTargetFragment(
                                this@BookingConfirmationFragment,
                                SELECT.ADD_NEW_CARD
                            )
                            onboardingInfo.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
                        }
                        break
                    }

                    //if no cards avail and cash enable - show cash option
                    if (!isAvailableCardsExist) {
                        // Tourists without a card fall back to cash when the remote flag allows
                        // it; otherwise the payment row is hidden and paymentType stays 0, which
                        // prepareForBooking answers by opening AddPaymentMethodFragment.
                        if (RemoteConfigUtils.Tourist.isCashEnabled) {
                            paymentSource = PaymentSourceModel(null, 0.0, 0L, "Cash", null, false, false)
                            paymentType = 0
                            lyPriceBlock!!.showSelectedPayment(paymentSource)
                            lyPriceBlock!!.showHidePaymentMethod(true)
                        } else {
                            paymentType = 0
                            lyPriceBlock!!.showHidePaymentMethod(false)
                        }
                    }

                } else {
                    lyPriceBlock!!.showHidePaymentMethod(true)
                    lyPriceBlock?.showSelectedPayment(paymentSource)
                }
            }

            // Set up on create process after getting payment Source
            if (tripDetailInfo != null && isEditJob && !isBookAgain) {
                setEditJobData()
            } else if (v2PricingModel != null) {
                EventBus.getDefault().post(
                    RydeEvent.OnReceiveV2Pricing(
                        v2PricingModel!!
                    )
                )
            } else {
                if (isBookAgain && tripDetailInfo != null && tripDetailInfo!!.specialRequests != null && tripDetailInfo!!.specialRequests!!.size > 0 && tripDetailInfo!!.specialRequests != null && tripDetailInfo!!.specialRequests!!.size > 0) {
                    for (spRequest in PreferenceUtils.getConfigs(context!!).specialRequest) {
                        if (spRequest.identifier == tripDetailInfo!!.specialRequests!![0].identifier) {
                            specialRequest = spRequest
                            break
                        }
                    }
                }
                getTripPrice(longArrayOf(), false)
            }
        }
        
        // The view model picks the profile to use from this list and publishes it through
        // _selectedBusinessCorporateModel below.
        viewModel._businessCorporateListModel.observe(viewLifecycleOwner) { businessCorporateListModel ->
            if (businessCorporateListModel != null) {
                this.businessCorporateListModel = businessCorporateListModel
                viewModel.getPresentBusinessProfile(this.businessCorporateListModel)
            }
        }
        
        viewModel._selectedBusinessCorporateModel.observe(viewLifecycleOwner) { selectedBusinessProfile ->
            if (selectedBusinessProfile != null) {
                selectedBusinessCorporateModel = selectedBusinessProfile
                // profileType becomes tagId; saveBusinessProfile later keeps the company only when
                // tagId is above 1.
                tagId = selectedBusinessCorporateModel!!.profileType
                lyPriceBlock!!.setPersonalBusinessProfile(
                    tagId,
                    selectedBusinessCorporateModel?.companyId,
                    selectedBusinessCorporateModel?.businessName
                )
            }
        }
        
        // Success cancels the refresh loop so no price request runs after the job exists; failures
        // go to handleJobCreateErrors.
        viewModel._jobInfoResponseModel.observe(viewLifecycleOwner) { jobInfoResponseModel ->
            if (jobInfoResponseModel != null) {
                if (jobInfoResponseModel.status) {
                    if (priceCheckJob != null) priceCheckJob!!.cancel()
                    setUpPreBookProcesses(jobInfoResponseModel.data)
                } else {
                    handleJobCreateErrors(jobInfoResponseModel.error)
                }
            }
        }
        
        // An opt-in result reloads the member; the memberInfo observer then posts the new opt
        // state, which refreshes the banner and the price.
        viewModel.isRydeSafeOptIn
            .observe(viewLifecycleOwner) { isEnableRydeSafe: Boolean? ->
                if (isEnableRydeSafe != null) {
                    RDApplication.firebaseLogEvents(
                        "rydesafe",
                        "opt",
                        true
                    )
                    viewModel.getUserDetail()
                }
            }
        
        viewModel.memberInfoModel.observe(viewLifecycleOwner) { memberInfoModel ->
            if (memberInfoModel != null) {
                // The stored token is copied onto the fresh member info before saving, so the
                // saved member keeps the current token.
                memberInfoModel.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(memberInfoModel)
                // Refresh RydeSafe opt in / out
                EventBus.getDefault().post(
                    RydeEvent.OnRydeSafeOptEvent(UserManager.getInstance().getMemberInfo().isFwdOptIn())
                )
            }
        }
        
        // Clears loading and the input mask; a null error means no parsed error body and is shown
        // as a connection error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { errorResponseInfo ->
            lyPriceBlock!!.setBookingLoading(false)
            llMask.setVisibility(View.GONE)
            if (errorResponseInfo != null) {
                showErrorDialog(errorResponseInfo)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialization of Recycler view for Service Type
    ///////////////////////////////////////////////////////////////////////////
    private fun initServiceTypeRecyclerView() {
        // The adapter is rebuilt from a snapshot of currency, pax, boost, date count, rydesafe
        // price, special request amount, revenue flag and payment type, so a change to any of
        // these needs another call; setTripTypeListV2 makes one after every price response.
        serviceTypeAdapter =
            SelectServiceTypeAdapter(
                requireContext(),
                v2PricingModel?.currency,
                serviceType,
                serviceTripListArray,
                isBoostedPrice,
                tripPax,
                isAdvanceTrip,
                advanceTripTimeArray.size,
                getRydeSafePrice(),
                specialRequest?.amount,
                isRevenueEnabled,
                paymentType,
                this
            )
        rvServices.layoutManager = LinearLayoutManager(mActivity)
        rvServices.adapter = serviceTypeAdapter
        // Selection is applied only once pricing exists, because setSelectedTripType reads fares
        // and may retry a booking.
        if (v2PricingModel != null) setSelectedTripType()
    }

    // Sets up the bottom sheet: peek and max heights from the booking row, the map height update
    // and the state callback that hides or shows the booking confirm view.
    private fun setBottomSheetBehavior() {
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheetService)
        lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Heights come from the booking row once laid out: a 100 px row gives a 210 px
                // peek height and a 400 px cap on the sheet.
                val height1 = lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).height * 2.1
                val height2 =
                    ((lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).height * 4))

                sheetBehavior.peekHeight = height1.roundToInt()
                EventBus.getDefault().post(
                    RydeEvent.OnUpdateMapHeightInDp(
                        Utils.convertPixelsToDp(
                            height1.toFloat(), mActivity!!
                        )
                    )
                )
                // Material 1.4 (what aapt 10 links) has no BottomSheetBehavior.maxHeight: the sheet view is capped instead.
                if (lyBottomSheetService.height > height2) lyBottomSheetService.layoutParams = lyBottomSheetService.layoutParams.apply { height = height2 }

                // Removed after the first pass so later layouts do not keep resetting the peek
                // height and reposting the map height.
                lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Expanding the sheet slides the booking confirm area out to free space; collapsing slides
        // it back in.
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (lyBookingConfirm.visibility == View.VISIBLE) {
                            lyPriceBlock!!.hideAllTooltip()
                            slideInOutView(lyBookingConfirm, false)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_bottom)
                        lyBookingConfirm.startAnimation(animation)
                        lyBookingConfirm.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

    }

    // Fills in the fare details, ranges and cashback settings of each trip type from the v2 pricing model,
    // then refreshes the service type list.
    private fun setTripTypeListV2() {
        if (serviceTripListArray != null && serviceTripListArray!!.size > 0) {
            //1. for v2 Fare details and cashback details are added to serviceTripList here
            fareCalculator = FareCalculator(serviceTripListArray, serviceType)
            for (serviceTripData in serviceTripListArray!!) {
                when (serviceTripData.id) {
                    // Each branch copies the first price entry's fares for the payment type plus
                    // the cashback flags. When priceRange exists and several price entries came
                    // back, the range also gets one FareDetail per entry in order, which
                    // getAdvanceTripPrices later reads from index 1.
                    6 -> if (v2PricingModel!!.price[0].detail.rydex != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydex!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydex!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydex!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydex != null) {
                            val rydexFareDetail = v2PricingModel!!.priceRange!!.rydex!!.getFareRangeDetails(paymentType)
                            // With a single price entry, the range keeps whatever fareDetail
                            // getFareRangeDetails returned.
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydex!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydexFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydexFareDetail
                        }
                    }
                    8 -> if (v2PricingModel!!.price[0].detail.rydexl != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydexl!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydexl!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydexl!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydexl != null) {
                            val rydexLFareDetail = v2PricingModel!!.priceRange!!.rydexl!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydexl!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydexLFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydexLFareDetail
                        }
                    }
                    // Type 1 is priced per passenger count, so four fare details and four ranges
                    // are built, each range with its own per-entry list as above.
                    1 -> if (v2PricingModel!!.price[0].detail.rydeflash != null) {
                        val onePaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.onePax.getFareDetails(paymentType)
                        val twoPaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.twoPax.getFareDetails(paymentType)
                        val threePaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.threePax.getFareDetails(paymentType)
                        val fourPaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.fourPax.getFareDetails(paymentType)
                        serviceTripData.fareDetail = PricingModelInfo.FareDetail(null, null, null, null, null,
                            onePaxFareDetail,
                            twoPaxFareDetail,
                            threePaxFareDetail,
                            fourPaxFareDetail)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydeflash!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeflash!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeflash != null && v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange != null) {
                            val onePaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.onePax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeflash!!.perTripPrices.onePax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                onePaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val twoPaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.twoPax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeflash!!.perTripPrices.twoPax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                twoPaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val threePaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.threePax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeflash!!.perTripPrices.threePax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                threePaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val fourPaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.fourPax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeflash!!.perTripPrices.fourPax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                fourPaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = PricingModelInfo.FareRangeDetail(null, null, null, null,
                                onePaxFareRangeDetail,
                                twoPaxFareRangeDetail,
                                threePaxFareRangeDetail,
                                fourPaxFareRangeDetail)
                        }
                    }
                    2 -> if (v2PricingModel!!.price[0].detail.rydepool != null) {
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydepool!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydepool!!.cashbackPaymentType
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydepool!!.getFareDetails(paymentType)
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydepool != null) {
                            val rydepoolSharedFareDetail = v2PricingModel!!.priceRange!!.rydepool!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydepool!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepoolSharedFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepoolSharedFareDetail
                        }
                    }
                    7 -> if (v2PricingModel!!.price[0].detail.rydeluxe != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydeluxe!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydeluxe!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeluxe!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeluxe != null) {
                            val rydeluxeFareDetail = v2PricingModel!!.priceRange!!.rydeluxe!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeluxe!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydeluxeFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydeluxeFareDetail
                        }
                    }

                    // Taxi fares carry only a low and a high estimate, placed in the last two
                    // FareDetail slots, and no range is built; prepareForBooking books cash taxi
                    // trips with lowFare as original price and highFare as price.
                    13 -> if (v2PricingModel!!.price[0].detail.rydetaxi != null) {
                        val lowFareDetail = v2PricingModel!!.price[0].detail.rydetaxi!!.lowFare
                        val highFareDetail = v2PricingModel!!.price[0].detail.rydetaxi!!.highFare
                        serviceTripData.fareDetail = PricingModelInfo.FareDetail(null, null, null, null, null, null, null, null, null,
                            lowFareDetail, highFareDetail)

                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydetaxi!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydetaxi!!.cashbackPaymentType
                    }
                    5 -> if (v2PricingModel!!.price[0].detail.rydepet != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydepet!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydepet!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydepet!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydepet != null) {
                            val rydepetFareDetail = v2PricingModel!!.priceRange!!.rydepet!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydepet!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepetFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepetFareDetail
                        }
                    }
                    9 -> if (v2PricingModel!!.price[0].detail.rydesend != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydesend!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydesend!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydesend!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydesend != null) {
                            val rydepetFareDetail = v2PricingModel!!.priceRange!!.rydesend!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydesend!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepetFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepetFareDetail
                        }
                    }
                    15 -> if (v2PricingModel!!.price[0].detail.rydeluxexl != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydeluxexl!!.getFareDetails(paymentType)
                        serviceTripData.isCashbackEligible = v2PricingModel!!.price[0].detail.rydeluxexl!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeluxexl!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeluxexl != null) {
                            val rydeluxeFareDetail = v2PricingModel!!.priceRange!!.rydeluxexl!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        v2PricingModel!!.price.get(ite).detail!!.rydeluxexl!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydeluxeFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydeluxeFareDetail
                        }
                    }
                }
            }
        }
        // Runs even when the list was empty, so the adapter always reflects the latest state.
        initServiceTypeRecyclerView()

    }

    /**
     * Position 0 is the slot mirroring the selection and opens the info dialog. Picking another
     * type resets pax to 1, forces cash for ids 13, 3 and 4, and otherwise chooses cash only when
     * the brand is "Cash"; fares already in the list are reused without a new request.
     */
    override fun onSelectServiceType(position: Int, tripTypeDescription: TripTypeDescription) {
        if (position == 0) openServiceInfoDialog()
        else {
            if (serviceType == tripTypeDescription.id)
                return
            tripPax = 1
            serviceTypeAdapter.setTripPax(tripPax)
            if (tripTypeDescription.id == 13 || tripTypeDescription.id == 3 || tripTypeDescription.id == 4)
            { isTaxiTrip = true
                paymentType = 0}
            // service types 13, 3 and 4 - set payment type to cash only
            else { isTaxiTrip = false
                // paymentSource must be set by now; a null source throws here.
                if (paymentSource!!.brand.equals("Cash")) paymentType = 0 else paymentType = 1}
            lyPriceBlock!!.showSelectedPayment(paymentSource)
            serviceType = tripTypeDescription.id
            fareCalculator = FareCalculator(this.serviceTripListArray, serviceType)
            setSelectedTripType()
            collapseBottomSheet()
            EventBus.getDefault().post(RydeEvent.OnUpdateServiceType(serviceType!!))
        }
    }

    fun openServiceInfoDialog() {
        val serviceTypeDescriptionDialog: ServiceTypeDescriptionDialog = ServiceTypeDescriptionDialog.init(serviceTripListArray!!, serviceType)
        serviceTypeDescriptionDialog.show(fragmentManager!!, ServiceTypeDescriptionDialog::class.java.name)
    }

    /**
     * Copies the selected type into slot 0, refreshes the adapter and price block, and applies
     * taxi rules: taxi ids clear the dates and show cash. Ends by retrying a pending booking after
     * a fare-expired refresh.
     */
    private fun setSelectedTripType() {
        if (serviceTripListArray != null && serviceTripListArray.size > 0) {

            for (description in serviceTripListArray) {
                if (description.id == this.serviceType) {
                    serviceTripListArray.set(0, description)
                    serviceTypeAdapter.selectedId = this.serviceType
                    serviceTypeAdapter.notifyDataSetChanged()
                    break
                }
            }
            if (serviceTripListArray.get(0).fareDetail == null) {
                serviceTripListArray.get(1).fareDetail
                // When the selected slot has no fares, serviceType falls back to the id at index
                // 1, the first real entry after slot 0.
                serviceType = serviceTripListArray.get(1).id
            }
            // setup price block
            lyPriceBlock?.setDefault(serviceType, tripPax)

            // show cashback indicator
            if (isCashbackIndicator) {
                val isCashbackEligible: Boolean = serviceTripListArray.get(0).isCashbackEligible
                val cashbackPaymentType: Int = serviceTripListArray.get(0).cashbackPaymentType
                setCashbackIndicator(isCashbackEligible, cashbackPaymentType)
            }

            // setup details based on the trip type
            if (serviceType != 13 && serviceType != 4 && serviceType != 3) {
                isTaxiTrip = false
                lyPriceBlock!!.setTimeSelection(true)
            } else {
                isTaxiTrip = true
                isAdvanceTrip = false
                paymentType = 0
                tripTime = Calendar.getInstance()
                advanceTripTimeArray = ArrayList<Calendar>()
                lyPriceBlock!!.clearAdvanceTrips()
                lyPriceBlock!!.setTimeSelection(false)
                // The local model shadows the request field; only the price block shows cash,
                // while paymentSource itself keeps its value.
                val model = PaymentSourceModel(null, 0.0, 0L, "Cash", null, false, false)
                lyPriceBlock!!.showSelectedPayment(model)
            }
            // Boost visibility depends on both advance and taxi state, so it is refreshed after
            // either may have changed.
            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
            if(isPriceRefreshForBooking){
                isPriceRefreshForBooking = false
                // Retries only when the refreshed originalPrice equals the value saved before the
                // refresh: 18.4 and 18.4 resends the booking, while 18.4 and 19.1 waits for
                // another tap.
                if(priceOriginalBeforeBooking == originalPrice){
                    createTrip()
                }
                priceOriginalBeforeBooking = 0.0
            }
        }
    }

    fun collapseBottomSheet() {
        if (sheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Flips the boost flag and refetches with no dates; the skeleton and loading stay on until the
     * response arrives.
     */
    fun setBoostPrice() {
        skeleton.showSkeleton()
        lyPriceBlock!!.setBookingLoading(true)
        if (isBoostedPrice) isBoostedPrice = false else isBoostedPrice = true
        getTripPrice(LongArray(0), isBoostedPrice)
        if (lyPriceBlock != null) lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
    }

    /**
     * Refetches with the current boost state and no dates, without toggling boost.
     */
    fun getPrice_2() {
        skeleton.showSkeleton()
        getTripPrice(LongArray(0), isBoostedPrice)
        if (lyPriceBlock != null) lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
    }

    /**
     * Visibility changes when the animation ends, so the view stays visible while it slides out.
     */
    private fun slideInOutView(view: View, slideIn: Boolean) {
        if (slideIn) {
            val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_bottom)
            lyBookingConfirm!!.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    lyBookingConfirm!!.setVisibility(View.VISIBLE)
                }
            })
        } else {
            val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_down)
            lyBookingConfirm!!.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    lyBookingConfirm!!.setVisibility(View.GONE)
                }
            })
        }
    }

    override fun createTrip() {
        // Taps are ignored while the skeleton shows, which getTripPrice starts and a successful
        // price response ends.
        if( skeleton.isSkeleton()) return
        prepareForBooking()
    }

    /**
     * Returns false at the first unexpired Visa or MasterCard and true only when at least one such
     * card exists and all are expired: [expired Visa, valid MasterCard] gives false, [expired
     * Visa] gives true, and no cards gives false.
     */
    fun hasAllCardsExpired() : Boolean{
        val paymentSources = PaymentSourcesResponseModel.getAvailablePayments(mActivity!!)
        var checkExpiredExist = false
        for(paymentSource in paymentSources){
            if(paymentSource.brand == "Visa" || paymentSource.brand == "MasterCard"){
                if(paymentSource.isExpired){
                    checkExpiredExist = true
                }else{
                    return false
                }
            }
        }
        return checkExpiredExist
    }

    /**
     * Tourist gates run first; then loading and the input mask go on and isBookingInProgress
     * blocks new refresh starts. For type 1 the pax dialog can interrupt once, and its result
     * re-enters this method.
     */
    fun prepareForBooking() {
        // Tourists cannot book with cash while cash is disabled for them
        val isTourist = RDApplication.getTouristStatus(mActivity)
        if (isTourist && paymentType == 0 && !RemoteConfigUtils.Tourist.isCashEnabled) {
            lyPriceBlock!!.hideAllTooltip()
            mActivity!!.addFragmentFullScreen(AddPaymentMethodFragment.newInstance(), true)
            return
        }

        //Check for expired cards - tourist only
        if(RDApplication.getTouristStatus(mActivity) && hasAllCardsExpired()){
            lyPriceBlock!!.hideAllTooltip()
            val popup = GeneralPopupDialog.init("Your card has expired", "Your saved card is no longer valid. Please update your payment method to continue booking rides. Adding a valid card is required before making a booking.", "Add Card", 5)
            popup.setTargetFragment(this, SELECT.ADD_NEW_CARD);
            popup.show(requireFragmentManager(), GeneralPopupDialog::class.java.getName())
            return
        }

        lyPriceBlock!!.setBookingLoading(true)
        llMask.visibility = View.VISIBLE
        // Set before the pax branch so refreshes stay blocked while the pax dialog is open.
        isBookingInProgress = true

        // Pax Adjustment Dialog is shown first for service type 1
        if(serviceType == 1 && !hasAccessedPax){
            openPaxAdjustment()
        }else {
            //  store initial booking price
            if (paymentType == 0) {
                // Amounts are fixed now from fareCalculator: cash uses baseFare for both values,
                // or the low and high estimates for taxis; other methods use baseFare as original
                // and finalFare as price.
                if (isTaxiTrip) {
                    finalConfirmedPriceOriginal = serviceTripListArray.get(0).fareDetail!!.lowFare!!
                    finalConfirmedPrice = serviceTripListArray.get(0).fareDetail!!.highFare!!
                } else {
                    finalConfirmedPriceOriginal = baseFare
                    finalConfirmedPrice = baseFare
                }
                proceedBookingInfo(null, false)
            } else {
                finalConfirmedPriceOriginal = baseFare
                finalConfirmedPrice = finalFare
                // Credits book directly; wallet and card brands first need a payment intent,
                // handled by this fragment's RydePayment callbacks onConfirmPayment or
                // onPaymentIntentFailed. "RYDE" is matched case-sensitively, the other brands
                // ignore case.
                if (paymentSource != null) when {
                    paymentSource!!.brand.equals("RYDE") -> {
                        // pay with ryde credits
                        proceedBookingInfo(null, false)
                    }
                    paymentSource!!.brand.equals("GooglePay", ignoreCase = true) -> {
                        // Google pay
                        requestPaymentIntent("google_pay")
                    }
                    paymentSource!!.brand.equals("MasterCard", ignoreCase = true) || paymentSource!!.brand.equals("Visa", ignoreCase = true) -> {
                        // Card Payment
                        requestPaymentIntent("card")
                    }
                    paymentSource!!.brand.equals("Alipay", ignoreCase = true) || paymentSource!!.brand.equals("WeChatPay", ignoreCase = true) -> {
                        // Alipay / WeChat Pay
                        requestPaymentIntent(paymentSource!!.brand.lowercase(Locale.getDefault()))
                    }
                }
            }
        }
    }

    /**
     * The String parameter shadows the Int paymentType field. The amount is finalPreAuthPrice in
     * hundredths, e.g. 12.34 becomes 1234, and the priceID ties the intent to the fetched fare.
     */
    private fun requestPaymentIntent(paymentType: String) {
        // request for Payment Intent ID
        rydePayment!!.setPaymentInformation(paymentSource?.source,
            (finalPreAuthPrice * 100).roundToInt(),
            "SGD",
            paymentType,
            v2PricingModel!!.priceID,
            "booking")
    }

    override fun selectTime() {
        openScheduleTimePicker()
    }

    override fun clearAdvanceTrips() {
        // showOriginal before showSkeleton restarts the skeleton even when it already shows. Slot
        // 0's range is cleared so multi-date fares for the old dates are not reused before the new
        // price arrives.
        skeleton.showOriginal()
        skeleton.showSkeleton()
        isAdvanceTrip = false
        tripTime = Calendar.getInstance()
        advanceTripTimeArray = ArrayList<Calendar>()
        lyPriceBlock!!.clearAdvanceTrips()
        lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
        serviceTripListArray.get(0).fareRangeDetail = null
        getTripPrice(LongArray(0), isBoostedPrice)
    }

    override fun selectPax() {
        if (serviceType == 1) {
            // Marking pax as accessed means prepareForBooking will not open the dialog again.
            hasAccessedPax = true
            openPaxAdjustment()
        }
    }

    override fun selectPayment() {
        openPaymentMethod()
    }

    override fun selectOptions() {
        openMoreOptions()
    }

    override fun selectBusinessProfile() {
        openBusinessProfile()
    }

    override fun selectBoostPrice() {
        setBoostPrice()
    }

    private fun openBusinessProfile() {
        mActivity!!.addFragmentFullScreen(BookWithBusinessFragment.newInstance(selectedBusinessCorporateModel, tagDescription, true), true, true)
    }

    private fun openScheduleTimePicker() {
        // The flag blocks a second open and is cleared when the TIME result arrives.
        if (!isTimePickerVisible) {
            isTimePickerVisible = true
            val fragment: AdvanceTripDialogFragment = AdvanceTripDialogFragment.newInstance(tripTime, advanceTripTimeArray)
            fragment.setTargetFragment(this, SELECT.TIME)
            fragment.show(requireFragmentManager(), AdvanceTripDialogFragment::class.java.name)
        }
    }

    private fun openPaxAdjustment(){
        // Opened mid-booking, so loading and the mask are lifted while the user edits pax; the
        // dialog receives slot 0's fares.
        if (!isPaxAdjustmentVisible) {
            isPaxAdjustmentVisible = true
            lyPriceBlock!!.setBookingLoading(false)
            llMask.visibility = View.GONE
            paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment.init(
                paymentType, tripPax, v2PricingModel!!.currency, serviceTripListArray.get(0), isBoostedPrice)
            paxAdjustmentInfoFragment!!.setTargetFragment(this, SELECT.NO_PASSENGERS)
            paxAdjustmentInfoFragment!!.show(requireFragmentManager(), PaxAdjustmentInfoFragment::class.java.name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles results from target-fragment dialogs and from Stripe. Non-OK results and results
        // after the fragment is detached are dropped for every code, and any code without its own
        // branch goes to Stripe.
        if (resultCode != Activity.RESULT_OK || !isAdded)
            return
        when (requestCode) {
            SELECT.TIME -> {
                // Select Time for trip
                if (data != null) {
                    isTimePickerVisible = false
                    val result = data.getStringExtra("action")
                    // A "close" action keeps the previous dates. Otherwise boost is turned off and
                    // the returned dates replace the list; a non-empty list sets the start time
                    // and refetches prices for all dates.
                    if (!result.equals("close", ignoreCase = false)) {
                        isBoostedPrice = false
                        lyPriceBlock!!.setBoostPriceAsset(false)
                        advanceTripTimeArray.clear()
                        advanceTripTimeArray = data.getSerializableExtra("advance_trip_dates") as ArrayList<Calendar>
                        if (advanceTripTimeArray.size > 0) {
                            isAdvanceTrip = true
                            tripTime = data.getSerializableExtra("selected_time") as Calendar
                            lyPriceBlock?.setAdvanceTrips(tripTime, advanceTripTimeArray)

                            skeleton.showSkeleton()

                            if (advanceTripTimeArray.size != 0)
                                isAdvanceTrip = true
                            else
                                isAdvanceTrip = false
                            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
                            getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                        }
                    }
                }
            }
            SELECT.NO_PASSENGERS -> {
                // Passenger count adjusted
                isPaxAdjustmentVisible = false
                val pickUpToDropOffUpFee =
                    if (specialRequest != null) specialRequest!!.amount else 0.0

                originalPrice = data!!.getDoubleExtra("price", price)
                // The dialog's adjusted price includes the rydesafe and special request fees,
                // which are removed here: adjusted 20.0 with fees 0.8 and 3.0 leaves 16.2.
                price = data.getDoubleExtra("adjusted_price", 0.0) - getRydeSafePrice() - pickUpToDropOffUpFee
                val inLowerBound = data.getDoubleExtra("lowerBound", 0.0)
                val inUpperBound = data.getDoubleExtra("upperBound", 0.0)

                tripPax = data.getIntExtra("result", 1)
                RDApplication.firebaseLogEvents("intended_pax", "pax", tripPax)

                lyPriceBlock?.setNumberOfPax(tripPax.toString())

                serviceTypeAdapter.setTripPax(tripPax)
                // When prepareForBooking opened the dialog, the booking continues now that pax is
                // set.
                if (!hasAccessedPax) {
                    hasAccessedPax = true
                    prepareForBooking()
                }
            }
            SELECT.INSUFFICIENT_COIN -> {
                // Top up or change the payment method
                if(data!!.getStringExtra("result") == "top_up") {
                    mActivity!!.addFragmentFullScreen(TopupFragment.newInstance(true,true), true)
                } else if(data.getStringExtra("result") == "change_payment") {
                    openPaymentMethod()
                }
            }
            SELECT.CASH_DISABLED -> {
                enabledCash = true
                openPaymentMethod()
            }
            SELECT.LTA_BLOCK_OUT -> {
                mActivity!!.onBackPressed()
            }
            SELECT.TOPUP_CHANGEPAYMENT -> {
                // Result of the declined payment popup
                if(data!!.getStringExtra("action") == "top_up") {
                    mActivity!!.addFragmentFullScreen(TopupFragment.newInstance(true,true), true)
                } else if(data.getStringExtra("action") == "change_payment") {
                    enabledCash = true
                    openPaymentMethod()
                }
            }
            SELECT.ADD_NEW_CARD -> {
                if(data!!.getStringExtra("action") == "add_new_card") {
                    mActivity!!.addFragmentFullScreen(AddPaymentMethodFragment.newInstance(), true)
                }
            }
            else -> {
                // Handle Stripe
                stripe!!.onPaymentResult(requestCode, data, object: ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(paymentIntentResult: PaymentIntentResult) {
                        when(paymentIntentResult.intent.status) {
                            // Succeeded or RequiresCapture means the payment is authorised, so the
                            // booking is sent with the intent id as payment token; the intent JSON
                            // is logged afterwards.
                            StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                proceedBookingInfo(paymentIntentResult.intent.id, false)

                                try {
                                    val attributes: MutableMap<String, Any?> = hashMapOf()
                                    val map = JSONObject()
                                    val jsonString: String = Gson().toJson(paymentIntentResult.intent)
                                    val intentJson = JSONObject(jsonString)
                                    // Keep the client secret out of the logs
                                    intentJson.remove("clientSecret")
                                    map.put("success", intentJson)
                                    attributes["stripeSuccessResponse"] = map
                                    RDApplication.datadogLogger.i("Stripe Success (Trip Booking)", null, attributes)
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                            }
                            StripeIntent.Status.RequiresConfirmation, StripeIntent.Status.RequiresAction -> {
                                // An unfinished intent ends the attempt: state is reset and prices
                                // refetched so the user can try again.
                                isBookingInProgress = false
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                            StripeIntent.Status.RequiresPaymentMethod -> {
                                isBookingInProgress = false
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)

                                try {
                                    val attributes: MutableMap<String, Any?> = hashMapOf()
                                    val map = JSONObject()
                                    val jsonString: String = Gson().toJson(paymentIntentResult.intent.lastPaymentError)
                                    map.put("error", JSONObject(jsonString))
                                    attributes["stripeErrorResponse"] = map
                                    RDApplication.datadogLogger.e("Stripe Payment Error (Trip Booking): ${paymentIntentResult.intent.lastPaymentError!!.code}", Throwable(message = paymentIntentResult.intent.lastPaymentError!!.message), attributes)
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                                // Authentication failures get their own message and any other
                                // payment error gets the decline message; both dialogs return
                                // through TOPUP_CHANGEPAYMENT.
                                if(paymentIntentResult.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                                    showPaymentAuthenticationFailed()
                                } else {
                                    showInvalidPayment()
                                }
                            }
                            StripeIntent.Status.Canceled -> {
                                isBookingInProgress = false
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                            else -> {
                                // Other Status Code
                                isBookingInProgress = false
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                        }
                    }

                    override fun onError(e: java.lang.Exception) {
                        // A Stripe failure resets the booking state, refetches prices, logs the
                        // message and shows the decline alert.
                        isBookingInProgress = false
                        lyPriceBlock!!.setBookingLoading(false)
                        llMask.visibility = View.GONE
                        getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                        try {
                            val attributes: MutableMap<String, Any?> = hashMapOf()
                            attributes["stripeErrorResponse"] = e.message
                            RDApplication.datadogLogger.e("Stripe Error : ${e.message}", null, attributes)
                        } catch (e: Exception) {}
                        val title = getString(R.string.payment_decline_title)
                        val msg = getString(R.string.payment_decline_msg)
                        DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity, title, msg, null, true)
                    }
                })
            }
        }
    }

    private fun showInvalidPayment() {
        val title = getString(R.string.payment_decline_title)
        val msg = getString(R.string.payment_decline_msg)

        val dialog = GeneralPopupDialog.init(title, msg, "Change Payment Method", 2)
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    private fun showPaymentAuthenticationFailed() {
        val title = getString(R.string.payment_authorisation_title)
        val msg = getString(R.string.payment_authorisation_msg)

        val dialog = GeneralPopupDialog.init(title, msg, "Change Payment Method", 2)
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromAppBarScreen(event: CreateTripBackPressEvent) {
        // Shows the full-screen container again when a create-trip back press event arrives.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessProfileSelected(event: Event.BusinessCorporateProfileTag?) {
        // profileType 0 or 1 counts as personal and clears the profile and description, as does a
        // null event; only other types are stored with their trimmed description.
        if (event != null) {
            if (event.businessCorporateModel != null && event.businessCorporateModel.profileType != 1  && event.businessCorporateModel.profileType != 0) {
                this.selectedBusinessCorporateModel = event.businessCorporateModel
                tagId = event.businessCorporateModel.profileType
                if (event.tagDescription != null) {
                    this.tagDescription = event.tagDescription.trim()
                }

                if(lyPriceBlock != null) {
                    lyPriceBlock!!.setPersonalBusinessProfile(tagId, selectedBusinessCorporateModel!!.companyId, selectedBusinessCorporateModel!!.businessName)
                }
            } else {
                this.selectedBusinessCorporateModel = null
                this.tagDescription = ""
                if (lyPriceBlock != null) {
                    lyPriceBlock!!.setPersonalBusinessProfile(0, "", "")
                }
            }
        } else {
            this.selectedBusinessCorporateModel = null
            if (lyPriceBlock != null) {
                lyPriceBlock!!.setPersonalBusinessProfile(0, "", "")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentMethodChanged(event: RydeEvent.OnUpdatePaymentMethod) {
        // The payment type changes the fares, since getFareDetails takes it, so prices are
        // refetched; the cashback banner is recomputed from slot 0's flags first.
        if (event.paymentSourceModel != null) {
            skeleton.showOriginal()
            skeleton.showSkeleton()
            paymentSource = event.paymentSourceModel
            paymentType = event.paymentType
            lyPriceBlock!!.showSelectedPayment(paymentSource)
            if (isCashbackIndicator)
                setCashbackIndicator(serviceTripListArray[0].isCashbackEligible, serviceTripListArray[0].cashbackPaymentType)
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeToggle(event: RydeEvent.OnOptingInRydeSafe) {
        // Stores the options chosen in the dialog, then sends first-time users to registration,
        // opts in directly with the stored birth date (seconds, multiplied to milliseconds), or
        // registers when no birth date exists. Prices are refetched in every case.
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        if (event.toggleRydeSafe) {
            if (UserManager.getInstance().loadRydeSafe()) {
                UserManager.getInstance().saveFirstLoadRydeSafe(false)
                (mActivity!!).addFragmentFullScreen(RegisterRydeSafeFragment.newInstance(true), true, true)
            } else {
                if (UserManager.getInstance().memberInfo.dob != null) {
                    skeleton.showSkeleton()
                    val dob = Utils.convertMilisecondsToDateOfBirth(UserManager.getInstance().memberInfo.dob.toLong() * 1000)
                    viewModel.optInRydeSafe(dob, UserManager.getInstance().memberInfo.gender.toInt())
                } else {
                    (mActivity!!).addFragmentFullScreen(RegisterRydeSafeFragment.newInstance(true), true, true)
                }
            }
        }
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPrivateRequestDriver(event: RydeEvent.OnSelectPrivateRequestDriver) {
        // The favorites screen returns through onFavoriteSelected, which reopens the options
        // dialog with the chosen driver.
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        if (mActivity != null) {
            (mActivity!!).v5openFavoriteExecutePending(this, 0, null, startLocation)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmMoreOptions(event: RydeEvent.OnConfirmMoreOptions) {
        // Clearing isMoreOptionVisible lets openMoreOptions show the dialog again.
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeOptedIn(event: RydeEvent.OnRydeSafeOptEvent) {
        // Shows the banner for 5 seconds and refetches, since the fee is part of the fare.
        showRydeSafeIndicator(event.isRydeSafeOptedIn)
        setRydeSafeIndicatorTimer(5.toLong())
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeActionOptIn(event: RydeEvent.OnRydeSafeActionOptIn) {
        // dob is null when the member has none; gender is converted to Int.
        val dob = if (UserManager.getInstance().memberInfo.dob != null) Utils.convertMilisecondsToDateOfBirth(UserManager.getInstance().memberInfo.dob.toLong() * 1000) else null
        viewModel.optInRydeSafe(dob, UserManager.getInstance().memberInfo.gender.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeOptedOut(event: RydeEvent.OnRydeSafeOptOut) {
        isMoreOptionVisible = false
        (mActivity!!).addFragmentFullScreen(ReviewRydeSafeFragment.newInstance(), true, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentDataEvent(event: Event.PaymentDataEvent?) {
        if (event != null) {
            // Hands Google Pay payment data to GPayApiMethod, which reports back through
            // onGooglePayResult.
            googlePaymentMethod.handlePaymentSuccess(event.paymentData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpRydeCoin(event: RydeEvent.OnTopUpRydeCoin) {
        openTopUpFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddNewPaymentMethod(event: RydeEvent.OnAddNewPaymentMethod) {
        openAddNewPaymentMethod()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTouristAddNewPaymentMethod(event: RydeEvent.OnAddNewTouristPaymentMethod) {
        // A card added by a tourist becomes the source with paymentType 1, and the payment row is
        // shown again in case it was hidden for lack of cards.
        paymentSource = event.paymentSource
        paymentType = 1
        lyPriceBlock?.showHidePaymentMethod(true)
        lyPriceBlock?.showSelectedPayment(paymentSource)
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpSuccess(event: RydeEvent.OnTopUpRydeCoinSuccess) {
        // Switches to credits after a top-up without refetching the price.
        paymentSource = PaymentSourceModel.getRydeCredits(mActivity)
        paymentType = 1
        lyPriceBlock!!.showSelectedPayment(paymentSource)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBusinessProfile(event: RydeEvent.OnOpenBusinessProfile) {
        try {
            (mActivity!!).addFragmentFullScreen(CorporateOverviewFragment(), true)
        } catch (e: Exception) {
            logDataError(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        // googlePaymentIntentId must have been set by onConfirmPayment before the launcher reports
        // completion. Cancel resets and refetches silently; failure also shows the decline alert.
        if (event.result == GooglePayLauncher.Result.Completed) {
            // The client secret has the form "<paymentIntentId>_secret_<...>"
            proceedBookingInfo(googlePaymentIntentId!!.split("_secret").first(), false)
            googlePaymentIntentId = null
            RDApplication.datadogLogger.i("Google Pay - Sucess")
        } else if (event.result == GooglePayLauncher.Result.Canceled) {
            googlePaymentIntentId = null
            isBookingInProgress = false
            lyPriceBlock!!.setBookingLoading(false)
            llMask.visibility = View.GONE
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        } else if (event.result is GooglePayLauncher.Result.Failed) {
            googlePaymentIntentId = null
            isBookingInProgress = false
            lyPriceBlock!!.setBookingLoading(false)
            llMask.visibility = View.GONE
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title),
                    getString(R.string.payment_decline_msg), null, true)
        }
    }

    protected fun getAdvanceTripTime(): LongArray {
        // Epoch seconds for each scheduled date in list order, empty when on-demand: one date at
        // 1700000000000 ms gives [1700000000].
        val result = LongArray(advanceTripTimeArray.size)

        for (i in advanceTripTimeArray.indices) {
            result[i] = advanceTripTimeArray[i].timeInMillis / 1000
        }

        return result
    }

    fun convertLongArrayToDoubleArrayList(longArray: LongArray): ArrayList<Double> {
        // Drops the first time and converts the rest: [100, 200, 300] gives [200.0, 300.0]. The
        // first date goes out as rideStartTime, so only later ones are repeats; an empty array
        // would throw since the range would start past its end, and the caller passes two or more.
        return longArray.copyOfRange(1, longArray.size).map { it.toDouble() }.toCollection(ArrayList())
    }

    private fun openPaymentMethod() {
        // Does nothing without a current source. Tourists get cash only when the remote flag
        // allows it; for others enabledCash keeps its last value.
        if (paymentSource != null) {
            val paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(mActivity)
            // Tourists don't get the first available payment method
            if (RDApplication.getTouristStatus(mActivity)) {
                if (paymentMethods.isNotEmpty()) {
                    paymentMethods.removeAt(0)
                }
            }
            if (RDApplication.getTouristStatus(mActivity)) {
                enabledCash = RemoteConfigUtils.Tourist.isCashEnabled
            }
            PaymentMethodDialog.init(paymentSource!!, paymentMethods, enabledCash, isGPayAvailable,
                    RemoteConfigUtils.Payment.isAlipayEnabled)
                    .show(requireFragmentManager(), PaymentMethodDialog::class.java.name)
        }
    }

    private fun openMoreOptions() {
        // The dialog opens with the current options and reports back through the more-options,
        // opt-in and private driver events, each of which clears the visible flag.
        if (!isMoreOptionVisible) {
            isMoreOptionVisible = true
            moreOptionDialog = MoreOptionsDialog.init(UserManager.getInstance().memberInfo.isFwdOptIn,
                    specialRequest?.identifier, privateDriverInfo, noteToDriver, paymentType, serviceType)
            moreOptionDialog!!.setServiceType(serviceType)
            moreOptionDialog!!.show(requireFragmentManager(), MoreOptionsDialog::class.java.name)
        }
    }

    override fun onConfirmPayment(cardParam: ConfirmPaymentIntentParams, paymentIntentClientSecret: String, paymentUponMatched: Boolean) {
        // RydePayment callback once an intent exists. paymentUponMatched books without confirming
        // a charge now; cards confirm through Stripe, whose result returns to onActivityResult;
        // Google Pay presents the launcher; Alipay builds params from the client secret. Any other
        // brand ends the attempt.
        if (paymentUponMatched) {
            proceedBookingInfo(null, true)
        } else if (paymentSource != null) {
            when {
                paymentSource!!.brand.equals("MasterCard", true) -> {
                    stripe!!.confirmPayment(this, cardParam)
                }

                paymentSource!!.brand.equals("Visa", true) -> {
                    stripe!!.confirmPayment(this, cardParam)
                }

                paymentSource!!.brand.equals("GooglePay", true) -> {
                    // Kept so onGooglePayStatus can recover the intent id when the launcher
                    // finishes.
                    googlePaymentIntentId = paymentIntentClientSecret
                    if (RDApplication.googlePayLauncher != null)
                        RDApplication.googlePayLauncher!!.presentForPaymentIntent(paymentIntentClientSecret)
                    else {
                        isBookingInProgress = false
                        showInvalidPayment()
                        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                    }
                }

                paymentSource!!.brand.equals("Alipay", true) -> {
                    val params = ConfirmPaymentIntentParams.createAlipay(
                            paymentIntentClientSecret = paymentIntentClientSecret
                    )
                    stripe!!.confirmPayment(this, params)
                }

                else -> {
                    isBookingInProgress = false
                    showInvalidPayment()
                    getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                }
            }
        }
    }

    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        when(error?.code) {
            // Code 1004 re-fetches the price instead of showing an error. The current
            // originalPrice is kept in priceOriginalBeforeBooking before the refresh replaces it.
            ERROR.FARE_EXPIRED -> {
                isPriceRefreshForBooking = true
                priceOriginalBeforeBooking = originalPrice
                val modifyTime = getAdvanceTripTime()
                getTripPrice(modifyTime, isBoostedPrice)
            }
            else -> {
                // The loading reset and dialog wait 500 ms inside lifecycleScope, so they are
                // dropped if the fragment is destroyed first.
                llMask.visibility = View.GONE
                lifecycleScope.launch {
                    delay(500)
                    lyPriceBlock!!.setBookingLoading(false)
                    DialogManager.showDialogAlertWithTitle(mActivity, error?.title,error?.message,null, true)
                }
            }
        }
    }
    
    /**
     * Builds the request from locations, route, timing, fares, payment, options and business
     * profile, then calls createBookingRequest. Any exception while building it, such as an empty
     * dropOffArray or missing pricing, only hides the activity loading.
     */
    private fun proceedBookingInfo(paymentIntentId: String? = null, paymentUponMatched: Boolean = false) {
        lyPriceBlock!!.setBookingLoading(true)
        try {
            model.startPlace = startLocation.displayName
            model.startPlaceName = startLocation.name
            model.startPlaceAddress = startLocation.address
            model.startCountry = startLocation.country ?: AppConstant.CURRENT_COUNTRY
            model.rideStartLocationLatitude = startLocation.latitude.toString()
            model.rideStartLocationLongitude = startLocation.longitude.toString()

            // The last drop-off is the destination: with three entries, entries 0 and 1 become
            // additional stops and entry 2 the end point.
            model.endPlace = dropOffArray[dropOffArray.count() - 1].location!!.displayName
            model.endPlaceName = dropOffArray[dropOffArray.count() - 1].location!!.name
            model.endPlaceAddress = dropOffArray[dropOffArray.count() - 1].location!!.address
            model.rideStopLocationLatitude = dropOffArray[dropOffArray.count() - 1].location!!.latitude.toString()
            model.rideStopLocationLongitude = dropOffArray[dropOffArray.count() - 1].location!!.longitude.toString()

            if (dropOffArray.count() > 1) {
                val additionalStops = arrayListOf<RDLocation>()
                for (i in 0 until dropOffArray.count() - 1) {
                    val stop = RDLocation()
                    stop.address = dropOffArray[i].location!!.address
                    stop.name = dropOffArray[i].location!!.name
                    stop.latitude = dropOffArray[i].location!!.latitude
                    stop.longitude = dropOffArray[i].location!!.longitude
                    additionalStops.add(stop)
                }
                model.additionalStops = additionalStops
            }

            // scheduleTime is in milliseconds and sent as seconds; the isAdvanceTrip block further
            // down overwrites isAdvanceRequest and the trip type, so that later block decides.
            if (scheduleTime > 0) {
                val scheduleTimeStr = (scheduleTime / 1000).toString()
                model.rideStartTime = scheduleTimeStr
                model.isAdvanceRequest = 1
                model.trip_type = "AR"
            }
            else {
                model.isAdvanceRequest = 0
                val rideStartTimeStr = (Calendar.getInstance().timeInMillis / 1000).toString()
                model.rideStartTime = rideStartTimeStr
            }

            // Route distance is divided by 1000, e.g. 12500 becomes 12.5; googleEta is now plus
            // the route duration in seconds, as epoch seconds.
            model.distance = v2PricingModel!!.directions!!.distance.toFloat() / 1000
            
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, v2PricingModel!!.directions!!.duration)
            model.googleEta = calendar.timeInMillis / 1000
            model.mapRoute = v2PricingModel!!.directions!!.geometry
            val ts: Long = System.currentTimeMillis()
            // Offset from UTC in seconds at this moment, daylight saving included: a +8 h zone
            // gives 28800000 / 1000 = 28800.
            val offsetFromUtc = TimeZone.getDefault().getOffset(ts) / 1000 // in seconds
            model.timeZone = offsetFromUtc
            
            model.specialRequestIdentifier = null
            model.specialRequestAmount = null
            if (specialRequest != null) {
                val amount = specialRequest!!.amount
                model.specialRequestIdentifier = specialRequest!!.identifier
                model.specialRequestAmount = specialRequest!!.amount
            }

            // Uses the snapshot from prepareForBooking, not the live fare getters.
            model.originalPrice = finalConfirmedPriceOriginal
            model.price = finalConfirmedPrice

            model.priceType = serviceType

            model.erp = v2PricingModel!!.toll
            model.priceID = v2PricingModel!!.priceID
            model.isBoosted = this.isBoostedPrice

            // Type 1 sends the chosen pax and type 2 always 1; other types leave number_passenger
            // as it already is on the model.
            when (serviceType) {
                1 -> {
                    model.number_passenger = tripPax
                }
                2 -> {
                    model.number_passenger = 1
                }
            }

            if (this.privateDriverInfo == null) {
                model.driverID = null
            }
            else {
                // A favoriteMemberId of 0 sends no driver.
                if (this.privateDriverInfo!!.favoriteMemberId != 0) {
                    model.driverID = this.privateDriverInfo!!.favoriteMemberId.toString()
                    model.source = "favorite_screen"
                    model.trip_type = "PR"
                }
                else {
                    model.driverID = null
                }
            }

            when {
                // Taxi trips always send cash. Otherwise, for paymentType 1 the token is the
                // source when paying upon match, else the confirmed intent id, else the source
                // itself, such as credits or a token set by onGooglePayResult.
                isTaxiTrip -> {
                    model.paymentType = 0
                }
                else -> {
                    model.paymentType = paymentType
                    if (this.paymentType == 1) {
                        if (this.paymentSource != null) {
                            when {
                                paymentUponMatched -> {
                                    model.paymentToken = this.paymentSource!!.source
                                }
                                paymentIntentId != null -> {
                                    model.paymentToken = paymentIntentId
                                }
                                else -> {
                                    model.paymentToken = this.paymentSource!!.source
                                }
                            }
                        }
                    }                    
                }
            }

            if (RDApplication.getCurrentLocation() != null) {
                model.userLocationLatitude = RDApplication.getCurrentLocation()!!.latitude.toString()
                model.userLocationLongitude = RDApplication.getCurrentLocation()!!.longitude.toString()
            }

            model.prices = null
            model.repeats = null
            // On-demand trips send type OD. Advance trips send the first date as start and the
            // type from getTripType, and for several dates the later fares and later times,
            // index-aligned: dates d1, d2, d3 give start d1, prices [p2, p3], repeats [d2, d3].
            if (!isAdvanceTrip) {
                model.trip_type = "OD"
                model.isAdvanceRequest = 0
            } else {
                model.isAdvanceRequest = 1
                if (advanceTripTimeArray.size > 0) {
                    model.rideStartTime = (this.advanceTripTimeArray[0].timeInMillis / 1000).toString()

                    model.trip_type = getTripType()
                    if (advanceTripTimeArray.size > 1) {
                        model.prices = getAdvanceTripPrices()
                        model.repeats = convertLongArrayToDoubleArrayList(this.getAdvanceTripTime())
                    }
                }
            }

            // An edit needs a non-zero trip id; without one the request goes out as a new booking.
            if (this.isEditJob) {
                if (this.tripDetailInfo != null && this.tripDetailInfo!!.id != 0) {
                    model.jobId = this.tripDetailInfo!!.id.toString()
                    model.isEdit = true
                }
            }

            model.tagId = 0
            model.companyId = null
            model.tagDesc = null
            // Tag and company are sent only with a selected profile and a non-zero tagId, and the
            // description only for tags 2 and 3.
            if (this.selectedBusinessCorporateModel != null) {
                if (tagId != 0) {
                    model.tagId = this.selectedBusinessCorporateModel!!.profileType
                    model.companyId = this.selectedBusinessCorporateModel!!.companyId

                    when (tagId) {
                        2, 3 -> {
                            if (this.tagDescription != null) {
                                model.tagDesc = tagDescription!!.trim()
                            }
                        }
                    }
                }
            }

            // Fee and discount follow the same rule as getRydeSafePrice: opted in and not paying
            // cash.
            if (UserManager.getInstance().memberInfo.isFwdOptIn && paymentType != 0) {
                model.fwdFeePerTrip = RemoteConfigUtils.FwdInsurance.getPremiumPricePerTrip()
                model.fwdDiscount = RemoteConfigUtils.FwdInsurance.getPremiumDiscountPrice()
            }
            model.note = noteToDriver
            model.isChargedTxnFee = isRevenueEnabled

            viewModel.createBookingRequest(model)
        } catch (ex: Exception) {
            mActivity!!.hideLoading()
        }
    }
    
    private fun initPlatform() {
        // Google Pay is set up on GMS devices or for non-tourists.
        when {
            mActivity!!.application.getPlatformType() == PlatformType.GMS
                    || !RDApplication.getTouristStatus(mActivity) -> {
                setUpGooglePay()
            }
        }
    }
    
    fun requestGooglePay() {
        googlePaymentMethod.requestPayment(finalPreAuthPrice)
    }
    private fun setUpGooglePay() {
        if (this.mActivity != null && googlePaymentMethod != null) {
            googlePaymentMethod.setData(this.mActivity as AppCompatActivity, this, this)
        }
    }
    
    override fun onGooglePayReady(isReady: Boolean) {
        // Availability needs both a ready result and a launcher; openPaymentMethod passes it to
        // the method picker.
        isGPayAvailable = RDApplication.googlePayLauncher != null && isReady
    }
    
    override fun onGooglePayResult(token: String?) {
        // A null token sends nothing; otherwise the token replaces the source's payment token
        // before booking.
        if (token != null) {
            if (paymentSource != null) {
                paymentSource!!.source = token
            }
            proceedBookingInfo(null, false)
        }
    }

    // Fares of the first service type for the selected passenger count; the first entry is skipped.
    private fun getAdvanceTripPrices(): ArrayList<Double> {
        val list = ArrayList<Double>()
        // Type 1 reads the range for the chosen pax, and a pax outside 1 to 4 returns an empty
        // list; other types read the single range list. Index 0 belongs to the first date, which
        // model.price covers, so the loops start at 1.
        if (serviceType == 1) {
            when (tripPax) {
                1 -> {
                    val list1 = serviceTripListArray[0].fareRangeDetail!!.onePax!!.fareDetail!!
                    for (j in 1 until list1.size) {
                        val fare = list1[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                2 -> {
                    val list2 = serviceTripListArray[0].fareRangeDetail!!.twoPax!!.fareDetail!!
                    for (j in 1 until list2.size) {
                        val fare = list2[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                3 -> {
                    val list3 = serviceTripListArray[0].fareRangeDetail!!.threePax!!.fareDetail!!
                    for (j in 1 until list3.size) {
                        val fare = list3[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                4 -> {
                    val list4 = serviceTripListArray[0].fareRangeDetail!!.fourPax!!.fareDetail!!
                    for (j in 1 until list4.size) {
                        val fare = list4[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }
            }
        } else {
            val list5 = serviceTripListArray[0].fareRangeDetail!!.fareDetail!!
            for (j in 1 until list5.size) {
                val fare = list5[j].getFare(isBoostedPrice)
                list.add(fare)
            }
        }
        return list
    }

    private fun getTripType(): String {
        // Types 1, 2 and 5 are sent as AR, every other type as RX.
        return if (serviceType == 1 || serviceType == 2 || serviceType == 5) "AR" else "RX"
    }

    override fun onFavoriteSelected(favorite: FavoriteModel?) {
        privateDriverInfo = favorite
        openMoreOptions()
    }

    fun openTopUpFragment() {
        mActivity!!.addFragmentFullScreen(TopupFragment.newInstanceFromBooking(true, false), true)
    }

    fun openAddNewPaymentMethod() {
        mActivity!!.addFragmentUnderActionbar(
            AddCreditCardFragment.newInstance(), true
        )
    }

    private fun getPaymentType(paymentType: Int, paymentSource: PaymentSourceModel?): String {
        return if (paymentType == 0) "Cash" else if (paymentSource == null) "Cash" else "RydePay"
    }

    /**
     * Runs after a job is created, in order: drop the old trip listener, refresh payments,
     * announce the job, log analytics, start live status or suggested trips, arm the boost offer,
     * store the business profile, and finally post OnBookingConfirmed.
     */
    fun setUpPreBookProcesses(jobInfo: JobInfo) {
        EventBus.getDefault().post(Event.RemoveFirestoreTripListener())
        EventBus.getDefault().post(RefreshPaymentsEvent())
        EventBus.getDefault().post(
            RydeEvent.OnJobCreated(
                jobInfo.id.toInt(),
                false,
                false
            )
        )

        sendAnalyticsEvents()

        setRealtimeStatusUpdate(jobInfo.id.toString(), jobInfo.isAdvanceRequest)

        setUpBoostTimer(jobInfo.id.toString(), jobInfo.tripType)

        saveBusinessProfile()
        setNavigationForTrip(jobInfo.isAdvanceRequest, jobInfo.id.toInt())
    }

    private fun setNavigationForTrip(isAdvanceBookingAllow: Int, jobIdD: Int) {
        EventBus.getDefault().post(RydeEvent.OnBookingConfirmed(jobIdD))
    }

    private fun saveBusinessProfile() {
        // tagId above 1 keeps the company id; personal profiles, 0 or 1, clear it.
        if (selectedBusinessCorporateModel != null && tagId > 1) {
            UserManager.getInstance().saveBusinessCompanyId(selectedBusinessCorporateModel!!.companyId)
        } else {
            UserManager.getInstance().clearBusinessCompanyId()
        }
    }

    // The boost offer only applies to unboosted, non-taxi on-demand trips.
    private fun setUpBoostTimer(jobId: String, product: String) {
        // Any earlier popup is removed first, so a new job never keeps an old offer.
        RDApplication.removeRydeBoostPopup(context)
        if (isBoostedPrice || isTaxiTrip || product != "OD") {
            return
        }
        val rydeSettingInfo = PreferenceUtils.getConfigs(context)
        // A wait time of 0 or less disables the offer. The event carries the deadline (now plus
        // the wait in seconds), the boost and boosted pre-auth fares for the current pax, the
        // priceID and the payment brand, so paymentSource must be non-null.
        if (rydeSettingInfo.systemConfigs.pricingBoostWaitTime > 0) {
            val preAuthTime: Date = Utils.addSecondtoDateTime(
                (Calendar.getInstance().timeInMillis / 1000).toString(),
                rydeSettingInfo.systemConfigs.pricingBoostWaitTime
            )
            EventBus.getDefault().post(
                Event.StartBoostedTimer(
                    jobId,
                    preAuthTime.time,
                    getBoostFare(),
                    boostedPreAuthFare,
                    v2PricingModel!!.priceID, paymentSource!!.brand
                )
            )
        }
    }

    private fun getBoostFare(): Double {
        return if (fareCalculator != null) fareCalculator!!.getBoostFare(tripPax) else 0.0
    }

    private fun setRealtimeStatusUpdate(jobId: String, isAdvanceBookingAllow: Int) {
        // isAdvanceRequest 0 means on-demand: the trip is saved and registered in Firestore and
        // FirestoreTripEvent is posted with "0". Advance jobs request suggested trips and clear
        // the saved trip instead.
        if (isAdvanceBookingAllow == 0) {
            RDApplication.saveFirestoreTripInfo(
                activity,
                FirestoreTrip(jobId, 0L, true, false, false)
            )

            RDApplication.setOnDemandJobFireStore(activity, AppConstant.FIRESTORE_TRIPS, jobId, 0)

            EventBus.getDefault().post(Event.FirestoreTripEvent(jobId, "0"))
        } else {
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            RDApplication.saveFirestoreTripInfo(activity, null)
        }
    }

    private fun sendAnalyticsEvents() {
        confirmBookingEvent(serviceType, price.toString())
    }

    private fun confirmBookingEvent(serviceType: Int, price: String?) {
        // Type 5 logs "rydepet", types 4 and 13 log "rydetaxi", and unlisted types log nothing.
        when (serviceType) {
            2 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydepool")
            1 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydeflash")
            6 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydex")
            8 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydexl")
            7 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydeluxe")
            15 -> RDApplication.firebaseLogEvents(
                "confirm_booking",
                "service",
                "rydeluxexl"
            )

            5 -> RDApplication.firebaseLogEvents("confirm_booking", "service", "rydepet")
            4, 13 -> RDApplication.firebaseLogEvents(
                "confirm_booking",
                "service",
                "rydetaxi"
            )
        }
    }

    private fun isCreditCardSelected(cashbackPaymentType: Int): Boolean {
        // True when the payment type matches the one cashback needs and the source is not credits:
        // paymentType 1, cashbackPaymentType 1 and Visa gives true, while brand RYDE gives false.
        return paymentType == cashbackPaymentType && paymentSource!!.brand != "RYDE"
    }

    private fun setCashbackIndicator(isEligible: Boolean, cashbackPaymentType: Int) {
        // Collapses any open content first, hides the banner for taxi ids 4 and 13, tourists and
        // isRydePlus members, and otherwise shows the configured title. Without detail rows the
        // click listener and arrow are removed so the banner cannot expand.
        if (lyCashbackIndicatorContent!!.visibility == View.VISIBLE) {
            imvCashbackIndicatorExpand!!.setImageResource(R.drawable.ic_arrow_down_white)
            lyCashbackIndicatorContent!!.visibility = View.GONE
        }
        if (serviceType == 4 || serviceType == 13 || RDApplication.getTouristStatus(
                mActivity
            ) || UserManager.getInstance().getMemberInfo().isRydePlus
        ) {
            lyCashbackIndicator!!.visibility = View.GONE
            return
        } else {
            lyCashbackIndicator!!.visibility = View.VISIBLE
        }
        try {
            val cashbackIndicator = getCashbackIndicatorType(
                UserManager.getInstance().getMemberInfo().isRydePlus,
                isEligible,
                cashbackPaymentType
            )
            val title = cashbackIndicator.title
            tvCashbackIndicator!!.text = title
            if (cashbackIndicator.data == null || cashbackIndicator.data!!.size <= 0) {
                if (lyCashbackIndicator != null) {
                    lyCashbackIndicator!!.setOnClickListener(null)
                }
                imvCashbackIndicatorExpand!!.visibility = View.GONE
                return
            }
            if (lyCashbackIndicator != null) {
                lyCashbackIndicator!!.setOnClickListener(this)
            }
            cashbackIndicatorList = cashbackIndicator.data!!
            imvCashbackIndicatorExpand!!.visibility = View.VISIBLE
            setUpCashbackIndicator()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setUpCashbackIndicator() {
        // Rebuilds the adapter from cashbackIndicatorList with a vertical list and nested
        // scrolling turned off.
        cashbackAdapter = CashbackIndicatorAdapter(requireContext(), cashbackIndicatorList)

        if (rvCashbackIndicatorContent != null) {
            rvCashbackIndicatorContent!!.layoutManager = LinearLayoutManager(context, 1, false)
        }
        if (rvCashbackIndicatorContent != null) {
            rvCashbackIndicatorContent!!.adapter = cashbackAdapter
        }
        if (rvCashbackIndicatorContent != null) {
            rvCashbackIndicatorContent!!.isNestedScrollingEnabled = false
        }
    }

    private fun getCashbackIndicatorType(
        isRydePlusNew: Boolean,
        isCashbackEligible: Boolean,
        cashbackPaymentType: Int
    ): CashbackIndicatorContent {
        // The content comes from remote config: an eligible or non-eligible variant when
        // isRydePlusNew, one shared variant otherwise.
        if (isRydePlusNew) {
            return if (isCashbackEligible && isCreditCardSelected(cashbackPaymentType)) {
                RemoteConfigUtils.CashbackIndicator.rydePlusNormalEligible
            } else {
                RemoteConfigUtils.CashbackIndicator.rydePlusNormalNonEligible
            }
        }
        return RemoteConfigUtils.CashbackIndicator.nonRydePlusNormal
    }

    fun setRydeSafeIndicatorTimer(seconds: Long) {
        // Cancels any running timer so only one hide is pending; 5 seconds becomes 5000 ms with a
        // 1000 ms tick.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
            }

            override fun onFinish() {
                hideRydeSafeIndicator()
            }
        }.start()
    }

    private fun showRydeSafeIndicator(isAdded: Boolean) {
        lyRydeSafeIndicator!!.startAnimation(slide_down)
        // The text and icon tell whether the fee was just added or removed.
        if (isAdded) {
            tvRydeSafeIndicatorText!!.text = "You are now protected under RydeSAFE"
            imvRydeSafeIndicatorIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_shield))
        } else {
            tvRydeSafeIndicatorText!!.text = "RydeSAFE Admin fee has been removed"
            imvRydeSafeIndicatorIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_shield_warning))
        }
        lyRydeSafeIndicator!!.visibility = View.VISIBLE
    }

    private fun hideRydeSafeIndicator() {
        lyRydeSafeIndicator!!.startAnimation(slide_up)
        lyRydeSafeIndicator!!.visibility = View.GONE
    }

    private fun getRydeSafePrice(): Double {
        // Per-trip price minus discount, e.g. 1.0 - 0.2 = 0.8, only when opted in and not paying
        // cash; every other case, including a config error, gives 0.0. It also updates the three
        // insurance fields each call.
        return try {
            insurancePricePerTrip = RemoteConfigUtils.FwdInsurance.getPremiumPricePerTrip()
            insuranceDiscountPrice = RemoteConfigUtils.FwdInsurance.getPremiumDiscountPrice()
            insuranceFinalPrice = insurancePricePerTrip - insuranceDiscountPrice

            if (UserManager.getInstance().memberInfo.isFwdOptIn) {
                if (paymentType != 0) {
                    insuranceFinalPrice
                } else {
                    0.0
                }
            } else {
                0.0
            }

        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    private fun handleJobCreateErrors(error: ErrorResponseModel) {
        // Tourists always get the generic error dialog; other users get a dialog chosen by error
        // code, each answered through onActivityResult. Every path ends with a price refetch and a
        // fresh refresh loop.
        lyPriceBlock!!.setBookingLoading(false)
        llMask.visibility = View.GONE
        if (RDApplication.getTouristStatus(mActivity)) {
            isBookingInProgress = false
            showErrorDialog(error)
        }else{
            when(error.code){
                ERROR.BOOKING_DISABLED -> {
                    isBookingInProgress = false

                    val generalPopupDialog =
                        GeneralPopupDialog.init(
                            error.title,
                            error.message,
                            "Top Up Now",
                            1
                        )

                    generalPopupDialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
                    generalPopupDialog.show(
                        requireFragmentManager(),
                        GeneralPopupDialog::class.java.name
                    )
                }

                ERROR.INSUFFICIENT_COIN -> {
                    isBookingInProgress = false

                    val insufficientCoinFragment =
                        InsufficientCoinFragment.init(error.title, error.message)
                    insufficientCoinFragment.setTargetFragment(
                        this,
                        SELECT.INSUFFICIENT_COIN
                    )
                    insufficientCoinFragment.show(
                        requireFragmentManager(),
                        InsufficientCoinFragment::class.java.name
                    )
                    getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                    getPriceLoop()
                }

                ERROR.INVALID_PAYMENT_METHOD -> {
                    isBookingInProgress = false

                    val generalPopupDialog =
                        GeneralPopupDialog.init(
                            error.title,
                            error.message,
                            "Change Payment Method",
                            2
                        )

                    generalPopupDialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
                    generalPopupDialog.show(
                        requireFragmentManager(),
                        GeneralPopupDialog::class.java.name
                    )
                }

                ERROR.CASH_DISABLED -> {
                    isBookingInProgress = false

                    val cashPaymentDisabledFragment =
                        CashPaymentDisabledFragment.init()
                    cashPaymentDisabledFragment.setTargetFragment(
                        this,
                        SELECT.CASH_DISABLED
                    )
                    cashPaymentDisabledFragment.show(
                        requireFragmentManager(),
                        CashPaymentDisabledFragment::class.java.name
                    )
                }

                ERROR.FARE_EXPIRED -> {
                    isBookingInProgress = false

                    showErrorDialog(error)
                    getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                }

                else -> {
                    showErrorDialog(error)
                }
            }
        }
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        getPriceLoop()

    }

    private fun showErrorDialogWithBackAction(error: ErrorResponseModel) {
        // Replaces any open dialog; its button leaves the screen, which is used when pricing fails
        // because the screen cannot work without fares.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = DialogManager.showDialogAlertWithTitle(
            mActivity,
            error.title,
            error.message,
            { view ->
                mActivity!!.onBackPressed()
                dialog!!.dismiss()
            },
            true
        )
    }

    private fun getTripPrice(scheduleTime: LongArray?, isBoosted: Boolean) {
        // Restarts the skeleton, then requests fares for the dates (empty for on-demand), route,
        // opt-in, special request ids, pricing UUID and payment source; the result arrives in the
        // v2PricingModel observer.
        skeleton.showOriginal()
        skeleton.showSkeleton()
        viewModel.getV2Pricing(
            scheduleTime,
            startLocation,
            dropOffArray!!,
            fwdOptIn,
            selectedSpecialRequest,
            pricingUUID,
            paymentSource?.source
        )
    }

    private val fwdOptIn: Boolean
        get() {
            // Cash never includes the insurance opt-in, whatever the member setting.
            return if (paymentType == 0) {
                false
            } else {
                UserManager.getInstance().getMemberInfo().isFwdOptIn
            }
        }

    private fun setPerTripPrice(perPrice: Double) {
    }

    override fun onInternalPaymentIntent(paymentMethodId: String) {
    }

    // Refreshes the trip price every PRICE_REFRESH_INTERVAL while the scope is active.
    private fun getPriceLoop() {
        // Cancelling first keeps a single loop; each turn waits before fetching, so the first
        // refresh comes 90 s after the call.
        priceCheckJob?.cancel()
        priceCheckJob = lifecycleScope.launch {
            while (isActive) {

                delay(PRICE_REFRESH_INTERVAL)

                lyPriceBlock?.setBookingLoading(true)

                skeleton.showSkeleton()
                getTripPrice(getAdvanceTripTime(), isBoostedPrice)
            }
        }
    }

    private val selectedSpecialRequest: Array<String>?
        get() = if (specialRequest != null) arrayOf(specialRequest!!.identifier!!) else null

    /**
     * Each fare getter asks fareCalculator for the current pax and boost state and falls back to
     * 0.0 before any pricing has been applied.
     */
    private val boostedPreAuthFare: Double
        get() = fareCalculator?.getFare(tripPax,isBoostedPrice,FareCalculator.FareType.BOOSTED_PREAUTH) ?: 0.0

    private val finalPreAuthPrice: Double
        get() = fareCalculator?.getFare(tripPax,isBoostedPrice,FareCalculator.FareType.PREAUTH) ?: 0.0

    private val baseFare: Double
        get() =  fareCalculator?.getFare(tripPax,isBoostedPrice, FareCalculator.FareType.BASE) ?: 0.0

    private val lowerBoundFare: Double
        get() = fareCalculator?.getFareRange(tripPax, FareCalculator.FareRangeType.LOWER_BOUND) ?: 0.0

    private val upperBoundFare: Double
        get() =  fareCalculator?.getFareRange(tripPax,FareCalculator.FareRangeType.UPPER_BOUND) ?: 0.0

    private val finalFare: Double
        get() = fareCalculator?.getFare(tripPax,isBoostedPrice,FareCalculator.FareType.FINAL) ?: 0.0

    companion object {
        fun newInstance(): BookingConfirmationFragment {
            return BookingConfirmationFragment()
        }

        /**
         * startLocation and dropOffArray must be set, since onViewCreated casts them directly; a
         * non-null tripDetailInfo puts the screen into edit mode unless isBookAgain is true.
         */
        fun newInstance(
            pricingModel: DynamicPriceModel?, type: Int, startLocation: RDLocation,
            dropOffArray: ArrayList<DropOffModel>, tripDetailInfo: TripDetailInfo?,
            isBookAgain: Boolean, privateDriverInfo: FavoriteModel?, pastTripId: String?,
            noteToDriver: String? = null
        ): BookingConfirmationFragment {
            val fragment = BookingConfirmationFragment()
            val arg = Bundle()
            arg.putParcelable("pricingModel", pricingModel)
            arg.putInt("type", type)
            arg.putSerializable("startLocation", startLocation)
            arg.putSerializable("dropOffArray", dropOffArray)
            arg.putParcelable("tripDetailInfo", tripDetailInfo)
            arg.putBoolean("isBookAgain", isBookAgain)
            arg.putSerializable("privateDriverInfo", privateDriverInfo)
            arg.putSerializable("pastTripId",pastTripId)
            arg.putString("noteToDriver",noteToDriver)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Error codes from ErrorResponseModel.code, matched in handleJobCreateErrors and
     * onPaymentIntentFailed.
     */
    private interface ERROR {
        companion object {
            const val LTA_BLOCK_OUT = 1005
            const val FARE_EXPIRED = 1004
            const val BOOKING_DISABLED = 996
            const val CASH_DISABLED = 997
            const val INSUFFICIENT_COIN = 999
            const val INVALID_PAYMENT_METHOD = 995
        }
    }

    /**
     * Request codes for target-fragment dialogs, matched in onActivityResult; a code without a
     * branch there reaches the Stripe handler.
     */
    private interface SELECT {
        companion object {
            const val PRICE_ADJUST = 101
            const val NO_PASSENGERS = 102
            const val TRIP_TYPE = 103
            const val TAXI_NOTE = 104
            const val INSUFFICIENT_COIN = 105
            const val FARE_EXPIRATION = 106
            const val PRE_AUTH_OK = 107
            const val INDICATOR = 108
            const val CASH_DISABLED = 109
            const val BONUS_FARE_TOO_LOW = 110
            const val BONUS_WRONG_PAYMENT = 111
            const val BONUS_WRONG_SERVICE = 112
            const val TAG_PERSONAL_BUSINESS = 113
            const val LTA_BLOCK_OUT = 114
            const val TIME = 100
            const val TOPUP_CHANGEPAYMENT = 10001
            const val ADD_NEW_CARD = 10002
        }
    }

    /**
     * Names for the numeric service type ids that appear as literals elsewhere in the class, e.g.
     * 13 for the taxi type in the cash-only checks.
     */
    private interface SERVICE_TYPE {
        companion object {
            const val RYDEFLASH = 1
            const val RYDEPOOL = 2
            const val RYDEX = 6
            const val RYDELUXE = 7
            const val RYDEXL = 8
            const val RYDESEND = 9
            const val RYDETAXI = 13
            const val RYDEPET = 5
            const val RYDELUXEXL = 15
        }
    }
}
