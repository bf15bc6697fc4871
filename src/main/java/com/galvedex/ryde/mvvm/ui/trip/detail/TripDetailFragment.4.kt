package com.galvedex.ryde.mvvm.ui.trip.detail

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import org.greenrobot.eventbus.EventBus

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {

    private var lyTripDetail: TripDetail? = null

    lateinit var tvAdvanceTime: TextView
    lateinit var tvAdvancedLabel: TextView
    lateinit var tvAdvanceTripTime: TextView
    lateinit var tvWaitingFee: TextView
    private var newTripStatus = 0
    private var tripDetailInfo: TripDetailInfo? = null
    private var isPostBooking = false
    private var isWaitingFeeTimerFinished: Boolean = false // Flag for showing waiting fee timer

    // Updates headers, footer actions and waiting fee texts for the given trip status.
    fun setTripEvent(
        tripStatus: Int,
        tripId: Int
    ) {

        // The event is posted before any status handling. tripDetailInfo must be set before this
        // call, or the !! throws.
        EventBus.getDefault()
            .post(RydeEvent.OnTripStatusUpdate(tripDetailInfo!!))
        // The bottom sheet behaviour is reset on every call. Only a completed trip (status 7)
        // expands it again.
        setBottomSheetBehavior(false)
        // The waiting fee text is hidden by default. Only statuses 18 and 21 make it visible
        // again.
        tvWaitingFee.visibility = View.GONE
        updateHeaderItemsMargin()

        val isStartTrip =
            (newTripStatus != 0 && newTripStatus == 21)

        // This is stored before the branches run, so the next call compares against this call's
        // status.
        newTripStatus = tripStatus

        val waitingTimeFee: Double? = tripDetailInfo?.waitingTimeFee

        when (tripStatus) {
            // Looking for a driver
            0 -> {
                lyAcceptedHeader.visibility = View.GONE
                lyTripDetail!!.setCancelJobEnabled(false)
                lyTripDetail!!.setCancelButtonDesign(true)
                lyTripDetail!!.setEditJobEnabled(true)
                lyTripDetail!!.setSafetyEnabled(false)
                lyTripDetail!!.setEditDestination(false)
                setContactDriverEnabled(false)
                setDriverStatus(false)
                tvDriverStatus.text = ""
                lyDriverEta.visibility = View.GONE
                hidePreAuth()
                // tripType must be non-null here. An advance request shows its scheduled time
                // instead of the driver search.
                if (isAdvanceRequest(tripDetailInfo!!.tripType!!)) {
                    lyPendingHeader.visibility = View.GONE
                    lyAdvanceHeader.visibility = View.VISIBLE
                    tvAdvanceTripTime.text =
                        Utils.convertLongToDateString(tripDetailInfo?.startTime!!.toLong())
                    // A "PR" request names the driver when driverInfo is present. Otherwise it
                    // falls back to a generic label.
                    if (tripDetailInfo!!.tripType == "PR") {
                        if (tripDetailInfo!!.driverInfo != null) {
                            tvAdvancedLabel.text = String.format(
                                "We'll notify you once %s has accepted",
                                tripDetailInfo!!.driverInfo!!.firstName
                            )
                        } else tvAdvancedLabel.text = "We'll notify you once private request" + " has accepted"
                    }
                } else {
                    // The looking-for-driver event is posted only for requests that are not
                    // advance requests.
                    EventBus.getDefault().post(RydeEvent.OnLookingForDriver(tripId))
                    lyPendingHeader.visibility = View.VISIBLE
                    lyAdvanceHeader.visibility = View.GONE
                    if (isPostBooking) {
                        startBookingConfirmAnimation()
                    } else {
                        // Outside the post-booking flow, the confirm animation is skipped. The bar
                        // is set straight to 1000 before the search animation starts.
                        pgConfirmBooking.progress = 1000
                        startLookingForDriverAnimation()
                    }
                }
            }

            else -> {
                // This setup is shared by every status other than 0. The nested when below only
                // adds to it.
                setDriverHeaderData()
                hidePreAuth()
                lyTripDetail!!.setSafetyEnabled(true)
                lyTripDetail!!.setCancelButtonDesign(false)
                lyTripDetail!!.setShowReceiptVisible(false)
                lyTripDetail!!.setShowTripTimeVisible(false)
                lyTripDetail!!.setEditDestination(false)
                lyAdvanceTime.visibility = View.GONE

                when (tripStatus) {
                    // Expired
                    3 -> {
                        EventBus.getDefault()
                            .post(RydeEvent.OnTripExpired(tripDetailInfo!!.tripType, tripDetailInfo!!.id))
                    }

                    // Status 4 gets only the shared setup above and nothing more.
                    4 -> {}

                    // Completed
                    7 -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        showFooterAction(
                            /* isShowActionFooter= */ false,
                            isCancelTripAllowed = false,
                            isContactDriverAllow = false,
                            isReviewDriverAllowed = false
                        )
                        tvDriverStatus.text = "Trip completed"
                        lyDriverEta.visibility = View.GONE
                        lyTripDetail!!.setBoldAddress(99)
                        lyTripDetail!!.setCancelJobEnabled(false)
                        lyTripDetail!!.setEditJobEnabled(false)
                        lyTripDetail!!.setReviewDriverEnable(true)
                        lyTripDetail!!.setShareTripEnable(false)
                        lyTripDetail!!.setShowReceiptVisible(true)
                        lyTripDetail!!.setShowTripTimeVisible(true)
                        setContactDriverEnabled(false)
                        tvDriverStatus.text = "Trip is completed"
                        lyDriverEta.visibility = View.GONE
                        setDriverStatus(true)
                        expandBottomSheet()
                    }

                    // Cancelled
                    14, 17 -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        lyTripDetail!!.setCancelJobEnabled(true)
                        lyTripDetail!!.setEditJobEnabled(false)
                        lyTripDetail!!.setShareTripEnable(false)
                        lyTripDetail!!.setReviewDriverEnable(false)
                        setContactDriverEnabled(true)
                        showFooterAction(
                            /* isShowActionFooter= */ false,
                            isCancelTripAllowed = true,
                            isContactDriverAllow = true,
                            isReviewDriverAllowed = false
                        )
                        setDriverStatus(false)
                        // The screen navigates home first, then the cancellation event is posted
                        // with the trip id.
                        mActivity!!.openHome()
                        EventBus.getDefault()
                            .post(RydeEvent.OnTripCanceled(tripDetailInfo!!.id))
                    }

                    else -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        lyTripDetail!!.setShareTripEnable(true)
                        setDriverStatus(true)

                        when (tripStatus) {
                            // Driver accepted
                            1 -> {
                                // Prevent BoostJoy opening app again after operation done at device level.
                                val lastFragment = mActivity!!.supportFragmentManager.findFragmentByTag(
                                    RydeBoostFragment::class.java.name
                                )
                                // Only one back press is issued, and only when a RydeBoostFragment
                                // is found by its class-name tag.
                                if (lastFragment is RydeBoostFragment) mActivity!!.onBackPressed()

                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setCancelJobEnabled(true)
                                setContactDriverEnabled(true)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(false)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvDriverStatus.text = "Driver has accepted"
                                lyDriverEta.visibility = View.GONE

                                if (isAdvanceRequest(tripDetailInfo!!.tripType!!)) {
                                    lyAdvanceTime.visibility = View.VISIBLE
                                    // startTime is scaled by 1000 before formatTimestamp, e.g. 120
                                    // becomes 120000.
                                    tvAdvanceTime.text =
                                        formatTimestamp(tripDetailInfo!!.startTime!!.toLong() * 1000)
                                }
                            }

                            // Driver has arrived and is waiting
                            18 -> {
                                lyTripDetail!!.setCancelJobEnabled(true)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(true)
                                setContactDriverEnabled(true)
                                // Index 0 bolds the first address while the driver is arriving or
                                // waiting. Completed trips use 99, and trips in progress use
                                // getDropOffPosition.
                                lyTripDetail!!.setBoldAddress(0)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvWaitingFee.visibility = View.VISIBLE

                                val rydeSetting = PreferenceUtils.getConfigs(context)
                                // The no-show interval comes from separate configs for advance
                                // requests (AR) and other requests (OD). Only the text after the
                                // free wait has ended uses it.
                                val timerJobDuration: Int? =
                                    if (tripDetailInfo?.isAdvanceRequest == true) {
                                        rydeSetting.systemConfigs.waitingFeeTimeIntervalAR
                                    } else {
                                        rydeSetting.systemConfigs.waitingFeeTimeIntervalOD
                                    }
                                // This counts the seconds left until freeWaitingTime. Zero or
                                // below means the free wait is over and the fee applies. A
                                // positive value is the countdown passed to the timer.
                                val noShowTime =
                                    Utils.getTimeDifferenceInSeconds(tripDetailInfo?.freeWaitingTime)

                                if (noShowTime <= 0) {
                                    tvDriverStatus.text =
                                        "Driver has waited for $timerJobDuration mins"

                                    val meetWaitingFee = String.format(
                                        requireContext().getString(R.string.meet_waiting_fee_apply),
                                        waitingTimeFee
                                    )

                                    setTextWithEndIcon(
                                        tvWaitingFee,
                                        Utils.getSpannedText(meetWaitingFee).toString(),
                                        R.drawable.v5_ic_info_white,
                                        15
                                    ) {
                                        showWaitingFeeInfoDialog()
                                    }
                                } else {
                                    tvDriverStatus.text = "Driver has arrived"

                                    val meetWaitingFee = String.format(
                                        requireContext().getString(R.string.meet_waiting_fee),
                                        waitingTime
                                    )

                                    setTextWithEndIcon(
                                        tvWaitingFee,
                                        Utils.getSpannedText(meetWaitingFee).toString(),
                                        R.drawable.v5_ic_info_white,
                                        15
                                    ) {
                                        showWaitingFeeInfoDialog()
                                    }
                                    // The timer starts with the remaining seconds, but only when
                                    // the flag is false.
                                    if (!isWaitingFeeTimerFinished) startWaitingFeeTimer(noShowTime)
                                }
                                // This runs after every status-18 update. A later arrival update
                                // starts the timer again unless the flag is set true in between.
                                isWaitingFeeTimerFinished = false // Reset value for showing timer
                                updateHeaderItemsMargin()

                                lyDriverEta.visibility = View.GONE
                            }

                            // Driver is on the way
                            21 -> {
                                // Prevent BoostJoy opening app again after operation done at device level.
                                val lastFragment = mActivity!!.supportFragmentManager.findFragmentByTag(
                                    RydeBoostFragment::class.java.name
                                )
                                if (lastFragment is RydeBoostFragment) mActivity!!.onBackPressed()

                                lyTripDetail!!.setCancelJobEnabled(true)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(true)
                                lyTripDetail!!.setBoldAddress(0)
                                setContactDriverEnabled(true)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvDriverStatus.text = "Driver is on the way"
                                tvWaitingFee.visibility = View.VISIBLE
                                setTextWithEndIcon(
                                    tvWaitingFee,
                                    "Be on time to avoid a waiting fee",
                                    R.drawable.v5_ic_info_white,
                                    15
                                ) {
                                    showWaitingFeeInfoDialog()
                                }
                                updateHeaderItemsMargin()
                            }

                            // Trip in progress
                            else -> {
                                lyTripDetail!!.setCancelJobEnabled(false)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(true)
                                lyTripDetail!!.setEditDestination(true)
                                setContactDriverEnabled(true)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = false,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = true
                                )
                                // The bold address index is derived from the status, so each
                                // in-progress status can highlight its own drop-off.
                                lyTripDetail!!.setBoldAddress(getDropOffPosition(tripStatus))
                                // "Trip Started" is shown only on the call right after status 21.
                                // After 5000 ms it is replaced by "Your arrival time".
                                if (isStartTrip) {
                                    tvDriverStatus.text = "Trip Started"
                                    val handler = Handler()
                                    handler.postDelayed({ tvDriverStatus.text = "Your arrival time" }, 5000)
                                } else {
                                    tvDriverStatus.text = "Your arrival time"
                                }
                                showWaitingFeeIncurred(waitingTimeFee)
                            }
                        }
                    }
                }
            }
        }
    }

}
