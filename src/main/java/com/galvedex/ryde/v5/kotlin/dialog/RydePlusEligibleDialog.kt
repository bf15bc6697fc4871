/*
 * Shows a bottom-anchored, dismissible dialog with two criteria rows, one for rating and one for
 * cancellation rate. Each row has a label, the member's current value and a progress bar measured
 * against the limit. init(user, criteria) stores a MemberInfo and a SubscriptionCriteriaModel in
 * the arguments, and onCreate reads them back. onCreateView binds the views before calling
 * setRating and setCancellation, which dereference those views with !!. OK only dismisses the
 * dialog; nothing is returned to a caller.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.model.RydePlusSubscriptionModel

class RydePlusEligibleDialog : DialogFragment(), View.OnClickListener {

    var btnOk: Button? = null

    var tvRating: TextView? = null
    var tvRatingProgress: TextView? = null
    var pbRating: ProgressBar? = null

    var tvCancellation: TextView? = null
    var tvCancellationProgress: TextView? = null
    var pbCancellation: ProgressBar? = null

    var subscriptionCriteria: RydePlusSubscriptionModel.SubscriptionCriteriaModel? = null
    var user: MemberInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // "subscriptionCriteria" must be present, or the cast fails. Without "user" (or without
            // arguments) onCreateView leaves the criteria rows as the layout has them.
            subscriptionCriteria = it.getSerializable("subscriptionCriteria") as RydePlusSubscriptionModel.SubscriptionCriteriaModel
            user = it.getParcelable("user")
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps close the dialog as well as OK.
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_rydeplus, container, false)

        btnOk = view.findViewById(R.id.btn_ok)

        tvRating = view.findViewById(R.id.tv_rating)
        tvRatingProgress = view.findViewById(R.id.tv_rating_progress)
        pbRating = view.findViewById(R.id.progress_bar_rating)

        tvCancellation = view.findViewById(R.id.tv_cancellation)
        tvCancellationProgress = view.findViewById(R.id.tv_cancellation_progress)
        pbCancellation = view.findViewById(R.id.progress_bar_cancellation)

        btnOk!!.setOnClickListener(this)

        // This check covers the !! on user and subscriptionCriteria inside the two setters; a null
        // totalRating still throws in setRating.
        if (user != null && subscriptionCriteria != null) {
            setRating()
            setCancellation()
        }

        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                this.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRating() {
        // The label shows the limit, so a minRating of 4.5 renders as "Rating ≥ 4.5".
        tvRating!!.text = "Rating ≥ " + subscriptionCriteria!!.minRating

        // Meeting the minimum shows the bare rating with a check drawable at the end; falling
        // short prefixes "Current" and clears the drawable.
        if (user?.totalRating!!.toDouble() >= subscriptionCriteria!!.minRating) {
            tvRatingProgress!!.text = "${user?.totalRating}"
            tvRatingProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_promo_switch_checked, 0)
        } else {
            tvRatingProgress!!.text = "Current ${user?.totalRating}"
            tvRatingProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0)
        }

        // Progress is the rating as a percentage of the minimum, truncated by toInt: 4.2 / 4.5 *
        // 100 = 93.3 gives 93. A rating above the minimum exceeds 100, and ProgressBar clamps it
        // to its max.
        val totalPercent = user?.totalRating!!.toDouble() / subscriptionCriteria!!.minRating * 100
        // The animated setProgress(int, boolean) overload needs API 24, which is what SDK_INT > M
        // admits; older devices set progress without animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            pbRating!!.setProgress(totalPercent.toInt(), true)
        } else {
            pbRating!!.progress = totalPercent.toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCancellation() {
        val cancellationRate = user!!.cancellationRate.replace("%", "")

        tvCancellation!!.text = "CR ≤ " + subscriptionCriteria!!.maxCancellationRate + "%"

        // This is the ratio of the limit to the current rate, used only in the over-limit branch;
        // a limit of 10 and a rate of 12.5 give 80.
        val cancelPercent = subscriptionCriteria!!.maxCancellationRate / cancellationRate.toDouble() * 100
        // Within the limit the bar is full and the text keeps the stripped string as given, such
        // as "8%"; the end drawable is left as the layout has it.
        if (cancellationRate.toDouble() <= subscriptionCriteria!!.maxCancellationRate) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                pbCancellation!!.setProgress(100, true)
            } else {
                pbCancellation!!.progress = 100
            }
            tvCancellationProgress!!.text = "$cancellationRate%"
        } else {
            tvCancellationProgress!!.text = "Current ${cancellationRate.toDouble()}%"
            tvCancellationProgress!!.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0)

            // A ratio that truncates to 0, such as limit 0.5 and rate 60 giving 0.83, sets
            // progress to 1 instead of 0.
            if (cancelPercent.toInt() == 0) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    pbCancellation!!.setProgress(1, true)
                } else {
                    pbCancellation!!.progress = 1
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    pbCancellation!!.setProgress(cancelPercent.toInt(), true)
                } else {
                    pbCancellation!!.progress = cancelPercent.toInt()
                }
            }
        }
    }

    companion object {
        fun init(): RydePlusEligibleDialog {
            return RydePlusEligibleDialog()
        }

        /**
         * The keys must match the ones onCreate reads; the user goes in as a Parcelable and the
         * criteria as a Serializable.
         */
        fun init(user: MemberInfo, subscriptionCriteria: RydePlusSubscriptionModel.SubscriptionCriteriaModel): RydePlusEligibleDialog {
            val args = Bundle()
            val fragment = RydePlusEligibleDialog()
            args.putParcelable("user", user)
            args.putSerializable("subscriptionCriteria", subscriptionCriteria)
            fragment.arguments = args
            return fragment
        }
    }
}
