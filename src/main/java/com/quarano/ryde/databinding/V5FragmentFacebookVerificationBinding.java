/*
 * Gives typed access to the Facebook verification screen. inflate builds the layout and passes its
 * root to bind. bind looks up three required TextViews under that root and stops at the first one
 * it cannot find. A successful bind wraps them, with the LinearLayout root, in an immutable holder
 * whose fields are all non-null.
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

import com.quarano.ryde.R;

public final class V5FragmentFacebookVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvFbName;

  @NonNull
  public final TextView tvVerificationStatus;

  private V5FragmentFacebookVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisconnect, @NonNull TextView tvFbName,
      @NonNull TextView tvVerificationStatus) {
    this.rootView = rootView;
    this.tvDisconnect = tvDisconnect;
    this.tvFbName = tvFbName;
    this.tvVerificationStatus = tvVerificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentFacebookVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentFacebookVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, not parent; parent is only used
    // for layout params here.
    View root = inflater.inflate(R.layout.v5_fragment_facebook_verification, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentFacebookVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_fb_name;
      TextView tvFbName = ViewBindings.findChildViewById(rootView, id);
      // If tv_disconnect was found but tv_fb_name was not, the break leaves id at R.id.tv_fb_name
      // and tv_verification_status is never looked up.
      if (tvFbName == null) {
        break missingId;
      }

      id = R.id.tv_verification_status;
      TextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new V5FragmentFacebookVerificationBinding((LinearLayout) rootView, tvDisconnect,
          tvFbName, tvVerificationStatus);
    }
    // For a missing tv_fb_name, the message ends in "id/tv_fb_name", taken from the
    // "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
