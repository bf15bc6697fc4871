/*
 * Wraps the inflated layout_booking_block resource, whose root must be a ConstraintLayout, and
 * exposes only that root. No child views are looked up. Both inflate overloads end in bind, so the
 * null check and the cast happen in one place before the private constructor runs.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class LayoutBookingBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private LayoutBookingBlockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root rather than parent, which still
    // supplies fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_booking_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingBlockBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this guard stops a null root that
    // would otherwise pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new LayoutBookingBlockBinding((ConstraintLayout) rootView);
  }
}
