/*
 * Binds the layout_trip_confirm layout, whose root is a RelativeLayout, to ten final fields. These
 * include a LoadingButton from the com.kusu.loadingbutton library, two views typed only as View,
 * and lyPriceblockParent, which is the root itself. bind looks up the other nine children by id in
 * a fixed order. It throws, naming the first one missing, and builds the binding only when all are
 * found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kusu.loadingbutton.LoadingButton;
import com.quarano.ryde.R;

public final class LayoutTripConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById returns whatever view has this id; if that view is not a LoadingButton, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingButton btnBook;

  @NonNull
  public final ImageView imvRydeBoost;

  @NonNull
  public final LinearLayout lyBooking;

  @NonNull
  public final RelativeLayout lyBookingConfirm;

  @NonNull
  public final LinearLayout lyBoost;

  /**
   * Set in bind to the root view itself, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lyPriceblockParent;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separatorTripTime;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvRydeBoostDesc;

  @NonNull
  public final TextView tvRydeBoostTitle;

  /**
   * Private so that only bind, after every check has passed, can build an instance.
   */
  private LayoutTripConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton btnBook, @NonNull ImageView imvRydeBoost,
      @NonNull LinearLayout lyBooking, @NonNull RelativeLayout lyBookingConfirm,
      @NonNull LinearLayout lyBoost, @NonNull RelativeLayout lyPriceblockParent,
      @NonNull View separatorTripTime, @NonNull View shadow, @NonNull TextView tvRydeBoostDesc,
      @NonNull TextView tvRydeBoostTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.imvRydeBoost = imvRydeBoost;
    this.lyBooking = lyBooking;
    this.lyBookingConfirm = lyBookingConfirm;
    this.lyBoost = lyBoost;
    this.lyPriceblockParent = lyPriceblockParent;
    this.separatorTripTime = separatorTripTime;
    this.shadow = shadow;
    this.tvRydeBoostDesc = tvRydeBoostDesc;
    this.tvRydeBoostTitle = tvRydeBoostTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the RelativeLayout root is returned; when attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.layout_trip_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripConfirmBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Lookups stop at the first null, and the break carries id to the throw. Example: with
    // btn_book through ly_boost found but separator_trip_time absent, id is
    // R.id.separator_trip_time and shadow and the two text views are never searched.
    missingId: {
      id = R.id.btn_book;
      LoadingButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.imv_ryde_boost;
      ImageView imvRydeBoost = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeBoost == null) {
        break missingId;
      }

      id = R.id.ly_booking;
      LinearLayout lyBooking = ViewBindings.findChildViewById(rootView, id);
      if (lyBooking == null) {
        break missingId;
      }

      id = R.id.ly_booking_confirm;
      RelativeLayout lyBookingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lyBookingConfirm == null) {
        break missingId;
      }

      id = R.id.ly_boost;
      LinearLayout lyBoost = ViewBindings.findChildViewById(rootView, id);
      if (lyBoost == null) {
        break missingId;
      }

      // No lookup and no break here: the root is reused, so this step fails only by
      // ClassCastException, if the root is not a RelativeLayout.
      RelativeLayout lyPriceblockParent = (RelativeLayout) rootView;

      id = R.id.separator_trip_time;
      View separatorTripTime = ViewBindings.findChildViewById(rootView, id);
      if (separatorTripTime == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_ryde_boost_desc;
      TextView tvRydeBoostDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeBoostDesc == null) {
        break missingId;
      }

      id = R.id.tv_ryde_boost_title;
      TextView tvRydeBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeBoostTitle == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point, and lyPriceblockParent and the first
      // argument are the same object.
      return new LayoutTripConfirmBinding((RelativeLayout) rootView, btnBook, imvRydeBoost,
          lyBooking, lyBookingConfirm, lyBoost, lyPriceblockParent, separatorTripTime, shadow,
          tvRydeBoostDesc, tvRydeBoostTitle);
    }
    // The failed id is turned into its resource name, so the message shows a readable view id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
