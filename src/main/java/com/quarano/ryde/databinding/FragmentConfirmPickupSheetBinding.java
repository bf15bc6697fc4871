/*
 * Binds the fragment_confirm_pickup_sheet layout: a RelativeLayout root holding a confirm button,
 * a footer and edit row, and two address text views. Its inflate, bind and error path work like
 * those of the confirm pickup binding. It makes five lookups and has no map, back or
 * current-location views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentConfirmPickupSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout lyConfirmPickupFooter;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  /**
   * Receives views that bind has already verified; the cast of the root to RelativeLayout happens
   * in bind before this call.
   */
  private FragmentConfirmPickupSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout lyConfirmPickupFooter,
      @NonNull LinearLayout lyEdit, @NonNull TextView tvAddress, @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lyConfirmPickupFooter = lyConfirmPickupFooter;
    this.lyEdit = lyEdit;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPickupSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPickupSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_confirm_pickup_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPickupSheetBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one lookup returned null; falling through to the return
    // means all five succeeded.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ly_confirm_pickup_footer;
      LinearLayout lyConfirmPickupFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyConfirmPickupFooter == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout root is not a
      // RelativeLayout.
      return new FragmentConfirmPickupSheetBinding((RelativeLayout) rootView, btnConfirm,
          lyConfirmPickupFooter, lyEdit, tvAddress, tvAddressName);
    }
    // id still holds the value set just before the failing lookup, such as R.id.tv_address when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
