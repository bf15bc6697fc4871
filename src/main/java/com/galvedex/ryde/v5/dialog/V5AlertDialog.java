/*
 * An alert with a title, body text and one OK button. The views are looked up once at
 * construction, and each show call sets the texts and installs a new OK handler.
 */
package com.galvedex.ryde.v5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarano.ryde.R;

public class V5AlertDialog extends Dialog {

  private TextView txtTitle, txtContent;

  private View btnOk;

  public V5AlertDialog(Context context) {
    super(context);
    // Taps outside the dialog are ignored instead of closing it.
    setCanceledOnTouchOutside(false);
    //Init dialog
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.v5_dialog_alert);
    initView();
  }

  private void initView() {
    txtTitle = findViewById(R.id.txt_title);
    txtContent = findViewById(R.id.txt_content);
    btnOk = findViewById(R.id.btn_ok);
  }

  public void show(String title, String content, final View.OnClickListener listener) {
    txtTitle.setText(title);
    txtContent.setText(content);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The caller's listener runs first and the dialog is dismissed afterwards. A null listener
        // just dismisses.
        if (listener != null) listener.onClick(v);
        dismiss();
      }
    });
    show();
  }
}
