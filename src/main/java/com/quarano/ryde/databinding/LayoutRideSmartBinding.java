/*
 * Inflates or binds a layout holding a banner image and two text views, and exposes them as final
 * fields. Both inflate overloads end in bind. bind finds the three children by id in the order
 * imv_promo_banner, tv_ride_smart_desc, tv_ride_smart_title and throws a NullPointerException
 * naming the first one absent.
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

public final class LayoutRideSmartBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPromoBanner;

  @NonNull
  public final TextView tvRideSmartDesc;

  @NonNull
  public final TextView tvRideSmartTitle;

  private LayoutRideSmartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvPromoBanner,
      @NonNull TextView tvRideSmartDesc, @NonNull TextView tvRideSmartTitle) {
    this.rootView = rootView;
    this.imvPromoBanner = imvPromoBanner;
    this.tvRideSmartDesc = tvRideSmartDesc;
    this.tvRideSmartTitle = tvRideSmartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params available while returning the layout's
    // own root, so bind searches the right view. addView then attaches it when requested, and
    // parent must be non-null for that.
    View root = inflater.inflate(R.layout.layout_ride_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideSmartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_promo_banner;
      ImageView imvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvPromoBanner == null) {
        break missingId;
      }

      id = R.id.tv_ride_smart_desc;
      TextView tvRideSmartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRideSmartDesc == null) {
        break missingId;
      }

      id = R.id.tv_ride_smart_title;
      TextView tvRideSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRideSmartTitle == null) {
        break missingId;
      }

      // Reached only if all three lookups found a view. The views are passed in the constructor's
      // parameter order.
      return new LayoutRideSmartBinding((LinearLayout) rootView, imvPromoBanner, tvRideSmartDesc,
          tvRideSmartTitle);
    }
    // For example, if the banner image is missing, id still holds R.id.imv_promo_banner and the
    // message names it, without either text view being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
