/*
 * Wraps the inflated layout_address_child resource, whose root must be a LinearLayout. It keeps
 * only that root; no child views are looked up or stored. Both inflate overloads end in bind, the
 * one place an instance is built, so a caller that already holds the view can call bind directly.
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

public final class LayoutAddressChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which checks and casts the root first.
   */
  private LayoutAddressChildBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters that fit parent
    // without adding it. The returned view is then the new root rather than parent, and any adding
    // happens below.
    View root = inflater.inflate(R.layout.layout_address_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressChildBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is needed. Without it, a
    // null root would pass the cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new LayoutAddressChildBinding((LinearLayout) rootView);
  }
}
