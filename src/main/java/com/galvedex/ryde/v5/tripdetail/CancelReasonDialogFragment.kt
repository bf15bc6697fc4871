/*
 * A dialog at the bottom of the screen asks for a cancellation reason and reports it to the
 * fragment set as its target. onStart styles the window once the dialog exists. The cancel button
 * sends the trimmed text back through the target's onActivityResult before closing.
 */
package com.galvedex.ryde.v5.tripdetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

/**
 * Asks why the trip is cancelled. Cancelling sends the typed reason to the target fragment as
 * "KEY_RESULT".
 */
class CancelReasonDialogFragment : DialogFragment() {

    companion object {
        fun init(): CancelReasonDialogFragment = CancelReasonDialogFragment()
    }

    override fun onStart() {
        super.onStart()
        // The window spans the full width, is as tall as its content and sits at the bottom; its
        // transparent background lets only the layout draw.
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.v5_cancel_trip_popup, container, false)
        val edtReason: EditText = view.findViewById(R.id.edtCancelReason)
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            // The reason may be empty: blank input sends "" with RESULT_OK. With no target
            // fragment nothing is sent, and the dialog still closes.
            val intent = Intent().putExtra("KEY_RESULT", edtReason.text.toString().trim())
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
        return view
    }
}
