package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment
import com.galvedex.ryde.mvvm.ui.paymentmethod.AddPaymentMethodFragment
import com.galvedex.ryde.v5.createtrip.AdvanceTripDialogFragment
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.booking.PaxAdjustmentInfoFragment
import com.galvedex.ryde.v5.kotlin.dialog.booking.ServiceTypeDescriptionDialog
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class BookingConfirmationFragment : BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    private var serviceTripListArray: ArrayList<TripTypeDescription> = ArrayList()
    private var serviceType = 1 // selected service type id
    private var tripPax = 1 // no. of pax (user input)
    private var tripTime: Calendar = Calendar.getInstance()
    private var advanceTripTimeArray: ArrayList<Calendar> = ArrayList()
    private var tagDescription: String? = null // tag description when booking with business profile
    private var isAdvanceTrip: Boolean = false
    private var isTaxiTrip: Boolean = false
    /**
     * 0 means cash; 1 means any other payment source.
     */
    private var paymentType: Int = 1
    private var isBookingInProgress = false
    private var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    /**
     * finalConfirmedPriceOriginal holds the base fare, or the low fare for cash taxi trips.
     * finalConfirmedPrice holds the fare actually confirmed.
     */
    private var finalConfirmedPrice = 0.0
    private var finalConfirmedPriceOriginal = 0.0
    private var originalPrice = 0.0
    private var isCashbackIndicator = false
    private var priceOriginalBeforeBooking = 0.0
    private var paxAdjustmentInfoFragment: PaxAdjustmentInfoFragment? = null
    var isBoostedPrice = false // current boost status in booking confirmation page
    var isPaxAdjustmentVisible = false // show/hide pax adjustment
    private val model = CreateTripRiderModel()
    var lyPriceBlock: PriceBlock? = null
    private var paymentSource: PaymentSourceModel? = null
    var v2PricingModel: PricingModelInfo? = null
    private var rydePayment: RydePayment? = null
    var isTimePickerVisible = false
    var hasAccessedPax = false
    private var isPriceRefreshForBooking = false
    private var fareCalculator: FareCalculator?= null
    private var dialog: Dialog? = null
    private lateinit var skeleton:Skeleton

    override fun onSelectServiceType(position: Int, tripTypeDescription: TripTypeDescription) {
        // Position 0 opens the service description dialog instead of selecting a service.
        if (position == 0) openServiceInfoDialog()
        else {
            // Picking the current service again does nothing, so pax and payment are kept.
            if (serviceType == tripTypeDescription.id)
                return
            // Pax goes back to 1 whenever the service type changes.
            tripPax = 1
            serviceTypeAdapter.setTripPax(tripPax)
            // Service types 13, 3 and 4 are taxi trips and are always cash (paymentType 0). Other
            // types follow the selected source, where brand "Cash" also means 0. paymentSource
            // must be non-null here.
            if (tripTypeDescription.id == 13 || tripTypeDescription.id == 3 || tripTypeDescription.id == 4)
            { isTaxiTrip = true
                paymentType = 0}
            // service types 13, 3 and 4 - set payment type to cash only
            else { isTaxiTrip = false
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

    private fun setSelectedTripType() {
        if (serviceTripListArray != null && serviceTripListArray.size > 0) {

            for (description in serviceTripListArray) {
                if (description.id == this.serviceType) {
                    // Slot 0 is overwritten with the selected service, so every later get(0) in
                    // this class reads the current selection's fares and flags.
                    serviceTripListArray.set(0, description)
                    serviceTypeAdapter.setSelectedId(this.serviceType)
                    serviceTypeAdapter.notifyDataSetChanged()
                    break
                }
            }
            // When the selected entry has no fare, the service type falls back to the one in slot
            // 1, so everything below uses that id instead.
            if (serviceTripListArray.get(0).fareDetail == null) {
                serviceTripListArray.get(1).fareDetail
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
                // Taxi trips cannot be scheduled, so any advance trip, chosen time and boost state
                // are cleared, and the price block shows cash.
                isTaxiTrip = true
                isAdvanceTrip = false
                paymentType = 0
                tripTime = Calendar.getInstance()
                advanceTripTimeArray = ArrayList<Calendar>()
                lyPriceBlock!!.clearAdvanceTrips()
                lyPriceBlock!!.setTimeSelection(false)
                val model = PaymentSourceModel(null, 0.0, 0L, "Cash", null, false, false)
                lyPriceBlock!!.showSelectedPayment(model)
            }
            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
            if(isPriceRefreshForBooking){
                isPriceRefreshForBooking = false
                // A booking that waited for a price refresh only goes ahead if the refreshed
                // original price equals the price captured before. Otherwise the booking is
                // dropped and the user must confirm again.
                if(priceOriginalBeforeBooking == originalPrice){
                    createTrip()
                }
                priceOriginalBeforeBooking = 0.0
            }
        }
    }

    fun collapseBottomSheet() {
        // The state is only set when it differs, so the sheet is not asked to collapse again.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun setBoostPrice() {
        skeleton.showSkeleton()
        lyPriceBlock!!.setBookingLoading(true)
        // Each call flips the boost, then fetches the price for the new state.
        if (isBoostedPrice) isBoostedPrice = false else isBoostedPrice = true
        getTripPrice(LongArray(0), isBoostedPrice)
        if (lyPriceBlock != null) lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
    }

    fun getPrice_2() {
        skeleton.showSkeleton()
        getTripPrice(LongArray(0), isBoostedPrice)
        if (lyPriceBlock != null) lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
    }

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
        // While the skeleton is showing, a price request is still pending, so booking is refused
        // until the new fare arrives.
        if( skeleton.isSkeleton()) return
        prepareForBooking()
    }

    /**
     * Only Visa and MasterCard entries are checked, by exact brand text. Any unexpired card
     * returns false at once. True needs at least one card, all expired; with no cards this returns
     * false.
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
            popup.setTargetFragment(this, 10002);
            popup.show(requireFragmentManager(), GeneralPopupDialog::class.java.getName())
            return
        }

        lyPriceBlock!!.setBookingLoading(true)
        llMask.visibility = View.VISIBLE
        isBookingInProgress = true

        // Pax Adjustment Dialog is shown first for service type 1
        if(serviceType == 1 && !hasAccessedPax){
            openPaxAdjustment()
        }else {
            //  store initial booking price
            if (paymentType == 0) {
                // For cash taxi trips the low fare is kept as the original price and the high fare
                // as the confirmed price.
                if (isTaxiTrip) {
                    finalConfirmedPriceOriginal = serviceTripListArray.get(0).fareDetail!!.lowFare!!
                    finalConfirmedPrice = serviceTripListArray.get(0).fareDetail!!.highFare!!
                } else {
                    finalConfirmedPriceOriginal = getBaseFare()
                    finalConfirmedPrice = getBaseFare()
                }
                proceedBookingInfo(null, false)
            } else {
                finalConfirmedPriceOriginal = getBaseFare()
                finalConfirmedPrice = getFinalFare()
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
                        requestPaymentIntent(paymentSource!!.brand.toLowerCase(Locale.getDefault()))
                    }
                }
            }
        }
    }

    private fun requestPaymentIntent(paymentType: String?) {
        // request for Payment Intent ID
        rydePayment!!.setPaymentInformation(paymentSource?.source,
            (getFinalPreAuthPrice() * 100).roundToInt(),
            "SGD",
            paymentType,
            v2PricingModel!!.priceID,
            "booking")
    }

    override fun selectTime() {
        openScheduleTimePicker()
    }

    override fun clearAdvanceTrips() {
        skeleton.showOriginal()
        skeleton.showSkeleton()
        isAdvanceTrip = false
        tripTime = Calendar.getInstance()
        advanceTripTimeArray = ArrayList<Calendar>()
        lyPriceBlock!!.clearAdvanceTrips()
        lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
        // Drops the fare range taken from the cleared advance trips, so it is not shown with the
        // immediate-trip price.
        serviceTripListArray.get(0).fareRangeDetail = null
        getTripPrice(LongArray(0), isBoostedPrice)
    }

    override fun selectPax() {
        if (serviceType == 1) {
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
        // The flag stops a second picker opening while one is visible. The request codes 100, 102
        // and 10002 tell the results apart in this fragment.
        if (!isTimePickerVisible) {
            isTimePickerVisible = true
            val fragment: AdvanceTripDialogFragment = AdvanceTripDialogFragment.newInstance(tripTime, advanceTripTimeArray)
            fragment.setTargetFragment(this, 100)
            fragment.show(requireFragmentManager(), AdvanceTripDialogFragment::class.java.name)
        }
    }

    private fun openPaxAdjustment(){
        if (!isPaxAdjustmentVisible) {
            isPaxAdjustmentVisible = true
            // The loading state and mask set by prepareForBooking are cleared here, because
            // booking pauses until the pax dialog returns.
            lyPriceBlock!!.setBookingLoading(false)
            llMask.visibility = View.GONE
            paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment.init(
                paymentType, tripPax, v2PricingModel!!.currency, serviceTripListArray.get(0), isBoostedPrice)
            paxAdjustmentInfoFragment!!.setTargetFragment(this, 102)
            paxAdjustmentInfoFragment!!.show(requireFragmentManager(), PaxAdjustmentInfoFragment::class.java.name)
        }
    }
}
