/*
 * Binds the views of the review layout to typed fields, so callers can reach them without repeated
 * id lookups. A binding is obtained either by inflating the layout through one of the two inflate
 * methods, which then delegate to bind, or by calling bind on an already inflated view. bind
 * resolves every expected child by id in a fixed order and returns a fully populated instance only
 * when all of them are found. If any one is absent, it throws and names the first missing id. The
 * binding holds references only and keeps no other state.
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
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class LayoutRydesendReviewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is the same object as lyReviewDelivery, because bind passes
   * the cast root view into both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBusiness;

  /**
   * The end, receiver-name, receiver-address and line fields each come in three sets: unnumbered,
   * 2 and 3 (lyEnd uses 1 instead of unnumbered). A change to one set usually has to be repeated
   * for the other two.
   */
  @NonNull
  public final ImageView imvEnd;

  @NonNull
  public final ImageView imvEnd2;

  @NonNull
  public final ImageView imvEnd3;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final ImageView imvRydeBoost;

  @NonNull
  public final ImageView imvSendingFood;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final LinearLayout lyBusiness;

  @NonNull
  public final LinearLayout lyDeliveryTime;

  @NonNull
  public final LinearLayout lyEnd1;

  @NonNull
  public final LinearLayout lyEnd2;

  @NonNull
  public final LinearLayout lyEnd3;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyReviewDelivery;

  @NonNull
  public final LinearLayout lyRydeBoost;

  @NonNull
  public final LinearLayout lySendFood;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyVehicle;

  @NonNull
  public final LinearLayout lyWeight;

  /**
   * The three spacer views are plain View references, so only View methods such as visibility and
   * layout parameters are available on them without a cast.
   */
  @NonNull
  public final View space0;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverAddress2;

  @NonNull
  public final TextView tvReceiverAddress3;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverName2;

  @NonNull
  public final TextView tvReceiverName3;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final View viewBusinessSeparator;

  /**
   * Typed as the custom RepeatGrayCircleBackground class. bind fails with a ClassCastException if
   * the layout declares a different view class under this id.
   */
  @NonNull
  public final RepeatGrayCircleBackground viewLine;

  @NonNull
  public final RepeatGrayCircleBackground viewLine2;

  @NonNull
  public final RepeatGrayCircleBackground viewLine3;

  private LayoutRydesendReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBusiness, @NonNull ImageView imvEnd, @NonNull ImageView imvEnd2,
      @NonNull ImageView imvEnd3, @NonNull ImageView imvPayment, @NonNull ImageView imvRydeBoost,
      @NonNull ImageView imvSendingFood, @NonNull ImageView imvStart,
      @NonNull LinearLayout lyBusiness, @NonNull LinearLayout lyDeliveryTime,
      @NonNull LinearLayout lyEnd1, @NonNull LinearLayout lyEnd2, @NonNull LinearLayout lyEnd3,
      @NonNull LinearLayout lyPayment, @NonNull LinearLayout lyReviewDelivery,
      @NonNull LinearLayout lyRydeBoost, @NonNull LinearLayout lySendFood,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyVehicle, @NonNull LinearLayout lyWeight,
      @NonNull View space0, @NonNull View space1, @NonNull View space2, @NonNull TextView tvBoost,
      @NonNull TextView tvBusiness, @NonNull TextView tvPayment,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverAddress2,
      @NonNull TextView tvReceiverAddress3, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverName2, @NonNull TextView tvReceiverName3,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderName,
      @NonNull View viewBusinessSeparator, @NonNull RepeatGrayCircleBackground viewLine,
      @NonNull RepeatGrayCircleBackground viewLine2,
      @NonNull RepeatGrayCircleBackground viewLine3) {
    this.rootView = rootView;
    this.imvBusiness = imvBusiness;
    this.imvEnd = imvEnd;
    this.imvEnd2 = imvEnd2;
    this.imvEnd3 = imvEnd3;
    this.imvPayment = imvPayment;
    this.imvRydeBoost = imvRydeBoost;
    this.imvSendingFood = imvSendingFood;
    this.imvStart = imvStart;
    this.lyBusiness = lyBusiness;
    this.lyDeliveryTime = lyDeliveryTime;
    this.lyEnd1 = lyEnd1;
    this.lyEnd2 = lyEnd2;
    this.lyEnd3 = lyEnd3;
    this.lyPayment = lyPayment;
    this.lyReviewDelivery = lyReviewDelivery;
    this.lyRydeBoost = lyRydeBoost;
    this.lySendFood = lySendFood;
    this.lyStart = lyStart;
    this.lyVehicle = lyVehicle;
    this.lyWeight = lyWeight;
    this.space0 = space0;
    this.space1 = space1;
    this.space2 = space2;
    this.tvBoost = tvBoost;
    this.tvBusiness = tvBusiness;
    this.tvPayment = tvPayment;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverAddress2 = tvReceiverAddress2;
    this.tvReceiverAddress3 = tvReceiverAddress3;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverName2 = tvReceiverName2;
    this.tvReceiverName3 = tvReceiverName3;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderName = tvSenderName;
    this.viewBusinessSeparator = viewBusinessSeparator;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesendReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesendReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when attachToParent is true. The parent still
    // lets the inflater build matching layout parameters for the root, and the explicit addView
    // below then does the attaching. This keeps root pointing at the inflated layout rather than
    // at the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_rydesend_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesendReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id just tried.
    // Control then skips the return and reaches the exception at the end. For example, if imv_end
    // exists but imv_end_2 does not, the break leaves id equal to R.id.imv_end_2, and that name is
    // the one reported. Lookups after the first failure never run, so only one missing view is
    // reported per call.
    missingId: {
      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.imv_end;
      ImageView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imv_end_2;
      ImageView imvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd2 == null) {
        break missingId;
      }

      id = R.id.imv_end_3;
      ImageView imvEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd3 == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.imv_ryde_boost;
      ImageView imvRydeBoost = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeBoost == null) {
        break missingId;
      }

      id = R.id.imv_sending_food;
      ImageView imvSendingFood = ViewBindings.findChildViewById(rootView, id);
      if (imvSendingFood == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.ly_business;
      LinearLayout lyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lyBusiness == null) {
        break missingId;
      }

      id = R.id.ly_delivery_time;
      LinearLayout lyDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryTime == null) {
        break missingId;
      }

      id = R.id.ly_end_1;
      LinearLayout lyEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd1 == null) {
        break missingId;
      }

      id = R.id.ly_end_2;
      LinearLayout lyEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd2 == null) {
        break missingId;
      }

      id = R.id.ly_end_3;
      LinearLayout lyEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd3 == null) {
        break missingId;
      }

      id = R.id.ly_payment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      // The root view is taken directly as lyReviewDelivery rather than looked up by id. Because
      // of this, no null check or id assignment is needed for this field.
      LinearLayout lyReviewDelivery = (LinearLayout) rootView;

      id = R.id.ly_ryde_boost;
      LinearLayout lyRydeBoost = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeBoost == null) {
        break missingId;
      }

      id = R.id.ly_send_food;
      LinearLayout lySendFood = ViewBindings.findChildViewById(rootView, id);
      if (lySendFood == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_vehicle;
      LinearLayout lyVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lyVehicle == null) {
        break missingId;
      }

      id = R.id.ly_weight;
      LinearLayout lyWeight = ViewBindings.findChildViewById(rootView, id);
      if (lyWeight == null) {
        break missingId;
      }

      id = R.id.space_0;
      View space0 = ViewBindings.findChildViewById(rootView, id);
      if (space0 == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_boost;
      TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address_2;
      TextView tvReceiverAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address_3;
      TextView tvReceiverAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress3 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name_2;
      TextView tvReceiverName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName2 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name_3;
      TextView tvReceiverName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName3 == null) {
        break missingId;
      }

      id = R.id.tv_sender_address;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.view_business_separator;
      View viewBusinessSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessSeparator == null) {
        break missingId;
      }

      id = R.id.view_line;
      RepeatGrayCircleBackground viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      RepeatGrayCircleBackground viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      RepeatGrayCircleBackground viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups succeed. The root view is cast again here for
      // the rootView slot and is also passed as lyReviewDelivery, so the two fields alias one
      // object.
      return new LayoutRydesendReviewBinding((LinearLayout) rootView, imvBusiness, imvEnd, imvEnd2,
          imvEnd3, imvPayment, imvRydeBoost, imvSendingFood, imvStart, lyBusiness, lyDeliveryTime,
          lyEnd1, lyEnd2, lyEnd3, lyPayment, lyReviewDelivery, lyRydeBoost, lySendFood, lyStart,
          lyVehicle, lyWeight, space0, space1, space2, tvBoost, tvBusiness, tvPayment,
          tvReceiverAddress, tvReceiverAddress2, tvReceiverAddress3, tvReceiverName, tvReceiverName2,
          tvReceiverName3, tvSenderAddress, tvSenderName, viewBusinessSeparator, viewLine, viewLine2,
          viewLine3);
    }
    // getResourceName turns the numeric id into its full package:type/entry form. This makes the
    // message readable, for example ending in id/imv_end_2 instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
