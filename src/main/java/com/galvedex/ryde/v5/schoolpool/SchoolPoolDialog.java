/*
 * Builds a dialog 90 percent of the screen wide with the school image, title and message. Its OK
 * button closes the dialog and then asks the activity to open settings with the location given to
 * the constructor.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class SchoolPoolDialog extends RDBaseDialog {
    public SchoolPoolDialog(final BaseActivityNavigation activity, final Location location) {
        super(activity, R.layout.v5_dialog_image_ok);
        setWidthForDialog(0.9f);
        initView(activity, location);
    }

    private void initView(final BaseActivityNavigation activity, final Location location) {
        ImageView image = (ImageView) findViewById(R.id.image);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        image.setImageResource(R.drawable.v5_ic_school_dialog);
        txtTitle.setText(R.string.ryde_school);
        TextView txtMsg = (TextView) findViewById(R.id.txt_msg);
        txtMsg.setText(R.string.find_parents_to_school);
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first. Then the location captured at construction is
                // passed to v5openSettings on the same activity.
                dismiss();
                activity.v5openSettings(location);
            }
        });
    }
}
