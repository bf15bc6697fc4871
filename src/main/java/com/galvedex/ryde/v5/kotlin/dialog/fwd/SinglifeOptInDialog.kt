/*
 * Shows a centered opt-in dialog with a confirm button and a close icon. Confirm dismisses the
 * dialog and then posts an `OnRydeSafeActionOptIn` event on the default EventBus, so the opt-in is
 * handled by whichever subscribers are registered there. Close only dismisses, and nothing is sent
 * back to a target fragment.
 */
package com.galvedex.ryde.v5.kotlin.dialog.fwd

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.events.RydeEvent
import org.greenrobot.eventbus.EventBus

class SinglifeOptInDialog : DialogFragment(), View.OnClickListener {


    var imvClose: ImageView? = null
    var tvPrivacyPolicy: TextView? = null
    var btnConfirm: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press is turned off, so only the confirm button or the close icon close the dialog.
        dialog.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_singlife_optin, container, false)

        btnConfirm = view.findViewById(R.id.btn_confirm)
        imvClose = view.findViewById(R.id.imv_close)

        // Both views are forced non-null here, so the layout must contain `btn_confirm` and
        // `imv_close`.
        btnConfirm!!.setOnClickListener(this)
        imvClose!!.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                dismiss()
                // The event is posted after `dismiss`, so subscribers react once the dialog is on
                // its way out.
                EventBus.getDefault().post(RydeEvent.OnRydeSafeActionOptIn())
            }
            R.id.imv_close -> dismiss()
        }
    }


}
