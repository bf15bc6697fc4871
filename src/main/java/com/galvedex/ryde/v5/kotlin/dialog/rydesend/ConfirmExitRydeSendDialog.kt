/*
 * Bottom-anchored confirmation. onCreateView fills the shared popup layout's texts and sends both
 * buttons to onClick, onStart styles the window, and onClick reports only the OK tap before
 * dismissing. The result travels only through targetFragment and targetRequestCode, so with no
 * target set the exit choice is dropped.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

/**
 * Asks before leaving a delivery that has addresses filled in. Leaving sends "action" = "exit" to
 * the target fragment.
 */
class ConfirmExitRydeSendDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Plain constructor call; nothing is put into arguments.
         */
        fun init(): ConfirmExitRydeSendDialog = ConfirmExitRydeSendDialog()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // This runs after super.onStart has shown the dialog, so full width, bottom gravity
            // and a transparent background replace the window defaults.
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_popup_with_button, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = "Leave this delivery?"
        view.findViewById<TextView>(R.id.tv_description).text = "The addresses you entered will be cleared."
        // Inside apply, this is the Button, hence the labelled this for the listener.
        view.findViewById<Button>(R.id.btn_ok).apply { text = "Exit"; setOnClickListener(this@ConfirmExitRydeSendDialog) }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        return view
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("action", "exit"))
        }
        dismiss()
    }
}
