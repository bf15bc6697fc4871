/*
 * Shows a bottom-anchored DialogFragment that compares a member's rating and cancellation rate
 * with the subscription criteria. The two-argument init puts the member and the criteria in the
 * arguments, and onCreate reads them back. onCreateView binds the views, then fills the two rows
 * only when both values are present. setRating and setCancellation rely on the views found there,
 * so they must run after those lookups. OK, back or a tap outside closes the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydeplus

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel.SubscriptionCriteriaModel

class RydePlusEligibleDialog : DialogFragment(), View.OnClickListener {
    //region UI
    var btnOk: Button? = null

    var tvRating: TextView? = null
    var tvRatingProgress: TextView? = null
    var pbRating: ProgressBar? = null

    var tvCancellation: TextView? = null
    var tvCancellationProgress: TextView? = null
    var pbCancellation: ProgressBar? = null
    //endregion

    //region Data
    var user: MemberInfo? = null
    var subscriptionCriteria: SubscriptionCriteriaModel? = null
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only the two-argument init sets these. With no arguments both stay null and
            // onCreateView leaves the criteria rows as the layout has them.
            subscriptionCriteria = it.getSerializable("subscriptionCriteria") as SubscriptionCriteriaModel
            user = it.getParcelable("user")
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Unlike the top-up dialog, this one can be cancelled with back or with a tap outside
            // it.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rydeplus, container, false)
        btnOk = view.findViewById(R.id.btn_ok)
        tvRating = view.findViewById(R.id.tv_rating)
        tvRatingProgress = view.findViewById(R.id.tv_rating_progress)
        pbRating = view.findViewById(R.id.progress_bar_rating)
        tvCancellation = view.findViewById(R.id.tv_cancellation)
        tvCancellationProgress = view.findViewById(R.id.tv_cancellation_progress)
        pbCancellation = view.findViewById(R.id.progress_bar_cancellation)
        btnOk!!.setOnClickListener(this)

        if (user != null && subscriptionCriteria != null) {
            setRating()
            setCancellation()
        }
        return view
    }

    //region Setup
    private fun setRating() {
        tvRating!!.text = "Rating ≥ " + subscriptionCriteria!!.minRating
        // totalRating must be non-null or the !! throws. Example: with minRating 4.8 and
        // totalRating 4.5 the check fails, so the text reads "Current 4.5" with no icon. The
        // progress is 4.5 / 4.8 * 100 = 93.75, shown as 93. A rating at or above the minimum gets
        // the checked icon and a progress of 100 or more.
        if (user?.totalRating?.toDouble()!! >= subscriptionCriteria!!.minRating) {
            tvRatingProgress!!.text = user?.totalRating.toString()
            tvRatingProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_promo_switch_checked, 0)
        } else {
            tvRatingProgress!!.text = "Current " + user?.totalRating
            tvRatingProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        val progress: Double = (user?.totalRating?.toDouble()!! / subscriptionCriteria!!.minRating) * 100
        pbRating!!.setProgress(progress.toInt(), true)
    }

    private fun setCancellation() {
        val currentCancellationRate = user!!.cancellationRate.replace("%", "")
        tvCancellation!!.text = "CR ≤ " + subscriptionCriteria!!.maxCancellationRate + "%"
        // The bar shows how close the member is to the limit: with a limit of 5 and a current rate
        // of 10, 5 / 10 * 100 = 50. A current rate of 0 gives infinity, but that case takes the
        // first branch, which does not use this value.
        val cancelPercent: Double = (subscriptionCriteria!!.maxCancellationRate / currentCancellationRate.toDouble()) * 100
        if (currentCancellationRate.toDouble() <= subscriptionCriteria!!.maxCancellationRate) {
            pbCancellation!!.setProgress(100, true)
            tvCancellationProgress!!.text = "$currentCancellationRate%"
        } else {
            tvCancellationProgress!!.text = "Current " + currentCancellationRate.toDouble() + "%"
            tvCancellationProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // A small ratio truncates to 0, for example 5 / 600 * 100 ≈ 0.83, so the bar is set to
            // 1 instead and still shows some progress.
            if(cancelPercent.toInt()==0){
                pbCancellation!!.setProgress(1, true)
            } else {
                pbCancellation!!.setProgress(cancelPercent.toInt(), true)
            }
        }
    }
    //endregion

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_ok) {
            dismiss()
        }
    }

    companion object {
        fun init(): RydePlusEligibleDialog {
            return RydePlusEligibleDialog()
        }

        fun init(user: MemberInfo, subscriptionCriteria: SubscriptionCriteriaModel): RydePlusEligibleDialog {
            val rydePlusEligibleDialog = RydePlusEligibleDialog()
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            bundle.putSerializable("subscriptionCriteria", subscriptionCriteria)
            rydePlusEligibleDialog.arguments = bundle
            return rydePlusEligibleDialog
        }
    }
}
