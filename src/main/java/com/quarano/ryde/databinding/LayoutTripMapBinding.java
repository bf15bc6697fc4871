/*
 * Wraps the layout_trip_map layout and exposes only its ConstraintLayout root, with no child
 * fields. inflate passes the new root to bind, which does no lookups by id. bind fails only on a
 * null root or on one that is not a ConstraintLayout.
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

public final class LayoutTripMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutTripMapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the root is what comes back; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripMapBinding bind(@NonNull View rootView) {
    // With nothing looked up by id, this is the only check on the root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than ConstraintLayout throws ClassCastException here.
    return new LayoutTripMapBinding((ConstraintLayout) rootView);
  }
}
