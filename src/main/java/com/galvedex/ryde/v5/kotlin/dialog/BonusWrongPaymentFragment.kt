/*
 * Lets the user either proceed or change the payment method. The choice is sent to the target
 * fragment as an "action" extra of "proceed" or "change_payment", through its onActivityResult
 * with RESULT_OK, and the dialog then dismisses itself. Back press and outside taps are turned off
 * in onStart, so a button press is the only way the user can close it. A target fragment must be
 * set before showing, or the tap throws.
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
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class BonusWrongPaymentFragment : DialogFragment(), View.OnClickListener {

    private var btnProceed: Button? = null
    private var btnChangePayment: Button? = null
    private var tvMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists. The layout fills the width, wraps its
        // height and sits at the bottom over a transparent background.
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_wrong_payment_type, container, false).apply {

            btnProceed = findViewById(R.id.btn_proceed)
            tvMessage = findViewById(R.id.tv_message)
            btnChangePayment = findViewById(R.id.btn_change_payment_method)

            btnProceed?.setOnClickListener(this@BonusWrongPaymentFragment)
            btnChangePayment?.setOnClickListener(this@BonusWrongPaymentFragment)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_proceed -> {
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "proceed")
                        // Qualified so the code passed is this dialog's request code rather than
                        // the target's.
                        onActivityResult(this@BonusWrongPaymentFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
            R.id.btn_change_payment_method -> {
                targetFragment!!.apply {
                    Intent().apply {
                        // The two buttons differ only in this string, so it is what tells the
                        // target which one was tapped.
                        putExtra("action", "change_payment")
                        onActivityResult(this@BonusWrongPaymentFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                // Dismissed after the target's onActivityResult has returned.
                dismiss()
            }
        }
    }

    companion object {
        fun init(): BonusWrongPaymentFragment {
            return BonusWrongPaymentFragment()
        }
    }
}
