/*
 * Shows a dialog whose text is the supplied push message and passes the OK tap to an optional
 * delegate. The constructor calls initView before setDataForView, because the text view is still
 * null until initView has run.
 */
package com.galvedex.ryde.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.ui.BaseActivity

class TopUpSuccessDialog : RDBaseDialog {
    private var tvTopUpDescription: TextView? = null
    private var btnOk: Button? = null
    private val mActivity: Context
    private val delegate: TopUpSuccessDelegate?

    constructor(activity: BaseActivity, pushMessage: String?, delegate: TopUpSuccessDelegate?) : super(
        activity, R.layout.dialog_top_up_success
    ) {
        this.delegate = delegate
        mActivity = activity
        setWidthForDialog(1)
        initView()
        // A null message throws here, so callers must pass non-null text.
        setDataForView(pushMessage!!)
    }

    private fun initView() {
        tvTopUpDescription = findViewById(R.id.tv_topup_description)
        btnOk = findViewById(R.id.btn_ok)
        // The tap only calls the delegate; nothing in this class dismisses the dialog.
        btnOk!!.setOnClickListener { if (delegate != null) delegate.onOKClick() }
    }

    private fun setDataForView(pushMessage: String) {
        if (tvTopUpDescription != null) tvTopUpDescription!!.text = pushMessage
    }

    interface TopUpSuccessDelegate {
        fun onOKClick()
    }
}
