package com.galvedex.ryde.mvvm.ui.trip.booking

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.booking.PaxAdjustmentInfoFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class BookingConfirmationFragment : BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener,
    RydePayment.RydePaymentCallback, GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    private lateinit var viewModel: TripMapViewModel
    private var startLocation: RDLocation = RDLocation()
    private var dropOffArray: ArrayList<DropOffModel> = arrayListOf()
    private var lyPriceBlock: PriceBlock? = null
    private var lyCashbackIndicator: LinearLayout? = null
    private var tvCashbackIndicator: TextView? = null
    private var imvCashbackIndicatorExpand: ImageView? = null
    private var lyCashbackIndicatorContent: LinearLayout? = null
    private var rvCashbackIndicatorContent: RecyclerView? = null
    private var lyRydeSafeIndicator: LinearLayout? = null
    private var imvRydeSafeIndicatorIcon: ImageView? = null
    private var tvRydeSafeIndicatorText: TextView? = null
    private var imvRydeSafeClose: ImageView? = null
    private lateinit var skeleton: Skeleton

    private lateinit var slide_down: Animation
    private lateinit var slide_up: Animation

    var isLocationDataLoaded: Boolean = false
    private var serviceType: Int = 1
    var isTimePickerVisible = false
    var isMoreOptionVisible = false
    var isPaxAdjustmentVisible = false
    private var isCashbackIndicator = false
    var isRevenueEnabled: Boolean = false
    private var tripDetailInfo: TripDetailInfo? = null
    private var privateDriverInfo: FavoriteModel? = null
    private var isEditJob: Boolean = false
    var finalConfirmedPriceOriginal = 0.0
    private var editJobId: Int = 0
    private var paymentToken: String? = null
    private var stripe: Stripe? = null
    private var rydePayment: RydePayment? = null
    var googlePaymentIntentId: String? = null
    private var isFirstResume: Boolean = true
    private var isBoostedPrice: Boolean = false
    var pricingUUID: String? = null
    private var priceCheckJob: Job? = null
    /**
     * 90 * 1000L = 90000 ms between price checks.
     */
    var PRICE_REFRESH_INTERVAL = 90 * 1000L // 90 seconds
    private var noteToDriver: String? = null
    private var isBookAgain = false
    private var countDownTimer: CountDownTimer? = null
    var finalConfirmedPrice = 0.0
    private var isBookingInProgress = false
    var paxAdjustmentInfoFragment: PaxAdjustmentInfoFragment? = null
    var moreOptionDialog: MoreOptionsDialog? = null

    override fun onResume() {
        super.onResume()
        mActivity!!.runOnUiThread {
            skeleton.showSkeleton()
        }
        // The first resume only marks the flag; later resumes refetch the price so it is current
        // after the user returns. The refetch is skipped while a booking is being placed.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            if (!isBookingInProgress) {
                // Throws if getAdvanceTripTime() returns null.
                val advanceTime = getAdvanceTripTime()!!
                getTripPrice(advanceTime, isBoostedPrice)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops periodic price checks while the screen is not in front. onResume starts a new
        // fetch when the screen comes back.
        priceCheckJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // fragment is started. EventBus throws if the same subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Cancelled here and in onPause and onDestroy. A null or already-cancelled job does
        // nothing.
        priceCheckJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        priceCheckJob?.cancel()
        // Stops the countdown so it cannot tick after the fragment is destroyed.
        countDownTimer?.cancel()
    }

    override fun getView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must exist before observeData() attaches its observers.
        viewModel = ViewModelProvider(this).get(TripMapViewModel::class.java)
        observeData()
        pricingUUID = RDApplication.getPricingUUID()
        return inflater!!.inflate(R.layout.layout_trip_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            serviceType = it.getInt("type", 1)
            // A non-null cast, so a missing "startLocation" or "dropOffArray" argument throws
            // here. "privateDriverInfo" uses a nullable cast and may be absent.
            startLocation = it.getSerializable("startLocation") as RDLocation
            dropOffArray = it.getSerializable("dropOffArray") as ArrayList<DropOffModel>
            tripDetailInfo = it.getParcelable("tripDetailInfo")
            privateDriverInfo = it.getSerializable("privateDriverInfo") as FavoriteModel?
            editJobId = it.getInt("tripId", 0)
            isBookAgain = it.getBoolean("isBookAgain", false)
            noteToDriver = it.getString("noteToDriver")
        }
        if (tripDetailInfo != null) {
            // Having trip details is what switches the screen into editing an existing job.
            isEditJob = true
        }
        isRevenueEnabled = RemoteConfigUtils.Revenue.isEnabled


        stripe = Stripe(
            mActivity!!,
            AppConstant.STRIPE_KEY
        )
        PaymentConfiguration.init(
            mActivity!!,
            AppConstant.STRIPE_KEY
        )
        // Stripe must be created first, because RydePayment takes the non-null instance.
        rydePayment = RydePayment(mActivity!!, stripe!!, this)
        isCashbackIndicator = RemoteConfigUtils.CashbackIndicator.isEnabled

        slide_down = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down_layout)
        slide_up = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_layout)

        attachAssetToView(view)
        initPlatform()

    }

    private fun attachAssetToView(view: View) {
        lyTripBooking = view.findViewById(R.id.ly_trip_booking)
        lyBottomSheetService = view.findViewById(R.id.bottom_sheet_service)
        lyBookingConfirm = view.findViewById(R.id.ly_booking_confirm)
        lyPriceBlock = view.findViewById(R.id.price_block)
        skeleton = view.findViewById(R.id.skeletonLayout)
        rvServices = view.findViewById(R.id.rv_services)
        // Replaces the skeleton found by id with one laid over the service list, using
        // layout_service_trip_type as the placeholder row.
        skeleton = rvServices.applySkeleton(R.layout.layout_service_trip_type)

        setBottomSheetBehavior()
        initServiceTypeRecyclerView()
        // Placeholder rows stay visible until the service types load.
        skeleton.showSkeleton()

        lyCashbackIndicator = view.findViewById(R.id.ly_cashback_indicator)
        tvCashbackIndicator = view.findViewById(R.id.tv_cashback_indicator)
        imvCashbackIndicatorExpand = view.findViewById(R.id.imv_cashback_indicator_expand)
        lyCashbackIndicatorContent = view.findViewById(R.id.ly_cashback_indicator_content)
        rvCashbackIndicatorContent = view.findViewById(R.id.rv_cashback_indicator_content)
        // The cashback indicator is shown only when remote config enables it and the user is
        // neither a tourist nor already a RydePlus member.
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
        viewModel.getServiceTypeDesc()
        viewModel.getPaymentMethod(mActivity!!, paymentToken)
        viewModel.getBusinessCorporateProfiles()
        // Applies the boost state before any price arrives; isBoostedPrice starts as false.
        lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)


        lyTripBooking.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Any touch starting on the booking area closes open price tooltips.
                lyPriceBlock!!.hideAllTooltip()
            }
            // Returning false leaves the touch unconsumed, so child views still receive it.
            return@setOnTouchListener false
        }


    }

}
