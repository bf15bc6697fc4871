/*
 * Shows a walkthrough prompt. btn_ok starts the tour through the callback, while imv_close and
 * tv_skip only close the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class StartTourDialog(
    activity: BaseActivity?,
    private val tourDialogInterface: ITourDialogInterface?
) : RDBaseDialog(activity, R.layout.dialog_walkthrough), OnClickListener {

    init {
        setWidthForDialog(1.0f)
        initView()
    }

    private fun initView() {
        (findViewById(R.id.btn_ok) as Button).setOnClickListener(this)
        (findViewById(R.id.imv_close) as ImageView).setOnClickListener(this)
        (findViewById(R.id.tv_skip) as TextView).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Every path ends in dismiss, so the dialog closes whether or not a callback was given.
        if (tourDialogInterface == null) {
            dismiss()
            return
        }
        when (v.id) {
            // onStartTour runs before dismiss, so the caller is notified while the dialog is still
            // showing.
            R.id.btn_ok      -> tourDialogInterface.onStartTour()
            else                       -> {}
        }
        dismiss()
    }

    interface ITourDialogInterface {
        fun onStartTour()
    }
}
