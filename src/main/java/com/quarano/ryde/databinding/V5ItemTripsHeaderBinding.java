/*
 * Gives typed access to a LinearLayout root and four of its descendants: one LinearLayout and
 * three TextViews. inflate creates the tree and defers to bind. bind finds each descendant by id
 * and returns the object, or throws a NullPointerException naming the first id it could not find.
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

import com.quarano.ryde.R;

public final class V5ItemTripsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTrips;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMyRequest;

  @NonNull
  public final TextView tvUpcomingTrips;

  private V5ItemTripsHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyTrips,
      @NonNull TextView tvMsg, @NonNull TextView tvMyRequest, @NonNull TextView tvUpcomingTrips) {
    this.rootView = rootView;
    this.lyTrips = lyTrips;
    this.tvMsg = tvMsg;
    this.tvMyRequest = tvMyRequest;
    this.tvUpcomingTrips = tvUpcomingTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static V5ItemTripsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_trips_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripsHeaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Four lookups run in fixed order. The first null one ends the block early, and the return
    // below is reached only when all four succeeded.
    missingId: {
      id = R.id.ly_trips;
      LinearLayout lyTrips = ViewBindings.findChildViewById(rootView, id);
      if (lyTrips == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_my_request;
      TextView tvMyRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRequest == null) {
        break missingId;
      }

      id = R.id.tv_upcoming_trips;
      TextView tvUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingTrips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the declared type of rootView and getRoot.
      return new V5ItemTripsHeaderBinding((LinearLayout) rootView, lyTrips, tvMsg, tvMyRequest,
          tvUpcomingTrips);
    }
    // Resources.getResourceName maps the stored id to a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
