/*
 * Binds a dialog layout rooted in a RelativeLayout with two Buttons and exposes them as final
 * fields. inflate builds the view tree and hands it to bind, which requires both buttons and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogAvivaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avivaBuyButton;

  @NonNull
  public final Button avivaCloseButton;

  private V5DialogAvivaBinding(@NonNull RelativeLayout rootView, @NonNull Button avivaBuyButton,
      @NonNull Button avivaCloseButton) {
    this.rootView = rootView;
    this.avivaBuyButton = avivaBuyButton;
    this.avivaCloseButton = avivaCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogAvivaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogAvivaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_dialog_aviva, parent, false);
    // The inflater was told not to attach, so the view is added here; a null parent with
    // attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogAvivaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buy button first, then close button; if both are missing only aviva_buy_button
    // is reported, because the block breaks at the first null.
    missingId: {
      id = R.id.aviva_buy_button;
      Button avivaBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (avivaBuyButton == null) {
        break missingId;
      }

      id = R.id.aviva_close_button;
      Button avivaCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (avivaCloseButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, or this cast throws.
      return new V5DialogAvivaBinding((RelativeLayout) rootView, avivaBuyButton, avivaCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
