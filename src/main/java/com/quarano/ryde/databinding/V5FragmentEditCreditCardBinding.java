/*
 * Binds the edit-credit-card layout: a LinearLayout root holding a delete Button, a brand
 * ImageView, a primary Switch, and two TextViews for number and expiry. bind resolves the five ids
 * in a fixed order and builds the holder once all are present. The inflate overloads create the
 * views and route them through bind, so every path to an instance passes the same checks.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentEditCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView imvCardBrand;

  /**
   * Typed as the framework Switch, so sw_is_primary must be that widget or a subclass. A different
   * toggle class fails with ClassCastException in bind.
   */
  @NonNull
  public final Switch swIsPrimary;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtExpiryDate;

  private V5FragmentEditCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull ImageView imvCardBrand, @NonNull Switch swIsPrimary,
      @NonNull TextView txtCardNumber, @NonNull TextView txtExpiryDate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imvCardBrand = imvCardBrand;
    this.swIsPrimary = swIsPrimary;
    this.txtCardNumber = txtCardNumber;
    this.txtExpiryDate = txtExpiryDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentEditCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent false the root comes back detached
    // even when parent is non-null.
    View root = inflater.inflate(R.layout.v5_fragment_edit_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentEditCreditCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imv_card_brand;
      ImageView imvCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (imvCardBrand == null) {
        break missingId;
      }

      // A null result here breaks out with id equal to sw_is_primary, so the thrown message names
      // that view. Views later in the order are not looked up.
      id = R.id.sw_is_primary;
      Switch swIsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (swIsPrimary == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_expiry_date;
      TextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      return new V5FragmentEditCreditCardBinding((LinearLayout) rootView, btnDelete, imvCardBrand,
          swIsPrimary, txtCardNumber, txtExpiryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
