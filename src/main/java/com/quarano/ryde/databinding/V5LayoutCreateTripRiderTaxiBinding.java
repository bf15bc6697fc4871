/*
 * Gives typed access to the views of the rider's taxi trip-creation layout, so callers never look
 * them up by id themselves. inflate builds the tree from
 * R.layout.v5_layout_create_trip_rider_taxi, attaches it to a parent only if asked, and passes the
 * root to bind. bind fills every field from that one tree, or throws naming the first required id
 * it could not find. No state is kept beyond these final view references.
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

public final class V5LayoutCreateTripRiderTaxiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same LinearLayout again as the taxi field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flatFareRules;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout lyFlatFare;

  @NonNull
  public final LinearLayout lyMeteredFare;

  @NonNull
  public final LinearLayout taxi;

  @NonNull
  public final TextView taxiTitle;

  @NonNull
  public final LinearLayout tripTypeContainer;

  @NonNull
  public final TextView tvFlatFarePrice;

  @NonNull
  public final TextView tvFlatFareTitle;

  @NonNull
  public final TextView tvMeteredFarePrice;

  @NonNull
  public final TextView tvMeteredFareTitle;

  private V5LayoutCreateTripRiderTaxiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flatFareRules, @NonNull ImageView imageView3,
      @NonNull LinearLayout lyFlatFare, @NonNull LinearLayout lyMeteredFare,
      @NonNull LinearLayout taxi, @NonNull TextView taxiTitle,
      @NonNull LinearLayout tripTypeContainer, @NonNull TextView tvFlatFarePrice,
      @NonNull TextView tvFlatFareTitle, @NonNull TextView tvMeteredFarePrice,
      @NonNull TextView tvMeteredFareTitle) {
    this.rootView = rootView;
    this.flatFareRules = flatFareRules;
    this.imageView3 = imageView3;
    this.lyFlatFare = lyFlatFare;
    this.lyMeteredFare = lyMeteredFare;
    this.taxi = taxi;
    this.taxiTitle = taxiTitle;
    this.tripTypeContainer = tripTypeContainer;
    this.tvFlatFarePrice = tvFlatFarePrice;
    this.tvFlatFareTitle = tvFlatFareTitle;
    this.tvMeteredFarePrice = tvMeteredFarePrice;
    this.tvMeteredFareTitle = tvMeteredFareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripRiderTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripRiderTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters suit that container, but attaching is
    // left off here and done below only on request. This lets bind work on the inflated root
    // itself in both cases.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_rider_taxi, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripRiderTaxiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, and the
    // later lookups are skipped; only a full pass reaches the return. If lyMeteredFare is absent,
    // the error names lyMeteredFare even when taxi_title is missing as well.
    missingId: {
      id = R.id.flat_fare_rules;
      TextView flatFareRules = ViewBindings.findChildViewById(rootView, id);
      if (flatFareRules == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lyFlatFare;
      LinearLayout lyFlatFare = ViewBindings.findChildViewById(rootView, id);
      if (lyFlatFare == null) {
        break missingId;
      }

      id = R.id.lyMeteredFare;
      LinearLayout lyMeteredFare = ViewBindings.findChildViewById(rootView, id);
      if (lyMeteredFare == null) {
        break missingId;
      }

      // taxi is the root itself rather than a child, so it is cast from rootView instead of
      // searched for. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout taxi = (LinearLayout) rootView;

      id = R.id.taxi_title;
      TextView taxiTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxiTitle == null) {
        break missingId;
      }

      id = R.id.trip_type_container;
      LinearLayout tripTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeContainer == null) {
        break missingId;
      }

      id = R.id.tvFlatFarePrice;
      TextView tvFlatFarePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatFarePrice == null) {
        break missingId;
      }

      id = R.id.tvFlatFareTitle;
      TextView tvFlatFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatFareTitle == null) {
        break missingId;
      }

      id = R.id.tvMeteredFarePrice;
      TextView tvMeteredFarePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMeteredFarePrice == null) {
        break missingId;
      }

      id = R.id.tvMeteredFareTitle;
      TextView tvMeteredFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeteredFareTitle == null) {
        break missingId;
      }

      return new V5LayoutCreateTripRiderTaxiBinding((LinearLayout) rootView, flatFareRules,
          imageView3, lyFlatFare, lyMeteredFare, taxi, taxiTitle, tripTypeContainer, tvFlatFarePrice,
          tvFlatFareTitle, tvMeteredFarePrice, tvMeteredFareTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
