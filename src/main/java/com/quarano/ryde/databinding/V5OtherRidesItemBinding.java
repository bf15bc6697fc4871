/*
 * Binds the v5_other_rides_item layout, a LinearLayout root with one ImageView and two TextViews.
 * Callers inflate through either inflate overload or wrap an existing root with bind, and all
 * paths meet in bind. bind searches for imv_logo, tv_price and tv_title in that order. It returns
 * a binding holding each of them, or throws naming the first absent id.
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
 * A view binding for the {@code v5_other_rides_item.xml} layout file.
 */
public final class V5OtherRidesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private V5OtherRidesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvLogo,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvLogo = imvLogo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5OtherRidesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5OtherRidesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_other_rides_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5OtherRidesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Example: a root containing imv_logo and tv_title but no tv_price breaks at the second check
    // and the message names tv_price; tv_title is never looked up.
    missingId: {
      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new V5OtherRidesItemBinding((LinearLayout) rootView, imvLogo, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
