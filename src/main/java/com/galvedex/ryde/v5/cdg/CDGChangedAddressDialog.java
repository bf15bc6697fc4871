/*
 * Shows a trip's start and end addresses in a dialog at 90% of the screen width, with a single
 * button that closes it. The constructor binds the views before storing the listener, which does
 * no harm because the listener is only read when the button is tapped.
 */
package com.galvedex.ryde.v5.cdg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class CDGChangedAddressDialog extends RDBaseDialog implements View.OnClickListener {
    private TextView tvStartLocation, tvEndLocation;
    private Listener listener;

    public CDGChangedAddressDialog(BaseActivity activity,
                                   CDGAddress startLocation,
                                   CDGAddress endLocation,
                                   Listener listener) {
        super(activity, R.layout.v5_dialog_cdg_change_address);
        setWidthForDialog(0.9f);
        initView(startLocation, endLocation);
        this.listener = listener;
    }

    private void initView(CDGAddress startLocation, CDGAddress endLocation) {
        tvStartLocation = findViewById(R.id.txt_start_location);
        // A null address shows the fixed text "NA" instead of the layout's placeholder.
        if (startLocation != null) tvStartLocation.setText(startLocation.getDisplayAddress());
        else tvStartLocation.setText("NA");

        tvEndLocation = findViewById(R.id.txt_end_location);
        if (endLocation != null) tvEndLocation.setText(endLocation.getDisplayAddress());
        else tvEndLocation.setText("NA");

        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first and the listener is notified after, so the callback runs
        // once the dialog is gone. With no listener, a tap only closes the dialog.
        dismiss();
        if (listener != null) listener.onOkButtonClicked();
    }

    public interface Listener {
        void onOkButtonClicked();
    }
}
