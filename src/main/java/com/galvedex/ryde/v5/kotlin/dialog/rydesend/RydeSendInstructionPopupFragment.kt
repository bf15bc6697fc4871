/*
 * Shows a title and a quoted instruction in a full-width dialog pinned to the bottom of the
 * screen. The two-argument init packs both strings into the arguments bundle. onCreate copies them
 * into the title and instruction fields, and onCreateView then writes those fields into the
 * inflated text views, so the bundle is always read before the views are built. Pressing the close
 * button, pressing back or touching outside the dialog dismisses it.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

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
    var title: String? = null
    var instruction: String? = null

    var tv_title: TextView? = null
    var tv_instruction: TextView? = null
    var btn_close: Button? = null

    companion object {
        /**
         * Fragment arguments are kept when the fragment is recreated, so texts passed this way
         * survive events such as a rotation.
         */
        fun init(title: String, instruction: String): RydeSendInstructionPopupFragment {
            return RydeSendInstructionPopupFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("instruction", instruction)
                }
            }
        }

        fun init(): RydeSendInstructionPopupFragment {
            return RydeSendInstructionPopupFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each !! throws if its key is missing, so any arguments bundle built elsewhere must
            // hold both a title and an instruction.
            title = it.getString("title")!!
            instruction = it.getString("instruction")!!
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            // The transparent colour lets only the layout's own background show.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_instruction_rydesend, container, false)
        btn_close = view.findViewById(R.id.btn_close)
        tv_title = view.findViewById(R.id.tv_title)
        tv_instruction = view.findViewById(R.id.tv_instruction)
        btn_close!!.setOnClickListener(this)

        tv_title?.run {
            text = title
        }
        tv_instruction?.run {
            // Wraps the text in literal double quotes, so an instruction Ring twice appears as
            // "Ring twice".
            text = "\"$instruction\""
        }
        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only the close button is registered with this listener, so this is the only branch
        // needed.
        if (id == R.id.btn_close) {
            dismiss()
        }
    }

}
