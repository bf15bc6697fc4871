/*
 * Shows a bottom-anchored info dialog whose terms text has a colored, underlined span. It takes no
 * arguments. Tapping the terms text sends RESULT_OK with an empty Intent to the target fragment
 * and dismisses, while the OK button only dismisses. onStart sets only the layout, gravity and
 * background, so cancel behavior is the dialog's default.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class RydeSendInfoFragment : DialogFragment() {

    private var tvTerms: TextView? = null

    companion object {
        fun init(): RydeSendInfoFragment {
            return RydeSendInfoFragment()
        }
    }

    override fun onStart() {
        super.onStart()

        (dialog)?.let { dialog ->
            dialog.window!!.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rydesend_info, container, false)
        tvTerms = view.findViewById(R.id.tv_terms)
        val spannable = SpannableString(requireActivity().getString(R.string.rydesend_faq))
        // The span covers characters 9 to 11, because the end index 12 is exclusive. The string
        // resource must be at least 12 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.v5_pink)), 9, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Underlines the same three characters, so the colored part also looks like a link.
        spannable.setSpan(UnderlineSpan(), 9, 12, 0)
        tvTerms!!.setText(spannable, TextView.BufferType.SPANNABLE)

        // The listener is on the whole TextView, so a tap anywhere on it counts, not only on the
        // styled span.
        view.findViewById<View>(R.id.tv_terms).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                // The Intent has no extras, so the target can tell this result apart only by
                // request code and RESULT_OK. A target fragment must be set, or !! throws.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        })

        view.findViewById<View>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        return view
    }
}
