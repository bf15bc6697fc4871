/*
 * Shows a top-up success message in a dialog built on RDBaseDialog with the dialog_top_up_success
 * layout, and forwards the OK tap to an optional delegate. The init block must call initView
 * before setDataForView, so that the text view is already found when the message is set.
 */
package com.galvedex.ryde.v5.kotlin.dialog.payment

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.RDBaseDialog

class TopUpSuccessDialog(activity: BaseActivity, push_message: String?,delegate: TopUpSuccessDelegate?) : RDBaseDialog(activity, R.layout.dialog_top_up_success) {
    interface TopUpSuccessDelegate {
        fun onOKClick()
    }

    private var btnOk: Button? = null
    private var tvTopUpDescription: TextView? = null
    private val mActivity: Context?
    private val delegate: TopUpSuccessDelegate?

    private fun initView() {
        this.tvTopUpDescription = this.findViewById<TextView>(R.id.tv_topup_description)
        this.btnOk = this.findViewById<Button>(R.id.btn_ok)
        this.btnOk!!.setOnClickListener{ this@TopUpSuccessDialog.delegate?.onOKClick() }
    }

    private fun setDataForView(push_message: String) {
        if(tvTopUpDescription != null){
            this.tvTopUpDescription!!.text = push_message
        }
    }

    init {
        this.mActivity = activity
        this.setWidthForDialog(1.0f)
        this.delegate = delegate
        this.initView()
        // push_message must not be null here; the !! throws for a null message.
        this.setDataForView(push_message!!)
    }
}
