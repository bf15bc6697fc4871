/*
 * Shows a driver-cancelled notice. Its book button hands the cancelled job's id back to the
 * caller, and a tap on either button closes the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class RydeDriverCancelledDialog(
    activity: BaseActivity?,
    private val rydeDriverCancelledInterface: IRydeDriverNormalCancelInterface?,
    private val jobId: String
) : RDBaseDialog(activity, R.layout.dialog_drivercancel), OnClickListener {

    init {
        initView()
    }

    private fun initView() {
        (findViewById(R.id.btn_book) as Button).setOnClickListener(this)
        (findViewById(R.id.btn_close) as Button).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // With no callback the dialog only closes, so jobId is never passed on.
        if (rydeDriverCancelledInterface == null) {
            dismiss()
            return
        }
        when (v.id) {
            R.id.btn_book  -> rydeDriverCancelledInterface.onBookAgain(jobId)
            // btn_close calls nothing and reaches dismiss below like any other view.
            R.id.btn_close -> {}
            else           -> {}
        }
        dismiss()
    }

    interface IRydeDriverNormalCancelInterface {
        fun onBookAgain(jobId: String)
    }
}
