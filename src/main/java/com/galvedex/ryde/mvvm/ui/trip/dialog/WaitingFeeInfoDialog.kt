/*
 * Shows a bottom sheet explaining waiting and cancellation fees for a trip. The caller passes the
 * fees and whether the trip is an advance request. The time intervals come from the configs stored
 * in preferences, and each interval comes from the advance-request (AR) or OD variant according to
 * that flag. If the stored configs lack either payment settings or system configs, the sheet
 * closes before filling any text.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils

class WaitingFeeInfoDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_IS_ADV_REQ = "isAdvanceRequest"
        private const val ARG_WAITING_FEE = "waitingFee"
        private const val ARG_CANCELLATION_FEE = "cancellationFee"

        /**
         * Null arguments become false or 0.0, so the Bundle always holds all three keys and
         * onViewCreated reads them without null handling.
         */
        fun newInstance(
                isAdvanceRequest: Boolean? = false,
                waitingFee: Double? = null,
                cancellationFee: Double? = null,
        ) = WaitingFeeInfoDialog().apply {
            arguments = bundleOf(
                    ARG_IS_ADV_REQ to (isAdvanceRequest ?: false),
                    ARG_WAITING_FEE to (waitingFee ?: 0.0),
                    ARG_CANCELLATION_FEE to (cancellationFee ?: 0.0)
            )
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.bottom_sheet_waiting_fee_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rydeSettings = PreferenceUtils.getConfigs(requireContext())
        val isAdvanceRequest = arguments?.getBoolean(ARG_IS_ADV_REQ) ?: false
        val waitingFee = arguments?.getDouble(ARG_WAITING_FEE) ?: 0.0
        val cancellationFee = arguments?.getDouble(ARG_CANCELLATION_FEE) ?: 0.0

        // paymentSettings is used only as a presence check. The sheet is shown only when both
        // settings objects exist.
        val paymentSettings = rydeSettings?.paymentSettings
        val systemConfigs = rydeSettings?.systemConfigs

        if (paymentSettings == null || systemConfigs == null) {
            // Uses dismissAllowingStateLoss, so closing does not throw if the fragment state has
            // already been saved.
            dismissAllowingStateLoss()
            return
        }

        val waitingFeeTimeInterval =
                if (isAdvanceRequest) systemConfigs.waitingFeeTimeIntervalAR
                else systemConfigs.waitingFeeTimeIntervalOD
        val cancellationTimeInterval =
                if (isAdvanceRequest) systemConfigs.cancellationTimeIntervalAR
                else systemConfigs.cancellationTimeIntervalOD
        val tvWaitingFeeTime = view.findViewById<TextView>(R.id.tv_waiting_fee_time)
        val tvWaitingFeeReceipt = view.findViewById<TextView>(R.id.tv_waiting_fee_receipt)
        val tvWaitingFeeCancel = view.findViewById<TextView>(R.id.tv_waiting_fee_cancel)

        // The argument order differs between the two strings: the fee comes before the interval
        // here, and the interval comes before the fee for the cancel text. Each order must match
        // its string resource's placeholders.
        tvWaitingFeeTime.text = Utils.getSpannedText(getString(R.string.waiting_fee_time, waitingFee, waitingFeeTimeInterval))
        tvWaitingFeeReceipt.text = Utils.getSpannedText(getString(R.string.waiting_fee_receipt))
        tvWaitingFeeCancel.text = Utils.getSpannedText(getString(R.string.waiting_fee_cancel, cancellationTimeInterval, cancellationFee))

        val btnClose = view.findViewById<ImageButton>(R.id.btn_close)
        btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


}
