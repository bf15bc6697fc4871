/*
 * Holds typed, non-null references to the views of layout v5_ryde_hire_hour_select. Both inflate
 * overloads end in bind, which finds each required child by ID and then either builds the instance
 * through the private constructor or throws an error naming the first absent ID. The LinearLayout
 * root is stored twice, as rootView and as llBottomSheetRoot, so getRoot and that field return the
 * same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5RydeHireHourSelectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnConfirm;

  @NonNull public final ImageView btnMinus;

  @NonNull public final ImageView btnPlus;

  @NonNull public final ImageView imvClose;

  @NonNull public final LinearLayout llBottomSheetRoot;

  @NonNull public final TextView tvCurrency;

  @NonNull public final TextView tvHour;

  @NonNull public final TextView tvPrice;

  private V5RydeHireHourSelectBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnConfirm,
      @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus,
      @NonNull ImageView imvClose,
      @NonNull LinearLayout llBottomSheetRoot,
      @NonNull TextView tvCurrency,
      @NonNull TextView tvHour,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.imvClose = imvClose;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.tvCurrency = tvCurrency;
    this.tvHour = tvHour;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RydeHireHourSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without any layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RydeHireHourSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attachToParent is true, so this call returns the inflated root
    // and not the parent. The parent only supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.v5_ryde_hire_hour_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RydeHireHourSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A break therefore leaves id on the first
    // required view not found and skips the remaining lookups.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this view, so no null check is needed.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new V5RydeHireHourSelectBinding((LinearLayout) rootView, btnConfirm, btnMinus,
          btnPlus, imvClose, llBottomSheetRoot, tvCurrency, tvHour, tvPrice);
    }
    // If tv_hour is absent, for example, id is R.id.tv_hour at this point and the message carries
    // its resource name, of the form package:id/tv_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
