/*
 * Gives typed access to the image and three text views of the v5_item_ryde_send layout under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind, which resolves
 * imv_item, tv_name, tv_price and tv_quantity in that order. bind constructs the binding only if
 * all four exist; otherwise it throws, naming the first missing id.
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

public final class V5ItemRydeSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  private V5ItemRydeSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvItem,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.imvItem = imvItem;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemRydeSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemRydeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only on request, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.v5_item_ryde_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemRydeSendBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id on the failing child. A missing
      // tv_price, for instance, leaves id as R.id.tv_price even if tv_quantity is missing too.
      id = R.id.imv_item;
      ImageView imvItem = ViewBindings.findChildViewById(rootView, id);
      if (imvItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new V5ItemRydeSendBinding((LinearLayout) rootView, imvItem, tvName, tvPrice,
          tvQuantity);
    }
    // Reached only after a break; getResourceName gives the readable name of the failing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
