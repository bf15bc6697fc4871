/*
 * Shows a bottom-anchored dialog with a top-up description and reports an OK result to the
 * fragment that set itself as this dialog's target. The companion's init packs the description and
 * flag into the arguments bundle, onCreate reads them back, and onCreateView shows them in the
 * inflated layout. onStart then styles the window, which has to exist by that point. Pressing the
 * OK button calls the target fragment's onActivityResult directly, so a target must be set before
 * the dialog is shown.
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

class TopupSuccessFragment : DialogFragment(), View.OnClickListener {

    private var btnOk: Button? = null
    private var tvTopUpDescription: TextView? = null
    /**
     * Stays null if the arguments lack the key, and in that case the layout's own text is left in
     * place.
     */
    private var topUpDescription: String? = null
    private var currency: String? = null
    private var topUpAmount: Double = 0.0
    /**
     * Only changes the button label; when it is false the label comes from the layout.
     */
    private var isInsufficientCoin: Boolean = false

    override fun onClick(v: View?) {
        // Only btn_ok reacts; the target receives RESULT_OK with extra "result" = "ok" under
        // targetRequestCode, and the !! throws if no target fragment was set.
        if (v?.id == R.id.btn_ok) {
            val intent = Intent()
            intent.putExtra("result", "ok")
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, for example when the constructor was used instead of init,
        // both fields keep their defaults.
        arguments?.let {
            topUpDescription = it.getString("topUpDescription")
            isInsufficientCoin = it.getBoolean("isInsufficientCoin", false)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {

            // The window is full width, wraps its height, is pinned to the bottom and has a
            // transparent background so the layout's own shape shows.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Neither the back press nor a touch outside the dialog closes it, so the button is
            // the way forward.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_top_up_success, container, false)
        btnOk = root.findViewById(R.id.btn_ok)
        tvTopUpDescription = root.findViewById(R.id.tv_topup_description)
        btnOk?.setOnClickListener(this)

        topUpDescription?.let { tvTopUpDescription?.text = it }

        // When the flag is true the fixed label "Continue" replaces the layout's button text.
        if (isInsufficientCoin) {
            btnOk?.text = "Continue"
        }
        return root
    }

    companion object {

        /**
         * Values passed through the arguments bundle are restored by the fragment manager when the
         * fragment is recreated, which plain fields would not survive.
         */
        fun init(topUpDescription: String, isInsufficientCoin: Boolean): TopupSuccessFragment {
            val fragment = TopupSuccessFragment()
            val args = Bundle()
            args.putString("topUpDescription", topUpDescription)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            fragment.arguments = args
            return fragment
        }
    }
}
