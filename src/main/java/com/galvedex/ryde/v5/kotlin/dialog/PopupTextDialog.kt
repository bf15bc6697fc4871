/*
 * Shows one text message in a bottom-anchored dialog with an OK button that closes it. The text is
 * passed to init, stored in the fragment arguments, read back in onCreate and set on the view in
 * onCreateView, which the fragment lifecycle runs in that order.
 */
package com.galvedex.ryde.v5.kotlin.dialog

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

class PopupTextDialog : DialogFragment(), View.OnClickListener {

    private var btnOk : Button? = null

    private var tvDescription : TextView? = null

    var description: String = ""

    companion object {
        /**
         * The framework keeps the arguments bundle when it recreates the fragment, which a plain
         * field set from outside would not survive.
         */
        fun init(description: String): PopupTextDialog {
            val popupTextDialog = PopupTextDialog()
            val args = Bundle()
            args.putString("description", description)
            popupTextDialog.arguments = args

            return popupTextDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if arguments exist but hold no description string.
            description = it.getString("description")!!
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_ok ->{
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // By onStart the dialog window exists. Full width, wrapped height, bottom gravity and a
        // transparent background let the layout supply its own shape.
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_popup_text, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        tvDescription = view.findViewById(R.id.tv_description)

        tvDescription!!.text = description
        btnOk?.setOnClickListener(this)

        return view
    }
}
