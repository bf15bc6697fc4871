/*
 * Shows a dialog that previews a lost-item chat message from a named sender, with a reply button
 * that forwards to an ILostItemDialogInterface. init runs initView right after the base dialog is
 * built with dialog_lost_items_chat, so the views are bound during construction.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class LostItemDialog(activity: BaseActivity?,
                     private val lostItemDialogInterface: ILostItemDialogInterface?,
                     private val lastMessage: String?,
                     private val countryCode: String?,
                     private val phoneNumber: String,
                     private val tripId: String,
                     private val firstName: String,
                     private val receiverId: String,
                     private val senderId: String)
    : RDBaseDialog(activity, R.layout.dialog_lost_items_chat), View.OnClickListener {

    init{
        setWidthForDialog(0.9f)
        initView()
    }

    private fun initView() {
        val tvDriver = findViewById<View>(R.id.tv_driver) as TextView
        val tvPreviewMessage = findViewById<View>(R.id.tv_preview_message) as TextView
        val btnReply = findViewById<View>(R.id.btn_reply) as Button

        btnReply.setOnClickListener(this)

        // Produces text such as "From Alex" from firstName; the preview shows lastMessage
        // unchanged.
        tvDriver.text = "From " + firstName
        tvPreviewMessage.text = lastMessage
    }

    /**
     * With a null listener the dialog just closes. Otherwise the reply callback runs before
     * dismiss, and the dialog closes in every case.
     */
    override fun onClick(v: View) {
        if (null == lostItemDialogInterface) {
            dismiss()
            return
        }
        if (v.id == R.id.btn_reply) {
            lostItemDialogInterface.onReplyChat()
        }
        dismiss()
    }

    interface ILostItemDialogInterface {
        fun onReplyChat()
    }
}
