/*
 * Wraps the help image layout, whose root view is itself an ImageView, so no child lookups are
 * needed. Either inflate overload ends in bind, or callers call bind directly on an existing view.
 * Both paths yield one object whose root and photo field point at the same view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5FragmentHelpImageDetailsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same ImageView as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ImageView imvPhoto;

  private V5FragmentHelpImageDetailsBinding(@NonNull ImageView rootView,
      @NonNull ImageView imvPhoto) {
    this.rootView = rootView;
    this.imvPhoto = imvPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentHelpImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentHelpImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_help_image_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentHelpImageDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an ImageView.
    ImageView imvPhoto = (ImageView) rootView;

    return new V5FragmentHelpImageDetailsBinding((ImageView) rootView, imvPhoto);
  }
}
