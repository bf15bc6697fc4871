/*
 * Binds the create-trip instructions layout, which exposes only its LinearLayout root, once
 * through getRoot and once as lyInstructions. No child is looked up, so bind fails only on a null
 * root or a root that is not a LinearLayout.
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

public final class V5LayoutCreateTripInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyInstructions;

  private V5LayoutCreateTripInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyInstructions) {
    this.rootView = rootView;
    this.lyInstructions = lyInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that the result is this root, not parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripInstructionsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; both fields refer to one view.
    LinearLayout lyInstructions = (LinearLayout) rootView;

    return new V5LayoutCreateTripInstructionsBinding((LinearLayout) rootView, lyInstructions);
  }
}
