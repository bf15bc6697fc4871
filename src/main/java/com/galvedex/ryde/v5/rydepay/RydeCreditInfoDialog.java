/*
 * Shows an info dialog at 0.9 of the width factor. Both tappable views close it, and the
 * learn-more view then opens the remote-config help URL in the host activity's web view, titled
 * with the FAQ string.
 */
package com.galvedex.ryde.v5.rydepay;

import android.view.View;

import com.quarano.ryde.R;
import com.galvedex.ryde.define.RemoteConfigUtils;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class RydeCreditInfoDialog extends RDBaseDialog implements View.OnClickListener {

    BaseActivityNavigation activity;

    public RydeCreditInfoDialog(BaseActivityNavigation activity) {
        super(activity, R.layout.v5_dialog_ryde_credits_rider);
        setWidthForDialog(0.9f);
        this.activity = activity;
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.txt_learn_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means either view closes the dialog before anything else happens, so
        // only learn-more goes on to open the page.
        dismiss();
        if (v.getId() == R.id.txt_learn_more) {
            activity.v5openWebView(activity.getString(R.string.FAQ), RemoteConfigUtils.RydeHelp.INSTANCE.getUrlRydeCoin());
        }
    }
}
