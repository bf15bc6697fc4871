/*
 * Shows a non-cancelable bottom dialog about too few coins, with a top-up button and, unless
 * topupOnly is set, a change-payment button. The init overloads put an optional title, message and
 * topupOnly flag into arguments. onCreate copies them into fields, and onCreateView applies them
 * to the inflated views. A button press sends RESULT_OK to the target fragment with a "result"
 * extra of "top_up" or "change_payment", then dismisses.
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

class InsufficientCoinFragment : DialogFragment(), View.OnClickListener {

    companion object {
        fun init(title: String, message: String) = InsufficientCoinFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }

        fun init(message: String) = InsufficientCoinFragment().apply {
            arguments = Bundle().apply {
                putString("message", message)
            }
        }

        /**
         * With no arguments, onCreate skips its let block, so title and message stay null and both
         * buttons are shown.
         */
        fun init() = InsufficientCoinFragment()

        fun init(message: String, topupOnly: Boolean) = InsufficientCoinFragment().apply {
            arguments = Bundle().apply {
                putString("message", message)
                putBoolean("topupOnly", topupOnly)
            }
        }

    }

    private var title: String? = null
    private var message: String? = null
    private var topupOnly = false

    private var btnTopUp: Button? = null
    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var btnChangePayment: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            title = it.getString("title")
            message = it.getString("message")
            // Defaults to false for the overloads that never store it.
            topupOnly = it.getBoolean("topupOnly", false)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps do not close it, so the user leaves through one of the
            // buttons.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.v5_dialog_insufficient_coin, container, false)

        btnTopUp = view.findViewById(R.id.btn_top_up)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)
        btnChangePayment = view.findViewById(R.id.btn_change_payment_method)

        // The title replaces the layout's text only when one was passed, while the message is
        // always assigned, so a null message empties that view.
        title?.let { tvTitle?.text = it }
        tvMessage?.text = message

        // With topupOnly the change-payment button is removed from the layout, leaving top-up as
        // the only choice.
        if (topupOnly)
            btnChangePayment!!.visibility = View.GONE

        btnTopUp?.setOnClickListener(this)
        btnChangePayment?.setOnClickListener(this)

        return view
    }

    /**
     * Both buttons share this listener and are told apart by view id; clicks from any other id do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_top_up -> {
                val returnIntent = Intent()
                returnIntent.putExtra("result", "top_up")
                // Throws if no target fragment was set; the result is delivered before the dialog
                // is dismissed.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }

            R.id.btn_change_payment_method -> {
                val returnIntent = Intent()
                returnIntent.putExtra("result", "change_payment")
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
        }
    }
}
