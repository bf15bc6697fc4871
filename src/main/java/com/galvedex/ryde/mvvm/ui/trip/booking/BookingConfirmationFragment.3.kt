package com.galvedex.ryde.mvvm.ui.trip.booking

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.trip.SpecialRequestModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel
import java.util.ArrayList
import java.util.Calendar

// This file shows part 3 of 12 of the booking confirmation fragment class. This part fills the
// booking screen from the trip being edited and handles clicks on the cashback and RydeSafe indicators.
// Used here, declared in other parts:
//   val serviceTypeAdapter: SelectServiceTypeAdapter
//   val advanceTripTime: LongArray?
//   fun hideRydeSafeIndicator()
//   fun getTripPrice(scheduleTime: LongArray, isBoosted: Boolean)
class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback, View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    private var lyPriceBlock: PriceBlock? = null
    private var imvCashbackIndicatorExpand: ImageView? = null
    private var lyCashbackIndicatorContent: LinearLayout? = null

    private val tripTime = Calendar.getInstance()
    private val advanceTripTimeArray = ArrayList<Calendar>()
    private lateinit var slide_down: Animation
    private lateinit var slide_up: Animation

    private var isTaxiTrip = false
    private var isAdvanceTrip = false
    private var tripPax: Int = 1
    private var isBoostedPrice = false

    private var price = 0.0

    private var noteToDriver: String? = null

    private var privateDriverInfo: FavoriteModel? = null
    private var tripDetailInfo: TripDetailInfo? = null
    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null

    private var paymentType = 1
    private var paymentToken: String?=null
    private var paymentSource: PaymentSourceModel? = null

    //fill the screen from the trip being edited
    private fun setEditJobData() {

        //special request
        var sr: SpecialRequestModel? = null
        // Only the first special request is used, and only if its identifier still exists in the
        // saved configs; otherwise sr stays null and the note is left as is.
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
            // This subtracts in place on the shared trip model, so it must run only once per
            // loaded trip; a second call would take the fee off again. For example, a price of
            // 25.0 with fwdFee 2.0 becomes 23.0.
            tripDetailInfo!!.price = tripDetailInfo!!.price - tripDetailInfo!!.fwdFee!!

        //note
        if (tripDetailInfo!!.note != null) {
            var note = tripDetailInfo!!.note
            if (sr != null) {
                // The special request title is stored inside the note as "Title. ", so it is cut
                // out before the note is shown. For example, "Child seat. Gate 3" becomes " Gate
                // 3", then "Gate 3" after trim.
                note = note!!.replace(sr.title + ". ", " ")
                note = note.trim()
            }

            noteToDriver = note
        }

        //pax
        if (tripDetailInfo!!.priceType == 1) {
            // Pax is restored only when priceType is 1; otherwise tripPax keeps its current value.
            tripPax = tripDetailInfo!!.pax
            lyPriceBlock?.setNumberOfPax(tripPax.toString())
            serviceTypeAdapter.setTripPax(tripPax)
        }

        //payment info
        paymentType = tripDetailInfo!!.paymentType
        // Type 0 is cash, which builds a local source and never reads a payment token.
        if (paymentType == 0) {
            paymentSource = PaymentSourceModel(null, 0.0, 0, "Cash", null, false, false)
        } else {

            //credit card & payment token
            paymentToken = tripDetailInfo!!.paymentToken

            val card = tripDetailInfo!!.cardType
            // Card names match case-insensitively, and both Google Pay spellings are accepted; any
            // other card is looked up by its token.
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

            // Editing always starts unboosted, whatever the stored trip had.
            isBoostedPrice = false
            lyPriceBlock!!.setBoostPriceAsset(false)
            //advance trip
            tripTime.timeInMillis = tripDetailInfo!!.startTime!!.toLong() * 1000
            advanceTripTimeArray.clear()

            // The list holds the same Calendar object as tripTime, so later changes to tripTime
            // also show in the list.
            advanceTripTimeArray.add(tripTime)

            lyPriceBlock?.setAdvanceTrips(tripTime, advanceTripTimeArray)

            // This is always true here because exactly one time was just added.
            isAdvanceTrip = advanceTripTimeArray.isNotEmpty()
            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)

            //private driver
            if (tripDetailInfo!!.driverInfo != null) {
                privateDriverInfo = FavoriteModel()
                privateDriverInfo!!.id = tripDetailInfo!!.driverInfo!!.id
                // The driver id fills both id and favoriteMemberId.
                privateDriverInfo!!.favoriteMemberId = tripDetailInfo!!.driverInfo!!.id
                privateDriverInfo!!.firstName = tripDetailInfo!!.driverInfo!!.firstName
                privateDriverInfo!!.profilePhoto = tripDetailInfo!!.driverInfo!!.avatar
                privateDriverInfo!!.carMake = tripDetailInfo!!.driverInfo!!.carMake
                privateDriverInfo!!.carModel = tripDetailInfo!!.driverInfo!!.carModel
                privateDriverInfo!!.carNumberPlate = tripDetailInfo!!.driverInfo!!.carPlateNumber
            } else
                privateDriverInfo = null

            //show price
            getTripPrice(advanceTripTime!!, isBoostedPrice)
        } else {
            // Immediate trips are priced with an empty schedule array.
            isBoostedPrice = false
            lyPriceBlock!!.setBoostPriceAsset(isBoostedPrice)
            //show price
            getTripPrice(LongArray(0), isBoostedPrice)
        }

    }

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
}
