/*
 * Shows a two-button dialog that reports which button was tapped to a callback supplied by the
 * caller, then closes itself in every case. The constructor inflates the layout, stores the
 * callback and wires both buttons to this class's single click handler.
 */
package com.galvedex.ryde.v5.dialog;

import android.view.View;
import android.widget.Button;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class AvivaDialog extends RDBaseDialog implements View.OnClickListener {

    public AvivaDialog(BaseActivity activity, IAvivaDialogInterface avivaDialogInterface) {
        super(activity, R.layout.v5_dialog_aviva);
        setWidthForDialog(0.9f);
        this.avivaDialogInterface = avivaDialogInterface;
        initView();
    }

    /**
     * May be null, in which case both buttons only close the dialog.
     */
    private IAvivaDialogInterface avivaDialogInterface;

    private void initView() {
        Button AVIVA_BUY_BUTTON = findViewById(R.id.aviva_buy_button);
        Button AVIVA_CLOSE_BUTTON = findViewById(R.id.aviva_close_button);
        AVIVA_BUY_BUTTON.setOnClickListener(this);
        AVIVA_CLOSE_BUTTON.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback, either button only dismisses. Otherwise the tapped button's id picks
        // the callback method, and the dialog is dismissed after that method returns.
        if (avivaDialogInterface == null) {
            dismiss();
        } else {
            switch (v.getId()) {
                case R.id.aviva_close_button:
                    avivaDialogInterface.onAvivaClose();
                    break;
                case R.id.aviva_buy_button:
                    avivaDialogInterface.onAvivaBuy();
                    break;
            }
            dismiss();
        }
    }

    public interface IAvivaDialogInterface {
        void onAvivaBuy();

        void onAvivaClose();
    }
}
