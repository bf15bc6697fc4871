/*
 * Wraps the promotion banner item layout in a holder that keeps its LinearLayout root and one
 * ImageView, imvBanner. Both inflate overloads build the tree from
 * R.layout.v5_item_banner_promotion and then call bind. bind looks up imvBanner by ID and either
 * builds the holder or throws with the missing view's name. The holder's fields are final, so each
 * inflate or bind call gives a new instance.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemBannerPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBanner;

  private V5ItemBannerPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBanner) {
    this.rootView = rootView;
    this.imvBanner = imvBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemBannerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemBannerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can supply layout params for the
    // root. The inflater then returns the inflated root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.v5_item_banner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemBannerPromotionBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.imv_banner;
      // findChildViewById returns null when no view with this ID is found under rootView, and the
      // labeled break turns that null into the error path below.
      ImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
        break missingId;
      }

      return new V5ItemBannerPromotionBinding((LinearLayout) rootView, imvBanner);
    }
    // getResourceName turns the numeric ID back into a name of the form package:id/imv_banner, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
