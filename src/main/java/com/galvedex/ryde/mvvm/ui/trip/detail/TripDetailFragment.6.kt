package com.galvedex.ryde.mvvm.ui.trip.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import com.quarano.ryde.R
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.ui.CancellationFragment
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendRiderCancelFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.tripdetail.CancelReasonDialogFragment
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuicore.TUILogin

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {

    private lateinit var viewModel: TripDetailViewModel
    private var tripDetailInfo: TripDetailInfo ?= null
    private var driverAppInfo: AppInfo ?= null
    fun createOfflinePushInfo(context: Context): TUICallDefine.OfflinePushInfo {
        val offlinePushInfo = TUICallDefine.OfflinePushInfo()
        // Falls back to the login user when the nickname is null or empty.
        offlinePushInfo.title = if (TUILogin.getNickName() != null && TUILogin.getNickName()
                .length != 0) TUILogin.getNickName() else TUILogin.getLoginUser()
        offlinePushInfo.desc = context.getString(R.string.tuicallkit_have_a_new_call)
        offlinePushInfo.setIgnoreIOSBadge(false)
        offlinePushInfo.setIOSSound("phone_ringing.mp3")
        offlinePushInfo.androidSound = "phone_ringing"
        offlinePushInfo.androidVIVOClassification = 1
        offlinePushInfo.androidHuaWeiCategory = "IM"
        offlinePushInfo.setIOSPushType(TUICallDefine.IOSOfflinePushType.VoIP)
        return offlinePushInfo
    }

    fun initNormalCall() {
        // With masking enabled, the call goes through the view model instead of dialing the
        // driver's number. Without driver info, nothing happens.
        if(RemoteConfigUtils.CallMasking.isEnabled){
            registerCallMasking(tripDetailInfo!!.id)
        }else if ((tripDetailInfo!!.driverInfo) != null) {
            val number: String? = tripDetailInfo!!.driverInfo!!.phoneNumber
            Utils.callPhone(mActivity as Activity, number)
        }
    }

    fun isDriverLatestVersion(): Boolean{
        // Without app info or a device type, the driver is treated as not having the required
        // version.
        if(driverAppInfo == null || driverAppInfo!!.deviceType == null) return false
        val versionManagement = RemoteConfigUtils.RydeCall.inAppCallVersion
        val driverVersions = versionManagement.driver
        // Any device type other than android or ios gives an empty required version, which
        // compares as 0, so every driver version passes.
        val requiredVersion = when (driverAppInfo!!.deviceType!!.lowercase()){
            "android"-> driverVersions.android
            "ios"-> driverVersions.ios
            else -> ""
        }

        // Throws if the driver's version is null, although a null device type returns false
        // earlier.
        return compareVersions(driverAppInfo!!.version!!,requiredVersion) >= 0
    }

    /**
     * Compares dotted versions part by part as integers, so "1.10" is newer than "1.9". Missing or
     * non-numeric parts count as 0, so "2.1" equals "2.1.0". Returns negative, zero or positive.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val v1 = version1.split(".")
        val v2 = version2.split(".")
        val maxLength = maxOf(v1.size, v2.size)
        for (i in 0 until maxLength) {
            val part1 = v1.getOrNull(i)?.toIntOrNull() ?: 0
            val part2 = v2.getOrNull(i)?.toIntOrNull() ?: 0
            if (part1 != part2) return part1.compareTo(part2)
        }
        return 0
    }

    private fun chatDriver() {
        // Without driver info no chat opens. A null driver first name throws.
        if (tripDetailInfo!!.driverInfo != null) {
            mActivity!!.addFragmentFullScreen(
                TripChatFragment.newInstance(
                    tripDetailInfo!!.id.toString(),
                    tripDetailInfo!!.driverInfo!!.id.toString(),
                    tripDetailInfo!!.driverInfo!!.firstName!!,
                    tripDetailInfo!!.driverInfo!!.phoneNumber.toString(),
                    tripDetailInfo!!.driverInfo!!.uuid.toString()
                ), true
            )
        }
    }

    fun showInAppCallFailedDialog() {
        DialogManager.showRDConfirmDialog(
            mActivity as BaseActivity,
            "Unable to Connect Your Call",
            "We\u2019re having trouble connecting your call right now. Would you like to continue the call through a regular call with a masked number?",
            "Yes",
            "No"
        ) { view: View? -> initNormalCall() }
    }

    fun registerCallMasking(tripId: Int) {
        viewModel.registerForCallMasking(tripId)
    }

    fun call(tripDetailInfo: TripDetailInfo) {
        OpenCallOrMessagingOptionsDialog(mActivity as Activity).show(CallAction(tripDetailInfo, this))
    }

    private fun createShareIntent(): Intent {
        val shareUrl = tripDetailInfo!!.shareUrl
        var text: String
        // Trips of type "RS" name the delivery sender. Other trips name the rider. Both fall back
        // to a generic tracking message.
        if (tripDetailInfo!!.tripType == "RS") {
            val delivery = tripDetailInfo!!.deliveryDetail
            text =
                if (delivery != null) "Hi, ${delivery.senderName} is sending a RydSEND delivery. You can track the delivery here: $shareUrl"
                else "You can track the trip here: $shareUrl"
        } else text =
            if (tripDetailInfo!!.riderInfo != null) "Hi, ${(tripDetailInfo!!.riderInfo!!.firstName)} has booked a Ryde. You can track the trip here: $shareUrl"
            else "You can track the trip here: $shareUrl"

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        val chooserIntent = Intent.createChooser(shareIntent, "Open in...")

        val chromeIntent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.chrome")
            data = Uri.parse(shareUrl)
        }
        // If Chrome is not installed, the package is cleared so the view intent opens the link in
        // any app that can handle it.
        if (chromeIntent.resolveActivity(mActivity!!.packageManager) == null) chromeIntent.setPackage(
            null
        )

        // The browser intent is offered as an extra entry next to the share targets in the
        // chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(chromeIntent))

        return chooserIntent
    }


    fun showCancelTripPopup() {
        // These price types always get the reason dialog with request code 106, whatever the fee.
        if (tripDetailInfo!!.priceType == 13 || tripDetailInfo!!.priceType == 3 || tripDetailInfo!!.priceType == 4) {
            val cancelReasonDialogFragment = CancelReasonDialogFragment.init()
            cancelReasonDialogFragment?.setTargetFragment(this, 106)
            cancelReasonDialogFragment?.show(requireFragmentManager(),CancelReasonDialogFragment::class.java.name)
            return
        }
        val cancellationFee = getCancellationFee()
        // A zero or negative fee skips the cancellation screen.
        if (cancellationFee <= 0.0f) {
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                showRydeSendCancelPopup()
            } else {
                val cancelReasonDialogFragment = CancelReasonDialogFragment.init()
                cancelReasonDialogFragment?.show(requireFragmentManager(),CancelReasonDialogFragment::class.java.name)
                return
            }
        } else {
            val cancellationTimeInterval = getCancellationTimeInterval()
            var isRydeSend =
                tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10
            // With a positive fee but no free cancellation time, nothing is shown.
            if (tripDetailInfo?.freeCancellationTime != null) {
                val isTimeOver = Utils.isTimeOver(tripDetailInfo!!.freeCancellationTime)
                (mActivity!!).addFragmentFullScreen(
                    CancellationFragment.newInstance(
                        tripDetailInfo!!.id.toString(),
                        isTimeOver,
                        tripDetailInfo!!.freeCancellationTime!!,
                        tripDetailInfo!!.currency!!,
                        cancellationFee,
                        cancellationTimeInterval.toString(),
                        isRydeSend
                    ), true, true
                )
            }
        }
    }

    fun getCancellationTimeInterval(): Int {
        val systemConfig = PreferenceUtils.getConfigs(mActivity)
        // Every trip type other than "AR" uses the OD interval.
        return if (tripDetailInfo!!.tripType == "AR") {
            systemConfig.systemConfigs.cancellationTimeIntervalAR
        } else systemConfig.systemConfigs.cancellationTimeIntervalOD
    }

    fun getCancellationFee(): Double {
        // When the transaction fee applies, the trip's own fee is used instead of the configured
        // one.
        if (tripDetailInfo!!.paymentTransactionFeeStatus) return tripDetailInfo!!.cancellationFareWithTxnFee
        val systemConfig = PreferenceUtils.getConfigs(mActivity)
        return if (tripDetailInfo!!.tripType == "AR") systemConfig.paymentSettings
            .cancellationFeeForAr else systemConfig.paymentSettings
            .cancellationFeeForOd
    }

    protected fun showRydeSendCancelPopup() {
        val cancelReasonDialogFragment = RydeSendRiderCancelFragment.init()
        cancelReasonDialogFragment.show(requireFragmentManager(),RydeSendRiderCancelFragment::class.java.name)
    }
}
