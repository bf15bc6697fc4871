/*
 * Error dialog for insufficient credits that always offers top-up, plus either a change-payment
 * button or a cancel button depending on a flag. The second constructor also replaces the layout's
 * title and message with the given string resources. Every click dismisses the dialog and then
 * forwards top-up or change-payment to the optional listener.
 */
package com.galvedex.ryde.v5.rydepay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class NotEnoughRydeCreditsErrorDialog extends RDBaseDialog implements View.OnClickListener {

    public interface NotEnoughRydeCreditsListener {
        void onTopUpClicked();

        void onChangePaymentMethodClicked();
    }

    /**
     * May be null; clicks then only dismiss the dialog.
     */
    private NotEnoughRydeCreditsListener listener;

    private TextView tvTitle;
    private TextView tvMsg;

    public NotEnoughRydeCreditsErrorDialog(BaseActivityNavigation activity,
                                           NotEnoughRydeCreditsListener listener,
                                           boolean showChangePaymentBtn) {
        super(activity, R.layout.v5_dialog_not_enough_ryde_credits);

        initView(showChangePaymentBtn, listener);
    }

    public NotEnoughRydeCreditsErrorDialog(BaseActivityNavigation activity,
                                           int titleResId,
                                           int msgResId,
                                           NotEnoughRydeCreditsListener listener,
                                           boolean showChangePaymentBtn) {
        super(activity, R.layout.v5_dialog_not_enough_ryde_credits);

        // initView must run first because it binds tvTitle and tvMsg, which are null until then.
        initView(showChangePaymentBtn, listener);

        tvTitle.setText(titleResId);
        tvMsg.setText(msgResId);
    }

    private void initView(boolean showChangePaymentBtn,
                          NotEnoughRydeCreditsListener listener) {
        this.listener = listener;

        setWidthForDialog((float) 0.9);

        findViewById(R.id.btn_top_up).setOnClickListener(this);

        Button btnChangePayment = (Button) findViewById(R.id.btn_change_payment_method);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);

        // Exactly one of the change-payment and cancel buttons is shown and wired; the other is
        // hidden.
        if (showChangePaymentBtn) {
            btnChangePayment.setOnClickListener(this);
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setOnClickListener(this);
            btnChangePayment.setVisibility(View.GONE);
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    public void onClick(View view) {
        // Dismissed for every button. Cancel has no case below, so it only closes the dialog.
        this.dismiss();
        if (listener != null) {
            switch (view.getId()) {
                case R.id.btn_top_up:
                    listener.onTopUpClicked();
                    break;
                case R.id.btn_change_payment_method:
                    listener.onChangePaymentMethodClicked();
                    break;
            }
        }
    }
}
