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

/**
 * This fragment is itself the callback for service selection, clicks, the price block, payments,
 * GPay and favorites, so those sources call straight into its members.
 */
class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    var TAG_NAME = "RYDE-BOOKING"
    /**
     * This gathers Rx subscriptions so they can all be disposed in one call.
     */
    var disposable = CompositeDisposable()
    var serviceTripListArray = ArrayList<TripTypeDescription>()
    var startLocation = RDLocation()
    /**
     * This is nullable but starts as an empty list, so it is null only if something assigns null
     * to it.
     */
    var dropOffArray: ArrayList<DropOffModel>? = ArrayList<DropOffModel>()
    var serviceType: Int = 1
    private var isFirstResume: Boolean = true

    var rvCashbackIndicatorContent: RecyclerView? = null
    private var isCashbackIndicator: Boolean = false

    var enabledCash = true
    var tagId = 1
    var tripPax = 1
    /**
     * This starts at the instant the fragment object is created and may later be set to null.
     */
    var tripTime: Calendar? = Calendar.getInstance()
    var advanceTripTimeArray = ArrayList<Calendar>()
    var prices = ArrayList<Double>()
    var repeat = ArrayList<Double>()
    var paymentType = 1

    var cashbackAdapter: CashbackIndicatorAdapter? = null
    var cashbackIndicatorList = ArrayList<UIModel>()

    /**
     * The reference is fixed for the fragment's lifetime, but the model's own fields can still
     * change.
     */
    val model = CreateTripRiderModel()
    var prevPrice: Double = 0.0
    private var isTimePickerVisible = false

    var dialog: Dialog? = null
    private var isLocationDataLoaded = false

    private var stripe: Stripe? = null

    var isGPayAvailable = false
    var googlePaymentMethod = GPayApiMethod()
    var price: Double = 0.0

    private var pastTripId: String = ""

    var isAdvanceTrip = false
    var isBookAgain = false
    var isBookingInProgress = false

    /**
     * This holds the coroutine Job for the price check so it can be referenced or cancelled later.
     */
    private var priceCheckJob: Job? = null

    /**
     * 1 * 90 * 1000L is 90,000 ms, so the price refresh interval is 90 seconds. The Long suffix
     * keeps the product in Long arithmetic.
     */
    private var PRICE_REFRESH_INTERVAL : Long = 1 * 90 * 1000L

    private var viewModel: TripMapViewModel? = null

    var isTaxiTrip: Boolean = false

    var companyId: String? = null
    var scheduleTime: Long = 0L

    var rydePayment: RydePayment? = null
    private var paymentToken: String? = null
    var paymentSource: PaymentSourceModel? = null

    var lyCashbackIndicator: LinearLayout? = null
    var lyCashbackIndicatorContent: LinearLayout? = null
    private var lyRydeSafeIndicator: LinearLayout? = null

    var lyPriceBlock: PriceBlock? = null

    var tvCashbackIndicator: TextView? = null
    private var tvRydeSafeIndicatorText: TextView? = null

    var imvCashbackIndicatorExpand: ImageView? = null
    private var imvRydeSafeIndicatorIcon: ImageView? = null

    var originalPrice: Double = 0.toDouble()
    var insurancePricePerTrip = 0.0
    private var isRevenueEnabled: Boolean = false

    /**
     * Other classes can read the dialog, but only this fragment can replace it.
     */
    var moreOptionDialog: MoreOptionsDialog? = null
        private set

    var specialRequestPrice = 0.0

    private var isMoreOptionVisible = false
    private var isPaxAdjustmentVisible = false
    private var paxAdjustmentInfoFragment: PaxAdjustmentInfoFragment? = null

    var hasAccessedPax = false

    private var imvRydeSafeClose: ImageView? = null
    var insuranceFinalPrice = 0.0
    var insuranceDiscountPrice = 0.0

    var businessCorporateListModel: ArrayList<BusinessCorporateModel>? = null
    var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    private var googlePaymentIntentId: String? = null


    private var skeleton: Skeleton? = null

    var tagDescription: String? = null

    private var pricingUUID: String? = null
    var v2PricingModel: PricingModelInfo? = null

    /**
     * Being lateinit, reading either animation before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slide_up: Animation
    private lateinit var slide_down: Animation

    var isPriceRefreshForBooking = false

    var countDownTimer: CountDownTimer? = null

    var tripDetailInfo: TripDetailInfo? = null

    var editJobId = 0

    var priceOriginalBeforeBooking = 0.0
    var isBoostedPrice = false
    private var fareCalculator: FareCalculator? = null
    var noteToDriver: String? = null
    var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    var specialRequestIdentifier: String? = null
    var isEditJob = false

    private var finalConfirmedPrice : Double = 0.0
    private var finalConfirmedPriceOriginal : Double = 0.0

    var privateDriverInfo: FavoriteModel? = null
    /**
     * These views and the sheet behavior are lateinit as well, so touching them before they are
     * assigned throws rather than returning null.
     */
    lateinit var lyTripBooking: RelativeLayout
    lateinit var rvServices: RecyclerView
    lateinit var serviceTypeAdapter: SelectServiceTypeAdapter
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    lateinit var lyBottomSheetService: LinearLayout
    lateinit var llMask: LinearLayout
    lateinit var lyBookingConfirm: RelativeLayout

}
