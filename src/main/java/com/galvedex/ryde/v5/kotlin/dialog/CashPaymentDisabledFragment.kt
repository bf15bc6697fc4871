/*
 * Shows a bottom sheet with a notice that cannot be dismissed by back press or outside tap, and
 * whose one button reports an OK result to the fragment that opened it. onStart styles the
 * dialog's window, and onCreateView inflates the layout and registers this fragment as the
 * button's click listener. onClick builds an Intent with extra "result" = "ok", passes it to the
 * target fragment's onActivityResult, then dismisses.
 */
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
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class CashPaymentDisabledFragment : DialogFragment(), View.OnClickListener {

    private var btnChangePayment: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // getDialog() is null when the fragment is shown embedded instead of as a dialog, so the
        // window styling is skipped then.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.getWindow()!!.getAttributes().windowAnimations = R.style.DialogAnimation
            // The sheet is full width and as tall as its content, at the bottom.
            dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // With both flags false, back presses and outside taps do not close the sheet, so the
            // button is the way it closes here.
            getDialog()!!.setCancelable(false)
            getDialog()!!.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_cash_disabled, container, false)

        btnChangePayment = view.findViewById(R.id.btn_change_payment_method)
        btnChangePayment?.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_change_payment_method -> {
                val confirmAction = Intent()
                confirmAction.putExtra("result", "ok")
                // The caller must set a target fragment before showing this dialog, or the !!
                // throws on tap. The result reaches that target under the request code the caller
                // registered.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, confirmAction)
                dismiss()
            }
        }
    }

    companion object {

        fun init(): CashPaymentDisabledFragment {
            return CashPaymentDisabledFragment()
        }
    }
}
