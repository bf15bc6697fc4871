/*
 * Closes whatever dialog the shared holder contains when clicked, reading the holder at click
 * time.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DismissDialogClickListener(private val dialog: Ref.ObjectRef<Dialog?>) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.element!!.dismiss()
    }

}
