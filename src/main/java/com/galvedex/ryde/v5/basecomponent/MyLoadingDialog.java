/*
 * Shows a non-cancellable dialog with the loading layout on a transparent window, using a platform
 * dialog theme without an action bar.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.app.Dialog;
import android.content.Context;

import com.quarano.ryde.R;

public class MyLoadingDialog extends Dialog {
    public MyLoadingDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.v5_dialog_loading);
        setCancelable(false);
    }
}
