/*
 * Binds the view_profile_image_rider layout, a RelativeLayout with one RoundedImageView avatar, to
 * typed fields; inflate creates the tree and passes it to bind. bind needs only the avatar child
 * and reuses the root as profileImageContainer. This binding has the same avatar and container
 * fields as the driver image binding, but no car image.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewProfileImageRiderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView circularImageProfileAvatar;

  /**
   * Same object as rootView, since bind sets both from the one root cast.
   */
  @NonNull
  public final RelativeLayout profileImageContainer;

  private ViewProfileImageRiderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView circularImageProfileAvatar,
      @NonNull RelativeLayout profileImageContainer) {
    this.rootView = rootView;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.profileImageContainer = profileImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileImageRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileImageRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the root. The view is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_image_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileImageRiderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.circularImageProfileAvatar;
      RoundedImageView circularImageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageProfileAvatar == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so it cannot be missing.
      RelativeLayout profileImageContainer = (RelativeLayout) rootView;

      return new ViewProfileImageRiderBinding((RelativeLayout) rootView,
          circularImageProfileAvatar, profileImageContainer);
    }
    // Only circularImageProfileAvatar is checked, so this always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
