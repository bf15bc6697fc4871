/*
 * Binds the v5_item_fb_mutual_friend layout, resolving a RoundedImageView and a TextView under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind can also be used alone on
 * a view that is already inflated.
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

public final class V5ItemFbMutualFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imvProfile;

  @NonNull
  public final TextView tvName;

  private V5ItemFbMutualFriendBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imvProfile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imvProfile = imvProfile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemFbMutualFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemFbMutualFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. Adding the view is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_fb_mutual_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemFbMutualFriendBinding bind(@NonNull View rootView) {
    int id;
    // imv_profile is tried before tv_name. id tracks the current lookup, so if both are missing
    // the exception names imv_profile.
    missingId: {
      id = R.id.imv_profile;
      RoundedImageView imvProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvProfile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; casting a non-LinearLayout root throws
      // ClassCastException.
      return new V5ItemFbMutualFriendBinding((LinearLayout) rootView, imvProfile, tvName);
    }
    // getResourceName converts id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
