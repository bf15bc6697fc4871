/*
 * Shows a bottom-anchored dialog that confirms cancelling a subscription and reports the
 * confirmation to its target fragment. The end date given to init goes into the fragment
 * arguments, is read back in onCreate, and is formatted into an HTML message in onCreateView.
 * Confirm sends RESULT_OK with an action extra of opt_out and then dismisses. Close only
 * dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydeplus

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
    var subscriptionEnd:String = ""
    var btnClose:Button?=null
    var btnConfirm:Button?=null
    var tvRydePlusCancel:TextView?=null
    companion object{
        /**
         * Build the dialog through this rather than the constructor, so the end date sits in the
         * arguments, which the framework keeps when it recreates the fragment.
         */
        fun init(subscriptionEnd:String): RydePlusOptOutDialog {
            val dialog = RydePlusOptOutDialog()
            val bundle = Bundle()
            bundle.putString("subscriptionEnd", subscriptionEnd)
            dialog.arguments = bundle
            return  dialog
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            // Arguments built by init always contain this key. If there are no arguments,
            // subscriptionEnd stays at its initial value.
            subscriptionEnd = it.getString("subscriptionEnd")!!
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Makes the window full width and content height, pins it to the bottom, and gives it
            // a transparent background so only the layout's own drawing shows.
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_rydeplus_optout, container, false);


        btnClose = rootView.findViewById(R.id.btn_close);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        tvRydePlusCancel = rootView.findViewById(R.id.tv_rydeplus_cancel)

        // The end date fills the resource's format argument, and onCreate has already set it by
        // this point. Markup in the result is then rendered as styled text.
        val canceltext = String.format(requireActivity().getString(R.string.cancel_subcription),subscriptionEnd);
         tvRydePlusCancel!!.text = getSpannedText(canceltext);

        btnClose!!.setOnClickListener(this)
        btnConfirm!!.setOnClickListener(this)


        return rootView
    }

    private fun getSpannedText(message: String): Spanned {
        return Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_confirm->{
                val intent = Intent()
                intent.putExtra("action", "opt_out")
                // The target fragment's onActivityResult is called directly and synchronously. If
                // no target fragment was set with setTargetFragment, this throws.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.btn_close->{
                dismiss()
            }

        }
    }

}
