package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.faltenreich.skeletonlayout.Skeleton
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.booking.CashPaymentDisabledFragment
import com.galvedex.ryde.v5.kotlin.dialog.booking.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BookingConfirmationFragment : BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback, View.OnClickListener,
    PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {
    private var tripDetailInfo: TripDetailInfo? = null
    private var startLocation: RDLocation = RDLocation()
    private var dropOffArray: ArrayList<DropOffModel>? = ArrayList()
    private var isBookAgain = false
    private var noteToDriver: String? = null
    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    private var scheduleTime: Long = 0L
    private lateinit var skeleton: Skeleton
    private var tripPax = 1
    private val model: CreateTripRiderModel = CreateTripRiderModel()
    private var pricingUUID: String? = null
    private lateinit var viewModel: TripMapViewModel

    private var paymentType = 1
    private var paymentSource: PaymentSourceModel? = null

    private var fareCalculator: FareCalculator? = null
    var lyPriceBlock: PriceBlock? = null

    private var priceCheckJob: Job? = null

    private var privateDriverInfo: FavoriteModel? = null
    private var dialog: Dialog? = null

    private var pastTripId = ""

    private var isBookingInProgress = false
    var isBoostedPrice = false

    private var insurancePricePerTrip = 0.0
    private var insuranceDiscountPrice = 0.0
    private var insuranceFinalPrice = 0.0

    /**
     * Per-trip insurance charge: premium minus discount, but only when the member has opted in and
     * paymentType is not 0. For example, a premium of 0.50 with a discount of 0.20 gives 0.30. The
     * three insurance fields are refreshed even when 0.0 is returned, and any exception while
     * reading config or member info yields 0.0.
     */
    private fun getRydeSafePrice(): Double {
        return try {
            insurancePricePerTrip = RemoteConfigUtils.FwdInsurance.premiumPricePerTrip
            insuranceDiscountPrice = RemoteConfigUtils.FwdInsurance.premiumDiscountPrice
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

    /**
     * Loading state and the mask are always cleared first. For tourists the code-specific dialogs
     * are skipped and only the generic error dialog is shown.
     */
    private fun handleJobCreateErrors(error: ErrorResponseModel) {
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

                    // This popup and the invalid-payment one both report back under
                    // TOPUP_CHANGEPAYMENT. They differ only by the last init argument, 1 here and
                    // 2 there.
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
                    getTripPrice(advanceTripTime!!, isBoostedPrice)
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
                    getTripPrice(advanceTripTime, isBoostedPrice)
                }

                else -> {
                    showErrorDialog(error)
                }
            }
        }
        // Every path, tourist or not, ends by re-fetching the price and restarting the refresh
        // loop.
        getTripPrice(advanceTripTime!!, isBoostedPrice)
        getPriceLoop()

    }

    private fun showErrorDialogWithBackAction(error: ErrorResponseModel) {
        // The old dialog is dismissed before a new one is assigned, so the field refers only to
        // the one on screen.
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

    /**
     * The scheduleTime parameter shadows the field of the same name, and the request uses the
     * parameter. dropOffArray must be non-null here or the call throws.
     */
    private fun getTripPrice(scheduleTime: LongArray?, isBoosted: Boolean) {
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

    /**
     * Payment type 0 always sends false, whatever the member's setting. This matches
     * getRydeSafePrice returning 0.0 for that type.
     */
    private val fwdOptIn: Boolean
        get() {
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
        // Cancelling first keeps a single loop running and restarts the interval from now.
        priceCheckJob?.cancel()
        priceCheckJob = lifecycleScope.launch {
            while (isActive) {

                // The delay comes before the request, so the first refresh lands one interval
                // after start. Callers wanting an immediate price call getTripPrice themselves.
                delay(PRICE_REFRESH_INTERVAL)

                lyPriceBlock?.setBookingLoading(true)

                skeleton.showSkeleton()
                getTripPrice(advanceTripTime!!, isBoostedPrice)
            }
        }
    }

    /**
     * At most one special request is sent, as a one-element array, or null when none is chosen. A
     * null identifier throws.
     */
    private val selectedSpecialRequest: Array<String>?
        get() = if (specialRequest != null) arrayOf(specialRequest!!.identifier!!) else null

    /**
     * All fare getters return 0.0 until fareCalculator is set.
     */
    private val boostedPreAuthFare: Double
        get() = fareCalculator?.getFare(tripPax,isBoostedPrice,FareCalculator.FareType.BOOSTED_PREAUTH) ?: 0.0

    private val finalPreAuthPrice: Double
        get() = fareCalculator?.getFare(tripPax,isBoostedPrice,FareCalculator.FareType.PREAUTH) ?: 0.0

    private val baseFare: Double
        get() =  fareCalculator?.getFare(tripPax,isBoostedPrice, FareCalculator.FareType.BASE) ?: 0.0

    /**
     * The range getters do not take isBoostedPrice, so boosting does not change the lower or upper
     * bound.
     */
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
         * The bundle keys here must match the keys read back when the fragment is restored.
         * pastTripId may be null, and noteToDriver defaults to null.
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
     * Matched against ErrorResponseModel.code in handleJobCreateErrors. LTA_BLOCK_OUT has no
     * branch there and falls through to the generic error dialog.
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
     * Request codes passed to setTargetFragment. Each must be unique so that results from
     * different dialogs can be told apart.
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
