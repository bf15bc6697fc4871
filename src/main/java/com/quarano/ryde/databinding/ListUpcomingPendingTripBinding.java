/*
 * Binds the list_upcoming_pending_trip row, exposing its LinearLayout root and eleven child views:
 * two images, two inner layouts and seven text views. inflate builds the layout and passes the
 * root to bind, which looks up each ID in field order. bind creates the binding only when every
 * view is present and otherwise throws, naming the missing ID. Instances come only from bind,
 * because the constructor is private.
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

public final class ListUpcomingPendingTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares R.id.imvEndLocation, ly_request_destination, tv_endPlace, tv_header, tv_priceType and
   * tv_startPlace with the past-trip row. The IDs are app-wide, and each binding searches only
   * inside its own root.
   */
  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvReview;

  @NonNull
  public final LinearLayout lyRequestDestination;

  @NonNull
  public final LinearLayout lyReviewDriver;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvStartPlace;

  /**
   * Bound from R.id.tv_trip_status, not the tv_tripStatus ID the past-trip row uses, so each
   * layout must keep its own spelling of that ID.
   */
  @NonNull
  public final TextView tvTripStatus;

  @NonNull
  public final TextView tvTripTime;

  /**
   * Only stores the views bind has already checked; being private, it cannot be handed nulls from
   * outside.
   */
  private ListUpcomingPendingTripBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEndLocation, @NonNull ImageView imvReview,
      @NonNull LinearLayout lyRequestDestination, @NonNull LinearLayout lyReviewDriver,
      @NonNull TextView tvEndPlace, @NonNull TextView tvHeader, @NonNull TextView tvPassenger,
      @NonNull TextView tvPriceType, @NonNull TextView tvStartPlace, @NonNull TextView tvTripStatus,
      @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.imvEndLocation = imvEndLocation;
    this.imvReview = imvReview;
    this.lyRequestDestination = lyRequestDestination;
    this.lyReviewDriver = lyReviewDriver;
    this.tvEndPlace = tvEndPlace;
    this.tvHeader = tvHeader;
    this.tvPassenger = tvPassenger;
    this.tvPriceType = tvPriceType;
    this.tvStartPlace = tvStartPlace;
    this.tvTripStatus = tvTripStatus;
    this.tvTripTime = tvTripTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUpcomingPendingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUpcomingPendingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the row root, not parent, comes back; passing parent
    // still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.list_upcoming_pending_trip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because this branch runs only when the caller asked for
      // attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eleven child IDs against rootView and throws NullPointerException with the
   * resource name on the first miss. A tree lacking ly_review_driver fails after three successful
   * lookups, and the message names ly_review_driver.
   */
  @NonNull
  public static ListUpcomingPendingTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvEndLocation;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imvReview;
      ImageView imvReview = ViewBindings.findChildViewById(rootView, id);
      if (imvReview == null) {
        break missingId;
      }

      id = R.id.ly_request_destination;
      LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestDestination == null) {
        break missingId;
      }

      id = R.id.ly_review_driver;
      LinearLayout lyReviewDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewDriver == null) {
        break missingId;
      }

      id = R.id.tv_endPlace;
      TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_startPlace;
      TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tv_trip_status;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ListUpcomingPendingTripBinding((LinearLayout) rootView, imvEndLocation, imvReview,
          lyRequestDestination, lyReviewDriver, tvEndPlace, tvHeader, tvPassenger, tvPriceType,
          tvStartPlace, tvTripStatus, tvTripTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
