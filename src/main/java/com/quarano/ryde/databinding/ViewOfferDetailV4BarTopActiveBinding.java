/*
 * Wraps the active top bar of the offer detail layout, exposing a rounded avatar image, a
 * container and a car-info text view. inflate inflates the layout resource, optionally attaches it
 * to a parent, and passes the root to bind. bind looks up the avatar and text view by id, while
 * the container field is the root itself. A missing child ends in an exception that names its id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewOfferDetailV4BarTopActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView circularImageAvatar;

  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final TextView txtCarInfo;

  private ViewOfferDetailV4BarTopActiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView circularImageAvatar, @NonNull LinearLayout topBarContainer,
      @NonNull TextView txtCarInfo) {
    this.rootView = rootView;
    this.circularImageAvatar = circularImageAvatar;
    this.topBarContainer = topBarContainer;
    this.txtCarInfo = txtCarInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The manual addView below attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offer_detail_v4_bar_top_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is checked before txtCarInfo. If both are absent, the exception names
    // circularImageAvatar, because the first break leaves id set to that lookup.
    missingId: {
      id = R.id.circularImageAvatar;
      RoundedImageView circularImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageAvatar == null) {
        break missingId;
      }

      // topBarContainer is the root cast to LinearLayout, so it and getRoot refer to the same
      // view, and it needs no lookup.
      LinearLayout topBarContainer = (LinearLayout) rootView;

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewOfferDetailV4BarTopActiveBinding((LinearLayout) rootView,
          circularImageAvatar, topBarContainer, txtCarInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
