/*
 * Binds a completed-trip row under a LinearLayout root: an AutofitTextView price and four text
 * views for name, distance, price type and payment. inflate builds the layout and passes its root
 * to bind. bind looks up the five children in a fixed order and returns a holder with final
 * fields, or throws a NullPointerException naming the first one absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

import me.grantland.widget.AutofitTextView;

public final class V5ItemTripPartNamePriceCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobInfoName;

  @NonNull
  public final TextView tvDistance;

  /**
   * tvPrice must be an AutofitTextView in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView txtPayment;

  private V5ItemTripPartNamePriceCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobInfoName, @NonNull TextView tvDistance,
      @NonNull AutofitTextView tvPrice, @NonNull TextView tvPriceType,
      @NonNull TextView txtPayment) {
    this.rootView = rootView;
    this.jobInfoName = jobInfoName;
    this.tvDistance = tvDistance;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTripPartNamePriceCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripPartNamePriceCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives bind this row's root rather than the parent; attachToParent true
    // adds it later and then needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_trip_part_name_price_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripPartNamePriceCompletedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before each search, so a break reports the first child not found: if
    // jobInfoName and tvDistance exist but tvPrice does not, the exception names tvPrice and the
    // remaining two are not searched.
    missingId: {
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

      // The payment view's ID is txt_payment, unlike the camel-case IDs before it, so the field
      // name and resource name differ.
      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new V5ItemTripPartNamePriceCompletedBinding((LinearLayout) rootView, jobInfoName,
          tvDistance, tvPrice, tvPriceType, txtPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
