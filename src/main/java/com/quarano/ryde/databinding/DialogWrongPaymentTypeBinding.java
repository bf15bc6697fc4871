/*
 * Wraps the dialog_wrong_payment_type layout, exposing its LinearLayout root, two buttons and a
 * message text view through typed fields. inflate creates the tree and bind resolves
 * btn_change_payment_method, btn_proceed and tv_message in that order, returning a binding only
 * when all three exist and otherwise throwing a NullPointerException that names the first absent
 * one.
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

/**
 * Each field is public and final, set once in the constructor, so the same view objects are
 * returned for the binding's lifetime.
 */
public final class DialogWrongPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePaymentMethod;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvMessage;

  private DialogWrongPaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangePaymentMethod, @NonNull Button btnProceed,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnChangePaymentMethod = btnChangePaymentMethod;
    this.btnProceed = btnProceed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wrong_payment_type, parent, false);
    if (attachToParent) {
      // Runs only when requested; parent must then be non-null since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongPaymentTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with btn_proceed missing, id is R.id.btn_proceed when the block is left and the
    // message reads the fixed prefix followed by that id's resource name.
    missingId: {
      id = R.id.btn_change_payment_method;
      Button btnChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogWrongPaymentTypeBinding((LinearLayout) rootView, btnChangePaymentMethod,
          btnProceed, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
