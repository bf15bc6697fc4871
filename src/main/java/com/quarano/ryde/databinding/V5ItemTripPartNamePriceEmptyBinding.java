/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root, two ImageViews, a
 * RelativeLayout, three TextViews and an AutofitTextView. Both inflate overloads end in bind,
 * which looks up every child by id in a fixed order. bind builds the object only when all seven
 * children are found, and otherwise throws. The fields are final, so each instance keeps the same
 * views for its whole life.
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

import com.quarano.ryde.R;

import me.grantland.widget.AutofitTextView;

public final class V5ItemTripPartNamePriceEmptyBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot. bind casts the passed
   * view to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWaiting;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final TextView jobInfoName;

  @NonNull
  public final RelativeLayout lyWaiting;

  @NonNull
  public final TextView tvJobWaiting;

  @NonNull
  public final AutofitTextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  private V5ItemTripPartNamePriceEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgWaiting, @NonNull ImageView imvBoostedLabel,
      @NonNull TextView jobInfoName, @NonNull RelativeLayout lyWaiting,
      @NonNull TextView tvJobWaiting, @NonNull AutofitTextView tvPrice,
      @NonNull TextView tvPriceType) {
    this.rootView = rootView;
    this.imgWaiting = imgWaiting;
    this.imvBoostedLabel = imvBoostedLabel;
    this.jobInfoName = jobInfoName;
    this.lyWaiting = lyWaiting;
    this.tvJobWaiting = tvJobWaiting;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root have nothing to be
   * resolved against and are not applied.
   */
  @NonNull
  public static V5ItemTripPartNamePriceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent only supplies layout parameters, then
   * adds the view itself when asked. A null parent with attachToParent true fails at addView with
   * a NullPointerException.
   */
  @NonNull
  public static V5ItemTripPartNamePriceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_trip_part_name_price_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripPartNamePriceEmptyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, so only the first missing
    // view is reported. For example, if img_waiting is found but imv_boosted_label is not, id
    // still holds R.id.imv_boosted_label when the break happens.
    missingId: {
      id = R.id.img_waiting;
      ImageView imgWaiting = ViewBindings.findChildViewById(rootView, id);
      if (imgWaiting == null) {
        break missingId;
      }

      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.jobInfoName;
      TextView jobInfoName = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoName == null) {
        break missingId;
      }

      id = R.id.ly_waiting;
      RelativeLayout lyWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lyWaiting == null) {
        break missingId;
      }

      id = R.id.tv_job_waiting;
      TextView tvJobWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvJobWaiting == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutofitTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      return new V5ItemTripPartNamePriceEmptyBinding((LinearLayout) rootView, imgWaiting,
          imvBoostedLabel, jobInfoName, lyWaiting, tvJobWaiting, tvPrice, tvPriceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
