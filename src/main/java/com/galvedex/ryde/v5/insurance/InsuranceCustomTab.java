/*
 * A tab view holding one title; the left, center or right method picks the background shape for
 * the tab's position.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;

public class InsuranceCustomTab extends LinearLayout {

    private Context context;
    private TextView tvTitle;

    public InsuranceCustomTab(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates without attaching, then adds the root as the only child; init must run before
        // any setter uses tvTitle.
        View view = LayoutInflater.from(context).inflate(R.layout.v5_insurance_tab_item, this, false);
        addView(view);
        tvTitle = view.findViewById(R.id.txt_title);
    }

    public void isLeftTab() {
        tvTitle.setBackground(context.getDrawable(R.drawable.v5_bg_tab_left_insurance));
    }

    public void isRightTab() {
        tvTitle.setBackground(context.getDrawable(R.drawable.v5_bg_tab_right_insurance));
    }

    public void isCenterTab() {
        tvTitle.setBackground(context.getDrawable(R.drawable.v5_bg_tab_center_insurance));
    }

    public void setText(int resId) {
        tvTitle.setText(resId);
    }
}
