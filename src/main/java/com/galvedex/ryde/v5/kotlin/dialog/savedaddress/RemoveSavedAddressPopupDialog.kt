/*
 * Shows a bottom-anchored confirmation popup and, when its OK button is tapped in remove mode,
 * sends an "action"="remove" result to the target fragment through onActivityResult. A companion
 * factory stores the title, description, optional button text and popup type in the arguments
 * bundle. onCreate copies them into fields, and onCreateView writes them into the inflated layout.
 * onStart styles the dialog window, and onClick reports the result and dismisses the popup.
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

class RemoveSavedAddressPopupDialog: DialogFragment(),
    View.OnClickListener {

    private var btnOk: Button? = null
    private var btnCancel: Button? = null
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null

    /**
     * Filled from the arguments in onCreate and read in onCreateView. An empty title or button
     * text leaves the layout's own value in place.
     */
    var title = ""
    var description = ""
    var buttonText = ""


    /**
     * Popup type codes. onClick checks only REMOVE_SAVED_ADDRESS, so the other two types just
     * dismiss the popup on OK.
     */
    private var REMOVE_SAVED_ADDRESS = 0
    private var UPDATE_HOME_WORK_ADDRESS = 1
    private var UPDATE_EXISTING_ADDRESS = 2


    /**
     * Defaults to 0, which equals REMOVE_SAVED_ADDRESS, so a popup created without a type behaves
     * as a remove popup.
     */
    var popUpType = 0

    override fun onClick(v: View?) {
        val myIntent = Intent()
        when (v?.id) {
            R.id.btn_ok -> {
                if (popUpType == REMOVE_SAVED_ADDRESS) {
                    myIntent.putExtra("action", "remove")
                    // A target fragment must be set before OK is tapped in remove mode, because
                    // the !! requires it.
                    with(targetFragment!!) {
                        this.onActivityResult(this@RemoveSavedAddressPopupDialog.targetRequestCode, Activity.RESULT_OK, myIntent)
                    }
                }
                dismiss()
            }

            R.id.btn_cancel -> dismiss()
        }
    }

    companion object {
        /**
         * Stores no button text or type, so onCreate falls back to "" and 0, which gives a remove
         * popup with the layout's default OK label.
         */
        fun init(title: String, description: String): RemoveSavedAddressPopupDialog {
            val frag = RemoveSavedAddressPopupDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            frag.arguments = args
            return frag
        }

        fun init(title: String, description: String, buttonText: String, popUpType: Int): RemoveSavedAddressPopupDialog {
            val frag = RemoveSavedAddressPopupDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            args.putString("buttonText", buttonText)
            args.putInt("popUpType", popUpType)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! requires the title and description keys, and both factories always put them.
            title = it.getString("title")!!
            description = it.getString("description")!!
            buttonText = it.getString("buttonText", "")
            // Uses the field's current value as the fallback, so a missing key keeps 0.
            popUpType = it.getInt("popUpType", popUpType)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Done in onStart because the dialog's window exists by then. It makes the window full
            // width and wrap-content high at the bottom, over a transparent background.
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_popup_with_button, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        btnCancel = view.findViewById(R.id.btn_cancel)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)

        // The title view is made visible only when a title was given. Otherwise it keeps whatever
        // visibility the layout sets.
        if (this.title.isNotEmpty()) {
            tvTitle!!.visibility = View.VISIBLE
            tvTitle!!.text = this.title
        }

        tvDescription!!.text = this.description

        if (buttonText.isNotEmpty()) {
            btnOk?.text = this.buttonText
        }

        btnOk?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)

        return view
    }



}
