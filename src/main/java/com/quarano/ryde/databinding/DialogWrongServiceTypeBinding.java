/*
 * Wraps the dialog_wrong_service_type layout with the same shape as the wrong-payment-type
 * binding, but with a btn_change_service button in place of the payment one. bind resolves
 * btn_change_service, btn_proceed and tv_message in order and throws naming the first missing id;
 * inflate only creates the tree and defers to bind.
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

public final class DialogWrongServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeService;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvMessage;

  private DialogWrongServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeService, @NonNull Button btnProceed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnChangeService = btnChangeService;
    this.btnProceed = btnProceed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned free-standing for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflater's return value the layout root, which bind requires;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_wrong_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongServiceTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a tree lacking only tv_message passes the first two lookups and ends with id set to
    // R.id.tv_message, so the exception names that entry.
    missingId: {
      id = R.id.btn_change_service;
      Button btnChangeService = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeService == null) {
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

      // Casting requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogWrongServiceTypeBinding((LinearLayout) rootView, btnChangeService, btnProceed,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
