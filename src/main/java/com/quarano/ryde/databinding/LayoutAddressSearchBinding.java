/*
 * Wraps the inflated layout_address_search resource, whose root must be a CoordinatorLayout, and
 * exposes only that root. No child views are looked up. Both inflate overloads end in bind, so
 * bind is the single place where the root is null-checked and cast before a binding is built.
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

public final class LayoutAddressSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so every instance passes the checks in bind first.
   */
  private LayoutAddressSearchBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root, not parent; parent only supplies
    // fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressSearchBinding bind(@NonNull View rootView) {
    // Runtime guard behind the @NonNull annotation, which by itself does not stop null. Without
    // it, null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout fails here with a ClassCastException.
    return new LayoutAddressSearchBinding((CoordinatorLayout) rootView);
  }
}
