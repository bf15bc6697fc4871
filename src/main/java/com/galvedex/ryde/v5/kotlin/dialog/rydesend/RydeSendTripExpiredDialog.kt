/*
 * Wraps the expired-trip layout in a dialog whose book button reports this trip's job id through
 * the listener and whose close button only dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.view.View
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class RydeSendTripExpiredDialog(activity: BaseActivity?,
                                private val rydesendExpiredInterface: IRydeSendExpiredInterface?,
                                private val jobId: String
) : RDBaseDialog(activity, R.layout.dialog_rydesend_expired), View.OnClickListener {

    init {
        initView()
    }

    /**
     * The casts throw if the layout lacks either button id.
     */
    private fun initView() {
        val btnBook = findViewById(R.id.btn_book) as Button
        val btnClose = findViewById(R.id.btn_close) as Button
        btnBook.setOnClickListener(this)
        btnClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // With no listener every tap only dismisses; otherwise book calls onBookAgain(jobId)
        // first, and every tap ends in dismiss.
        if (rydesendExpiredInterface == null) {
            dismiss()
            return
        }
        when (v.id) {
            R.id.btn_book -> rydesendExpiredInterface.onBookAgain(jobId)
        }
        dismiss()
    }

    interface IRydeSendExpiredInterface {
        fun onBookAgain(jobId: String)
    }
}
