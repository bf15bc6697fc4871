/*
 * A sheet anchored to the bottom of the screen that offers call and cancel to an Action callback,
 * with the message button hidden. The constructor sets up the window, asks for call permission
 * through the helper and wires the buttons. show(Action) stores the callback before displaying, so
 * clicks depend on that overload having been used.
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

public class OpenCallOrMessagingOptionsDialog extends Dialog implements View.OnClickListener {

  private Action action;

  public OpenCallOrMessagingOptionsDialog(Activity context) {
    super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    getWindow().setBackgroundDrawableResource(R.color.transparent);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_call_or_messaging);
    setCancelable(true);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.gravity = Gravity.BOTTOM;
    // Width is set to the display's full pixel width so the sheet spans the screen along the
    // bottom edge.
    lp.width = context.getResources().getDisplayMetrics().widthPixels;
    getWindow().setAttributes(lp);
    PermissionHelper.requestCallPermission(context);

    findViewById(R.id.btn_call).setOnClickListener(this);
    findViewById(R.id.btn_message).setVisibility(View.GONE);
    findViewById(R.id.btn_cancel).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The call branch leaves the dialog open. Only ids other than call and message, such as
    // cancel, dismiss it here.
    if (id == R.id.btn_call) {
      action.onChoosingCall();

    } else if (id == R.id.btn_message) {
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
