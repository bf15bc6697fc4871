package com.galvedex.ryde.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;

/**
 * Two-button confirm dialog. Its views are looked up once in the constructor, so showDialog can be
 * called again on the same instance. A button without a listener just dismisses.
 */
public class RDConfirmDialog extends RDBaseDialog {
    private BaseActivity activity;
    private TextView txtTitle;
    private TextView tvMessage;
    private Button btnOk;
    private Button btnCancel;

    public RDConfirmDialog(BaseActivity context) {
        super(context, R.layout.v5_dialog_confirm);
        this.activity = context;

        this.txtTitle = findViewById(R.id.txtHeader);
        this.tvMessage = findViewById(R.id.txtBody);
        this.btnOk = findViewById(R.id.btnOk);
        this.btnCancel = findViewById(R.id.btnCancel);
    }

    public void showDialog(String title, String content, String textPositive, View.OnClickListener okClick) {
        showDialog(title, content, textPositive, null, okClick, null, true);
    }

    public void showDialog(String title, String content, String textPositive, String textNegative, View.OnClickListener okClick) {
        showDialog(title, content, textPositive, textNegative, okClick, null, true);
    }

    public void showDialog(String title, String content, String textPositive, String textNegative,
                           View.OnClickListener okClick, View.OnClickListener cancelClick) {
        showDialog(title, content, textPositive, textNegative, okClick, cancelClick, true);
    }

    public void showDialog(String title, String content, String textPositive, String textNegative,
                           View.OnClickListener okClick, View.OnClickListener cancelClick, boolean isCancelable) {
        // Returns without showing anything when the activity is gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null or empty title hides the title view; an empty label keeps the button's text.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        txtTitle.setText(title);
        tvMessage.setText(content);
        if (!TextUtils.isEmpty(textPositive)) {
            btnOk.setText(textPositive);
        }
        if (!TextUtils.isEmpty(textNegative)) {
            btnCancel.setText(textNegative);
        }
        setCancelable(isCancelable);
        View.OnClickListener dismiss = view -> dismiss();
        btnOk.setOnClickListener(okClick != null ? okClick : dismiss);
        btnCancel.setOnClickListener(cancelClick != null ? cancelClick : dismiss);
        show();
    }
}
