package com.galvedex.ryde.mvvm.ui.trip.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import java.util.Locale

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {

    var tripDetailInfo: TripDetailInfo? = null

    private lateinit var viewModel: TripDetailViewModel

    private var isInBackground = false

    lateinit var sheetBehavior: BottomSheetBehavior<*>
    var isDriverFound = false
    private var confirmBookingDetailAnimation: ObjectAnimator? = null
    private var lyBottomSheetHeader: LinearLayout? = null
    private var lookingForDriverAnimation: ObjectAnimator? = null

    private var imvDriverAvatar: RoundedImageView? = null
    private var imvDriverCar: RoundedImageView? = null
    private var imvDriverGender: ImageView? = null
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var tvCarMake: TextView? = null
    private var tvCarModel: TextView? = null
    private var tvCarPlate: TextView? = null
    override fun onResume() {
        super.onResume()
        // Only an animation that was paused is resumed; a finished or unstarted one is left alone.
        if (lookingForDriverAnimation != null) {
            if (lookingForDriverAnimation!!.isPaused) {
                lookingForDriverAnimation!!.resume()
            }
        }
        // Trip details are refetched only when coming back from the background, and never for a
        // missing trip or id 0.
        if (isInBackground) {
            if (tripDetailInfo != null && tripDetailInfo!!.id != 0) {
                viewModel.getTripDetail(tripDetailInfo!!.id)
            }
            isInBackground = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TripDetailFragment {
            return TripDetailFragment()
        }

        @JvmStatic
        fun newInstance(tripId: Int, isPostBooking: Boolean, pendingEditDestination: EditDestinationPendingConfirmation?): TripDetailFragment {
            val fragment = TripDetailFragment()
            val args = Bundle()
            args.putInt("tripId", tripId)
            args.putBoolean("isPostBooking", isPostBooking)
            args.putSerializable("pendingEditDestination", pendingEditDestination)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setDriverStatus(showDriverStatus: Boolean) {
        // The driver status is hidden only when it isn't requested and the accepted header is
        // already gone. Otherwise it stays visible on a white background.
        if (!showDriverStatus && lyAcceptedHeader.getVisibility() == View.GONE) {
            showCurrentLocationButton(false)
            lyHeaderSafety.visibility = View.INVISIBLE
            lyDriverStatus.visibility = View.INVISIBLE
            lyTripDetailContainer.setBackgroundResource(R.drawable.rounded_topcorner_bottom_white)
        } else {
            showCurrentLocationButton(true)
            lyHeaderSafety.visibility = View.VISIBLE
            lyDriverStatus.visibility = View.VISIBLE
            lyTripDetailContainer.setBackgroundResource(0)
            val color = ContextCompat.getColor(context!!, R.color.white)
            lyTripDetailContainer.setBackgroundColor(color)
        }
    }

    private fun setDriverHeaderData() {
        val driverInfo = tripDetailInfo?.driverInfo
        if (driverInfo?.avatar != null) Utils.loadImage(driverInfo.avatar, imvDriverAvatar)
        if (driverInfo?.carPhoto != null) {
            Utils.loadImage(driverInfo.carPhoto, imvDriverCar)
        }
        if (driverInfo?.gender != null) {
            setDriverGender(driverInfo.gender, imvDriverGender!!)
        }
        if (tvDriverName != null) {
            tvDriverName!!.setText(driverInfo?.firstName)
        }
        if (tvDriverRating != null) {
            // Gives "rating (reviews)", e.g. 4.8 and 120 give "4.8 (120)".
            tvDriverRating!!.text = String.format("%s (%s)", driverInfo?.rating.toString(), driverInfo?.reviewCount.toString())
        }
        if (driverInfo?.carPlateNumber != null && tvCarPlate != null) {
            tvCarPlate!!.text = driverInfo.carPlateNumber.uppercase(Locale.ROOT)
        }
        if (tvCarMake != null) {
            tvCarMake!!.text = driverInfo?.carMake
        }
        if (tvCarModel != null) {
            tvCarModel!!.text = driverInfo?.carModel
        }
    }

    private fun setDriverGender(gender: Int, view: ImageView) {
        // 1 shows the male icon and 0 the female one; any other value hides the view.
        when (gender) {
            1 -> view.setImageResource(R.drawable.ic_gender_male)
            0 -> view.setImageResource(R.drawable.ic_gender_female)
            else -> view.visibility = View.GONE
        }
    }

    private fun setBottomSheetBehavior(showPreAuth: Boolean) {
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheetLookingForDriver)
        // With collapse skipped, the sheet goes straight between expanded and hidden.
        sheetBehavior.setSkipCollapsed(true)
        lyBottomSheetHeader!!.getViewTreeObserver().addOnGlobalLayoutListener { // gets called after layout has been done but before display
            // so we can get the height
            if (showPreAuth) sheetBehavior.peekHeight = lyBottomSheetHeader!!.height + lyDriverStatus.height + lyPreAuth.height else sheetBehavior.peekHeight = lyBottomSheetHeader!!.height + lyDriverStatus.height
        }
        sheetBehavior.setBottomSheetCallback(TripDetailBottomSheetCallback())
    }

    private fun startBookingConfirmAnimation() {
        confirmBookingDetailAnimation = ObjectAnimator.ofInt(pgConfirmBooking, "progress", 1000)
        confirmBookingDetailAnimation!!.setDuration(1000)
        confirmBookingDetailAnimation!!.setInterpolator(LinearInterpolator())
        confirmBookingDetailAnimation!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startLookingForDriverAnimation()
            }
        })
        // The confirm bar fills to 1000 over 1s after a 1.5s delay, then chains into the
        // looking-for-driver loop.
        Handler(Looper.getMainLooper()).postDelayed({
            confirmBookingDetailAnimation!!.start()
        }, 1500)
    }

    private fun startLookingForDriverAnimation() {
        if (tripDetailInfo != null) {
            // Price types 9 and 10 use courier wording; all others, and a missing trip, use driver
            // wording.
            when (tripDetailInfo!!.priceType) {
                9, 10 -> tvNoticeLabel.text = "Looking for a courier..."
                else -> tvNoticeLabel.text = "Looking for a driver..."
            }
        } else {
            tvNoticeLabel.text = "Looking for a driver..."
        }
        lookingForDriverAnimation = ObjectAnimator.ofInt(pgLookingForDriver, "progress", 1000)
        lookingForDriverAnimation!!.setDuration(1500)
        lookingForDriverAnimation!!.setInterpolator(LinearInterpolator())
        lookingForDriverAnimation!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resetting progress to 0 makes the next run animate from 0 to 1000 again. Without
                // it, the one-value ofInt would start at 1000 and show no movement. The 1.5s loop
                // repeats until isDriverFound is set.
                if (!isDriverFound) {
                    pgLookingForDriver.progress = 0
                    startLookingForDriverAnimation()
                } else {
                    startConfirmDriverAnimation()
                }
            }
        })
        lookingForDriverAnimation!!.start()
    }

    private fun startConfirmDriverAnimation() {
        tvNoticeLabel.text = "We found you a driver! Finalising details"
        val confirmDriverDetailAnimation = ObjectAnimator.ofInt(pgConfirmDriver, "progress", 1000)
        confirmDriverDetailAnimation.setDuration(500)
        confirmDriverDetailAnimation.setInterpolator(LinearInterpolator())
        confirmDriverDetailAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Needs tripDetailInfo to be set once the 0.5s bar finishes; the refetch brings in
                // the found driver's details.
                viewModel.getTripDetail(tripDetailInfo!!.id)
            }
        })
        confirmDriverDetailAnimation.start()
    }

    // TripDetail.Listener actions
    override fun cancelTrip() {
        // status 0: the trip is still pending
        if (tripDetailInfo!!.status == 0) viewModel.cancelPendingTrip(tripDetailInfo!!.id) else this.showCancelTripPopup()
    }

    override fun editTrip() {
        showEditTripDialog()
    }

    override fun reviewTrip() {
        reviewDriverTrip()
    }

    override fun shareTrip() {
        RDApplication.firebaseLogEvents("share_trip")
        val shareIntent = createShareIntent()
        if (shareIntent != null) {
            startActivity(shareIntent)
        }
    }

    override fun openSafety() {
        openSafetyDialog()
    }

    override fun tipDriver() {
        // Tipping opens only while no tip has been given (tipAmount 0.0).
        if (tripDetailInfo!!.tipAmount == 0.0) openTipDialog()
    }

    override fun showReceipt() {
        // Without a receipt an error dialog is shown in place of the receipt.
        if (tripDetailInfo!!.receipt != null) ReceiptFragment.init(tripDetailInfo!!).show(requireFragmentManager(), ReceiptFragment::class.java.getName()) else showErrorDialog(null, "Receipt is unavailable at the moment. Please try again later.")
    }

    private fun callDriver() {
        // The call method comes from remote config. A value other than the three below does
        // nothing.
        val callMethod = RemoteConfigUtils.RydeCall.getCallMethod()
        when (callMethod) {
            "normal_call" -> if (tripDetailInfo!!.driverInfo != null) {
                val phoneNumber = tripDetailInfo!!.driverInfo!!.phoneNumber
                Utils.callPhone(mActivity, phoneNumber)
            }
            "in_app_call" -> {
                val driverId = tripDetailInfo!!.driverInfo!!.id.toString()
                viewModel.getUserVersion(driverId)
            }
            "call_masking" -> registerCallMasking(tripDetailInfo!!.id)
        }
    }

    fun getUuid(uuid: String): String {
        // Non-production builds call the "-dev" identity, e.g. "abc" becomes "abc-dev".
        return if (!AppConstant.isProductionBuild) "$uuid-dev" else uuid
    }

    fun initTRTCCall() {
        // A driver without a uuid can't be reached in-app, so this falls back to a normal call.
        if (tripDetailInfo!!.driverInfo!!.uuid == null) {
            initNormalCall()
            return
        }
        val uuid = getUuid(tripDetailInfo!!.driverInfo!!.uuid!!)
        // The observer is added before the call so that call events from the start are received.
        TUICallEngine.createInstance(mActivity).addObserver(trtcInAppCallObserver)
        val params = TUICallDefine.CallParams()
        params.offlinePushInfo = createOfflinePushInfo(mActivity!!)
        TUICallKit.createInstance(mActivity!!).call(uuid, TUICallDefine.MediaType.Audio, params, object : TUICommonDefine.Callback {
            override fun onSuccess() {
                Log.d("RYDE-CALL", "TRTC Success")
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d("RYDE-CALL", "TRTC Error : $errorCode - $errorMessage")
                // On error -1 the member's own device token is refreshed. The failure dialog is
                // shown on every error.
                if (errorCode == -1) {
                    viewModel.updateDeviceToken(UserManager.getInstance().memberInfo.uuid)
                }
                showInAppCallFailedDialog()
            }
        })
    }

    private inner class TripDetailBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Collapsed shows the trip detail container and expanded hides it. Other states leave
            // visibility unchanged.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    getLyTripDetailContainer().setVisibility(View.VISIBLE)
                    rdTapToExpand.setVisibility(View.VISIBLE)
                    rdTapToCollapse.setVisibility(View.GONE)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    getLyTripDetailContainer().setVisibility(View.GONE)
                    rdTapToExpand.setVisibility(View.GONE)
                    rdTapToCollapse.setVisibility(View.VISIBLE)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
