/*
 * Wraps a tab layout whose root is itself an ImageView, so tabImage and getRoot refer to the same
 * object. inflate builds the view and bind null-checks and casts it; nothing is searched by ID.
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

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tabImage;

  private CustomTabBinding(@NonNull ImageView rootView, @NonNull ImageView tabImage) {
    this.rootView = rootView;
    this.tabImage = tabImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent serves only for layout parameters; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Null input is rejected with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the image view; any other root type throws ClassCastException here.
    ImageView tabImage = (ImageView) rootView;

    return new CustomTabBinding((ImageView) rootView, tabImage);
  }
}
