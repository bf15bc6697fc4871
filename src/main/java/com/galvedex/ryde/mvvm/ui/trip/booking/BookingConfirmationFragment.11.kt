package com.galvedex.ryde.mvvm.ui.trip.booking

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.quarano.rydedriver.kotlin.model.datadog.CashbackIndicatorContent
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.CashbackIndicatorAdapter
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.model.FavoriteModel
import com.galvedex.ryde.v5.rydepay.AddCreditCardFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {
    
    private var tripPax: Int = 1

    private var serviceType: Int = 1

    private var paymentType: Int = 1

    private var tagId: Int = 1

    private var fareCalculator: FareCalculator? = null

    private var price: Double = 0.0

    private var serviceTripListArray: ArrayList<TripTypeDescription> = ArrayList<TripTypeDescription>()

    private var v2PricingModel: PricingModelInfo? = null

    private var selectedBusinessCorporateModel: BusinessCorporateModel? = null

    private var countDownTimer: CountDownTimer? = null

    private var lyCashbackIndicator: LinearLayout? = null

    private var tvCashbackIndicator: TextView? = null

    private var imvCashbackIndicatorExpand: ImageView? = null

    private var cashbackIndicatorList: ArrayList<UIModel> = ArrayList()

    private var lyCashbackIndicatorContent: LinearLayout? = null

    private var rvCashbackIndicatorContent: RecyclerView? = null

    private var cashbackAdapter: CashbackIndicatorAdapter? = null

    private var isTaxiTrip: Boolean = false

    private var isBoostedPrice: Boolean = false

    private var paymentSource: PaymentSourceModel? = null

    private lateinit var slide_down: Animation

    private lateinit var slide_up: Animation

    private var lyRydeSafeIndicator: LinearLayout? = null

    private var tvRydeSafeIndicatorText: TextView? = null

    private var imvRydeSafeIndicatorIcon: ImageView? = null

    private var privateDriverInfo: FavoriteModel? = null

    // Fares of the first service type for the selected passenger count; the first entry is skipped.
    private fun getAdvanceTripPrices(): ArrayList<Double> {
        val list = ArrayList<Double>()
        if (serviceType == 1) {
            when (tripPax) {
                1 -> {
                    // Only the first service type is read. A null at any step of this chain
                    // throws, and a tripPax outside 1..4 returns an empty list.
                    val list1 = serviceTripListArray[0].getFareRangeDetail()!!.getOnePax()!!.getFareDetail()!!
                    // Index 0 is skipped, so a fare list with one entry or none adds nothing.
                    for (j in 1 until list1.size) {
                        val fare = list1[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                2 -> {
                    val list2 = serviceTripListArray[0].getFareRangeDetail()!!.getTwoPax()!!.getFareDetail()!!
                    for (j in 1 until list2.size) {
                        val fare = list2[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                3 -> {
                    val list3 = serviceTripListArray[0].getFareRangeDetail()!!.getThreePax()!!.getFareDetail()!!
                    for (j in 1 until list3.size) {
                        val fare = list3[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }

                4 -> {
                    val list4 = serviceTripListArray[0].getFareRangeDetail()!!.getFourPax()!!.getFareDetail()!!
                    for (j in 1 until list4.size) {
                        val fare = list4[j].getFare(isBoostedPrice)
                        list.add(fare)
                    }
                }
            }
        } else {
            val list5 = serviceTripListArray[0].getFareRangeDetail()!!.getFareDetail()!!
            for (j in 1 until list5.size) {
                val fare = list5[j].getFare(isBoostedPrice)
                list.add(fare)
            }
        }
        return list
    }

    private fun getTripType(): String {
        // Service types 1, 2 and 5 map to "AR"; every other type maps to "RX".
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
        // A paymentType of 0 is Cash, and so is any other type when no payment source is set.
        return if (paymentType == 0) "Cash" else if (paymentSource == null) "Cash" else "RydePay"
    }

    fun setUpPreBookProcesses(jobInfo: JobInfo) {
        // The old Firestore trip listener is removed here, before setRealtimeStatusUpdate
        // registers the new job.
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
        // A company id is kept only when a business model is chosen and tagId is above 1.
        // Otherwise it is cleared so an earlier business profile does not carry over to this
        // booking.
        if (selectedBusinessCorporateModel != null && tagId > 1) {
            UserManager.getInstance().saveBusinessCompanyId(selectedBusinessCorporateModel!!.companyId)
        } else {
            UserManager.getInstance().clearBusinessCompanyId()
        }
    }

    // The boost offer only applies to unboosted, non-taxi on-demand trips.
    private fun setUpBoostTimer(jobId: String, product: String) {
        // Any earlier boost popup is removed before the early returns, so it is cleared even when
        // no new timer starts.
        RDApplication.removeRydeBoostPopup(context)
        if (isBoostedPrice || isTaxiTrip || product != "OD") {
            return
        }
        val rydeSettingInfo = PreferenceUtils.getConfigs(context)
        // A wait time of zero or less turns the boost timer off.
        if (rydeSettingInfo.systemConfigs.pricingBoostWaitTime > 0) {
            // The deadline is the current time in seconds plus pricingBoostWaitTime; with a wait
            // time of 90 it falls 90 seconds from now, and its epoch millis are posted below.
            val preAuthTime: Date = Utils.addSecondtoDateTime(
                (Calendar.getInstance().timeInMillis / 1000).toString(),
                rydeSettingInfo.systemConfigs.pricingBoostWaitTime
            )
            EventBus.getDefault().post(
                Event.StartBoostedTimer(
                    jobId,
                    preAuthTime.time,
                    getBoostFare(),
                    getBoostedPreAuthFare(),
                    v2PricingModel!!.priceID, paymentSource!!.brand
                )
            )
        }
    }

    private fun getBoostFare(): Double {
        // Without a fare calculator the boost fare is 0.0.
        return if (fareCalculator != null) fareCalculator!!.getBoostFare(tripPax) else 0.0
    }

    private fun setRealtimeStatusUpdate(jobId: String, isAdvanceBookingAllow: Int) {
        // A value of 0 means an on-demand trip: Firestore trip info is saved with status "0". Any
        // other value clears the saved trip info and asks for suggested trips instead.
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
        // Types 4, 5 and 13 all log "rydepet", and unlisted types log nothing.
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
                "rydepet"
            )
        }
    }

    private fun isCreditCardSelected(cashbackPaymentType: Int): Boolean {
        // Because && short-circuits, paymentSource is only dereferenced when paymentType matches,
        // and it must then be non-null. A "RYDE" brand never counts as a card.
        return paymentType == cashbackPaymentType && paymentSource!!.brand != "RYDE"
    }

    private fun setCashbackIndicator(isEligible: Boolean, cashbackPaymentType: Int) {
        // Content expanded by an earlier call is collapsed on every refresh.
        if (lyCashbackIndicatorContent!!.visibility == View.VISIBLE) {
            imvCashbackIndicatorExpand!!.setImageResource(R.drawable.ic_arrow_down_white)
            lyCashbackIndicatorContent!!.visibility = View.GONE
        }
        // Service types 4 and 13, tourists and Ryde Plus members never see the indicator.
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
            // With no detail rows, the click listener is dropped and the arrow hidden, so the
            // indicator cannot be expanded.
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
        // A new adapter is built on every call; requireContext throws if the fragment is not
        // attached.
        cashbackAdapter = CashbackIndicatorAdapter(requireContext(), cashbackIndicatorList)

        if (rvCashbackIndicatorContent != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL.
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
        // The previous timer is cancelled so that only one countdown can hide the indicator.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Seconds are turned into milliseconds with a one-second tick, so an input of 5 hides the
        // indicator after 5000 ms.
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
        // slide_down is lateinit and must be assigned before this runs, or the access throws.
        lyRydeSafeIndicator!!.startAnimation(slide_down)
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
        // The view is set to GONE at once, without waiting for slide_up to finish.
        lyRydeSafeIndicator!!.visibility = View.GONE
    }
}
