/*
 * Single-button alert dialog built on the dialog_alert layout, plus a helper that builds a styled
 * error Snackbar. Each showDialog overload checks the activity, fills the message and possibly a
 * title and button label, sets cancelability, installs the OK listener and then shows itself.
 */
package com.galvedex.ryde.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;

public class RDAlertDialog extends RDBaseDialog {
    private TextView tvMessage;
    private BaseActivity activity;
    private TextView txtTitle;
    private Button btnOk;

    /**
     * The three views are looked up once, right after the base constructor receives dialog_alert,
     * and every showDialog call reuses them.
     */
    public RDAlertDialog(BaseActivity context) {
        super(context, R.layout.dialog_alert);
        this.activity = context;

        this.tvMessage = findViewById(R.id.tv_alert_content);
        this.btnOk = findViewById(R.id.btn_alert_ok);
        this.txtTitle = findViewById(R.id.txt_dialog_title);
    }

    public void showDialog(String content, View.OnClickListener btnOkListener, boolean isCancelable) {
        // Also rejects a destroyed activity. In that case it returns without showing anything,
        // even when DialogManager's own check passed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        tvMessage.setText(content);
        setCancelable(isCancelable);
        // A null listener installs a default that only dismisses. A caller's listener replaces it,
        // so OK leaves the dialog open unless that listener dismisses it.
        if (btnOkListener == null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            dismiss();
            btnOk.setOnClickListener(btnOkListener);
        }

        // The content-only overloads always hide the title, even if an earlier call on this
        // instance showed one.
        txtTitle.setVisibility(View.GONE);
        show();
    }

    public void showDialog(String content, String textOk, View.OnClickListener btnOkListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        tvMessage.setText(content);
        // textOk is applied unconditionally, so null leaves the button with empty text.
        btnOk.setText(textOk);
        setCancelable(isCancelable);
        if (btnOkListener == null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            dismiss();
            btnOk.setOnClickListener(btnOkListener);
        }

        txtTitle.setVisibility(View.GONE);
        show();
    }

    public void showDialog(String title, String content, String OKText, View.OnClickListener btnOkListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title view.
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(content);
        // An empty OKText keeps the button's current label, which may be one set by an earlier
        // call on this instance.
        if (!TextUtils.isEmpty(OKText)) {
            btnOk.setText(OKText);
        }
        this.setCancelable(isCancelable);
        if (btnOkListener == null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            dismiss();
            btnOk.setOnClickListener(btnOkListener);
        }


        show();
    }

    public static Snackbar makeErrorSnackbar(Context context, View view, CharSequence header, CharSequence message, int length) {
        int closeIcon = R.drawable.ic_action_close;
        // The header is wrapped in bold red and the message in the given hex colour. Both are
        // joined into one HTML string, so Html.fromHtml renders the two styles in a single text.
        String colorHeader = "<font color='red'><b>" + header + "</b></font> ";
        String colorMessage = "<font color='#404042'>" + message + "</font>";
        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(colorHeader + colorMessage), length);

        TextView textTitle = snackbar.getView().findViewById(R.id.snackbar_text);
        // Allows up to four lines, so a longer message wraps instead of being cut after the
        // default line count.
        textTitle.setMaxLines(4);

        TextView textButton = snackbar.getView().findViewById(R.id.snackbar_action);
        // Places the close icon to the right of the action text, so the action reads as a close
        // button.
        textButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, closeIcon), null);

        // Snackbar hides its action when the action text is empty, so a single space keeps the
        // action, and with it the close icon, visible. Tapping it dismisses the snackbar. The
        // snackbar is returned unshown, so the caller must call show().
        snackbar.setAction(" ", view1 -> snackbar.dismiss());
        return snackbar;
    }
}
