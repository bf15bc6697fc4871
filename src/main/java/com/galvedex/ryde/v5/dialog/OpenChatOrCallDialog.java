/*
 * A sheet anchored to the bottom of the screen that lets the user choose chat or call, reporting
 * the choice to an Action callback. Chat and cancel are always shown, while the call button is
 * visible only when callEnabled is true. The callback is stored by show(Action), which must be
 * used so that taps on chat or call have a handler.
 */
package com.galvedex.ryde.v5.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.helper.PermissionHelper;

public class OpenChatOrCallDialog extends Dialog implements View.OnClickListener {

    private Action action;

    public OpenChatOrCallDialog(Activity context, boolean callEnabled) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        // The background and the no-title request come before setContentView, since Android
        // accepts window features only before content is added.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_or_call);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        // Permission is requested on every construction, even when callEnabled is false and the
        // call button will be hidden.
        PermissionHelper.requestCallPermission(context);

        if (!callEnabled)
            findViewById(R.id.btn_call).setVisibility(View.GONE);
        else
            findViewById(R.id.btn_call).setVisibility(View.VISIBLE);

        findViewById(R.id.btn_call).setOnClickListener(this);
        findViewById(R.id.btn_chat).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The chat button reports through onChoosingMessaging. Call and chat both leave the dialog
        // open, and any other id closes it.
        if (id == R.id.btn_call) {
            action.onChoosingCall();

        } else if (id == R.id.btn_chat) {
            action.onChoosingMessaging();

        } else {
            dismiss();
        }
    }

    public void show(Action action) {
        this.action = action;
        show();
    }

    public interface Action {
        void onChoosingCall();

        void onChoosingMessaging();
    }
}
