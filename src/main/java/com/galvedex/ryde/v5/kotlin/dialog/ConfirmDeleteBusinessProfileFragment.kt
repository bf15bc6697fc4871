/*
 * Asks the user to confirm deleting a business profile, in a bottom sheet that back press or an
 * outside tap can dismiss. onCreateView binds the Delete and Cancel buttons to this fragment as
 * their click listener. onClick either reports the deletion to the target fragment and closes, or
 * just closes. Cancel, back press and outside tap send no result, so the target hears only about a
 * confirmed delete.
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
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class ConfirmDeleteBusinessProfileFragment : DialogFragment(), View.OnClickListener {

    private var btnCancel: Button? = null
    private var btnDelete: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.getWindow()!!.getAttributes().windowAnimations = R.style.DialogAnimation
            // Full width, content height, anchored to the bottom, with a
            // transparent background so the layout's own shape shows.
            dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Cancelable here, because dismissing without a choice means nothing is deleted and no
            // result is sent.
            getDialog()!!.setCancelable(true)
            getDialog()!!.setCanceledOnTouchOutside(true)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_delete_business_profile, container, false)

        btnDelete = view.findViewById(R.id.btn_delete)
        btnCancel = view.findViewById(R.id.btn_cancel)

        btnDelete?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_delete -> {
                val deleteAction = Intent()
                deleteAction.putExtra("action", "delete")
                // Sent as RESULT_OK with extra "action" = "delete" under the caller's request
                // code. A target fragment must be set first, or the !! throws.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, deleteAction)
                dismiss()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    companion object {

        fun init(): ConfirmDeleteBusinessProfileFragment {
            return ConfirmDeleteBusinessProfileFragment()
        }
    }
}
