/*
 * Shows a promotion-progress dialog with a title, a "completed/total trips" label and a progress
 * bar animated to the completed percentage. The counts arrive as strings and are parsed when init
 * builds the view. btn_ok fires the only callback, onCheckPromo, and every tap dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.animation.ObjectAnimator
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class StartParticipateDialog(
    activity: BaseActivity?,
    private val bonusDialogInterface: IBonusDialogInterface?,
    private val title: String?,
    private val current_count: String,
    private val total_count: String
) : RDBaseDialog(activity, R.layout.dialog_success_promo), OnClickListener {

    init {
        setWidthForDialog(0.9f)
        initView()
    }

    private fun initView() {
        val cv_success_participate = findViewById(R.id.cv_success_participate) as CardView
        val animationView = findViewById(R.id.animationView) as LottieAnimationView
        (findViewById(R.id.btn_ok) as Button).setOnClickListener(this)
        (findViewById(R.id.imv_close) as ImageView).setOnClickListener(this)

        val tvProgress = findViewById(R.id.tv_progress) as TextView
        val tvTitle = findViewById(R.id.tv_title) as TextView
        val progress_bar = findViewById(R.id.progress_bar_criteria) as ProgressBar

        // The label uses the raw strings, so "3" and "5" give "3/5 Trips Completed".
        tvProgress.text = "$current_count/$total_count Trips Completed"

        // The percentage is current/total*100 truncated by toInt, so 3/5 gives 60 and 2/3 gives
        // 66. Non-numeric counts throw NumberFormatException. A total of "0" yields Infinity or
        // NaN, which toInt turns into Int.MAX_VALUE or 0.
        val animation = ObjectAnimator.ofInt(
            progress_bar,
            "progress",
            (current_count.toDouble() / total_count.toDouble() * 100).toInt()
        )
        // Given a single target value, ObjectAnimator animates from the bar's current progress to
        // that value.
        animation.setDuration(1000) // 1 second duration
        animation.start()

        animationView.bringToFront()

// set text
        if(title != null) {
            tvTitle.text = title
        }
    }

    override fun onClick(v: View) {
        if (bonusDialogInterface == null) {
            dismiss()
            return
        }
        when (v.id) {
            // imv_close falls to the else branch and only dismisses.
            R.id.btn_ok      -> bonusDialogInterface.onCheckPromo()
            else                       -> {}
        }
        dismiss()
    }

    interface IBonusDialogInterface {
        fun onCheckPromo()
    }
}
