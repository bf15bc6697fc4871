/*
 * Binds the bottom_sheet_trip_list layout, whose only bound view is its root LinearLayout. The
 * inflate overloads inflate the layout, optionally attach it, and hand the root to bind, which
 * wraps it without any child lookups.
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

public final class BottomSheetTripListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomSheetDriver;

  private BottomSheetTripListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetDriver) {
    this.rootView = rootView;
    this.bottomSheetDriver = bottomSheetDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and attachment happens only in the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTripListBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure other than the cast
    // below. A null argument fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout, so the layout's root element
    // must stay one.
    LinearLayout bottomSheetDriver = (LinearLayout) rootView;

    return new BottomSheetTripListBinding((LinearLayout) rootView, bottomSheetDriver);
  }
}
