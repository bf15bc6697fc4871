/*
 * Binds dialog_singlife_optin to a typed holder of its RelativeLayout root, a confirm Button and a
 * close ImageView; inflate creates the views and hands the root to bind, which resolves each child
 * by id in turn before the private constructor stores them.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogSinglifeOptinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imvClose;

  private DialogSinglifeOptinBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imvClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imvClose = imvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinglifeOptinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglifeOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root instead of parent, so bind searches the right
    // tree; attaching is left to addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_singlife_optin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglifeOptinBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in order, confirm then close; the first null jumps past the return,
    // so id holds that child's id for the message.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      return new DialogSinglifeOptinBinding((RelativeLayout) rootView, btnConfirm, imvClose);
    }
    // getResourceName turns the int id into its package:type/entry name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
