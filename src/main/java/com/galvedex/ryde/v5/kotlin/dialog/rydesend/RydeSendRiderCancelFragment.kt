/*
 * Asks the rider, in a bottom-anchored dialog with a free-text reason field, whether to book again
 * or cancel, and hands the choice to the fragment set as its target. Each action button builds an
 * Intent with a result string and the typed reason, passes it to the target's onActivityResult
 * with RESULT_OK, then dismisses. Back presses and outside touches are ignored, so the close
 * button is the only way out without a result.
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
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class RydeSendRiderCancelFragment : DialogFragment(), View.OnClickListener {
    private var btnBook: Button? = null
    private var btnCancel: Button? = null
    private var btnClose: Button? = null
    private var etReason: EditText? = null

    companion object {
        /**
         * The caller must set a target fragment and request code before showing this dialog,
         * because both action buttons dereference targetFragment with !!.
         */
        fun init(): RydeSendRiderCancelFragment {
            return RydeSendRiderCancelFragment()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_book -> {
                val intent = Intent().apply {
                    // The target tells the two actions apart by the result extra, book_again here
                    // and cancel below; reason holds whatever was typed, which may be empty.
                    putExtra("result", "book_again")
                    putExtra("reason", etReason!!.text.toString())
                }
                // onActivityResult is invoked directly on the target, so the target handles the
                // result before dismiss runs.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.btn_cancel -> {
                val intent = Intent().apply {
                    putExtra("result", "cancel")
                    putExtra("reason", etReason!!.text.toString())
                }
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.btn_close -> dismiss()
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
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rydesend_ridercancel, container, false)
        btnBook = view.findViewById(R.id.btn_book)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnClose = view.findViewById(R.id.btn_close)
        etReason = view.findViewById(R.id.et_reason)

        btnBook?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)
        btnClose?.setOnClickListener(this)


        return view

    }
}
