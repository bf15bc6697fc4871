/*
 * Shows a bottom-anchored popup with a title and an instruction, where the instruction is wrapped
 * in double quotes. One factory stores both strings in the arguments, and onCreate reads them
 * back. The other factory creates the fragment with no arguments, which leaves both fields null.
 * onStart sets the window animation, size, gravity, background and cancel-on-outside-touch once
 * the dialog exists. The close button is the only view with a click handler.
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

class RydeSendInstructionPopupFragment : DialogFragment(), View.OnClickListener {

    /**
     * Read in onCreateView, so its value must be set by onCreate, which runs first, to appear on
     * screen.
     */
    var title: String? = null
    var instruction: String? = null

    var btn_close: Button? = null
    var tv_title: TextView? = null
    var tv_instruction: TextView? = null

    companion object {
        fun init(title: String, instruction: String): RydeSendInstructionPopupFragment {
            val rydeSendInstructionPopupFragment = RydeSendInstructionPopupFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("instruction", instruction)
            rydeSendInstructionPopupFragment.setArguments(bundle)
            return rydeSendInstructionPopupFragment
        }

        fun init(): RydeSendInstructionPopupFragment {
            return RydeSendInstructionPopupFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments exist, both "title" and "instruction" must be present and non-null,
            // or !! throws.
            title = arguments?.getString("title")!!
            instruction = arguments?.getString("instruction")!!
        }
    }

    override fun onStart() {
        super.onStart()

        (dialog)?.let {dialog ->
            dialog.window!!.let { window ->
                // style sheet out animation
                window.getAttributes().windowAnimations = R.style.DialogAnimation

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back and a touch outside the window both close the popup, as well as the close
                // button.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_instruction_rydesend, container, false)
        btn_close = view.findViewById(R.id.btn_close)
        tv_title = view.findViewById(R.id.tv_title)
        tv_instruction = view.findViewById(R.id.tv_instruction)

        // Only the close button is wired, so the when in onClick needs just the btn_close case.
        btn_close!!.setOnClickListener(this)

        tv_title?.text = title
        // The instruction is shown inside literal double quotes, so "Leave at gate" displays as
        // "\"Leave at gate\"".
        tv_instruction?.text = "\"$instruction\""
        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> dismiss()
        }
    }
}
