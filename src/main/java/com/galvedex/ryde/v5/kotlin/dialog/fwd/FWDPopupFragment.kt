package com.galvedex.ryde.v5.kotlin.dialog.fwd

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
 * Explains the ride cover offered with a booking.
 */
class FWDPopupFragment : DialogFragment() {

    companion object {
        fun init(): FWDPopupFragment = FWDPopupFragment()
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
        val view = inflater.inflate(R.layout.dialog_popup_text, container, false)
        view.findViewById<TextView>(R.id.tv_description).setText(R.string.dialog_fwd_info)
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { dismiss() }
        return view
    }
}
