/*
 * Binds the alert dialog layout, holding an OK button, a content text view and a title text view
 * under a LinearLayout root. inflate builds the tree from the layout and calls bind. bind resolves
 * the three children by ID in a fixed order and throws on the first one absent, so a returned
 * instance always has all fields set.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertOk;

  @NonNull
  public final TextView tvAlertContent;

  @NonNull
  public final TextView txtDialogTitle;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertOk,
      @NonNull TextView tvAlertContent, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnAlertOk = btnAlertOk;
    this.tvAlertContent = tvAlertContent;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With null parent and no attaching, the root stays detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each branch records its ID before searching, so on a break id identifies the missing view; a
    // layout without txt_dialog_title breaks only after the button and content view were found.
    missingId: {
      id = R.id.btn_alert_ok;
      Button btnAlertOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertOk == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // Reached only with all three views present; a root other than LinearLayout makes the cast
      // throw ClassCastException.
      return new DialogAlertBinding((LinearLayout) rootView, btnAlertOk, tvAlertContent,
          txtDialogTitle);
    }
    // The resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
