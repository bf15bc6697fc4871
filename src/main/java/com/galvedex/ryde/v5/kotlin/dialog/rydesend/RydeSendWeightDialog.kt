/*
 * Shows a bottom-anchored dialog with an optional title and message and two tappable views. The
 * close button only dismisses. Tapping the terms text sends RESULT_OK with an empty Intent to the
 * target fragment, then dismisses. The title and message text come from the public fields, which
 * must be set before the view is created.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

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

class RydeSendWeightDialog : DialogFragment(), View.OnClickListener {

    /**
     * These are copied into the views once, in onCreateView, so values assigned after the view
     * exists are never shown.
     */
    var title: String? = null
    var msg: String? = null

    var btn_close: Button? = null
    var tvTerms: TextView? = null
    var tv_title: TextView? = null
    var tv_msg: TextView? = null

    companion object {
        fun init(): RydeSendWeightDialog {
            return RydeSendWeightDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            // Applied in onStart, once the dialog's window exists: the dialog spans the full
            // width, wraps its height and sits at the bottom. The transparent background lets the
            // layout's own shape show, and a tap outside cancels it.
            dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.dialog_rydesend_weight, container, false)
        btn_close = v.findViewById(R.id.btn_close)
        tv_title = v.findViewById(R.id.tv_title)
        tvTerms = v.findViewById(R.id.tv_terms)
        tv_msg = v.findViewById(R.id.tv_instruction)
        btn_close!!.setOnClickListener(this)



        // When a value or view is null, the layout's default text stays in place.
        if(title != null && tv_title != null) tv_title!!.text = title

        if(msg != null && tv_msg != null) tv_msg!!.text = msg

        tvTerms!!.setOnClickListener(this)

        return v
    }

    /**
     * The terms branch needs a target fragment to have been set on this dialog; without one, the
     * non-null assertion throws before dismiss runs.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_close) {
            dismiss()
        } else if (id == R.id.tv_terms){
            val intent = Intent()
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

}
