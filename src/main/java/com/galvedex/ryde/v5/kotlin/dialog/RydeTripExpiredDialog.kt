/*
 * Shows a trip-expired notice. Tapping btn_book passes jobId to the stored callback, and any tap
 * closes the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class RydeTripExpiredDialog(
    activity: BaseActivity?,
    rydesendExpiredInterface: IRydeExpiredInterface?,
    private val jobId: String
) : RDBaseDialog(activity, R.layout.dialog_trip_expired), OnClickListener {

    /**
     * This property is declared above init, so its null initializer runs first and the assignment
     * in init is the value that remains. Kotlin runs property initializers and init blocks in
     * source order.
     */
    private var rydeExpiredInterface: IRydeExpiredInterface? = null

    interface IRydeExpiredInterface {
        fun onBookAgain(jobId: String)
    }

    init {
        rydeExpiredInterface = rydesendExpiredInterface
        initView()
    }

    private fun initView() {
        (findViewById(R.id.btn_book) as Button).setOnClickListener(this)
        (findViewById(R.id.btn_close) as Button).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (rydeExpiredInterface == null) {
            dismiss()
            return
        }
        when (v.id) {
            // The !! is needed because a mutable property cannot be smart-cast, even though the
            // null case has already returned above.
            R.id.btn_book  -> rydeExpiredInterface!!.onBookAgain(jobId)
            R.id.btn_close -> {}
            else           -> {}
        }
        dismiss()
    }
}
