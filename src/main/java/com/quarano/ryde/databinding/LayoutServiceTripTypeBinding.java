/*
 * Gives typed, final references to the views of the layout_service_trip_type layout: its
 * LinearLayout root and nine children, four image views, one LinearLayout and four text views.
 * Both inflate overloads end in bind, and bind can also be called directly on a view tree inflated
 * elsewhere. bind looks up every child by id under the root and passes them all to the private
 * constructor. It returns a binding only when all nine are found, so no field is ever left null;
 * otherwise it throws, naming the first missing id.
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

public final class LayoutServiceTripTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final ImageView imvFaster;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ImageView imvService;

  @NonNull
  public final LinearLayout lyService;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvServicePax;

  /**
   * Only bind reaches this, after every lookup has returned a view, so each field is set once to a
   * non-null view from the same tree.
   */
  private LayoutServiceTripTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBoostedLabel, @NonNull ImageView imvFaster, @NonNull ImageView imvInfo,
      @NonNull ImageView imvService, @NonNull LinearLayout lyService, @NonNull TextView tvPrice,
      @NonNull TextView tvService, @NonNull TextView tvServiceDesc, @NonNull TextView tvServicePax) {
    this.rootView = rootView;
    this.imvBoostedLabel = imvBoostedLabel;
    this.imvFaster = imvFaster;
    this.imvInfo = imvInfo;
    this.imvService = imvService;
    this.lyService = lyService;
    this.tvPrice = tvPrice;
    this.tvService = tvService;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServicePax = tvServicePax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceTripTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not resolved against any
    // container, and nothing is attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceTripTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters are built for that container, but attaching
    // is always false here so that inflate returns the inflated root, not the parent. When
    // attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_service_trip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceTripTypeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of this labeled block,
    // skipping the return and falling to the throw with id still set. Example: if imv_info is
    // absent, the two image views before it are found, id becomes R.id.imv_info, the break fires,
    // and the six later views are never looked up.
    missingId: {
      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.imv_faster;
      ImageView imvFaster = ViewBindings.findChildViewById(rootView, id);
      if (imvFaster == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.imv_service;
      ImageView imvService = ViewBindings.findChildViewById(rootView, id);
      if (imvService == null) {
        break missingId;
      }

      id = R.id.ly_service;
      LinearLayout lyService = ViewBindings.findChildViewById(rootView, id);
      if (lyService == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_service_pax;
      TextView tvServicePax = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePax == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutServiceTripTypeBinding((LinearLayout) rootView, imvBoostedLabel, imvFaster,
          imvInfo, imvService, lyService, tvPrice, tvService, tvServiceDesc, tvServicePax);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so a missing
    // tv_price is reported by a name ending in id/tv_price rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
