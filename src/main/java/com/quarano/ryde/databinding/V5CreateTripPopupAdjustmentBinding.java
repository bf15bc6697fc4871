/*
 * Wraps the inflated v5_create_trip_popup_adjustment layout and holds typed, non-null references
 * to its children: an apply button, minus, plus and close images, a price text and two title
 * texts. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which looks each child up by id and builds the
 * instance. A missing child makes bind throw instead of returning a partly filled binding.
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

public final class V5CreateTripPopupAdjustmentBinding implements ViewBinding {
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
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTitle;

  private V5CreateTripPopupAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull ImageView btnMinus, @NonNull ImageView btnPlus,
      @NonNull ImageView imvClose, @NonNull LinearLayout llBottomSheetRoot,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.imvClose = imvClose;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CreateTripPopupAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the view
   * by hand when attachToParent is true. That case needs a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static V5CreateTripPopupAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_create_trip_popup_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CreateTripPopupAdjustmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id still names
    // the view that was not found. For example, with btn_minus absent, bind stops at the second
    // step and the message names btn_minus.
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

      // A root that is not a LinearLayout fails here with ClassCastException, before tv_price,
      // tv_title and txt_title are checked.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new V5CreateTripPopupAdjustmentBinding((LinearLayout) rootView, btnApply, btnMinus,
          btnPlus, imvClose, llBottomSheetRoot, tvPrice, tvTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
