/*
 * Wraps the view_list_trips_item_completed_rider layout, which binds no child views, only its
 * LinearLayout root. inflate creates the tree, attaches it if asked, and bind casts and stores the
 * root.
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

public final class ViewListTripsItemCompletedRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewListTripsItemCompletedRiderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTripsItemCompletedRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsItemCompletedRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_trips_item_completed_rider, parent, false);
    // Calling addView on parent means attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsItemCompletedRiderBinding bind(@NonNull View rootView) {
    // The only failure check in bind. A null root throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new ViewListTripsItemCompletedRiderBinding((LinearLayout) rootView);
  }
}
