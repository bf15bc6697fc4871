/*
 * Shows a support dialog with a fare-details link, a help text whose two marked ranges send an
 * email or place a call, and a close button. Both buttons go through one click handler, which
 * tells them apart by view id.
 */
package com.galvedex.ryde.v5.cdg;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.utils.Utils;

public class CDGSupportDialog extends RDBaseDialog implements View.OnClickListener {
    private TextView tvFareDetails;
    private TextView tvHelp;
    private BaseActivity activity;

    public CDGSupportDialog(BaseActivity baseActivity) {
        super(baseActivity, R.layout.v5_dialog_taxi_fares);
        activity = baseActivity;
        setWidthForDialog(0.9f);
        initView();
    }

    private void initView() {
        tvFareDetails = findViewById(R.id.fare_details);
        tvFareDetails.setOnClickListener(this);

        tvHelp = findViewById(R.id.tv_help);
        SpannableString ss = new SpannableString(activity.getString(R.string.comfort_help));
        MyClickableSpan mcs1 = new MyClickableSpan(1);
        // The span offsets are fixed character positions in the localized help string. That string
        // must be at least 58 characters long or setSpan throws, and its wording must line up with
        // these ranges.
        ss.setSpan(mcs1, 17, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyClickableSpan mcs2 = new MyClickableSpan(2);
        ss.setSpan(mcs2, 49, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(ss);
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable spans.
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the address stored in a string resource with whatever app handles ACTION_VIEW,
            // and leaves the dialog open.
            case R.id.fare_details:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.cdg_fare_details)));
                activity.startActivity(browserIntent);
                break;

            // Any other id, including the close button, dismisses the dialog.
            default:
                dismiss();
                break;
        }
    }

    class MyClickableSpan extends ClickableSpan {
        int clickAction;

        public MyClickableSpan(int click) {
            clickAction = click;
        }

        @Override
        public void onClick(View textView) {
            // Action 1 is the email span. Any other value, here 2, places the call.
            if (clickAction == 1) {
                Utils.sendEmail(activity, "feedback@taxi-support.example");
            } else {
                Utils.callPhone(activity, "6555 0100");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the span gets no default link
            // underline.
            ds.setColor(activity.getResources().getColor(R.color.v5_pink));
        }
    }
}
