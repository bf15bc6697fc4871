package com.galvedex.ryde.mvvm.ui.trip.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.SafetyDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.TipsDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.WaitingFeeInfoDialog
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDConfirmDialog
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.utils.slidemenu.LineSafeImageSpan
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

// This file holds part of the TripDetailFragment class: the footer actions, the
// pre-authorisation and waiting fee displays, and the dialogs opened from the trip screen.
// Members used here but declared in other parts of the class:
//   fun getLyHeaderItems(): LinearLayout
//   fun getLyHeaderCurrentLocation(): LinearLayout
//   fun getLyActions(): LinearLayout
//   fun getLyActionRate(): LinearLayout
//   fun getLyActionCall(): LinearLayout
//   fun getLyActionCancel(): LinearLayout
//   fun getLyActionChat(): LinearLayout
//   fun getLyPreAuth(): LinearLayout
//   private fun setBottomSheetBehavior(showPreAuth: Boolean)
class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {

    private var tripId: Int = 0
    private var isEditJob = false
    private var isPostBooking: Boolean = false
    private var pendingEditDestination: EditDestinationPendingConfirmation? = null
    private lateinit var viewModel: TripDetailViewModel
    private var tipOptionConfig: RydeCreditTopUpValuesModel? = null
    private var editDialog: RDConfirmDialog? = null
    var tripDetailInfo: TripDetailInfo? = null
    lateinit var tvPreAuthTitle: TextView
    lateinit var tvWaitingFee: TextView
    private var waitingFeeTimer: CountDownTimer? = null
    var isWaitingFeeTimerFinished = false

    /**
     * LocalTime wraps past midnight. For example, 11:50 PM plus 20 minutes gives "12:10 AM".
     */
    private fun getTimeFromEta(etaInMin: Int): String {
        var targetTime = LocalTime.now().plusMinutes(etaInMin.toLong())
        var formatter = DateTimeFormatter.ofPattern("h:mm a")
        return targetTime.format(formatter)
    }

    /**
     * Only "OD" and "RS" are treated as non-advance. Any other value, including null, counts as an
     * advance request.
     */
    private fun isAdvanceRequest(tripType: String?): Boolean {
        return when (tripType) {
            "OD", "RS" -> {
                false
            }
            else -> {
                true
            }
        }
    }

    private interface ERROR {
        companion object {
            const val INSUFFICIENT_COIN = 999
        }
    }

    /**
     * These are request codes matched in onActivityResult. They are separate from the ERROR
     * values.
     */
    private interface SELECT {
        companion object {
            const val INSUFFICIENT_COIN = 105
            const val CANCEL_REASON_CODE = 106
        }
    }

    fun showFooterAction(
        isShowActionFooter: Boolean,
        isCancelTripAllowed: Boolean,
        isContactDriverAllow: Boolean,
        isReviewDriverAllowed: Boolean,
    ) {
        // The child flags apply only while the footer is shown. Hiding the footer leaves the
        // children's visibility as it was. Call and chat share one flag.
        if (isShowActionFooter) {
            lyActions.visibility = View.VISIBLE
            if (isCancelTripAllowed) {
                lyActionCancel.visibility = View.VISIBLE
            } else {
                lyActionCancel.visibility = View.GONE
            }
            if (isReviewDriverAllowed) {
                lyActionRate.visibility = View.VISIBLE
            } else {
                lyActionRate.visibility = View.GONE
            }
            if (isContactDriverAllow) {
                lyActionCall.visibility = View.VISIBLE
                lyActionChat.visibility = View.VISIBLE
            } else {
                lyActionCall.visibility = View.GONE
                lyActionChat.visibility = View.GONE
            }
        } else {
            lyActions.visibility = View.GONE
        }
    }

    private fun openSafetyDialog() {
        // tripDetailInfo must already be loaded, or this throws.
        SafetyDialog.init(tripDetailInfo!!.rydeSafeEnabled.toBoolean())
            .show(requireFragmentManager(), MoreOptionsDialog::class.java.name)
    }

    /**
     * A loaded trip with currency and driver first name, and tipOptionConfig, are all required, or
     * this throws.
     */
    private fun openTipDialog() {
        TipsDialog.init(
            tripDetailInfo!!.id, tripDetailInfo!!.currency!!,
            tripDetailInfo!!.driverInfo!!.firstName!!, tipOptionConfig!!
        ).show(requireFragmentManager(), TipsDialog::class.java.name)
    }

    private fun openDriverProfile() {
        viewModel.getDriverProfile(tripDetailInfo!!.id.toString())
    }

    private fun showEditTripDialog() {
        editDialog = DialogManager.showRDConfirmDialog(
            mActivity as BaseActivity,
            getString(R.string.cancel_trip_title),
            getString(R.string.cancel_trip_desc),
            "Yes, cancel",
            "Stay",
            {
                // Only status 0 sends a cancel request. For any other status the dialog just
                // closes.
                if (tripDetailInfo!!.status == 0) {
                    RDApplication.firebaseLogEvents("cancel_trip", "status", "no_match")
                    isEditJob = true
                    viewModel.cancelPendingTrip(tripDetailInfo!!.id)
                }
                editDialog!!.dismiss()
            },
            {
                editDialog!!.dismiss()
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. An OK result is assumed to carry data.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.INSUFFICIENT_COIN -> {
                    var result = data!!.getStringExtra("result")
                    // Only the "top_up" result opens the top-up screen.
                    if (result == "top_up") {
                        mActivity!!.addFragmentFullScreen(
                            TopupFragment
                                .newInstance(true, true), true
                        )
                    }

                }
                SELECT.CANCEL_REASON_CODE -> {
                    var cancelReason = data!!.getStringExtra("KEY_RESULT")
                    viewModel.cancelTrip(tripDetailInfo!!.id, cancelReason)

                }
            }
        }
    }

    private fun formatTimestamp(timestamp: Long): String {
        // Locale.ENGLISH keeps month names and AM/PM in English whatever the device locale. The
        // timestamp is in milliseconds.
        val sdf = SimpleDateFormat("dd MMM \u2022 hh:mm a", Locale.ENGLISH)
        return sdf.format(Date(timestamp))
    }

    private fun showCurrentLocationButton(bool: Boolean) {
        if (bool) {
            lyHeaderCurrentLocation.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space, so the header layout does not shift.
            lyHeaderCurrentLocation.visibility = View.INVISIBLE
        }
    }

    private fun recenterMap() {
        EventBus.getDefault().post(RydeEvent.OnRecenterMap())
    }

    private fun showPreAuth() {
        // The hold message needs both a totalPaid value and a matching card type. Otherwise the
        // panel is hidden and the bottom sheet is set up without it.
        if (tripDetailInfo?.totalPaid != null && isPreAuthTrip()) {
            tvPreAuthTitle.text =
                "${tripDetailInfo!!.currency}${tripDetailInfo?.totalPaid} on hold for requested trip"
            lyPreAuth.visibility = View.VISIBLE
            setBottomSheetBehavior(true)
        } else {
            hidePreAuth()
        }
    }

    private fun hidePreAuth() {
        lyPreAuth.visibility = View.GONE
        setBottomSheetBehavior(false)
    }

    /**
     * The match ignores case and accepts both spaced and unspaced wallet names. A null card type
     * is never a pre-auth trip.
     */
    private fun isPreAuthTrip(): Boolean {
        if (tripDetailInfo?.cardType == null) {
            return false
        }
        return (tripDetailInfo!!.cardType.equals("Visa", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Master", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Apple Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Google Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Ali Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("ApplePay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("GooglePay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("AliPay", ignoreCase = true))
    }


    override fun editDestination() {
        openEditDestinationDialog()
    }

    private fun openEditDestinationDialog() {
        EditDestinationDialog.init(tripDetailInfo!!.status)
            .show(requireFragmentManager(), EditDestinationDialog::class.java.name)
    }

    private fun showWaitingFeeInfoDialog() {
        WaitingFeeInfoDialog.newInstance(
            tripDetailInfo?.isAdvanceRequest(),
            tripDetailInfo?.waitingTimeFee,
            tripDetailInfo?.cancellationFareWithTxnFee
        )
            .show(requireFragmentManager(), WaitingFeeInfoDialog::class.java.name)
    }

    private fun getWaitingTime(): String {
        // freeWaitingTime is read as epoch seconds and multiplied by 1000 for Date. A missing or
        // non-numeric value yields an empty string.
        return tripDetailInfo?.freeWaitingTime?.toLongOrNull()?.let { millis ->
            val date = Date(millis * 1000)
            val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            return sdf.format(date)
        }.orEmpty()
    }

    private fun startWaitingFeeTimer(remainingSeconds: Long) {
        // A non-positive value returns before anything is cancelled, so a timer already running
        // keeps going and the finished flag keeps its value.
        if (remainingSeconds <= 0L) return
        // Any earlier timer is cancelled first, so only one countdown exists. This also resets
        // isWaitingFeeTimerFinished to false.
        cancelWaitingFeeTimer()
        // It ticks every second, but onTick does nothing. Only onFinish has an effect.
        waitingFeeTimer = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // When the time runs out, the flag is set and the trip detail is fetched again.
            // Without a trip id, no refresh happens.
            override fun onFinish() {
                isWaitingFeeTimerFinished = true
                tripDetailInfo?.id?.let {
                    viewModel.getTripDetail(it)
                }
            }
        }.start()
    }

    private fun cancelWaitingFeeTimer() {
        waitingFeeTimer?.cancel()
        waitingFeeTimer = null
        isWaitingFeeTimerFinished = false
    }

    /**
     * Set text followed by an icon at its end
     */
    private fun setTextWithEndIcon(
        textView: TextView,
        text: String,
        iconRes: Int,
        iconSizeDp: Int = 15,
        onIconClick: (() -> Unit)? = null
    ) {
        // Three trailing spaces are added. The icon replaces only the last one, so two spaces
        // separate the text from the icon. The image and click spans both cover just that final
        // character.
        val spannable = SpannableString("$text   ")

        // mutate() gives this drawable its own state, so resizing it does not change other uses of
        // the same resource.
        val drawable = AppCompatResources.getDrawable(textView.context, iconRes)
            ?.mutate()
            ?.apply {
                // The dp size is converted to pixels. For example, 15 dp at density 2.0 gives 30
                // px.
                val size = (iconSizeDp * textView.resources.displayMetrics.density).toInt()
                setBounds(0, 0, size, size)
            }

        // If the drawable cannot be loaded, the text view is left unchanged and the new text is
        // not shown.
        drawable?.let {
            val imageSpan = LineSafeImageSpan(it, textView.context)

            spannable.setSpan(
                imageSpan,
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Add click listener if provided
            onIconClick?.let { onClick ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick()
                    }
                }
                spannable.setSpan(
                    clickableSpan,
                    spannable.length - 1,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Enable clicking (need to set movement method)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = android.graphics.Color.TRANSPARENT
            }

            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    private fun updateHeaderItemsMargin() {
        // The margin is 260 dp only when the waiting fee is visible with text, and 230 dp
        // otherwise.
        val marginDp = when {
            // When waiting fee is showing
            tvWaitingFee.visibility == View.VISIBLE -> {
                when {
                    // With text - higher margin
                    tvWaitingFee.text.isNotEmpty() -> 260
                    // Without text - adjusted margin
                    else -> 230
                }
            }
            // When waiting fee is NOT showing
            else -> 230

        }
        // For example, 260 dp at density 3.0 gives 780 px. The cast requires the header items to
        // sit in a RelativeLayout.
        val marginPx = (marginDp * resources.displayMetrics.density).toInt()
        val params = getLyHeaderItems().layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = marginPx
        // The params are assigned back so the new margin triggers a relayout.
        getLyHeaderItems().layoutParams = params
    }

    private fun showWaitingFeeIncurred(waitingFee: Double?) {
        // When the fee is not chargeable, nothing here changes, so tvWaitingFee keeps its previous
        // visibility and text.
        if (tripDetailInfo != null && tripDetailInfo!!.isWaitingFeeChargeable()) {
            tvWaitingFee.visibility = View.VISIBLE
            setTextWithEndIcon(
                tvWaitingFee,
                Utils.getSpannedText(
                    String.format(
                        requireContext().getString(R.string.meet_waiting_fee_apply),
                        waitingFee
                    )
                ).toString(),
                R.drawable.v5_ic_info_white,
                iconSizeDp = 15
            ) { showWaitingFeeInfoDialog() }
            updateHeaderItemsMargin()
        }
    }

    private fun showTooltipForTraffic() {
    }


    /**
     * Statuses 31 to 35 map to positions 2 to 6, and 13 maps to 1. Any other status gives 0.
     */
    fun getDropOffPosition(tripStatus: Int): Int {
        return when (tripStatus) {
            31 -> 2
            32 -> 3
            33 -> 4
            34 -> 5
            35 -> 6
            13 -> 1
            else -> 0
        }
    }

    companion object {
        fun newInstance(): TripDetailFragment {
            return TripDetailFragment()
        }

        fun newInstance(
            tripId: Int,
            isPostBooking: Boolean,
            pendingEditDestination: EditDestinationPendingConfirmation?,
        ): TripDetailFragment {
            // Values go into arguments so they survive fragment recreation. pendingEditDestination
            // may be null.
            val args = Bundle()
            args.putInt("tripId", tripId)
            args.putBoolean("isPostBooking", isPostBooking)
            args.putSerializable("pendingEditDestination", pendingEditDestination)
            val fragment = TripDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
