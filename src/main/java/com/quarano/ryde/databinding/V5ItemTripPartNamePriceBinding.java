/*
 * Binds a trip row under a LinearLayout root with two image views, an AutofitTextView price and
 * five plain text views for name, distance, price type, car info and payment. inflate builds the
 * layout and hands the root to bind. bind finds all eight children in a fixed order and returns a
 * holder with final fields, or stops at the first missing one and throws a NullPointerException
 * with its resource name. Callers fill the views through the fields after binding.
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

import me.grantland.widget.AutofitTextView;

public final class V5ItemTripPartNamePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final TextView jobInfoName;

  @NonNull
  public final TextView tvDistance;

  /**
   * tvPrice is typed as AutofitTextView, so the view under tvPrice must be that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView txtCarInfo;

  @NonNull
  public final TextView txtPayment;

  private V5ItemTripPartNamePriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSex, @NonNull ImageView ivVerify, @NonNull TextView jobInfoName,
      @NonNull TextView tvDistance, @NonNull AutofitTextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView txtCarInfo, @NonNull TextView txtPayment) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.ivVerify = ivVerify;
    this.jobInfoName = jobInfoName;
    this.tvDistance = tvDistance;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.txtCarInfo = txtCarInfo;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTripPartNamePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripPartNamePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this row's own root for bind instead of the parent; with
    // attachToParent true the row is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_trip_part_name_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripPartNamePriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the break leaves id on the failing view:
    // if ivSex through tvPrice are found but tvPriceType is missing, the exception names
    // tvPriceType and the last two views are never searched.
    missingId: {
      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivVerify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.jobInfoName;
      TextView jobInfoName = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoName == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      // Unlike the camel-case IDs above, this one is txt_payment; the field name differs from the
      // resource name, so search the layout for txt_payment.
      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException if the layout root has
      // another type.
      return new V5ItemTripPartNamePriceBinding((LinearLayout) rootView, ivSex, ivVerify,
          jobInfoName, tvDistance, tvPrice, tvPriceType, txtCarInfo, txtPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
