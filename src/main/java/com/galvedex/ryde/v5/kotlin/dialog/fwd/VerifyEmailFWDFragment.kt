/*
 * Shows a bottom-anchored notice with a title and a message built from the user's email. The
 * single OK button reports back to the target fragment. `init` stores both strings in the
 * arguments, and `onCreate` reads them out. `onCreateView` puts them into the views, using the
 * email to fill in the `fwd_verify_email` format string. Pressing OK sends a result whose "action"
 * extra is "close" through the target fragment's `onActivityResult` and then dismisses, so a
 * target must be set before showing.
 */
package com.galvedex.ryde.v5.kotlin.dialog.fwd

import android.app.Activity
import android.app.Dialog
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

class VerifyEmailFWDFragment : DialogFragment(), View.OnClickListener {

    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var btnOk: Button? = null

    var title: String = ""
    var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, both the "title" and "email" keys are required. `init` always
            // supplies them.
            title = it.getString("title")!!
            email = it.getString("email")!!
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // No cancel settings are changed here, so the dialog keeps the cancel behaviour the
        // DialogFragment gives it.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verify_email_fwd, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)

        tvTitle!!.text = title
        // The email fills in the placeholder of the `fwd_verify_email` string resource.
        tvDescription!!.text = String.format(requireActivity().getString(R.string.fwd_verify_email), email)

        btnOk?.setOnClickListener(this)

        return view
    }

    /**
     * OK is the only wired control. It always sends "action" = "close" with `RESULT_OK`, whatever
     * the title or email is.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                val returnIntent = Intent()
                returnIntent.putExtra("action", "close")
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones `onCreate` reads, or its non-null assertions fail.
         */
        fun init(
            title:String,
            email: String
        ): VerifyEmailFWDFragment {
            val fragment = VerifyEmailFWDFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("email", email)
            fragment.arguments = bundle
            return fragment
        }
    }


}
