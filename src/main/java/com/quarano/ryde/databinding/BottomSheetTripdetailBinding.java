/*
 * Holds typed references to the views of one layout resource, found once so that callers can reach
 * them without repeated lookups. Callers either use an inflate overload, which inflates the layout
 * and hands its root to bind, or call bind directly on a root that is already inflated. bind looks
 * up 29 required child views by resource ID in a fixed order. It builds the binding only when
 * every one is found; otherwise it throws, naming the first ID that failed. A built instance never
 * changes, since the private constructor only stores the references in final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/**
 * Implements the ViewBinding contract, so generic code can reach the inflated layout through
 * getRoot without knowing the concrete field set.
 */
public final class BottomSheetTripdetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as bottomSheet, because bind passes the
   * one cast root view for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: bind casts the root itself into this field, so changes made through
   * bottomSheet are changes to the root view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnFavCompleted;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imvChat;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  /**
   * A separate view from imvDriverAvatar, found by its own ID. Setting one does not affect the
   * other, and the same holds for the other Completed-suffixed fields.
   */
  @NonNull
  public final RoundedImageView imvDriverAvatarCompleted;

  @NonNull
  public final ImageView imvExpand;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final ImageView imvTripdetailCall;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyExpand;

  @NonNull
  public final LinearLayout lyReviewTrip;

  /**
   * Both header layouts are bound at the same time. The binding leaves visibility choices between
   * them entirely to the caller.
   */
  @NonNull
  public final LinearLayout lyTripAcceptedHeader;

  @NonNull
  public final LinearLayout lyTripCompletedHeader;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final RelativeLayout rlWrapper;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final TextView tvCarMake;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNameCompleted;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvDriverRatingCompleted;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvTripEta;

  @NonNull
  public final TextView tvTripStatus;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private BottomSheetTripdetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnCancel,
      @NonNull ImageView btnFavCompleted, @NonNull Button btnReview, @NonNull View dividerTop,
      @NonNull ImageView imvChat, @NonNull RoundedImageView imvDriverAvatar,
      @NonNull RoundedImageView imvDriverAvatarCompleted, @NonNull ImageView imvExpand,
      @NonNull ImageView imvGender, @NonNull ImageView imvTripdetailCall,
      @NonNull LinearLayout lyBottomsheetHeader, @NonNull LinearLayout lyExpand,
      @NonNull LinearLayout lyReviewTrip, @NonNull LinearLayout lyTripAcceptedHeader,
      @NonNull LinearLayout lyTripCompletedHeader, @NonNull RecyclerView recyclerOrderItems,
      @NonNull RelativeLayout rlWrapper, @NonNull NestedScrollView svContent,
      @NonNull TabLayout tabContainer, @NonNull TextView tvCarMake, @NonNull TextView tvCarModel,
      @NonNull TextView tvCarPlate, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverNameCompleted, @NonNull TextView tvDriverRating,
      @NonNull TextView tvDriverRatingCompleted, @NonNull TextView tvReceipt,
      @NonNull TextView tvTripEta, @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancel = btnCancel;
    this.btnFavCompleted = btnFavCompleted;
    this.btnReview = btnReview;
    this.dividerTop = dividerTop;
    this.imvChat = imvChat;
    this.imvDriverAvatar = imvDriverAvatar;
    this.imvDriverAvatarCompleted = imvDriverAvatarCompleted;
    this.imvExpand = imvExpand;
    this.imvGender = imvGender;
    this.imvTripdetailCall = imvTripdetailCall;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyExpand = lyExpand;
    this.lyReviewTrip = lyReviewTrip;
    this.lyTripAcceptedHeader = lyTripAcceptedHeader;
    this.lyTripCompletedHeader = lyTripCompletedHeader;
    this.recyclerOrderItems = recyclerOrderItems;
    this.rlWrapper = rlWrapper;
    this.svContent = svContent;
    this.tabContainer = tabContainer;
    this.tvCarMake = tvCarMake;
    this.tvCarModel = tvCarModel;
    this.tvCarPlate = tvCarPlate;
    this.tvDriverName = tvDriverName;
    this.tvDriverNameCompleted = tvDriverNameCompleted;
    this.tvDriverRating = tvDriverRating;
    this.tvDriverRatingCompleted = tvDriverRatingCompleted;
    this.tvReceipt = tvReceipt;
    this.tvTripEta = tvTripEta;
    this.tvTripStatus = tvTripStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // root's own layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from the parent. It also makes inflate return the layout root instead of the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used here for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required ID makes bind throw, so a layout that lacks one of the expected views
    // fails here rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static BottomSheetTripdetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each failed lookup jumps to the end of this block, skipping the constructor call and falling
    // through to the error path below.
    missingId: {
      // A root view that is not a LinearLayout makes this cast throw ClassCastException before any
      // child lookup runs.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups run in this fixed sequence and stop at the first miss. If both btn_cancel and
      // tv_receipt are absent, only btn_cancel is reported.
      id = R.id.btn_cancel;
      // The search covers only views inside rootView, so a view carrying this ID elsewhere in the
      // window is not found.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_fav_completed;
      ImageView btnFavCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnFavCompleted == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_chat;
      ImageView imvChat = ViewBindings.findChildViewById(rootView, id);
      if (imvChat == null) {
        break missingId;
      }

      id = R.id.imv_driver_avatar;
      // The declared type drives the implicit cast in the generic lookup. A view with this ID but
      // a different class throws ClassCastException instead of reaching the missing-ID error.
      RoundedImageView imvDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatar == null) {
        break missingId;
      }

      id = R.id.imv_driver_avatar_completed;
      RoundedImageView imvDriverAvatarCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatarCompleted == null) {
        break missingId;
      }

      id = R.id.imv_expand;
      ImageView imvExpand = ViewBindings.findChildViewById(rootView, id);
      if (imvExpand == null) {
        break missingId;
      }

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.imv_tripdetail_call;
      ImageView imvTripdetailCall = ViewBindings.findChildViewById(rootView, id);
      if (imvTripdetailCall == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_expand;
      LinearLayout lyExpand = ViewBindings.findChildViewById(rootView, id);
      if (lyExpand == null) {
        break missingId;
      }

      id = R.id.ly_review_trip;
      LinearLayout lyReviewTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewTrip == null) {
        break missingId;
      }

      id = R.id.ly_trip_accepted_header;
      LinearLayout lyTripAcceptedHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTripAcceptedHeader == null) {
        break missingId;
      }

      id = R.id.ly_trip_completed_header;
      LinearLayout lyTripCompletedHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTripCompletedHeader == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      // A found RecyclerView still needs its adapter and layout manager set by the caller; the
      // binding only stores the reference.
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      id = R.id.rlWrapper;
      RelativeLayout rlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlWrapper == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tab_container;
      // Binding the TabLayout adds no tabs and no listeners; those remain the caller's work.
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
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

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_name_completed;
      TextView tvDriverNameCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameCompleted == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating_completed;
      TextView tvDriverRatingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRatingCompleted == null) {
        break missingId;
      }

      id = R.id.tv_receipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tv_trip_eta;
      TextView tvTripEta = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEta == null) {
        break missingId;
      }

      id = R.id.tv_trip_status;
      // Last lookup. Getting past it means all 29 child views were found, so the constructor
      // receives only non-null arguments.
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheet, which is why those two
      // fields always refer to the same view.
      return new BottomSheetTripdetailBinding((LinearLayout) rootView, bottomSheet, btnCancel,
          btnFavCompleted, btnReview, dividerTop, imvChat, imvDriverAvatar,
          imvDriverAvatarCompleted, imvExpand, imvGender, imvTripdetailCall, lyBottomsheetHeader,
          lyExpand, lyReviewTrip, lyTripAcceptedHeader, lyTripCompletedHeader, recyclerOrderItems,
          rlWrapper, svContent, tabContainer, tvCarMake, tvCarModel, tvCarPlate, tvDriverName,
          tvDriverNameCompleted, tvDriverRating, tvDriverRatingCompleted, tvReceipt, tvTripEta,
          tvTripStatus);
    }
    // Reached only through a break, when id holds the last ID assigned, which is the one whose
    // lookup failed. getResourceName turns that number into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the number, for example "Missing
    // required view with ID: com.quarano.ryde:id/btn_cancel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
