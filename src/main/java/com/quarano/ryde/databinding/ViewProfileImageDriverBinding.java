/*
 * Binds the view_profile_image_driver layout to typed fields: a RelativeLayout holding a
 * RoundedImageView avatar and an ImageView imgCar. inflate creates the tree and passes it to bind.
 * bind checks the two children in that order and then uses the root itself as
 * profileImageContainer, so rootView and profileImageContainer always refer to the same view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewProfileImageDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView circularImageProfileAvatar;

  @NonNull
  public final ImageView imgCar;

  /**
   * Not a child: bind assigns the cast root, so this is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout profileImageContainer;

  private ViewProfileImageDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView circularImageProfileAvatar, @NonNull ImageView imgCar,
      @NonNull RelativeLayout profileImageContainer) {
    this.rootView = rootView;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.imgCar = imgCar;
    this.profileImageContainer = profileImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileImageDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileImageDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root rather than parent. Attaching
    // is done below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_image_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileImageDriverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.circularImageProfileAvatar;
      RoundedImageView circularImageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed. Another root type
      // throws ClassCastException here rather than the missing-view error.
      RelativeLayout profileImageContainer = (RelativeLayout) rootView;

      return new ViewProfileImageDriverBinding((RelativeLayout) rootView,
          circularImageProfileAvatar, imgCar, profileImageContainer);
    }
    // id holds R.id.circularImageProfileAvatar or R.id.imgCar, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
