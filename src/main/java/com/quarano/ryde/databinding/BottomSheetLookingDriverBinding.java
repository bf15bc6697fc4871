/*
 * Binds the views of the bottom_sheet_looking_driver layout to typed, final fields so callers can
 * reach them without doing their own lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or by calling bind directly on a
 * view tree that is already inflated. bind resolves each required child by resource ID in a fixed
 * order and builds the binding through the private constructor. If any child is absent, bind
 * throws instead of returning a partial binding. getRoot returns the root LinearLayout, which is
 * also exposed as bottomSheetDriver.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.ui.trip.detail.TripDetail;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; an instance holds
 * only view references and keeps no other state.
 */
public final class BottomSheetLookingDriverBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same object here and in bottomSheetDriver, so
   * both fields point to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned; all are non-null
   * because bind rejects any missing view before construction.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewAdvanced;

  /**
   * Not a separate child view: bind fills it by casting the root, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomSheetDriver;

  @NonNull
  public final ImageView imvChat;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  @NonNull
  public final RoundedImageView imvDriverCar;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final ImageView imvHeaderCall;

  @NonNull
  public final ImageView imvTripdetailCall;

  @NonNull
  public final LinearLayout lyAcceptedHeader;

  @NonNull
  public final LinearLayout lyAdvanceHeader;

  @NonNull
  public final LinearLayout lyAdvanceTime;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyContactDriver;

  @NonNull
  public final LinearLayout lyDriverEta;

  @NonNull
  public final LinearLayout lyDriverStatus;

  @NonNull
  public final LinearLayout lyHeaderChat;

  @NonNull
  public final LinearLayout lyPendingHeader;

  @NonNull
  public final LinearLayout lyPreAuth;

  @NonNull
  public final LinearLayout lyTripDetailContainer;

  @NonNull
  public final ProgressBar pgConfirmBooking;

  @NonNull
  public final ProgressBar pgConfirmDriver;

  @NonNull
  public final ProgressBar pgLookingForDriver;

  @NonNull
  public final RelativeLayout rlWrapper;

  /**
   * Custom view type; the lookup result is assigned to this type, so a view of a different class
   * under trip_detail fails with ClassCastException in bind rather than becoming null.
   */
  @NonNull
  public final TripDetail tripDetail;

  @NonNull
  public final TextView tvAdvanceTime;

  @NonNull
  public final TextView tvAdvanceTripTime;

  @NonNull
  public final TextView tvCarMake;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvDriverEta;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvDriverStatus;

  @NonNull
  public final TextView tvNoticeLabel;

  @NonNull
  public final TextView tvNoticeLabelAdvance;

  @NonNull
  public final TextView tvPreAuthTitle;

  @NonNull
  public final TextView tvWaitingFee;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null. Parameter order must match the argument order in bind's constructor call exactly,
   * since many parameters share a type and a swap would still compile.
   */
  private BottomSheetLookingDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView animationViewAdvanced, @NonNull LinearLayout bottomSheetDriver,
      @NonNull ImageView imvChat, @NonNull RoundedImageView imvDriverAvatar,
      @NonNull RoundedImageView imvDriverCar, @NonNull ImageView imvGender,
      @NonNull ImageView imvHeaderCall, @NonNull ImageView imvTripdetailCall,
      @NonNull LinearLayout lyAcceptedHeader, @NonNull LinearLayout lyAdvanceHeader,
      @NonNull LinearLayout lyAdvanceTime, @NonNull LinearLayout lyBottomsheetHeader,
      @NonNull LinearLayout lyContactDriver, @NonNull LinearLayout lyDriverEta,
      @NonNull LinearLayout lyDriverStatus, @NonNull LinearLayout lyHeaderChat,
      @NonNull LinearLayout lyPendingHeader, @NonNull LinearLayout lyPreAuth,
      @NonNull LinearLayout lyTripDetailContainer, @NonNull ProgressBar pgConfirmBooking,
      @NonNull ProgressBar pgConfirmDriver, @NonNull ProgressBar pgLookingForDriver,
      @NonNull RelativeLayout rlWrapper, @NonNull TripDetail tripDetail,
      @NonNull TextView tvAdvanceTime, @NonNull TextView tvAdvanceTripTime,
      @NonNull TextView tvCarMake, @NonNull TextView tvCarModel, @NonNull TextView tvCarPlate,
      @NonNull TextView tvDriverEta, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverRating, @NonNull TextView tvDriverStatus,
      @NonNull TextView tvNoticeLabel, @NonNull TextView tvNoticeLabelAdvance,
      @NonNull TextView tvPreAuthTitle, @NonNull TextView tvWaitingFee) {
    // Plain assignments with no calls on the views, so building the binding changes nothing in the
    // UI.
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewAdvanced = animationViewAdvanced;
    this.bottomSheetDriver = bottomSheetDriver;
    this.imvChat = imvChat;
    this.imvDriverAvatar = imvDriverAvatar;
    this.imvDriverCar = imvDriverCar;
    this.imvGender = imvGender;
    this.imvHeaderCall = imvHeaderCall;
    this.imvTripdetailCall = imvTripdetailCall;
    this.lyAcceptedHeader = lyAcceptedHeader;
    this.lyAdvanceHeader = lyAdvanceHeader;
    this.lyAdvanceTime = lyAdvanceTime;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyContactDriver = lyContactDriver;
    this.lyDriverEta = lyDriverEta;
    this.lyDriverStatus = lyDriverStatus;
    this.lyHeaderChat = lyHeaderChat;
    this.lyPendingHeader = lyPendingHeader;
    this.lyPreAuth = lyPreAuth;
    this.lyTripDetailContainer = lyTripDetailContainer;
    this.pgConfirmBooking = pgConfirmBooking;
    this.pgConfirmDriver = pgConfirmDriver;
    this.pgLookingForDriver = pgLookingForDriver;
    this.rlWrapper = rlWrapper;
    this.tripDetail = tripDetail;
    this.tvAdvanceTime = tvAdvanceTime;
    this.tvAdvanceTripTime = tvAdvanceTripTime;
    this.tvCarMake = tvCarMake;
    this.tvCarModel = tvCarModel;
    this.tvCarPlate = tvCarPlate;
    this.tvDriverEta = tvDriverEta;
    this.tvDriverName = tvDriverName;
    this.tvDriverRating = tvDriverRating;
    this.tvDriverStatus = tvDriverStatus;
    this.tvNoticeLabel = tvNoticeLabel;
    this.tvNoticeLabelAdvance = tvNoticeLabelAdvance;
    this.tvPreAuthTitle = tvPreAuthTitle;
    this.tvWaitingFee = tvWaitingFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy.
    return rootView;
  }

  /**
   * Overload for inflating without a container: it passes null and false, so the root gets no
   * layout params from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static BottomSheetLookingDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static BottomSheetLookingDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which bind needs in order to cast it to LinearLayout; a non-null parent still
    // supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_looking_driver, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so root still refers to the inflated LinearLayout
      // and not to parent.
      parent.addView(root);
    }
    // Any failure in bind propagates from here; when attachToParent was true, the view has already
    // been added to parent by that point.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and returns a binding only when all of them are
   * found. rootView must be this layout's root, a LinearLayout; another view type fails with
   * ClassCastException once the first two lookups succeed.
   */
  @NonNull
  public static BottomSheetLookingDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id set to
    // the resource that was not found, so only a complete set of views reaches the constructor
    // call.
    missingId: {
      // id is assigned before each lookup, not after, so on break it names the view that was
      // missing. Lookups run in this sequence, so when several views are missing only the first in
      // this order is reported.
      id = R.id.animationView;
      // findChildViewById searches below rootView and returns null when no view has that ID; the
      // result is cast to the declared type of the variable.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animationViewAdvanced;
      LottieAnimationView animationViewAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (animationViewAdvanced == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up, because the child search starts
      // below rootView and would not return the root itself. This cast throws when rootView is not
      // a LinearLayout.
      LinearLayout bottomSheetDriver = (LinearLayout) rootView;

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

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.imv_header_call;
      ImageView imvHeaderCall = ViewBindings.findChildViewById(rootView, id);
      if (imvHeaderCall == null) {
        break missingId;
      }

      id = R.id.imv_tripdetail_call;
      ImageView imvTripdetailCall = ViewBindings.findChildViewById(rootView, id);
      if (imvTripdetailCall == null) {
        break missingId;
      }

      id = R.id.ly_accepted_header;
      LinearLayout lyAcceptedHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyAcceptedHeader == null) {
        break missingId;
      }

      id = R.id.ly_advance_header;
      LinearLayout lyAdvanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyAdvanceHeader == null) {
        break missingId;
      }

      id = R.id.ly_advance_time;
      LinearLayout lyAdvanceTime = ViewBindings.findChildViewById(rootView, id);
      if (lyAdvanceTime == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_contact_driver;
      LinearLayout lyContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyContactDriver == null) {
        break missingId;
      }

      id = R.id.ly_driver_eta;
      LinearLayout lyDriverEta = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverEta == null) {
        break missingId;
      }

      id = R.id.ly_driver_status;
      LinearLayout lyDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverStatus == null) {
        break missingId;
      }

      id = R.id.ly_header_chat;
      LinearLayout lyHeaderChat = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderChat == null) {
        break missingId;
      }

      id = R.id.ly_pending_header;
      LinearLayout lyPendingHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyPendingHeader == null) {
        break missingId;
      }

      id = R.id.ly_pre_auth;
      LinearLayout lyPreAuth = ViewBindings.findChildViewById(rootView, id);
      if (lyPreAuth == null) {
        break missingId;
      }

      id = R.id.ly_trip_detail_container;
      LinearLayout lyTripDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyTripDetailContainer == null) {
        break missingId;
      }

      id = R.id.pg_confirm_booking;
      ProgressBar pgConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (pgConfirmBooking == null) {
        break missingId;
      }

      id = R.id.pg_confirm_driver;
      ProgressBar pgConfirmDriver = ViewBindings.findChildViewById(rootView, id);
      if (pgConfirmDriver == null) {
        break missingId;
      }

      id = R.id.pg_looking_for_driver;
      ProgressBar pgLookingForDriver = ViewBindings.findChildViewById(rootView, id);
      if (pgLookingForDriver == null) {
        break missingId;
      }

      id = R.id.rlWrapper;
      RelativeLayout rlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlWrapper == null) {
        break missingId;
      }

      id = R.id.trip_detail;
      TripDetail tripDetail = ViewBindings.findChildViewById(rootView, id);
      if (tripDetail == null) {
        break missingId;
      }

      id = R.id.tv_advance_time;
      TextView tvAdvanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceTime == null) {
        break missingId;
      }

      id = R.id.tv_advance_trip_time;
      TextView tvAdvanceTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceTripTime == null) {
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

      id = R.id.tv_driver_eta;
      TextView tvDriverEta = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverEta == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_driver_status;
      TextView tvDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverStatus == null) {
        break missingId;
      }

      id = R.id.tv_notice_label;
      TextView tvNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tv_notice_label_advance;
      TextView tvNoticeLabelAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabelAdvance == null) {
        break missingId;
      }

      id = R.id.tv_pre_auth_title;
      TextView tvPreAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreAuthTitle == null) {
        break missingId;
      }

      // Last required view; control reaches this point only if every lookup above succeeded.
      id = R.id.tv_waiting_fee;
      TextView tvWaitingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFee == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object as bottomSheetDriver.
      // The arguments are positional and must line up with the constructor's parameter list.
      return new BottomSheetLookingDriverBinding((LinearLayout) rootView, animationView,
          animationViewAdvanced, bottomSheetDriver, imvChat, imvDriverAvatar, imvDriverCar, imvGender,
          imvHeaderCall, imvTripdetailCall, lyAcceptedHeader, lyAdvanceHeader, lyAdvanceTime,
          lyBottomsheetHeader, lyContactDriver, lyDriverEta, lyDriverStatus, lyHeaderChat,
          lyPendingHeader, lyPreAuth, lyTripDetailContainer, pgConfirmBooking, pgConfirmDriver,
          pgLookingForDriver, rlWrapper, tripDetail, tvAdvanceTime, tvAdvanceTripTime, tvCarMake,
          tvCarModel, tvCarPlate, tvDriverEta, tvDriverName, tvDriverRating, tvDriverStatus,
          tvNoticeLabel, tvNoticeLabelAdvance, tvPreAuthTitle, tvWaitingFee);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, of
    // the form package:type/entry, so the message shows which layout ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message is thrown instead of returning null, so callers never
    // receive a binding with absent fields; callers that want to recover from a mismatched layout
    // must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
