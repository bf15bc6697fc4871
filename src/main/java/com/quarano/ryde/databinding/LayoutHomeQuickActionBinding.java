/*
 * Binds the home screen's recent-trip quick action area, inflated from layout_home_quick_action,
 * to typed fields. The fields are a trip container, start and end location texts, an end-location
 * icon and container, a section title and a past-trips link. The inflate overloads build the view
 * and pass it to bind. bind resolves all seven children in declaration order and either returns a
 * complete binding or throws, naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHomeQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvRecentTrip;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTitleRecentTrips;

  /**
   * Found by the same resource ID, tv_view_past_trips, that LayoutHomeRecentTripsBinding uses.
   * Each binding reads the view with that ID from whichever layout it is bound to.
   */
  @NonNull
  public final TextView tvViewPastTrips;

  /**
   * Private; bind is the only caller and passes views it has already found, so none of these is
   * null.
   */
  private LayoutHomeQuickActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvRecentTrip, @NonNull ImageView imvEndLocation,
      @NonNull LinearLayout lyEnd, @NonNull TextView tvEndLocation,
      @NonNull TextView tvStartLocation, @NonNull TextView tvTitleRecentTrips,
      @NonNull TextView tvViewPastTrips) {
    this.rootView = rootView;
    this.cvRecentTrip = cvRecentTrip;
    this.imvEndLocation = imvEndLocation;
    this.lyEnd = lyEnd;
    this.tvEndLocation = tvEndLocation;
    this.tvStartLocation = tvStartLocation;
    this.tvTitleRecentTrips = tvTitleRecentTrips;
    this.tvViewPastTrips = tvViewPastTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params; they are applied only when some
    // caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. Attaching, when requested, is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_home_quick_action, parent, false);
    // True with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeQuickActionBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so a break reports exactly that ID. For example, a missing
    // ly_end stops the search after cv_recent_trip and imv_end_location have been found.
    int id;
    missingId: {
      id = R.id.cv_recent_trip;
      // findChildViewById returns null rather than throwing when nothing beneath rootView has the
      // ID; each null is turned into a break.
      LinearLayout cvRecentTrip = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_title_recent_trips;
      TextView tvTitleRecentTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecentTrips == null) {
        break missingId;
      }

      id = R.id.tv_view_past_trips;
      TextView tvViewPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPastTrips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutHomeQuickActionBinding((LinearLayout) rootView, cvRecentTrip, imvEndLocation,
          lyEnd, tvEndLocation, tvStartLocation, tvTitleRecentTrips, tvViewPastTrips);
    }
    // getResourceName produces the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
