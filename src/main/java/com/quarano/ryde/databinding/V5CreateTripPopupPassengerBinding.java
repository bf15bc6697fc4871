/*
 * Binds the v5_create_trip_popup_passenger layout, exposing as final fields its apply button,
 * minus, plus and close images, quantity text and title, along with the root. Its shape matches
 * the adjustment popup's binding, except that tvQuantity takes the place of the price and second
 * title views. Inflation and binding meet in bind, which either returns a complete instance or
 * throws for the first child it cannot find.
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

public final class V5CreateTripPopupPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView imvClose;

  /**
   * Refers to the root view, not a child: bind fills it from a cast of rootView, so it needs no id
   * lookup and cannot be reported as missing.
   */
  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView txtTitle;

  private V5CreateTripPopupPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull ImageView btnMinus, @NonNull ImageView btnPlus,
      @NonNull ImageView imvClose, @NonNull LinearLayout llBottomSheetRoot,
      @NonNull TextView tvQuantity, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.imvClose = imvClose;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.tvQuantity = tvQuantity;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CreateTripPopupPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5CreateTripPopupPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_create_trip_popup_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CreateTripPopupPassengerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order btn_apply, btn_minus, btn_plus, imv_close, tv_quantity, txt_title.
    // Reordering them changes which id is reported when several views are absent.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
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

      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new V5CreateTripPopupPassengerBinding((LinearLayout) rootView, btnApply, btnMinus,
          btnPlus, imvClose, llBottomSheetRoot, tvQuantity, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so callers never
    // receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
