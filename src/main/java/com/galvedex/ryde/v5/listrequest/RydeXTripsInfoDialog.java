/*
 * Info dialog that explains a premium trip type. The constructor loads the layout through the base
 * dialog, sets a width factor of 0.9, and then lets `initView` replace the title and first
 * instruction according to the price type. The OK button closes it.
 */
package com.galvedex.ryde.v5.listrequest;

import android.view.View;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class RydeXTripsInfoDialog extends RDBaseDialog implements View.OnClickListener {

    public RydeXTripsInfoDialog(BaseActivity activity, int priceType) {
        super(activity, R.layout.v5_dialog_rydex_trips_info);
        setWidthForDialog(0.9f);
        initView(priceType);
    }

    private void initView(int priceType){
        TextView tvInstruction1 = (TextView) findViewById(R.id.tv_instruction_1);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // 7 is Exec, 8 is XL; any other type keeps the layout's default texts
        switch (priceType){
            case JobInfo.PRICE_RYDE_EXEC:
                tvInstruction1.setText(R.string.ryde_x_trip_instruction_exec);
                tvTitle.setText(R.string.ryde_exec);
                break;
            // XL replaces only the title, so the first instruction keeps the layout's text.
            case JobInfo.PRICE_RYDE_XL:
                tvTitle.setText(R.string.ryde_xl);
                break;
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
