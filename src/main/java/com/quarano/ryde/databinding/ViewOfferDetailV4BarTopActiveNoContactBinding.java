/*
 * Wraps the no-contact variant of the active offer detail top bar, giving typed access to a
 * rounded avatar image, a container and a car-info text view. inflate inflates the layout
 * resource, optionally adds it to a parent, then delegates to bind. bind resolves the avatar and
 * the text view by id and reuses the root as the container. An absent child causes an exception
 * carrying its resource name.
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

public final class ViewOfferDetailV4BarTopActiveNoContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView circularImageAvatar;

  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final TextView txtCarInfo;

  private ViewOfferDetailV4BarTopActiveNoContactBinding(@NonNull LinearLayout rootView,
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
  public static ViewOfferDetailV4BarTopActiveNoContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveNoContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching is done afterwards and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offer_detail_v4_bar_top_active_no_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveNoContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar first, then txtCarInfo. Each break leaves id at the failed lookup, so the
    // error message identifies exactly which required view was missing.
    missingId: {
      id = R.id.circularImageAvatar;
      RoundedImageView circularImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageAvatar == null) {
        break missingId;
      }

      // topBarContainer is simply the root cast to LinearLayout, so it is the same view getRoot
      // returns and never needs a lookup.
      LinearLayout topBarContainer = (LinearLayout) rootView;

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewOfferDetailV4BarTopActiveNoContactBinding((LinearLayout) rootView,
          circularImageAvatar, topBarContainer, txtCarInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
