/*
 * Binds view_side_menu_promotion, whose root is a LinearLayout, to a holder exposing an ImageView,
 * two TextViews and the banner layout. The inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the three children by ID and wraps them together with the root, failing
 * fast on the first one that is missing.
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

public final class ViewSideMenuPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPromotion;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout lyPromotionBanner;

  @NonNull
  public final TextView tvPromotionMsg;

  @NonNull
  public final TextView tvPromotionTitle;

  /**
   * Private: instances come only from bind, which has checked every field.
   */
  private ViewSideMenuPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPromotion, @NonNull LinearLayout lyPromotionBanner,
      @NonNull TextView tvPromotionMsg, @NonNull TextView tvPromotionTitle) {
    this.rootView = rootView;
    this.imvPromotion = imvPromotion;
    this.lyPromotionBanner = lyPromotionBanner;
    this.tvPromotionMsg = tvPromotionMsg;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSideMenuPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSideMenuPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is done by hand next, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_side_menu_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSideMenuPromotionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The order is imv_promotion, then tv_promotion_msg, then tv_promotion_title. The first
      // missing view stops the lookups, so if both text views are absent, only tv_promotion_msg is
      // reported.
      id = R.id.imv_promotion;
      ImageView imvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imvPromotion == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the banner, which is the root itself,
      // is taken by casting with no ID check. A root of any other type throws ClassCastException
      // here, before the text views are looked up.
      LinearLayout lyPromotionBanner = (LinearLayout) rootView;

      id = R.id.tv_promotion_msg;
      TextView tvPromotionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionMsg == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      return new ViewSideMenuPromotionBinding((LinearLayout) rootView, imvPromotion,
          lyPromotionBanner, tvPromotionMsg, tvPromotionTitle);
    }
    // Entered only after a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
