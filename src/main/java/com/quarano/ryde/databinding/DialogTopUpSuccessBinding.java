/*
 * Binds dialog_top_up_success to a holder of its LinearLayout root, an OK Button and a description
 * TextView; inflate creates the views and bind finds the two children by id before the constructor
 * stores them.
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

public final class DialogTopUpSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvTopupDescription;

  private DialogTopUpSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView tvTopupDescription) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTopupDescription = tvTopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root instead of parent, which bind needs;
    // addView then attaches it only when attachToParent is true, and that case requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_top_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpSuccessBinding bind(@NonNull View rootView) {
    int id;
    // btn_ok is checked before tv_topup_description, so if both are missing the exception names
    // btn_ok.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_topup_description;
      TextView tvTopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDescription == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new DialogTopUpSuccessBinding((LinearLayout) rootView, btnOk, tvTopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
