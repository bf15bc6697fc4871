/*
 * Binds the home screen's promo banner section from layout_home_news_updates: a dots indicator, a
 * title and a looping pager under a LinearLayout root. That root is exposed a second time as
 * lyHomePromo. Every instance comes from bind, whether the caller inflates through inflate or
 * supplies a view already in a hierarchy, and any missing child stops binding with an exception
 * that names it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.quarano.ryde.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class LayoutHomeNewsUpdatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WormDotsIndicator dotPromo;

  /**
   * Same object as rootView, because bind takes it from the root rather than from a child search.
   */
  @NonNull
  public final LinearLayout lyHomePromo;

  @NonNull
  public final TextView tvTitlePromoBanners;

  @NonNull
  public final LoopingViewPager vpPromo;

  private LayoutHomeNewsUpdatesBinding(@NonNull LinearLayout rootView,
      @NonNull WormDotsIndicator dotPromo, @NonNull LinearLayout lyHomePromo,
      @NonNull TextView tvTitlePromoBanners, @NonNull LoopingViewPager vpPromo) {
    this.rootView = rootView;
    this.dotPromo = dotPromo;
    this.lyHomePromo = lyHomePromo;
    this.tvTitlePromoBanners = tvTitlePromoBanners;
    this.vpPromo = vpPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewsUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewsUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_home_news_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewsUpdatesBinding bind(@NonNull View rootView) {
    // If dot_promo is missing, id still holds that ID when control leaves the block, and the
    // message names it.
    int id;
    missingId: {
      id = R.id.dot_promo;
      WormDotsIndicator dotPromo = ViewBindings.findChildViewById(rootView, id);
      if (dotPromo == null) {
        break missingId;
      }

      // No lookup is needed, because this view is the root and findChildViewById searches only
      // beneath the root. If the root is not a LinearLayout, the cast throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout lyHomePromo = (LinearLayout) rootView;

      id = R.id.tv_title_promo_banners;
      TextView tvTitlePromoBanners = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePromoBanners == null) {
        break missingId;
      }

      id = R.id.vp_promo;
      LoopingViewPager vpPromo = ViewBindings.findChildViewById(rootView, id);
      if (vpPromo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lyHomePromo.
      return new LayoutHomeNewsUpdatesBinding((LinearLayout) rootView, dotPromo, lyHomePromo,
          tvTitlePromoBanners, vpPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a failed child lookup; a wrong root type fails earlier with
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
