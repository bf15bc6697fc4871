/*
 * Binds the create-trip rider component: a LinearLayout root, also exposed as lyTripOptions, that
 * contains favorite views, passenger, payment, adjustment and repeat rows, and several ImageViews.
 * bind resolves nineteen children by id in a fixed order. It stops at the first child that is
 * absent and turns that id into a NullPointerException message. Only when every lookup succeeds
 * does it call the private constructor. The inflate overloads inflate the layout and pass its root
 * to bind, so both inflate paths go through the same checks.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5LayoutCreateTripRiderComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView favoriteAvatar;

  @NonNull
  public final LinearLayout favoriteEmpty;

  @NonNull
  public final TextView favoriteMatch;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final Button favoriteRemove;

  @NonNull
  public final RelativeLayout favoriteView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imvPassengerArrow;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final ImageView imvPaymentArrow;

  @NonNull
  public final ImageView imvPrivateRequestArrow;

  @NonNull
  public final LinearLayout lyAdjustment;

  @NonNull
  public final LinearLayout lyPassengers;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyRepeat;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout lyTripOptions;

  @NonNull
  public final TextView tvAdjustment;

  @NonNull
  public final TextView tvPassengers;

  @NonNull
  public final TextView txtPayment;

  /**
   * Parameters follow field order, and bind passes them in that same order. Many share a type: six
   * ImageViews, five TextViews and seven LinearLayouts. Swapping two of the same type would still
   * compile and would bind a field to the wrong view.
   */
  private V5LayoutCreateTripRiderComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView favoriteAvatar, @NonNull LinearLayout favoriteEmpty,
      @NonNull TextView favoriteMatch, @NonNull TextView favoriteName, @NonNull Button favoriteRemove,
      @NonNull RelativeLayout favoriteView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imvPassengerArrow,
      @NonNull ImageView imvPayment, @NonNull ImageView imvPaymentArrow,
      @NonNull ImageView imvPrivateRequestArrow, @NonNull LinearLayout lyAdjustment,
      @NonNull LinearLayout lyPassengers, @NonNull LinearLayout lyPayment,
      @NonNull LinearLayout lyRepeat, @NonNull LinearLayout lyTripOptions,
      @NonNull TextView tvAdjustment, @NonNull TextView tvPassengers, @NonNull TextView txtPayment) {
    this.rootView = rootView;
    this.favoriteAvatar = favoriteAvatar;
    this.favoriteEmpty = favoriteEmpty;
    this.favoriteMatch = favoriteMatch;
    this.favoriteName = favoriteName;
    this.favoriteRemove = favoriteRemove;
    this.favoriteView = favoriteView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imvPassengerArrow = imvPassengerArrow;
    this.imvPayment = imvPayment;
    this.imvPaymentArrow = imvPaymentArrow;
    this.imvPrivateRequestArrow = imvPrivateRequestArrow;
    this.lyAdjustment = lyAdjustment;
    this.lyPassengers = lyPassengers;
    this.lyPayment = lyPayment;
    this.lyRepeat = lyRepeat;
    this.lyTripOptions = lyTripOptions;
    this.tvAdjustment = tvAdjustment;
    this.tvPassengers = tvPassengers;
    this.txtPayment = txtPayment;
  }

  /**
   * Returns the same LinearLayout that lyTripOptions holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripRiderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripRiderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, because attaching through the inflater would return
    // parent, not this root, and bind would then search the wrong view. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_rider_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripRiderComponentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search and left unchanged
    // on break, so the code after the block knows which child was missing.
    int id;
    missingId: {
      id = R.id.favorite_avatar;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. If the view under this id is of another class, a ClassCastException is thrown
      // instead of the missing-view error.
      RoundedImageView favoriteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAvatar == null) {
        break missingId;
      }

      id = R.id.favorite_empty;
      LinearLayout favoriteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmpty == null) {
        break missingId;
      }

      id = R.id.favorite_match;
      TextView favoriteMatch = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMatch == null) {
        break missingId;
      }

      id = R.id.favorite_name;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      id = R.id.favorite_remove;
      Button favoriteRemove = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRemove == null) {
        break missingId;
      }

      id = R.id.favorite_view;
      RelativeLayout favoriteView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imvPassengerArrow;
      ImageView imvPassengerArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvPassengerArrow == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.imv_payment_arrow;
      ImageView imvPaymentArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvPaymentArrow == null) {
        break missingId;
      }

      id = R.id.imvPrivateRequestArrow;
      ImageView imvPrivateRequestArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivateRequestArrow == null) {
        break missingId;
      }

      id = R.id.lyAdjustment;
      LinearLayout lyAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (lyAdjustment == null) {
        break missingId;
      }

      id = R.id.lyPassengers;
      LinearLayout lyPassengers = ViewBindings.findChildViewById(rootView, id);
      if (lyPassengers == null) {
        break missingId;
      }

      // Ids here mix underscore and camel-case spellings, such as ly_payment beside lyPassengers.
      // Each R.id reference must match its layout id exactly, while the field names stay camel
      // case.
      id = R.id.ly_payment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      id = R.id.lyRepeat;
      LinearLayout lyRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lyRepeat == null) {
        break missingId;
      }

      // The root doubles as lyTripOptions and needs no lookup, so unlike its neighbours this step
      // sets no id and can never trigger the break.
      LinearLayout lyTripOptions = (LinearLayout) rootView;

      id = R.id.tvAdjustment;
      TextView tvAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustment == null) {
        break missingId;
      }

      id = R.id.tvPassengers;
      TextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengers == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The root is passed twice, as
      // rootView and as lyTripOptions.
      return new V5LayoutCreateTripRiderComponentBinding((LinearLayout) rootView, favoriteAvatar,
          favoriteEmpty, favoriteMatch, favoriteName, favoriteRemove, favoriteView, imageView,
          imageView2, imvPassengerArrow, imvPayment, imvPaymentArrow, imvPrivateRequestArrow,
          lyAdjustment, lyPassengers, lyPayment, lyRepeat, lyTripOptions, tvAdjustment,
          tvPassengers, txtPayment);
    }
    // Only the first gap is reported. If favorite_match and txt_payment were both absent, id stops
    // at R.id.favorite_match because that check comes earlier, and txt_payment is reported only
    // once favorite_match is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
