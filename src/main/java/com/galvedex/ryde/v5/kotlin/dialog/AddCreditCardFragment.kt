/*
 * Shows a bottom-anchored, cancelable dialog with two buttons and tells its target fragment which
 * one was tapped. Each tap builds an Intent with an "action" extra, "proceed" or "add", and calls
 * the target's onActivityResult directly with RESULT_OK and this fragment's request code. It then
 * dismisses itself. Callers must set a target fragment before showing it. If the user closes it by
 * back press or an outside touch, nothing is reported.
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

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class AddCreditCardFragment : DialogFragment(), View.OnClickListener {

    private var btnProceed: Button? = null
    private var btnAdd: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Styling runs in onStart because the dialog window is available by then. The apply block
        // is skipped when there is no dialog.
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_creditcard, container, false).apply {

            btnProceed = findViewById(R.id.btn_proceed)
            btnAdd = findViewById(R.id.btn_add)

            btnProceed?.setOnClickListener(this@AddCreditCardFragment)
            btnAdd?.setOnClickListener(this@AddCreditCardFragment)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_proceed -> {
                // Throws if no target fragment was set. The result is delivered synchronously,
                // before dismiss runs.
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "proceed")
                        // The label is needed because, inside the target's apply block, an
                        // unqualified targetRequestCode would resolve to the target fragment's own
                        // value.
                        onActivityResult(this@AddCreditCardFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
            R.id.btn_add -> {
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "add")
                        onActivityResult(this@AddCreditCardFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment is created with no Bundle.
         */
        fun init(): AddCreditCardFragment {
            return AddCreditCardFragment()
        }
    }

    interface IBonusDialogInterface {
        fun onCheckCredit()
        fun onCheckPromo()
    }
}
