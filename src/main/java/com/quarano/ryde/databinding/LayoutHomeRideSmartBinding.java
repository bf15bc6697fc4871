/*
 * Binds the home screen's ride-smart section from layout_home_ride_smart: a skeleton placeholder,
 * a RecyclerView and a title, under a LinearLayout root that is also exposed as lyHomeRideSmart.
 * Either inflate overload hands its view to bind. bind checks the three children in order and
 * throws, naming any that is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.quarano.ryde.R;

public final class LayoutHomeRideSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout lyHomeRideSmart;

  @NonNull
  public final SkeletonLayout rideSmartSkeleton;

  @NonNull
  public final RecyclerView rvRideSmart;

  @NonNull
  public final TextView tvTitleRideSmart;

  private LayoutHomeRideSmartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyHomeRideSmart, @NonNull SkeletonLayout rideSmartSkeleton,
      @NonNull RecyclerView rvRideSmart, @NonNull TextView tvTitleRideSmart) {
    this.rootView = rootView;
    this.lyHomeRideSmart = lyHomeRideSmart;
    this.rideSmartSkeleton = rideSmartSkeleton;
    this.rvRideSmart = rvRideSmart;
    this.tvTitleRideSmart = tvTitleRideSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRideSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRideSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view. If a parent is given, it still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_home_ride_smart, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRideSmartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as is rather than searched for, since findChildViewById looks only
      // beneath it. If the root is not a LinearLayout, this throws ClassCastException before id is
      // first assigned.
      LinearLayout lyHomeRideSmart = (LinearLayout) rootView;

      id = R.id.rideSmartSkeleton;
      SkeletonLayout rideSmartSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rideSmartSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_ride_smart;
      RecyclerView rvRideSmart = ViewBindings.findChildViewById(rootView, id);
      if (rvRideSmart == null) {
        break missingId;
      }

      id = R.id.tv_title_ride_smart;
      TextView tvTitleRideSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRideSmart == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as lyHomeRideSmart.
      return new LayoutHomeRideSmartBinding((LinearLayout) rootView, lyHomeRideSmart,
          rideSmartSkeleton, rvRideSmart, tvTitleRideSmart);
    }
    // Only a failed child lookup reaches this point, so id always holds one of the three child IDs
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
