/*
 * Asks the user whether to proceed with or cancel a pending destination edit, passes the choice to
 * IPendingEditDestinationInterface and then dismisses. The init block registers this dialog as the
 * click listener of both buttons at construction.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.view.View
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class OpenPendingEditDestinationPopup(
    activity: BaseActivity?,
    private val editDestinationInterface: IPendingEditDestinationInterface?,
    private val jobId: String
) : RDBaseDialog(activity, R.layout.dialog_pending_edit_destination), View.OnClickListener {


    private fun initView() {
        val btnProceed = findViewById<Button>(R.id.btn_proceed)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)

        btnProceed.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Without a callback, either button only closes the dialog.
        if (editDestinationInterface == null) {
            dismiss()
            return
        }

        when(view.id) {
            R.id.btn_cancel -> editDestinationInterface.onCancel()
            R.id.btn_proceed -> editDestinationInterface.onProceed()
        }

        // Runs after either callback, so each click reports one choice and closes the popup.
        dismiss()
    }

    init {
        initView()
    }

    interface IPendingEditDestinationInterface {
        fun onProceed()
        fun onCancel()
    }
}
