/*
 * Binds the list_upcoming_trip layout to typed view references. Each inflate overload inflates the
 * layout and hands its root to bind. bind looks up seventeen child views by ID and builds an
 * instance holding them together with the root. The lookups run in a fixed order, and the first
 * one that returns null ends binding with a NullPointerException naming that ID, so an instance
 * exists only when every view was found. Callers then reach the views through the public final
 * fields and the root through getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ListUpcomingTripBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as LinearLayout, so callers can use layout methods
   * on it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are final and set once by the private constructor, which only bind calls, so
   * each one refers to a view found under the root and never changes.
   */
  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final RoundedImageView ivProfilePhoto;

  @NonNull
  public final LinearLayout lyRequestDestination;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvRydeHireDuration;

  @NonNull
  public final TextView tvStartPlace;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, and every child view argument has already passed
   * its null check there.
   */
  private ListUpcomingTripBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBoostedLabel, @NonNull ImageView imvEndLocation,
      @NonNull ImageView imvPayment, @NonNull RoundedImageView ivProfilePhoto,
      @NonNull LinearLayout lyRequestDestination, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvEndPlace, @NonNull TextView tvHeader,
      @NonNull TextView tvName, @NonNull TextView tvPassenger, @NonNull TextView tvPayment,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceType, @NonNull TextView tvRydeHireDuration,
      @NonNull TextView tvStartPlace, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvBoostedLabel = imvBoostedLabel;
    this.imvEndLocation = imvEndLocation;
    this.imvPayment = imvPayment;
    this.ivProfilePhoto = ivProfilePhoto;
    this.lyRequestDestination = lyRequestDestination;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvEndPlace = tvEndPlace;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvPassenger = tvPassenger;
    this.tvPayment = tvPayment;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvRydeHireDuration = tvRydeHireDuration;
    this.tvStartPlace = tvStartPlace;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no layout parameters and
   * nothing is attached; the caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static ListUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become layout parameters for that
    // container, but the inflater is told not to attach; attaching is done below by addView, so
    // the returned view is always this layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.list_upcoming_trip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUpcomingTripBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return at its end and
    // falling through to the exception below with id still holding the ID that failed.
    missingId: {
      id = R.id.imv_boosted_label;
      // findChildViewById searches the root's descendants but not the root itself, and the result
      // is cast to the declared type at this assignment, so a view with this ID but another class
      // fails with ClassCastException instead of giving null.
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.imvEndLocation;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.iv_profilePhoto;
      RoundedImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.ly_request_destination;
      LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestDestination == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_rydeHireDuration;
      TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeHireDuration == null) {
        break missingId;
      }

      id = R.id.tv_startPlace;
      TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all seventeen lookups have succeeded; a root that is not
      // a LinearLayout throws ClassCastException at this point.
      return new ListUpcomingTripBinding((LinearLayout) rootView, imvBoostedLabel, imvEndLocation,
          imvPayment, ivProfilePhoto, lyRequestDestination, tvDate, tvDistance, tvEndPlace,
          tvHeader, tvName, tvPassenger, tvPayment, tvPrice, tvPriceType, tvRydeHireDuration,
          tvStartPlace, tvTime);
    }
    // getResourceName gives the full resource name, so a missing tv_time, for example, is reported
    // as the message prefix followed by a name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
