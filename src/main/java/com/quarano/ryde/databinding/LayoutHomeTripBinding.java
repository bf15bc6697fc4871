/*
 * Holds typed references to the views of the home trip layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each of the 28 child views by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Only when all of them are found does it call the private
 * constructor, so every public field of a returned instance is non-null. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/**
 * Instances do not change once built: every field is final and is set once in the constructor.
 */
public final class LayoutHomeTripBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires; it is
   * the same view object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are assigned once from bind's lookups and never reassigned, so a
   * caller may keep using them for as long as it holds the binding.
   */
  @NonNull
  public final LottieAnimationView animTripStatus;

  @NonNull
  public final Button btnSeeUpcoming;

  @NonNull
  public final ImageView imvChat;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  @NonNull
  public final RoundedImageView imvDriverCar;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvTripdetailCall;

  @NonNull
  public final LottieAnimationView ltStatus;

  @NonNull
  public final LinearLayout lyAddressInfo;

  @NonNull
  public final LinearLayout lyDriverInfo;

  @NonNull
  public final LinearLayout lyEdittingStatus;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyReviewDriver;

  @NonNull
  public final LinearLayout lyServiceType;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyTrip;

  @NonNull
  public final LinearLayout lyTripOverview;

  /**
   * A RelativeLayout found under the root by id, and a different object from rootView.
   */
  @NonNull
  public final RelativeLayout rlWrapper;

  @NonNull
  public final TextView tvCarMake;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvPax;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTripStatus;

  @NonNull
  public final TextView tvTripTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's constructor call: many parameters
   * share a type, so swapping two would still compile but would bind the wrong view.
   */
  private LayoutHomeTripBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animTripStatus, @NonNull Button btnSeeUpcoming,
      @NonNull ImageView imvChat, @NonNull RoundedImageView imvDriverAvatar,
      @NonNull RoundedImageView imvDriverCar, @NonNull ImageView imvEndLocation,
      @NonNull ImageView imvTripdetailCall, @NonNull LottieAnimationView ltStatus,
      @NonNull LinearLayout lyAddressInfo, @NonNull LinearLayout lyDriverInfo,
      @NonNull LinearLayout lyEdittingStatus, @NonNull LinearLayout lyEnd,
      @NonNull LinearLayout lyReviewDriver, @NonNull LinearLayout lyServiceType,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyTrip,
      @NonNull LinearLayout lyTripOverview, @NonNull RelativeLayout rlWrapper,
      @NonNull TextView tvCarMake, @NonNull TextView tvCarModel, @NonNull TextView tvCarPlate,
      @NonNull TextView tvEndLocation, @NonNull TextView tvPax, @NonNull TextView tvPriceType,
      @NonNull TextView tvReview, @NonNull TextView tvStartLocation, @NonNull TextView tvTripStatus,
      @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.animTripStatus = animTripStatus;
    this.btnSeeUpcoming = btnSeeUpcoming;
    this.imvChat = imvChat;
    this.imvDriverAvatar = imvDriverAvatar;
    this.imvDriverCar = imvDriverCar;
    this.imvEndLocation = imvEndLocation;
    this.imvTripdetailCall = imvTripdetailCall;
    this.ltStatus = ltStatus;
    this.lyAddressInfo = lyAddressInfo;
    this.lyDriverInfo = lyDriverInfo;
    this.lyEdittingStatus = lyEdittingStatus;
    this.lyEnd = lyEnd;
    this.lyReviewDriver = lyReviewDriver;
    this.lyServiceType = lyServiceType;
    this.lyStart = lyStart;
    this.lyTrip = lyTrip;
    this.lyTripOverview = lyTripOverview;
    this.rlWrapper = rlWrapper;
    this.tvCarMake = tvCarMake;
    this.tvCarModel = tvCarModel;
    this.tvCarPlate = tvCarPlate;
    this.tvEndLocation = tvEndLocation;
    this.tvPax = tvPax;
    this.tvPriceType = tvPriceType;
    this.tvReview = tvReview;
    this.tvStartLocation = tvStartLocation;
    this.tvTripStatus = tvTripStatus;
    this.tvTripTime = tvTripTime;
  }

  /**
   * Returns the root that was inflated or passed to bind; this is the view a caller adds to a
   * window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutHomeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused, so the inflater uses the parent only to build
    // matching layout params for the root; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.layout_home_trip, parent, false);
    // addView is called on parent here, so a caller who passes attachToParent as true must also
    // supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so an attached root stays in the parent even if bind then throws
    // for a missing view.
    return bind(root);
  }

  /**
   * Accepts any view that has already been inflated, as long as its tree contains every required
   * id.
   */
  @NonNull
  public static LayoutHomeTripBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the view that was not found. Leaving the block by a break is the only way to reach the
    // failure path below.
    missingId: {
      id = R.id.anim_trip_status;
      // findChildViewById searches below the root and returns null rather than throwing when the
      // id is absent. Its generic return type is cast at the assignment, so a view with this id
      // but another class throws ClassCastException.
      LottieAnimationView animTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (animTripStatus == null) {
        break missingId;
      }

      id = R.id.btn_see_upcoming;
      Button btnSeeUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeUpcoming == null) {
        break missingId;
      }

      id = R.id.imv_chat;
      ImageView imvChat = ViewBindings.findChildViewById(rootView, id);
      if (imvChat == null) {
        break missingId;
      }

      id = R.id.imv_driver_avatar;
      RoundedImageView imvDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatar == null) {
        break missingId;
      }

      id = R.id.imv_driver_car;
      RoundedImageView imvDriverCar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverCar == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_tripdetail_call;
      ImageView imvTripdetailCall = ViewBindings.findChildViewById(rootView, id);
      if (imvTripdetailCall == null) {
        break missingId;
      }

      id = R.id.lt_status;
      LottieAnimationView ltStatus = ViewBindings.findChildViewById(rootView, id);
      if (ltStatus == null) {
        break missingId;
      }

      id = R.id.ly_address_info;
      LinearLayout lyAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressInfo == null) {
        break missingId;
      }

      id = R.id.ly_driver_info;
      LinearLayout lyDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverInfo == null) {
        break missingId;
      }

      id = R.id.ly_editting_status;
      LinearLayout lyEdittingStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyEdittingStatus == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_review_driver;
      LinearLayout lyReviewDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewDriver == null) {
        break missingId;
      }

      id = R.id.ly_service_type;
      LinearLayout lyServiceType = ViewBindings.findChildViewById(rootView, id);
      if (lyServiceType == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_trip;
      LinearLayout lyTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyTrip == null) {
        break missingId;
      }

      id = R.id.ly_trip_overview;
      LinearLayout lyTripOverview = ViewBindings.findChildViewById(rootView, id);
      if (lyTripOverview == null) {
        break missingId;
      }

      id = R.id.rlWrapper;
      RelativeLayout rlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlWrapper == null) {
        break missingId;
      }

      id = R.id.tv_car_make;
      TextView tvCarMake = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMake == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      TextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_car_plate;
      TextView tvCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPlate == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_pax;
      TextView tvPax = ViewBindings.findChildViewById(rootView, id);
      if (tvPax == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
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

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have already succeeded.
      return new LayoutHomeTripBinding((RelativeLayout) rootView, animTripStatus, btnSeeUpcoming,
          imvChat, imvDriverAvatar, imvDriverCar, imvEndLocation, imvTripdetailCall, ltStatus,
          lyAddressInfo, lyDriverInfo, lyEdittingStatus, lyEnd, lyReviewDriver, lyServiceType,
          lyStart, lyTrip, lyTripOverview, rlWrapper, tvCarMake, tvCarModel, tvCarPlate,
          tvEndLocation, tvPax, tvPriceType, tvReview, tvStartLocation, tvTripStatus, tvTripTime);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, since the lookups stop at the first break; any later
    // missing views are not named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
