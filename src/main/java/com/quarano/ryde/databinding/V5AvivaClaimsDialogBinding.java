/*
 * Binds the v5_aviva_claims_dialog layout, which exposes no child views; the binding holds only
 * the root as a LinearLayout. inflate builds the root and passes it to bind, which rejects null
 * and casts.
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

public final class V5AvivaClaimsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5AvivaClaimsDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5AvivaClaimsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5AvivaClaimsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_aviva_claims_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5AvivaClaimsDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and the exception message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new V5AvivaClaimsDialogBinding((LinearLayout) rootView);
  }
}
