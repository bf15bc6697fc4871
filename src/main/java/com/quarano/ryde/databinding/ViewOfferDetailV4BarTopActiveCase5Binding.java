/*
 * Wraps the case-5 variant of the active offer detail top bar, exposing a rounded avatar image, a
 * container and a car-info text view. inflate turns the layout resource into a view tree,
 * optionally attaches it, and hands the root to bind. bind finds the avatar and text view by id
 * and uses the root itself as the container. It throws an exception naming the first id it cannot
 * find.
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

public final class ViewOfferDetailV4BarTopActiveCase5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView circularImageAvatar;

  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final TextView txtCarInfo;

  private ViewOfferDetailV4BarTopActiveCase5Binding(@NonNull LinearLayout rootView,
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
  public static ViewOfferDetailV4BarTopActiveCase5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveCase5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the parent only shapes layout params.
    // The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offer_detail_v4_bar_top_active_case_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopActiveCase5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to one error exit. Since id is set right before
    // each lookup, the report names whichever of circularImageAvatar or txtCarInfo was missing
    // first.
    missingId: {
      id = R.id.circularImageAvatar;
      RoundedImageView circularImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageAvatar == null) {
        break missingId;
      }

      // The container is the root view itself cast to LinearLayout, so this step cannot fail a
      // lookup. It returns the same object getRoot returns.
      LinearLayout topBarContainer = (LinearLayout) rootView;

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ViewOfferDetailV4BarTopActiveCase5Binding((LinearLayout) rootView,
          circularImageAvatar, topBarContainer, txtCarInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
