/*
 * Binds the call-or-message dialog layout, holding call, cancel and message buttons under a
 * LinearLayout root. inflate builds the view tree and calls bind. bind resolves each button by ID
 * in order and creates the holder only when all three exist, otherwise it throws naming the first
 * missing ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogCallOrMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnMessage;

  private DialogCallOrMessagingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnCancel, @NonNull Button btnMessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnMessage = btnMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallOrMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallOrMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_call_or_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallOrMessagingBinding bind(@NonNull View rootView) {
    int id;
    // The ID goes into id before each lookup, so a break carries the failing one; with btn_cancel
    // absent, btn_call has been found and btn_message is never searched.
    missingId: {
      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      // Reached with all three buttons present; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new DialogCallOrMessagingBinding((LinearLayout) rootView, btnCall, btnCancel,
          btnMessage);
    }
    // Converts the failing ID to its resource name so the exception identifies the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
