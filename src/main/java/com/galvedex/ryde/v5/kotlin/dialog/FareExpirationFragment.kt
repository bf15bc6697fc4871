/*
 * Tells the user the fare has expired, in a bottom sheet that back press or an outside tap cannot
 * dismiss. Its single OK button sends RESULT_OK with extra "result" = "expired" to the target
 * fragment and then closes. So the target is told each time the user acknowledges the expiry.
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

class FareExpirationFragment : DialogFragment(), View.OnClickListener {

    private var btnOk: Button? = null

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.getWindow()!!.getAttributes().windowAnimations = R.style.DialogAnimation
            // Full width, content height, bottom gravity and a transparent background.
            dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Non-cancelable, so OK is the path that closes the sheet and notifies the target.
            getDialog()!!.setCancelable(false)
            getDialog()!!.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.v5_dialog_fare_expired, container, false)

        btnOk = view.findViewById(R.id.btn_ok)

        btnOk?.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_ok -> {
                val okAction = Intent()
                okAction.putExtra("result", "expired")
                // Uses the caller's request code to identify this result. A target fragment must
                // be set before showing, or the !! throws.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, okAction)
                dismiss()
            }
        }
    }

    companion object {

        fun init(): FareExpirationFragment {
            return FareExpirationFragment()
        }
    }
}
