/*
 * Shows a dialog after a driver cancels a job, with a book button and a close button. Book passes
 * the jobId given at construction to the callback and then dismisses. Close only dismisses. If no
 * callback was supplied, either button just dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class RydeSendDriverCancelledDialog(
    activity: BaseActivity?,
    private val rydeDriverCancelledInterface: IRydeDriverCancelInterface?,
    private val jobId: String
) : RDBaseDialog(activity, R.layout.dialog_rydesend_drivercancel), View.OnClickListener {

    /**
     * Wires the buttons at construction, so the listeners are in place before the dialog is shown.
     */
    init { initView() }


    private fun initView() {
        val book = findViewById<View>(R.id.btn_book) as Button
        val close = findViewById<View>(R.id.btn_close) as Button
        book.setOnClickListener(this)
        close.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // A null callback returns early, so the when below can call it without a null check.
        if (rydeDriverCancelledInterface == null) {
            dismiss()
            return
        }

        when (view.id) {
            R.id.btn_book -> rydeDriverCancelledInterface.onBookAgain(jobId)
        }
        // Runs after the book callback too, so every click closes the dialog.
        dismiss()
    }

    interface IRydeDriverCancelInterface {
        fun onBookAgain(jobId: String)
    }
}
