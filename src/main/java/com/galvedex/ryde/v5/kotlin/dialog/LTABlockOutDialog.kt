package com.galvedex.ryde.v5.kotlin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

/**
 * Tells the user that hire bookings are blocked for the requested time (the server's title and
 * message); closing is the only choice.
 */
class LTABlockOutDialog : DialogFragment() {

    companion object {
        fun init(title: String?, message: String?): LTABlockOutDialog {
            val dialog = LTABlockOutDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            dialog.arguments = args
            return dialog
        }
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
        val view = inflater.inflate(R.layout.dialog_lta_blockout, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = arguments?.getString("title")
        val message = arguments?.getString("message")
        view.findViewById<TextView>(R.id.tv_instruction).text = message
        view.findViewById<View>(R.id.ly_instruction).visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        return view
    }
}
