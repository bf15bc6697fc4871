/*
 * Shows a delivery proof image, loaded from a URL, in a dialog with a width factor of 0.9; its OK
 * button closes it.
 */
package com.galvedex.ryde.v5.rydesend;

import android.view.View;
import android.widget.ImageView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class DeliveryProofDialog extends RDBaseDialog implements View.OnClickListener {

    private String url;

    public DeliveryProofDialog(BaseActivityNavigation context, String url) {
        super(context, R.layout.v5_dialog_delivery_proof);
        this.url = url;

        setWidthForDialog(0.9f);
        initView();
    }

    private void initView() {
        ImageView imvProof = findViewById(R.id.imv_delivery_proof);

        Utils.loadImageExactly(url, imvProof);

        View btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    /**
     * btn_ok is the only view registered with this listener, so every click here closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
