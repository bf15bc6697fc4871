/*
 * Shows an info dialog with a width factor of 0.9 and a terms line in which a fixed range of
 * characters is tinted pink and underlined. A click on either the OK button or the terms text
 * dismisses the dialog. A click on the terms text also asks the activity to open the terms-of-use
 * web view.
 */
package com.galvedex.ryde.v5.rydesend;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class RydeSendInfoDialog extends RDBaseDialog implements View.OnClickListener {

    private BaseActivityNavigation activity;
    private TextView tvTerms;

    public RydeSendInfoDialog(BaseActivityNavigation activity) {
        super(activity, R.layout.v5_dialog_ryde_send_info);
        this.activity = activity;
        setWidthForDialog(.9f);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tvTerms = (TextView) findViewById(R.id.tv_terms);
        // Offsets 9 and 27 are fixed character indices into the string resource, with 27
        // exclusive. If that text or one of its translations changes, they may no longer match the
        // intended words and may fall outside the string.
        Spannable result = new SpannableString(activity.getString(R.string.terms));
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.v5_pink)), 9, 27,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new UnderlineSpan(), 9, 27, 0);
        tvTerms.setText(result, TextView.BufferType.SPANNABLE);
        tvTerms.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, for either view, before the terms page is opened.
        dismiss();
        if (view.getId() == R.id.tv_terms) {
            activity.v5openWebViewTermsOfUse();
        }
    }

}
