/*
 * Holds typed references to the views of the fragment_detail_rydesend layout. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up six required descendants by
 * id in a fixed order and builds the holder only when every one is found. The first absent view
 * ends the lookup with a NullPointerException naming its resource, so no field of a built holder
 * is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentDetailRydesendBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; a root of any other type fails with
   * ClassCastException in bind before this holder exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final LinearLayout lyConfirm;

  @NonNull
  public final RecyclerView rvDeliveryDetail;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvPrice;

  private FragmentDetailRydesendBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imvBoostedLabel, @NonNull LinearLayout lyConfirm,
      @NonNull RecyclerView rvDeliveryDetail, @NonNull View shadow, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imvBoostedLabel = imvBoostedLabel;
    this.lyConfirm = lyConfirm;
    this.rvDeliveryDetail = rvDeliveryDetail;
    this.shadow = shadow;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailRydesendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailRydesendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of parent, while a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_detail_rydesend, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailRydesendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the check in progress, so a break leaves it on the first missing
    // view: if btn_submit exists but imv_boosted_label does not, the message ends in
    // id/imv_boosted_label and the last four lookups never run.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.ly_confirm;
      LinearLayout lyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lyConfirm == null) {
        break missingId;
      }

      id = R.id.rv_delivery_detail;
      RecyclerView rvDeliveryDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryDetail == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new FragmentDetailRydesendBinding((LinearLayout) rootView, btnSubmit, imvBoostedLabel,
          lyConfirm, rvDeliveryDetail, shadow, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
