/*
 * Shows vehicle type information in a bottom-anchored dialog whose terms line has a short
 * highlighted, underlined stretch. onCreateView builds that styled text and wires both click
 * targets. Tapping the terms line sends an empty RESULT_OK Intent to the target fragment's
 * onActivityResult and dismisses, so the target decides what follows. The close button, back or an
 * outside touch only dismiss.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class RydeSendVehicleTypeInfoFragment : DialogFragment(), View.OnClickListener {

    var tvTerms: TextView? = null
    var btn_close: Button? = null

    companion object {
        fun init(): RydeSendVehicleTypeInfoFragment {
            return RydeSendVehicleTypeInfoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rydesend_vehicle, container, false)
        tvTerms = view.findViewById(R.id.tv_terms)
        val ss = SpannableString(
            requireActivity().getString(R.string.rydesend_faq)
        )
        // The span covers characters 9 to 11 of the string resource, since end index 12 is
        // exclusive. The offsets are fixed, so any edit or translation of rydesend_faq must keep
        // the highlighted word at those positions, and a string shorter than 12 characters makes
        // setSpan throw.
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.v5_pink)), 9, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(UnderlineSpan(), 9, 12, 0)
        tvTerms!!.setText(ss, TextView.BufferType.SPANNABLE)
        btn_close = view.findViewById(R.id.btn_close)


        btn_close!!.setOnClickListener(this)
        tvTerms!!.setOnClickListener(this)

        return view

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> dismiss()
            R.id.tv_terms -> {
                val intent = Intent().apply {
                }
                // A target fragment must be set before showing, or this !! throws when the terms
                // line is tapped.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }
    }
}
