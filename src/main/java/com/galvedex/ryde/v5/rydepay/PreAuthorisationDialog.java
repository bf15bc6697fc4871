/*
 * A modal dialog that shows an animated waiting state while a card pre-authorisation is prepared.
 * It then switches to a confirmation view once setAuthorisationUrl supplies the URL. OK opens that
 * URL in the payment web view; either button dismisses the dialog first. Callers need to call
 * setAuthorisationUrl before the user presses OK, because the URL is read only at that moment.
 */
package com.galvedex.ryde.v5.rydepay;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class PreAuthorisationDialog extends RDBaseDialog implements View.OnClickListener {

    BaseActivityNavigation activity;
    private String url;
    private ObjectAnimator animation;
    private View preAuth, postAuth;
    private TextView tvPostAuthMsg;

    /**
     * Cannot be dismissed by touching outside or by the default back handling. Closing happens
     * through the buttons or the onBackPressed override.
     */
    public PreAuthorisationDialog(BaseActivityNavigation activity) {
        super(activity, R.layout.v5_dialog_pre_authorisation);
        setWidthForDialog(0.9f);
        this.activity = activity;
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        // Slides the line view 330 pixels along X and back, 800 ms each way, repeating
        // indefinitely until setAuthorisationUrl cancels it.
        animation = ObjectAnimator.ofFloat(findViewById(R.id.line), "translationX", 330f);
        animation.setDuration(800);
        animation.setRepeatMode(ObjectAnimator.REVERSE);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.start();

        preAuth = findViewById(R.id.ly_pre_auth);
        postAuth = findViewById(R.id.ly_post_auth);
        tvPostAuthMsg = (TextView) findViewById(R.id.tv_post_auth_msg);

        // The message gets the credits currency joined directly to "0.50". When no credits source
        // exists, the text from the layout is left unchanged.
        PaymentSourceModel rydeCredits =  PaymentSourceModel.getRydeCredits(activity);
        if(rydeCredits!=null){
            tvPostAuthMsg.setText(String.format(activity.getString(R.string.pre_authorisation_msg), rydeCredits.currency+"0.50"));
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses for both buttons. Only OK goes on to open the web view, using whatever url
        // holds at that moment.
        dismiss();

        if (v.getId() == R.id.btn_ok) {
            activity.v5openWebViewPayment(activity.getString(R.string.visa_mastercard), url);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Because the dialog is not cancelable, the base back handling does not close it, so it is
        // dismissed explicitly here.
        dismiss();
    }

    /**
     * Stores the URL used by OK, swaps the waiting layout for the confirmation layout, and stops
     * the animation.
     */
    public void setAuthorisationUrl(String url) {
        this.url = url;

        preAuth.setVisibility(View.GONE);
        postAuth.setVisibility(View.VISIBLE);
        if (animation!=null)
            animation.cancel();
    }
}
