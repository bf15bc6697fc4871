/*
 * Binds the view_list_trips_recent_trip layout: a LinearLayout root holding a CardView, an
 * end-location ImageView, an end-location LinearLayout, and start and end location TextViews. Both
 * inflate overloads end in bind. bind looks up the five children in a fixed order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewListTripsRecentTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvRecentTrip;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvStartLocation;

  private ViewListTripsRecentTripBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvRecentTrip, @NonNull ImageView imvEndLocation,
      @NonNull LinearLayout lyEnd, @NonNull TextView tvEndLocation,
      @NonNull TextView tvStartLocation) {
    this.rootView = rootView;
    this.cvRecentTrip = cvRecentTrip;
    this.imvEndLocation = imvEndLocation;
    this.lyEnd = lyEnd;
    this.tvEndLocation = tvEndLocation;
    this.tvStartLocation = tvStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTripsRecentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsRecentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The attach is the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_trips_recent_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsRecentTripBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Five lookups run in order. For example, if tvEndLocation is missing, cv_recent_trip,
    // imv_end_location and ly_end are found first, the fourth lookup fails with id set to
    // R.id.tvEndLocation, and tvStartLocation is never checked.
    missingId: {
      id = R.id.cv_recent_trip;
      CardView cvRecentTrip = ViewBindings.findChildViewById(rootView, id);
      if (cvRecentTrip == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      // Reached only with all five children found, and the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ViewListTripsRecentTripBinding((LinearLayout) rootView, cvRecentTrip, imvEndLocation,
          lyEnd, tvEndLocation, tvStartLocation);
    }
    // Only the id of the first failed lookup is known here. If several views are absent, fixing
    // that one and running again may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
