/*
 * Shows a bottom-anchored confirmation dialog for opting out, with a subscription end date placed
 * into an HTML-formatted message. The companion factory stores the date in the fragment arguments,
 * and onCreate copies it into subscriptionEnd before onCreateView builds the text. onStart sizes
 * and places the window once the dialog exists. Confirm reports RESULT_OK with an "action" extra
 * of "opt_out" to the target fragment and then dismisses. Close only dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class RydePlusOptOutDialog : DialogFragment(), View.OnClickListener {

    /**
     * Filled from the arguments in onCreate and read in onCreateView, so it keeps its initial
     * value when the fragment has no arguments.
     */
    var subscriptionEnd = ""

    var btnClose: Button? = null
    var btnConfirm: Button? = null
    var tvRydePlusCancel: TextView? = null

    companion object {
        /**
         * Passing the date through the arguments Bundle lets the system rebuild the fragment with
         * the same value after re-creation.
         */
        fun init(subscriptionEnd: String): RydePlusOptOutDialog {
            val rydePlusOptOutDialog = RydePlusOptOutDialog()
            val bundle = Bundle()
            bundle.putString("subscriptionEnd", subscriptionEnd)
            rydePlusOptOutDialog.setArguments(bundle)
            return rydePlusOptOutDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments exist they must hold a non-null "subscriptionEnd", because getString
            // returns null for a missing key and !! would then throw.
            subscriptionEnd = arguments!!.getString("subscriptionEnd")!!
        }
    }

    override fun onStart() {
        super.onStart()

        (dialog)?.let {dialog ->
            dialog.window!!.let { window ->
                // style sheet out animation
                window.getAttributes().windowAnimations = R.style.DialogAnimation

                // The window is full width, wraps its content in height, sits at the bottom of the
                // screen and has a transparent background, so the layout draws its own shape.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rydeplus_optout, container, false)
        btnClose = view.findViewById(R.id.btn_close)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        tvRydePlusCancel = view.findViewById(R.id.tv_rydeplus_cancel)

        // The date replaces the format placeholder in the string resource, and the result is then
        // parsed as HTML.
        val cancelInfo = String.format(requireActivity().getString(R.string.cancel_subcription), subscriptionEnd)
        tvRydePlusCancel!!.text = getSpannedText(cancelInfo)

        btnClose!!.setOnClickListener(this)
        btnConfirm!!.setOnClickListener(this)

        return view
    }

    private fun getSpannedText(text: String): Spanned {
        // Uses the flag-taking fromHtml on API 24 and up, and the single-argument overload on
        // older releases.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm -> {
                val intent = Intent()
                intent.putExtra("action", "opt_out")
                // Needs a target fragment set before the dialog is shown, or !! throws. The result
                // goes straight to the target's onActivityResult under its request code, not
                // through the fragment result API.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.btn_close -> dismiss()
        }
    }
}
