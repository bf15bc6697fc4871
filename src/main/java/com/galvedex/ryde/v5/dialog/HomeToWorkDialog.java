/*
 * Fills a shared image, title, message and OK layout with fixed content. Tapping OK closes the
 * dialog and asks the navigation activity to open its settings for the location passed in at
 * construction.
 */
package com.galvedex.ryde.v5.dialog;

import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class HomeToWorkDialog extends RDBaseDialog {

    public HomeToWorkDialog(final BaseActivityNavigation activity, final Location location) {
        super(activity, R.layout.v5_dialog_image_ok);
        setWidthForDialog(0.9f);
        initView(activity, location);
    }

    private void initView(final BaseActivityNavigation activity, final Location location) {
        ImageView image = findViewById(R.id.image);
        TextView title = findViewById(R.id.txt_title);
        TextView msg = findViewById(R.id.txt_msg);
        Button okBtn = findViewById(R.id.btn_ok);

        //Set resources/dynamic texts
        msg.setText(R.string.set_commute_way_pop_up);
        image.setImageResource(R.drawable.v5_ic_home_to_work);
        title.setText(R.string.carpool_to_work);

        // Dismiss runs before the activity call, so the dialog is already closing when settings
        // are opened with the captured location.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.v5openSettings(location);
            }
        });
    }
}
