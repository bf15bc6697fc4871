/*
 * Wraps the root LinearLayout of the v5_ncd_dialog layout. No child views are bound, so bind does
 * no lookups and only checks and casts the root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

/**
 * A view binding for the {@code v5_ncd_dialog.xml} layout file.
 */
public final class V5NcdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5NcdDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5NcdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5NcdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.v5_ncd_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5NcdDialogBinding bind(@NonNull View rootView) {
    // Checked at run time despite the annotation, so a null argument fails here with the message
    // rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V5NcdDialogBinding((LinearLayout) rootView);
  }
}
