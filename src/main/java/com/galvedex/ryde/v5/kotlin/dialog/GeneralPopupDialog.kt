/*
 * init packs the texts and type into arguments, onCreate copies them into fields, and onCreateView
 * fills the layout from those fields. The click handler maps the type to an action word through
 * ACTIONS and reports it to the target fragment's onActivityResult. Cancel only dismisses. onStart
 * shapes the window as a full-width bottom panel.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

/**
 * Bottom popup with a title, a message and, for a popUpType above 0, an action button whose choice
 * goes to the target fragment as "action" (also under "result"): 1 top_up, 2 change_payment,
 * 3 change_time, 4 refresh_price, 5 add_new_card. Without a type it only informs.
 */
class GeneralPopupDialog : DialogFragment(), View.OnClickListener {

    private var title: String? = null
    private var description: String? = null
    private var buttonText: String? = null
    /**
     * 0 means an information popup. Values 1 to 5 index ACTIONS.
     */
    private var popUpType = 0

    companion object {
        /**
         * Index 0 is never sent. Because the click handler reads only indexes 1 to 5, a popUpType
         * above 5 shows the cancel button, but OK only closes.
         */
        private val ACTIONS = arrayOf("", "top_up", "change_payment", "change_time", "refresh_price", "add_new_card")

        /**
         * Two-argument form: no button text and type 0.
         */
        fun init(title: String?, description: String?): GeneralPopupDialog = init(title, description, null, 0)

        fun init(title: String?, description: String?, buttonText: String?, popUpType: Int): GeneralPopupDialog {
            val dialog = GeneralPopupDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            args.putString("buttonText", buttonText)
            args.putInt("popUpType", popUpType)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            description = it.getString("description")
            buttonText = it.getString("buttonText")
            // A missing type falls back to 0, an information popup.
            popUpType = it.getInt("popUpType", 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // run is skipped when the fragment is not shown as a dialog, because dialog is then null.
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_popup_with_button, container, false)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val btnOk: Button = view.findViewById(R.id.btn_ok)
        val btnCancel: Button = view.findViewById(R.id.btn_cancel)

        // A null or empty title hides the title view. Any other title shows it with the text.
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTitle.text = title
        view.findViewById<TextView>(R.id.tv_description).text = description
        // Without button text, OK keeps the label from the layout.
        if (!buttonText.isNullOrEmpty()) btnOk.text = buttonText
        // An information popup has the one button that closes it.
        btnCancel.visibility = if (popUpType > 0) View.VISIBLE else View.GONE
        btnOk.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View?) {
        // For example, popUpType 3 sends change_time under both keys with RESULT_OK. Type 0, or a
        // press on cancel, sends nothing.
        if (v?.id == R.id.btn_ok && popUpType in 1 until ACTIONS.size) {
            val intent = Intent()
            intent.putExtra("action", ACTIONS[popUpType])
            intent.putExtra("result", ACTIONS[popUpType])
            // With no target fragment the action is dropped, and dismiss still runs.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
        dismiss()
    }
}
