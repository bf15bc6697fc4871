/*
 * Shows a fixed layout as a dialog with a width factor of 0.9 and no behavior of its own.
 */
package com.galvedex.ryde.v5.insurance;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

public class PoweredByAvivaDialog extends RDBaseDialog {

    public PoweredByAvivaDialog(BaseActivity baseActivity) {
        super(baseActivity, R.layout.v5_powered_by_aviva_dialog);
        setWidthForDialog(0.9f);
    }
}
