/*
 * Holds references to the two images and the brand text of the v5_item_promo_header layout under a
 * LinearLayout root. inflate builds the tree and calls bind. bind resolves imv_arrow, imv_logo and
 * tv_brand in that order and returns either a fully populated binding or an exception, never a
 * partial binding.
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

public final class V5ItemPromoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final TextView tvBrand;

  private V5ItemPromoHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvArrow,
      @NonNull ImageView imvLogo, @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.imvArrow = imvArrow;
    this.imvLogo = imvLogo;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPromoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPromoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below attaches it only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_promo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPromoHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, so on failure id holds exactly the id that came
      // back null. For example, a missing imv_logo leaves id equal to R.id.imv_logo.
      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      return new V5ItemPromoHeaderBinding((LinearLayout) rootView, imvArrow, imvLogo, tvBrand);
    }
    // The resource name of that id goes into the message so the missing child can be located in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
