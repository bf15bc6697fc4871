/*
 * Holds typed references to the fragment_side_menu_header layout: a LinearLayout root with five
 * looked-up children, namely two ImageViews, one RoundedImageView and two TextViews. inflate
 * builds the tree and hands its root to bind. bind searches for the children by id in a fixed
 * order and passes them with the root to the private constructor. lyMenuHeader is not searched for
 * but taken to be the root itself, so it and getRoot return the same object.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class FragmentSideMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final RoundedImageView imvAvatar;

  @NonNull
  public final ImageView imvRydeplusOverlay;

  @NonNull
  public final LinearLayout lyMenuHeader;

  /**
   * Declared as a TextView, so the view under R.id.ratingBar must be a TextView or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final TextView ratingBar;

  @NonNull
  public final TextView txtName;

  private FragmentSideMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvArrow,
      @NonNull RoundedImageView imvAvatar, @NonNull ImageView imvRydeplusOverlay,
      @NonNull LinearLayout lyMenuHeader, @NonNull TextView ratingBar, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imvArrow = imvArrow;
    this.imvAvatar = imvAvatar;
    this.imvRydeplusOverlay = imvRydeplusOverlay;
    this.lyMenuHeader = lyMenuHeader;
    this.ratingBar = ratingBar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand only when asked; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_side_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideMenuHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // On a failed lookup, the block exits with id still set to the id just searched, which the
    // code below turns into a resource name for the error.
    missingId: {
      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      // The result is cast to RoundedImageView on assignment, so a plain ImageView under
      // imv_avatar throws ClassCastException rather than yielding null.
      RoundedImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imv_rydeplus_overlay;
      ImageView imvRydeplusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeplusOverlay == null) {
        break missingId;
      }

      // No lookup is made: lyMenuHeader is the root cast to LinearLayout, and the cast throws
      // ClassCastException if the root has another type.
      LinearLayout lyMenuHeader = (LinearLayout) rootView;

      id = R.id.ratingBar;
      TextView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FragmentSideMenuHeaderBinding((LinearLayout) rootView, imvArrow, imvAvatar,
          imvRydeplusOverlay, lyMenuHeader, ratingBar, txtName);
    }
    // Reports the first missing id in lookup order. For example, ratingBar is named when all three
    // image views are found but it is not, even if txt_name is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
