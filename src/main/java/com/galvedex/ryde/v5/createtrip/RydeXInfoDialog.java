/*
 * Shows an information dialog for the trip type it is given. It fills the title and note from that
 * type and closes on the OK button.
 */
package com.galvedex.ryde.v5.createtrip;

import android.view.View;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class RydeXInfoDialog extends RDBaseDialog implements View.OnClickListener{

    public RydeXInfoDialog(BaseActivity baseActivity, int type) {
        super(baseActivity, R.layout.v5_dialog_ryde_x_info);

        setWidthForDialog(0.9F);

        initView(type);
    }

    private void initView(int type) {
        TextView tvNote = findViewById(R.id.tv_instruction_1);

        TextView tvTitle = findViewById(R.id.tv_title);

        // Exec and luxe XL share the exec instruction text, XL sets only the title, and any other
        // type keeps the layout's own texts.
        switch (type) {

            case JobInfo.PRICE_RYDE_EXEC:
                tvNote.setText(R.string.ryde_x_trip_instruction_exec);
                tvTitle.setText(R.string.ryde_exec);
                break;

            case JobInfo.PRICE_RYDELUXE_XL:
                tvNote.setText(R.string.ryde_x_trip_instruction_exec);
                tvTitle.setText(R.string.ryde_luxe_xl);
                break;

            case JobInfo.PRICE_RYDE_XL:
                tvTitle.setText(R.string.ryde_xl);
                break;

        }

        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view){

        dismiss();

    }

}
