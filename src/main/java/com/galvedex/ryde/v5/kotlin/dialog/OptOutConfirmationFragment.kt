package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

/**
 * Confirms leaving ride cover. Confirming sends "action" = "otp_out" to the target fragment.
 */
class OptOutConfirmationFragment : DialogFragment(), View.OnClickListener {

    companion object {
        fun init(): OptOutConfirmationFragment = OptOutConfirmationFragment()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_opt_out, container, false)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_otp_out).setOnClickListener(this)
        return view
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_otp_out) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("action", "otp_out"))
        }
        dismiss()
    }
}
