/*
 * Binds the ride-plus banner layout, exposing its logo, title and description, plus a reference to
 * the container itself. The inflate overloads inflate the banner layout and pass the root to bind.
 * bind resolves the three children by id in order and reuses the root as the container instead of
 * looking it up. A missing child raises an exception naming its id.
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

/**
 * Use the {@link LayoutRydeplusBannerBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeplusBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvRydeplusLogo;

  /**
   * The same object as rootView, so anything set through this field, such as a click listener,
   * applies to the view getRoot returns.
   */
  @NonNull
  public final LinearLayout lySidemenuRydeplus;

  @NonNull
  public final TextView tvRydeplusBannerDesc;

  @NonNull
  public final TextView tvRydeplusBannerTitle;

  private LayoutRydeplusBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvRydeplusLogo, @NonNull LinearLayout lySidemenuRydeplus,
      @NonNull TextView tvRydeplusBannerDesc, @NonNull TextView tvRydeplusBannerTitle) {
    this.rootView = rootView;
    this.imvRydeplusLogo = imvRydeplusLogo;
    this.lySidemenuRydeplus = lySidemenuRydeplus;
    this.tvRydeplusBannerDesc = tvRydeplusBannerDesc;
    this.tvRydeplusBannerTitle = tvRydeplusBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydeplusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the banner is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeplusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when requested, the root is added to the parent manually
    // below.
    View root = inflater.inflate(R.layout.layout_rydeplus_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeplusBannerBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved so the error path can report it.
    int id;
    missingId: {
      id = R.id.imv_rydeplus_logo;
      ImageView imvRydeplusLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeplusLogo == null) {
        break missingId;
      }

      // The root view itself is the side menu container.
      LinearLayout lySidemenuRydeplus = (LinearLayout) rootView;

      // No lookup ran for the container, so id still held R.id.imv_rydeplus_logo until this line;
      // the container step itself can never trigger the missing-view error.
      id = R.id.tv_rydeplus_banner_desc;
      TextView tvRydeplusBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeplusBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_rydeplus_banner_title;
      TextView tvRydeplusBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeplusBannerTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container, after both casts to
      // LinearLayout succeed.
      return new LayoutRydeplusBannerBinding((LinearLayout) rootView, imvRydeplusLogo,
          lySidemenuRydeplus, tvRydeplusBannerDesc, tvRydeplusBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the title view is absent, id is R.id.tv_rydeplus_banner_title and the message
    // reports that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
