/*
 * Bottom-anchored dialog for writing a note to the driver. init passes in any existing note, and a
 * live "(n/140)" count updates while typing. Apply hands the text back to the target fragment by
 * calling its onActivityResult with the target request code and RESULT_OK, then closes the dialog.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils

class PudoNoteDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var editNote: EditText
    private lateinit var btnApply: Button
    private lateinit var tvCharCount: TextView

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists: full width, content height, anchored at
        // the bottom, with the default window background replaced by a transparent one.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.v5_pudo_note_dialog_fragment, container, false)

        editNote = view.findViewById(R.id.edtNote)
        btnApply = view.findViewById(R.id.btnApply)
        tvCharCount = view.findViewById(R.id.tvCharCount)

        btnApply.setOnClickListener(this)

        // Text watcher for character count
        editNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun afterTextChanged(arg0: Editable) {
                // Counts the whole text after each edit, e.g. "hello" shows (5/140).
                tvCharCount.text = "(${editNote.text.toString().length}/140)"
            }
        })

        // Load existing note if passed
        arguments?.getString("data")?.let {
            // Present only when init got a non-empty note; since the watcher is already attached,
            // setting the text also sets the count to the note's length.
            editNote.setText(it)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.v5_dialogAnimation
        editNote.requestFocus()
        val context = requireContext()
        // The note field gets focus first, then the shared helper is asked to show the keyboard
        // for it.
        Utils.showKeyboard(context, editNote)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnApply -> {
                val resultIntent = Intent().apply {
                    putExtra("result", editNote.text.toString())
                }
                // The caller sets the target with setTargetFragment; with no target the text goes
                // nowhere, but the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
                dismiss()
            }
            R.id.imv_close -> {
                dismiss()
            }
        }
    }

    companion object {
        fun init(note: String?): PudoNoteDialogFragment {
            val fragment = PudoNoteDialogFragment()
            val bundle = Bundle()
            // TextUtils.isEmpty treats null and "" alike, so the bundle is always set but holds
            // "data" only for a real note.
            if (!TextUtils.isEmpty(note)) {
                bundle.putString("data", note)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
