/*
 * Binds the create-trip rider price layout: a LinearLayout root, also exposed as
 * tripTypeContainer, with a RelativeLayout title row, a title TextView and a LinearLayout for
 * other rides. bind looks up the three children in order, uses the root itself without a lookup,
 * and throws with the name of the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5LayoutCreateTripRiderPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lyCarpoolTitle;

  @NonNull
  public final LinearLayout lyOtherRides;

  /**
   * Same object as rootView, never looked up by id.
   */
  @NonNull
  public final LinearLayout tripTypeContainer;

  @NonNull
  public final TextView tvCarpoolTitle;

  private V5LayoutCreateTripRiderPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lyCarpoolTitle, @NonNull LinearLayout lyOtherRides,
      @NonNull LinearLayout tripTypeContainer, @NonNull TextView tvCarpoolTitle) {
    this.rootView = rootView;
    this.lyCarpoolTitle = lyCarpoolTitle;
    this.lyOtherRides = lyOtherRides;
    this.tripTypeContainer = tripTypeContainer;
    this.tvCarpoolTitle = tvCarpoolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripRiderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripRiderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, because attaching through the inflater would return
    // parent instead of this root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_rider_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripRiderPriceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.lyCarpoolTitle;
      RelativeLayout lyCarpoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyCarpoolTitle == null) {
        break missingId;
      }

      id = R.id.ly_other_rides;
      LinearLayout lyOtherRides = ViewBindings.findChildViewById(rootView, id);
      if (lyOtherRides == null) {
        break missingId;
      }

      // The root is used here between two lookups; this step sets no id and cannot fail.
      LinearLayout tripTypeContainer = (LinearLayout) rootView;

      id = R.id.tv_carpool_title;
      TextView tvCarpoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarpoolTitle == null) {
        break missingId;
      }

      // Reached only when lyCarpoolTitle, lyOtherRides and tvCarpoolTitle were all found. The root
      // is passed both as rootView and as tripTypeContainer.
      return new V5LayoutCreateTripRiderPriceBinding((LinearLayout) rootView, lyCarpoolTitle,
          lyOtherRides, tripTypeContainer, tvCarpoolTitle);
    }
    // For example, when lyCarpoolTitle and ly_other_rides exist but tv_carpool_title does not, id
    // holds R.id.tv_carpool_title, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
