/*
 * Shows a bottom-anchored notice with a single OK button that only dismisses it, and reports
 * nothing back to any caller. onStart changes only the window's animation, size, gravity and
 * background. It leaves the cancel settings untouched, so the dialog's defaults apply.
 */
package com.galvedex.ryde.v5.kotlin.dialog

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

class BitcoinProcessingFragment : DialogFragment(), View.OnClickListener {

    private var btnOk: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The window fills the parent's width, wraps its height and sits at the bottom. Its
        // transparent background leaves only the inflated layout visible.
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bitcoin_processing, container, false).apply {

            btnOk = findViewById(R.id.btn_ok)

            btnOk?.setOnClickListener(this@BitcoinProcessingFragment)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Taps on any other view id are ignored.
            R.id.btn_ok -> dismiss()
        }
    }

    companion object {
        /**
         * Plain factory; no arguments Bundle is attached.
         */
        fun init(): BitcoinProcessingFragment {
            return BitcoinProcessingFragment()
        }
    }
}
