/*
 * Shows a bottom-anchored popup about updating a saved address and reports which button was tapped
 * to the target fragment. The factory optionally stores an error code in the arguments, and
 * onCreate reads it back into errorCode. onCreateView then uses that code to choose whether the
 * close button is shown and what the description says. Both buttons send RESULT_OK, so the
 * receiver tells them apart only by the "action" extra, which is "update" or "close".
 */
package com.galvedex.ryde.v5.kotlin.dialog.savedaddress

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
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class UpdateSaveAddressPopupDialog: DialogFragment(),
    View.OnClickListener {

    private var btnUpdate: Button? = null
    private var btnClose: Button? = null
    private var tvDesc: TextView? = null
    /**
     * 0 means no code. It is set only from the arguments in onCreate.
     */
    private var errorCode = 0

    override fun onClick(v: View?) {
        val myIntent = Intent()
        when (v?.id) {
            R.id.btn_update -> {
                myIntent.putExtra("action", "update")
                // A target fragment must be set before either button is tapped, because the !!
                // requires it.
                with(targetFragment!!) {
                    this.onActivityResult(this@UpdateSaveAddressPopupDialog.targetRequestCode, Activity.RESULT_OK, myIntent)
                }
                dismiss()
            }

            R.id.btn_close -> {
                myIntent.putExtra("action", "close")
                with(targetFragment!!) {
                    this.onActivityResult(this@UpdateSaveAddressPopupDialog.targetRequestCode, Activity.RESULT_OK, myIntent)
                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Leaves errorCode at 0, so onCreateView keeps the close button's layout visibility and
         * the layout's default description.
         */
        fun init(): UpdateSaveAddressPopupDialog {
            val frag = UpdateSaveAddressPopupDialog()
            frag.arguments = Bundle()
            return frag
        }

        fun init(errorCode: Int): UpdateSaveAddressPopupDialog {
            val frag = UpdateSaveAddressPopupDialog()
            val args = Bundle()
            args.putInt("errorCode", errorCode)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives 0, the same as the no-code case.
            errorCode = it.getInt("errorCode", 0)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_saved_address_popup, container, false)

        btnUpdate = view.findViewById(R.id.btn_update)
        btnClose = view.findViewById(R.id.btn_close)
        tvDesc = view.findViewById(R.id.tv_description)

        btnUpdate?.setOnClickListener(this)
        btnClose?.setOnClickListener(this)

        // Any nonzero code shows the close button. Codes other than the three listed still show it
        // but leave the description text unchanged.
        if (errorCode != 0) {

            btnClose!!.visibility = View.VISIBLE

            when (errorCode) {
                10000 -> {
                    // The same word fills both format placeholders. For example, code 10000 puts
                    // "home" in each.
                    tvDesc!!.text = String.format(getString(R.string.update_saved_address), "home", "home")
                }
                10001 -> {
                    tvDesc!!.text = String.format(getString(R.string.update_saved_address), "work", "work")
                }
                10002 -> {
                    tvDesc!!.text = getString(R.string.update_saved_address_none)
                }
            }
        }
        return view
    }



}
