/*
 * Shows a bottom sheet about a fare that is on hold, created through init(holdPrice), which stores
 * the price in the fragment arguments for onCreate to read. onStart gives it the same window
 * styling as the other sheets but leaves cancelability at the DialogFragment default. Its OK
 * button dismisses the sheet and sends no result to any caller.
 */
package com.galvedex.ryde.v5.kotlin.dialog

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

class FareOnHoldFragment : DialogFragment(), View.OnClickListener {

    private var btnOk: Button? = null
    private var tvTitle: Button? = null
    /**
     * Null until onCreate reads the arguments, and stays null when the fragment is created without
     * them.
     */
    private var holdPrice: Double? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getArguments() != null)
        {
            // getDouble returns 0.0 when the key is absent, so a bundle without "holdPrice" gives
            // 0.0, not null.
            holdPrice = arguments?.getDouble("holdPrice")
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.getWindow()!!.getAttributes().windowAnimations = R.style.DialogAnimation
            dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {

        fun init(holdPrice: Double): FareOnHoldFragment {
            // Passing the price through arguments keeps it available if the system recreates the
            // fragment.
            var f = FareOnHoldFragment()
            var args = Bundle()
            args.putDouble("holdPrice", holdPrice)
            f.arguments = args

            return f
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.v5_dialog_hold_fare, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        tvTitle = view.findViewById(R.id.tv_title)

        btnOk?.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // No Intent is built and no target fragment is called; the sheet just closes.
            R.id.btn_ok -> {
                dismiss()
            }
            R.id.btn_change_payment_method -> {
                dismiss()
            }
        }
    }
}
