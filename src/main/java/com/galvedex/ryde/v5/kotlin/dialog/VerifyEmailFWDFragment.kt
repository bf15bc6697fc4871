/*
 * Shows a bottom-anchored dialog with a title and a message that has an email address inserted,
 * and reports a close action to its target fragment. init stores both strings in the arguments,
 * and onCreate copies them into the public fields before onCreateView writes them into the views.
 * onStart styles the window the same way as the top-up dialog but does not block cancelling, so
 * the back press and an outside touch keep their default behaviour. The OK button first delivers
 * RESULT_OK with "action" = "close" to the target and then dismisses the dialog.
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
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class VerifyEmailFWDFragment : DialogFragment(), View.OnClickListener {

    private var btnOk: Button? = null
    private var tvDescription: TextView? = null
    private var tvTitle: TextView? = null
    /**
     * These default to empty and are replaced from the arguments in onCreate, which runs before
     * onCreateView reads them.
     */
    var title : String = ""
    var email : String = ""
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            val intent = Intent()
            intent.putExtra("action", "close")
            // The result reaches the target before dismiss(); the !! throws if no target fragment
            // was set.
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but lack the key; init always puts both keys with
            // non-null values.
            title = it.getString("title")!!
            email = it.getString("email")!!
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // This styling is the same as in the top-up dialog, without the calls that stop the
            // dialog from being cancelled.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_verify_email_fwd, container, false)
        btnOk = root.findViewById(R.id.btn_ok)
        tvTitle = root.findViewById(R.id.tv_title)
        tvDescription = root.findViewById(R.id.tv_description)
        tvTitle!!.text = title
        // The email fills the format placeholder of the fwd_verify_email string; requireActivity
        // throws if the fragment is not attached.
        tvDescription!!.text = String.format(requireActivity().getString(R.string.fwd_verify_email),email)
        btnOk?.setOnClickListener(this)
        return root
    }

    companion object {

        fun init(title: String, email: String): VerifyEmailFWDFragment {
            val fragment = VerifyEmailFWDFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("email", email)
            fragment.arguments = args
            return fragment
        }
    }
}
