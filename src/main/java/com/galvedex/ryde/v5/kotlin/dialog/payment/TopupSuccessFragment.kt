/*
 * Shows the top-up success layout as a bottom-anchored DialogFragment that gets its message and
 * flags through the arguments bundle. The companion init fills the bundle, onCreate reads it back,
 * onCreateView puts the text and button label on the views, and onStart styles the window. Tapping
 * OK reports RESULT_OK to the target fragment through onActivityResult.
 */
package com.galvedex.ryde.v5.kotlin.dialog.payment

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

class TopupSuccessFragment : DialogFragment(), View.OnClickListener{
    private var btnOk: Button? = null
    private var tvTopUpDescription: TextView? = null

    private var currency: String? = null
    private var topUpAmount: Double = 0.0

    private var topUpDescription : String? = null
    private var isInsufficientCoin : Boolean? = false
    private var fromBooking : Boolean? = false

    override fun onClick(v: View?) {
        val id = v?.id
        if(id == R.id.btn_ok){
            val intent = Intent()
            intent.putExtra("result", "ok")
            // targetFragment must be set, for example with setTargetFragment, before the tap, or
            // the !! throws. The target receives the extra "result" set to "ok" under the request
            // code given with it.
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            topUpDescription = it.getString("topUpDescription")
            // Missing keys fall back to false, so a fragment built without init shows the plain OK
            // label.
            isInsufficientCoin = it.getBoolean("isInsufficientCoin", false)
            fromBooking = it.getBoolean("fromBooking", false)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window is full width, sits at the bottom and has a transparent background. Back
            // and outside taps are disabled, so the OK button is the way out.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_top_up_success, container, false)
        btnOk = view.findViewById(R.id.btn_ok)
        tvTopUpDescription = view.findViewById(R.id.tv_topup_description)
        btnOk?.setOnClickListener(this)
        if (topUpDescription != null) {
            tvTopUpDescription?.text = topUpDescription
        }

        // Either flag changes the label to "Continue"; with both false the button keeps its text
        // from the layout. The == true checks treat a null flag as false.
        if(isInsufficientCoin==true ||fromBooking==true){
            btnOk?.text = "Continue"
        }
        return view
    }


    companion object{
        fun init(topUpDescription : String, isInsufficientCoin: Boolean, fromBooking: Boolean): TopupSuccessFragment {
            val topupSuccessFragment = TopupSuccessFragment()
            val bundle = Bundle()
            bundle.putString("topUpDescription", topUpDescription)
            bundle.putBoolean("isInsufficientCoin", isInsufficientCoin)
            bundle.putBoolean("fromBooking", fromBooking)
            topupSuccessFragment.arguments = bundle
            return topupSuccessFragment
        }
    }


}
