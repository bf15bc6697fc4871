/*
 * Wraps the fragment_tripdetail_pending layout and binds only its CoordinatorLayout root, since no
 * child views are exposed. Both inflate overloads funnel into bind, which rejects a null root with
 * a NullPointerException carrying the message rootView and otherwise casts it.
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

public final class FragmentTripdetailPendingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentTripdetailPendingBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripdetailPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripdetailPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tripdetail_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripdetailPendingBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup runs here that would otherwise fail on a null
    // root; a non-null root of the wrong type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTripdetailPendingBinding((CoordinatorLayout) rootView);
  }
}
