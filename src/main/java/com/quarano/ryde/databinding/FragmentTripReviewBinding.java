/*
 * Binds the fragment_trip_review layout, exposing a RoundedImageView and a TextView under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind finds
 * imv_driver_avatar, then tv_driver_name, and throws a NullPointerException naming the first one
 * absent. Otherwise it wraps the root and both children in a new instance.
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

public final class FragmentTripReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  @NonNull
  public final TextView tvDriverName;

  private FragmentTripReviewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imvDriverAvatar, @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.imvDriverAvatar = imvDriverAvatar;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies the root's layout parameters while still
    // returning the root itself. Attaching happens below and works only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If both views are missing, id still equals R.id.imv_driver_avatar when the block exits, so
    // only that id is reported.
    missingId: {
      id = R.id.imv_driver_avatar;
      RoundedImageView imvDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatar == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root of the bound view is not a LinearLayout.
      return new FragmentTripReviewBinding((LinearLayout) rootView, imvDriverAvatar, tvDriverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
