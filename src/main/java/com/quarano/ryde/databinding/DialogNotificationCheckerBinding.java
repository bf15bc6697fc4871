/*
 * Gives typed access to the dialog_notification_checker layout: a LinearLayout root with a close
 * control and a submit Button. inflate builds the layout and hands the root to bind, and bind
 * finds both children by id. The object is built only when both are found; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogNotificationCheckerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named like a button, btnClose is typed as ImageView; a view under btn_close that is
   * not an ImageView throws ClassCastException at the lookup.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSubmit;

  private DialogNotificationCheckerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout root rather than the parent that attaching
    // would return.
    View root = inflater.inflate(R.layout.dialog_notification_checker, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationCheckerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // btn_close is checked before btn_submit, so if both are absent the error names btn_close.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogNotificationCheckerBinding((LinearLayout) rootView, btnClose, btnSubmit);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
