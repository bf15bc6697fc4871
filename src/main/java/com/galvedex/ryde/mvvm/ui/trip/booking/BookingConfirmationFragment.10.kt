package com.galvedex.ryde.mvvm.ui.trip.booking

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.model.FavoriteModel
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookingConfirmationFragment :
    BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener,
    PriceBlock.Listener,
    RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {
    private lateinit var viewModel: TripMapViewModel
    private var startLocation: RDLocation = RDLocation()
    private var dropOffArray: ArrayList<DropOffModel> = arrayListOf()
    private var serviceType: Int = 1
    private var tagId: Int = 1
    private var tripPax: Int = 1
    private var v2PricingModel: PricingModelInfo? = null
    private var advanceTripTimeArray: ArrayList<Calendar> = arrayListOf()
    private var privateDriverInfo: FavoriteModel? = null
    private var tripDetailInfo: TripDetailInfo? = null
    private var isTaxiTrip: Boolean = false
    private var paymentSource: PaymentSourceModel? = null
    private var paymentType: Int = 1
    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    private var isEditJob: Boolean = false
    private var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    private var scheduleTime: Long = 0
    private var isAdvanceTrip: Boolean = false
    private var isGPayAvailable = false
    private var noteToDriver: String? = null
    private var tagDescription: String? = null
    private var lyPriceBlock: PriceBlock? = null
    private var isBoostedPrice: Boolean = false

    private var originalPrice: Double = 0.0
    private var priceOriginalBeforeBooking: Double = 0.0
    private var isPriceRefreshForBooking: Boolean = false
    
    private var finalConfirmedPrice: Double = 0.0
    private var finalConfirmedPriceOriginal: Double = 0.0
    private var isRevenueEnabled: Boolean = false
    private val model: CreateTripRiderModel = CreateTripRiderModel()

    override fun onPaymentIntentFailed(error: ErrorResponseModel) {
        when(error.code) {
            // Code 1004 re-fetches the price instead of showing an error. The current
            // originalPrice is kept in priceOriginalBeforeBooking before the refresh replaces it.
            // This path requires advanceTripTime to be non-null.
            1004 -> {
                isPriceRefreshForBooking = true
                priceOriginalBeforeBooking = originalPrice
                val modifyTime = advanceTripTime!!
                getTripPrice(modifyTime, isBoostedPrice)
            }
            else -> {
                llMask.visibility = View.GONE
                // Runs in lifecycleScope, so the delayed reset and dialog are dropped if the
                // fragment's lifecycle ends within the 500 ms.
                lifecycleScope.launch {
                    delay(500)
                    lyPriceBlock!!.setBookingLoading(false)
                    DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity?, error.title,error.message,null, true)
                }
            }
        }
    }
    
    /**
     * Fills the single shared model and sends it. The model is reused across calls, so any field
     * not reassigned on this pass keeps its value from an earlier attempt.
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

            // The last drop-off is the destination. An empty dropOffArray throws here, and the
            // catch below turns that into hideLoading with no request sent.
            model.endPlace = dropOffArray[dropOffArray.count() - 1].location!!.displayName
            model.endPlaceName = dropOffArray[dropOffArray.count() - 1].location!!.name
            model.endPlaceAddress = dropOffArray[dropOffArray.count() - 1].location!!.address
            model.rideStopLocationLatitude = dropOffArray[dropOffArray.count() - 1].location!!.latitude.toString()
            model.rideStopLocationLongitude = dropOffArray[dropOffArray.count() - 1].location!!.longitude.toString()

            // Every drop-off except the last becomes an intermediate stop, in order. With 3
            // entries, entries 0 and 1 are stops and entry 2 is the end.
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

            if (scheduleTime > 0) {
                // Milliseconds to whole seconds: 1700000000123 becomes "1700000000".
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


            // Metres to kilometres: 12500 becomes 12.5.
            model.distance = v2PricingModel!!.directions!!.distance.toFloat() / 1000
            
            // ETA is now plus the route duration in seconds, stored as epoch seconds.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, v2PricingModel!!.directions!!.duration)
            model.googleEta = calendar.timeInMillis / 1000
            model.mapRoute = v2PricingModel!!.directions!!.geometry
            val ts: Long = System.currentTimeMillis()
            // getOffset returns milliseconds and includes daylight saving at ts. UTC+8 gives
            // 28800.
            val offsetFromUtc = TimeZone.getDefault().getOffset(ts) / 1000 // in seconds
            model.timeZone = offsetFromUtc
            
            if (specialRequest != null) {
                val amount = specialRequest!!.amount
                model.specialRequestIdentifier = specialRequest!!.identifier
                model.specialRequestAmount = specialRequest!!.amount
            }

            model.originalPrice = finalConfirmedPriceOriginal
            model.price = finalConfirmedPrice

            model.priceType = serviceType

            model.erp = v2PricingModel!!.toll
            model.priceID = v2PricingModel!!.priceID
            model.isBoosted = this.isBoostedPrice

            // Service type 2 always sends one passenger. Other types leave number_passenger
            // unchanged.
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
                // A favoriteMemberId of 0 counts as no private driver.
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
                // Taxi trips send payment type 0 and set no payment token.
                isTaxiTrip -> {
                    model.paymentType = 0
                }
                else -> {
                    model.paymentType = paymentType
                    if (this.paymentType == 1) {
                        if (this.paymentSource != null) {
                            // Token precedence: paymentUponMatched uses the saved source even when
                            // an intent id is given. The intent id is used only when
                            // paymentUponMatched is false.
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

            // Runs after the scheduleTime block and the favourite-driver block, so isAdvanceTrip
            // decides the final isAdvanceRequest. trip_type is replaced with "OD" or
            // getTripType(), and the earlier "AR" or "PR" survives only when isAdvanceTrip is true
            // and advanceTripTimeArray is empty.
            if (!isAdvanceTrip) {
                model.trip_type = "OD"
                model.isAdvanceRequest = 0
            } else {
                model.isAdvanceRequest = 1
                if (advanceTripTimeArray.size > 0) {
                    model.rideStartTime = (this.advanceTripTimeArray[0].timeInMillis / 1000).toString()

                    model.trip_type = getTripType()
                    // Per-occurrence prices and repeats are sent only for more than one scheduled
                    // time.
                    if (advanceTripTimeArray.size > 1) {
                        model.prices = getAdvanceTripPrices()
                        model.repeats = convertLongArrayToDoubleArrayList(this.advanceTripTime)
                    }
                }
            }

            if (this.isEditJob) {
                if (this.tripDetailInfo != null && this.tripDetailInfo!!.id != 0) {
                    model.jobId = this.tripDetailInfo!!.id.toString()
                    model.isEdit = true
                }
            }

            if (this.selectedBusinessCorporateModel != null) {
                if (tagId != 0) {
                    model.tagId = this.selectedBusinessCorporateModel!!.profileType
                    model.companyId = this.selectedBusinessCorporateModel!!.companyId

                    // Only tag ids 2 and 3 carry a description, sent trimmed.
                    when (tagId) {
                        2, 3 -> {
                            if (this.tagDescription != null) {
                                model.tagDesc = tagDescription!!.trim()
                            }
                        }
                    }
                }
            }

            // The insurance fee is added only for opted-in members whose payment type is not 0.
            if (UserManager.getInstance().memberInfo.isFwdOptIn && paymentType != 0) {
                model.fwdFeePerTrip = RemoteConfigUtils.FwdInsurance.premiumPricePerTrip
                model.fwdDiscount = RemoteConfigUtils.FwdInsurance.premiumDiscountPrice
            }
            model.note = noteToDriver
            model.isChargedTxnFee = isRevenueEnabled

            viewModel.createBookingRequest(model)
        } catch (ex: Exception) {
            mActivity!!.hideLoading()
        }
    }
    
    private fun initPlatform() {
        when {
            // Google Pay is set up on GMS devices, or when getTouristStatus is false on any
            // platform.
            mActivity!!.application.getPlatformType() == PlatformType.GMS
                    || !RDApplication.getTouristStatus(mActivity) -> {
                setUpGooglePay()
            }
        }
    }
    
    fun requestGooglePay() {
        googlePaymentMethod.requestPayment(getFinalPreAuthPrice())
    }

    private var googlePaymentMethod = GPayApiMethod()
    private fun setUpGooglePay() {
        if (this.mActivity != null && googlePaymentMethod != null) {
            googlePaymentMethod.setData(this.mActivity as AppCompatActivity, this, this)
        }
    }
    
    override fun onGooglePayReady(isReady: Boolean) {
        // Both a launcher and a ready result are needed before Google Pay counts as available.
        isGPayAvailable = RDApplication.googlePayLauncher != null && isReady
    }
    
    override fun onGooglePayResult(token: String?) {
        // A null token does nothing. A token overwrites paymentSource.source, which the else
        // branch in proceedBookingInfo then sends as the payment token.
        if (token != null) {
            if (paymentSource != null) {
                paymentSource!!.source = token
            }
            proceedBookingInfo(null, false)
        }
    }
}
