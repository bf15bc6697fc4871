/*
 * Holds typed, final references to the nineteen views of the layout_trip_other_options layout: a
 * LinearLayout root plus five ImageViews, seven LinearLayouts and six TextViews below it. Either
 * inflate overload builds the tree and passes its root to bind. bind fetches each child by id in a
 * fixed order and builds the object only when none is missing. A missing view stops binding with a
 * NullPointerException that names the first absent id, so callers never see a partly filled
 * binding. After construction nothing changes: the class only hands out the same view objects it
 * was given.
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

public final class LayoutTripOtherOptionsBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot(); it is the same view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final ImageView imvProfile;

  @NonNull
  public final ImageView imvTouristBoost;

  @NonNull
  public final ImageView imvTouristClearDays;

  @NonNull
  public final ImageView imvTouristTime;

  @NonNull
  public final LinearLayout lyOptionMore;

  @NonNull
  public final LinearLayout lyOptionPax;

  @NonNull
  public final LinearLayout lyOptionPayment;

  @NonNull
  public final LinearLayout lyOptionProfile;

  @NonNull
  public final LinearLayout lyOptionTouristBoost;

  @NonNull
  public final LinearLayout lyScheduledTouristTime;

  @NonNull
  public final LinearLayout lyTouristTime;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPax;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTouristBoost;

  @NonNull
  public final TextView tvTouristDays;

  @NonNull
  public final TextView tvTouristTime;

  /**
   * Private constructor that copies nineteen already-checked references in the same order bind
   * passes them; adding a view means changing the parameter list, the fields and the call in bind
   * together.
   */
  private LayoutTripOtherOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPayment, @NonNull ImageView imvProfile,
      @NonNull ImageView imvTouristBoost, @NonNull ImageView imvTouristClearDays,
      @NonNull ImageView imvTouristTime, @NonNull LinearLayout lyOptionMore,
      @NonNull LinearLayout lyOptionPax, @NonNull LinearLayout lyOptionPayment,
      @NonNull LinearLayout lyOptionProfile, @NonNull LinearLayout lyOptionTouristBoost,
      @NonNull LinearLayout lyScheduledTouristTime, @NonNull LinearLayout lyTouristTime,
      @NonNull TextView tvBalance, @NonNull TextView tvPax, @NonNull TextView tvProfile,
      @NonNull TextView tvTouristBoost, @NonNull TextView tvTouristDays,
      @NonNull TextView tvTouristTime) {
    this.rootView = rootView;
    this.imvPayment = imvPayment;
    this.imvProfile = imvProfile;
    this.imvTouristBoost = imvTouristBoost;
    this.imvTouristClearDays = imvTouristClearDays;
    this.imvTouristTime = imvTouristTime;
    this.lyOptionMore = lyOptionMore;
    this.lyOptionPax = lyOptionPax;
    this.lyOptionPayment = lyOptionPayment;
    this.lyOptionProfile = lyOptionProfile;
    this.lyOptionTouristBoost = lyOptionTouristBoost;
    this.lyScheduledTouristTime = lyScheduledTouristTime;
    this.lyTouristTime = lyTouristTime;
    this.tvBalance = tvBalance;
    this.tvPax = tvPax;
    this.tvProfile = tvProfile;
    this.tvTouristBoost = tvTouristBoost;
    this.tvTouristDays = tvTouristDays;
    this.tvTouristTime = tvTouristTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root itself, not a copy, so changes made through it show in the
    // bound layout.
    return rootView;
  }

  @NonNull
  public static LayoutTripOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent and no attach, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false means bind always receives the layout's own
    // root. Letting the inflater attach would make it return the parent instead, and the
    // LinearLayout cast in bind would then target the wrong view.
    View root = inflater.inflate(R.layout.layout_trip_other_options, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The binding is made whether or not the view was attached; both paths end in the same checks.
    return bind(root);
  }

  @NonNull
  public static LayoutTripOtherOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so whichever lookup returns null leaves its own id
    // behind. If imv_payment is found and imv_profile is missing, the thrown message names
    // imv_profile and no later views are searched.
    missingId: {
      id = R.id.imv_payment;
      // findChildViewById walks the root's descendants, so an id placed on the root itself would
      // not be found here.
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.imv_profile;
      ImageView imvProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvProfile == null) {
        break missingId;
      }

      id = R.id.imv_tourist_boost;
      ImageView imvTouristBoost = ViewBindings.findChildViewById(rootView, id);
      if (imvTouristBoost == null) {
        break missingId;
      }

      id = R.id.imv_tourist_clear_days;
      ImageView imvTouristClearDays = ViewBindings.findChildViewById(rootView, id);
      if (imvTouristClearDays == null) {
        break missingId;
      }

      id = R.id.imv_tourist_time;
      ImageView imvTouristTime = ViewBindings.findChildViewById(rootView, id);
      if (imvTouristTime == null) {
        break missingId;
      }

      id = R.id.ly_option_more;
      LinearLayout lyOptionMore = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionMore == null) {
        break missingId;
      }

      id = R.id.ly_option_pax;
      LinearLayout lyOptionPax = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionPax == null) {
        break missingId;
      }

      id = R.id.ly_option_payment;
      LinearLayout lyOptionPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionPayment == null) {
        break missingId;
      }

      id = R.id.ly_option_profile;
      LinearLayout lyOptionProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionProfile == null) {
        break missingId;
      }

      id = R.id.ly_option_tourist_boost;
      LinearLayout lyOptionTouristBoost = ViewBindings.findChildViewById(rootView, id);
      if (lyOptionTouristBoost == null) {
        break missingId;
      }

      id = R.id.ly_scheduled_tourist_time;
      LinearLayout lyScheduledTouristTime = ViewBindings.findChildViewById(rootView, id);
      if (lyScheduledTouristTime == null) {
        break missingId;
      }

      // lyScheduledTouristTime and lyTouristTime are separate required views; each must be present
      // or binding fails at its own id.
      id = R.id.ly_tourist_time;
      LinearLayout lyTouristTime = ViewBindings.findChildViewById(rootView, id);
      if (lyTouristTime == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_pax;
      TextView tvPax = ViewBindings.findChildViewById(rootView, id);
      if (tvPax == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_tourist_boost;
      TextView tvTouristBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvTouristBoost == null) {
        break missingId;
      }

      id = R.id.tv_tourist_days;
      TextView tvTouristDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTouristDays == null) {
        break missingId;
      }

      // Last check: once tv_tourist_time is found, every field the constructor needs is non-null.
      id = R.id.tv_tourist_time;
      TextView tvTouristTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTouristTime == null) {
        break missingId;
      }

      // All eighteen child lookups have passed here; the root cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new LayoutTripOtherOptionsBinding((LinearLayout) rootView, imvPayment, imvProfile,
          imvTouristBoost, imvTouristClearDays, imvTouristTime, lyOptionMore, lyOptionPax,
          lyOptionPayment, lyOptionProfile, lyOptionTouristBoost, lyScheduledTouristTime,
          lyTouristTime, tvBalance, tvPax, tvProfile, tvTouristBoost, tvTouristDays, tvTouristTime);
    }
    // Runs only after a break out of the labeled block, with id naming the first missing view;
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
