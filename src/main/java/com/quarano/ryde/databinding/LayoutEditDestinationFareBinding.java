/*
 * Exposes the fare and payment section of layout_edit_destination_fare as typed final fields:
 * price, fare and balance texts, a payment icon and container, and two SkeletonLayout wrappers.
 * inflate builds the view tree from the layout and always passes its root through bind. bind
 * resolves all eight children and either returns the filled holder or throws, naming the first
 * absent ID. No field aliases the root, so getRoot is the only way to reach the LinearLayout at
 * the top.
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

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.quarano.ryde.R;

public final class LayoutEditDestinationFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final LinearLayout lyFare;

  @NonNull
  public final LinearLayout lyOptionPayment;

  @NonNull
  public final SkeletonLayout skeletonFare;

  @NonNull
  public final SkeletonLayout skeletonPayment;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInitialFare;

  @NonNull
  public final TextView tvPrice;

  private LayoutEditDestinationFareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPayment, @NonNull LinearLayout lyFare,
      @NonNull LinearLayout lyOptionPayment, @NonNull SkeletonLayout skeletonFare,
      @NonNull SkeletonLayout skeletonPayment, @NonNull TextView tvBalance,
      @NonNull TextView tvInitialFare, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imvPayment = imvPayment;
    this.lyFare = lyFare;
    this.lyOptionPayment = lyOptionPayment;
    this.skeletonFare = skeletonFare;
    this.skeletonPayment = skeletonPayment;
    this.tvBalance = tvBalance;
    this.tvInitialFare = tvInitialFare;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDestinationFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation; the caller attaches getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDestinationFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachment follows as its own step. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_destination_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDestinationFareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Eight checks follow, each ending the block at its first null. For example, a tree with
      // imv_payment and ly_fare but no ly_option_payment stops at the third check and reports
      // ly_option_payment, never testing the later IDs.
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, R.id.imv_payment);
      if (imvPayment == null) {
        id = R.id.imv_payment;
        break missingId;
      }

      LinearLayout lyFare = ViewBindings.findChildViewById(rootView, R.id.ly_fare);
      if (lyFare == null) {
        id = R.id.ly_fare;
        break missingId;
      }

      LinearLayout lyOptionPayment = ViewBindings.findChildViewById(rootView, R.id.ly_option_payment);
      if (lyOptionPayment == null) {
        id = R.id.ly_option_payment;
        break missingId;
      }

      // Both skeleton fields are typed SkeletonLayout. A view with the right ID but another class
      // throws ClassCastException at this assignment rather than being reported as missing.
      SkeletonLayout skeletonFare = ViewBindings.findChildViewById(rootView, R.id.skeleton_fare);
      if (skeletonFare == null) {
        id = R.id.skeleton_fare;
        break missingId;
      }

      SkeletonLayout skeletonPayment = ViewBindings.findChildViewById(rootView, R.id.skeleton_payment);
      if (skeletonPayment == null) {
        id = R.id.skeleton_payment;
        break missingId;
      }

      TextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tv_balance);
      if (tvBalance == null) {
        id = R.id.tv_balance;
        break missingId;
      }

      TextView tvInitialFare = ViewBindings.findChildViewById(rootView, R.id.tv_initial_fare);
      if (tvInitialFare == null) {
        id = R.id.tv_initial_fare;
        break missingId;
      }

      // tv_price is the last lookup, so the holder is built only after every earlier one
      // succeeded.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      // The root cast expects a LinearLayout. Another root class throws ClassCastException here,
      // even after all children were found.
      return new LayoutEditDestinationFareBinding((LinearLayout) rootView, imvPayment, lyFare,
          lyOptionPayment, skeletonFare, skeletonPayment, tvBalance, tvInitialFare, tvPrice);
    }
    // Turns the numeric ID from the failed check into its resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
