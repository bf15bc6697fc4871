/*
 * Asks the user to either proceed or adjust the fare. The choice goes to the target fragment as an
 * Intent whose "action" is "proceed" or "adjust_fare", passed to its onActivityResult with
 * RESULT_OK. The dialog is non-cancelable, so through the UI the only way out is one of the two
 * buttons, and the target hears about every close the user makes. A target fragment must be set
 * before showing, or the first tap throws.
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

//Bonus fare is low
class BonusFareTooLowFragment : DialogFragment(), View.OnClickListener {

    private var btnProceed: Button? = null
    private var btnAdjustFare: Button? = null
    private var tvMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks back press and outside taps so the user has to pick an action.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bonus_fare_low, container, false).apply {

            btnProceed = findViewById(R.id.btn_proceed)
            tvMessage = findViewById(R.id.tv_message)
            btnAdjustFare = findViewById(R.id.btn_adjust_fare)

            btnProceed?.setOnClickListener(this@BonusFareTooLowFragment)
            btnAdjustFare?.setOnClickListener(this@BonusFareTooLowFragment)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_proceed -> {
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "proceed")
                        // Qualified so the request code passed is this dialog's, not the target
                        // fragment's own targetRequestCode.
                        onActivityResult(this@BonusFareTooLowFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                // The dialog is dismissed only after the target's onActivityResult has returned.
                dismiss()
            }
            R.id.btn_adjust_fare -> {
                targetFragment!!.apply {
                    Intent().apply {
                        // The two branches differ only in this string, so it is what tells the
                        // target which button was tapped.
                        putExtra("action", "adjust_fare")
                        onActivityResult(this@BonusFareTooLowFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
        }
    }

    companion object {
        fun init(): BonusFareTooLowFragment {
            return BonusFareTooLowFragment()
        }
    }
}
