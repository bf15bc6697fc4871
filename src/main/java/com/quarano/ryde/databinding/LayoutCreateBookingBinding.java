/*
 * Binds the layout_create_booking layout, whose only exposed view is its CoordinatorLayout root.
 * No child is looked up by ID, so bind just checks for null and casts. inflate builds the tree,
 * optionally appends it to a parent, then binds it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class LayoutCreateBookingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private LayoutCreateBookingBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it before binding.
    View root = inflater.inflate(R.layout.layout_create_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateBookingBinding bind(@NonNull View rootView) {
    // A null rootView fails with a NullPointerException naming the argument, while a non-null root
    // of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCreateBookingBinding((CoordinatorLayout) rootView);
  }
}
