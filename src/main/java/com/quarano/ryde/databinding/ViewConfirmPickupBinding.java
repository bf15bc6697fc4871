/*
 * Gives typed access to the view_confirm_pickup layout: a LinearLayout root holding a
 * pickup-confirm Button and a find-out-more TextView. inflate creates the tree, attaches it if
 * asked, and then calls bind. bind resolves both children in order and throws if either one is
 * absent, so any binding it returns holds both views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewConfirmPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPickup;

  @NonNull
  public final TextView tvFindOutMore;

  private ViewConfirmPickupBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmPickup,
      @NonNull TextView tvFindOutMore) {
    this.rootView = rootView;
    this.btnConfirmPickup = btnConfirmPickup;
    this.tvFindOutMore = tvFindOutMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The real attach is the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_confirm_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmPickupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and the first failure leaves the block. If both views are
    // missing, only btn_confirm_pickup is named, and tv_find_out_more is never searched.
    missingId: {
      id = R.id.btn_confirm_pickup;
      Button btnConfirmPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPickup == null) {
        break missingId;
      }

      id = R.id.tv_find_out_more;
      TextView tvFindOutMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindOutMore == null) {
        break missingId;
      }

      return new ViewConfirmPickupBinding((LinearLayout) rootView, btnConfirmPickup,
          tvFindOutMore);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception message
    // shows a readable name and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
