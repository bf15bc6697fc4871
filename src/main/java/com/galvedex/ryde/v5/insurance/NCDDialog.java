/*
 * Shows a fixed layout as a dialog with a width factor of 0.9, adding no behavior beyond the base
 * dialog.
 */
package com.galvedex.ryde.v5.insurance;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class NCDDialog extends RDBaseDialog {

    public NCDDialog(BaseActivity baseActivity) {
        super(baseActivity, R.layout.v5_aviva_claims_dialog);
        setWidthForDialog(0.9f);
    }
}
