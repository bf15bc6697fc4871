/*
 * Shows a bottom sheet saying one of the user's details may be wrong and where to change it, and
 * picks the wording from a numeric detail_type. init(detail_type) puts the type in the fragment
 * arguments. onCreate reads it back, and setData applies it once onCreateView has bound the views.
 * Cancel only closes. Change returns the same detail_type to the target fragment as RESULT_OK,
 * then closes.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class FWDUserDetailConfirmationFragment : DialogFragment(), View.OnClickListener {

    private var btnCancel: Button? = null
    private var btnChange: Button? = null
    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    /**
     * 0 means no type was given. It is the value after init() with no arguments or when the key is
     * missing, and setData then leaves the layout's own text in place.
     */
    var detail_type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the value from arguments, not a constructor parameter, keeps it when the system
        // recreates the fragment.
        if (arguments != null) {
            detail_type = arguments?.getInt("detail_type", 0) ?: 0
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

            // Not cancelable, so the sheet closes only through its two buttons.
            getDialog()!!.setCancelable(false)
            getDialog()!!.setCanceledOnTouchOutside(false)
        }
    }

    companion object {

        fun init(): FWDUserDetailConfirmationFragment {
            return FWDUserDetailConfirmationFragment()
        }

        /**
         * For example, init(2) stores 2 under "detail_type", and the sheet later shows the mobile
         * number wording.
         */
        fun init(detail_type: Int): FWDUserDetailConfirmationFragment {
            val f = FWDUserDetailConfirmationFragment()
            val args = Bundle()
            args.putInt("detail_type", detail_type)
            f.arguments = args

            return f
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fwd_detail_change, container, false)

        btnCancel = view.findViewById(R.id.btn_cancel)
        btnChange = view.findViewById(R.id.btn_change)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)

        btnCancel?.setOnClickListener(this)
        btnChange?.setOnClickListener(this)

        // Must come after the findViewById calls: the setters use ?., so on unbound views they
        // would quietly do nothing.
        setData()

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_change -> {
                val confirmAction = Intent()
                // Sends the type back, for example 3 for email, so the target can tell which
                // detail this was. A target fragment must be set, or the !! throws.
                confirmAction.putExtra("detail_type", detail_type)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, confirmAction)
                dismiss()
            }
        }
    }

    fun setData() {
        // Only 1 (full name), 2 (mobile number) and 3 (email) set text. Any other value leaves
        // both views unchanged.
        when (detail_type) {
            1 -> {
                tvTitle?.setText("Incorrect Full Name?")
                tvMessage?.setText("If the full name stated is incorrect, please change it through edit profile option.")
            }
            2 -> {
                tvTitle?.setText("Incorrect Mobile Number?")
                tvMessage?.setText("If the mobile number stated is incorrect, please change it in the settings.")
            }
            3 -> {
                tvTitle?.setText("Incorrect Email Address?")
                tvMessage?.setText("If the email stated is incorrect, please change it at the settings.")
            }
        }
    }
}
