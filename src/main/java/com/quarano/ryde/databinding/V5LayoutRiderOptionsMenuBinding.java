/*
 * Binds the rider options menu layout, exposing a banner slider, a promotion pager, its dot
 * indicator and the promotion banner container. inflate builds the tree from
 * R.layout.v5_layout_rider_options_menu and optionally attaches it, then calls bind. bind finds
 * all four views in declaration order and returns one binding over them, or throws naming the
 * first id it could not find. bind only collects these views; it does not link the indicator to
 * the pager or give either any content.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.slider.HomePageMenuOptionsSlider;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class V5LayoutRiderOptionsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomePageMenuOptionsSlider banner;

  /**
   * Paired in name with vpPromo, but bind connects neither to the other; whatever uses this
   * binding has to do that.
   */
  @NonNull
  public final WormDotsIndicator dotPromo;

  @NonNull
  public final LinearLayout lyPromotionBanner;

  @NonNull
  public final LoopingViewPager vpPromo;

  private V5LayoutRiderOptionsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull HomePageMenuOptionsSlider banner, @NonNull WormDotsIndicator dotPromo,
      @NonNull LinearLayout lyPromotionBanner, @NonNull LoopingViewPager vpPromo) {
    this.rootView = rootView;
    this.banner = banner;
    this.dotPromo = dotPromo;
    this.lyPromotionBanner = lyPromotionBanner;
    this.vpPromo = vpPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutRiderOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutRiderOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root layout parameters for that container without
    // adding it.
    View root = inflater.inflate(R.layout.v5_layout_rider_options_menu, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutRiderOptionsMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup ends the block with id set to that view. For example, a missing dot_promo is
    // reported even when vp_promo is also absent, because the vp_promo lookup is never reached.
    missingId: {
      id = R.id.banner;
      HomePageMenuOptionsSlider banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dot_promo;
      WormDotsIndicator dotPromo = ViewBindings.findChildViewById(rootView, id);
      if (dotPromo == null) {
        break missingId;
      }

      id = R.id.ly_promotion_banner;
      LinearLayout lyPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (lyPromotionBanner == null) {
        break missingId;
      }

      id = R.id.vp_promo;
      // The view with id vp_promo must actually be a LoopingViewPager, since the result is typed
      // by the variable it is assigned to.
      LoopingViewPager vpPromo = ViewBindings.findChildViewById(rootView, id);
      if (vpPromo == null) {
        break missingId;
      }

      return new V5LayoutRiderOptionsMenuBinding((LinearLayout) rootView, banner, dotPromo,
          lyPromotionBanner, vpPromo);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
