/*
 * Shows a reward dialog with a formatted bonus amount, an optional title and an optional
 * description, and passes button taps to a callback the caller supplies. init builds the view
 * once. Each tap then goes through onClick, which calls at most one callback and always dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class ReceivedBonusDialog(
    activity: BaseActivity?,
    private val bonusDialogInterface: IBonusDialogInterface?,
    private val title: String?,
    private val description: String?,
    private val currency: String?,
    private val bonus: String
) : RDBaseDialog(activity, R.layout.dialog_received_reward), OnClickListener {

    init {
        setWidthForDialog(0.9f)
        initView()
    }

    private fun initView() {
        val animationView = findViewById(R.id.animationView) as LottieAnimationView
        (findViewById(R.id.btn_ok) as Button).setOnClickListener(this)
        (findViewById(R.id.tv_check_promo) as TextView).setOnClickListener(this)
        (findViewById(R.id.ly_close) as LinearLayout).setOnClickListener(this)

        val tvBonus = findViewById(R.id.tv_bonus) as TextView
        val tvTitle = findViewById(R.id.tv_title) as TextView
        val tvDescription = findViewById(R.id.tv_description) as TextView

        animationView.bringToFront()

// set text
        if(currency == null){
            tvBonus.text = String.format("%s %.2f", "SGD", bonus.toDouble())
        } else {
            tvBonus.text = String.format("%s %.2f", currency, bonus.toDouble())
        }

        // A null title or description leaves the text that the layout already holds.
        if(title != null) {
            tvTitle.text = title
        }

        if(description != null) {
            tvDescription.text = description
        }
    }

    override fun onClick(v: View) {
        // With no callback, every tap only closes the dialog.
        if (bonusDialogInterface == null) {
            dismiss()
            return
        }
        // Only btn_ok and tv_check_promo notify the caller. ly_close falls to the else branch and
        // only dismisses.
        when (v.id) {
            R.id.btn_ok      -> bonusDialogInterface.onCheckCredit()
            R.id.tv_check_promo        -> bonusDialogInterface.onCheckPromo()
            else                       -> {}
        }
        dismiss()
    }

    interface IBonusDialogInterface {
        fun onCheckCredit()
        fun onCheckPromo()
    }
}
