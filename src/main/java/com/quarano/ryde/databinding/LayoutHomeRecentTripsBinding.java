/*
 * Binds the home screen's recent-trips section from layout_home_recent_trips. It exposes a
 * skeleton placeholder and a past-trips TextView under a LinearLayout root. Inflation and binding
 * meet in bind, which requires both children and reports the first missing one by resource name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.quarano.ryde.R;

public final class LayoutHomeRecentTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkeletonLayout recentTripSkeleton;

  @NonNull
  public final TextView tvViewPastTrips;

  private LayoutHomeRecentTripsBinding(@NonNull LinearLayout rootView,
      @NonNull SkeletonLayout recentTripSkeleton, @NonNull TextView tvViewPastTrips) {
    this.rootView = rootView;
    this.recentTripSkeleton = recentTripSkeleton;
    this.tvViewPastTrips = tvViewPastTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecentTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecentTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the layout root, even when a parent
    // is given for layout params.
    View root = inflater.inflate(R.layout.layout_home_recent_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecentTripsBinding bind(@NonNull View rootView) {
    // Holds recent_trip_skeleton or tv_view_past_trips, whichever lookup last ran. This decides
    // which name appears in the error.
    int id;
    missingId: {
      id = R.id.recent_trip_skeleton;
      SkeletonLayout recentTripSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (recentTripSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_view_past_trips;
      TextView tvViewPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPastTrips == null) {
        break missingId;
      }

      // Reached only if both children exist. The root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new LayoutHomeRecentTripsBinding((LinearLayout) rootView, recentTripSkeleton,
          tvViewPastTrips);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
