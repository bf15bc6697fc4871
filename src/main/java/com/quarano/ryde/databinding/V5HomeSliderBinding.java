/*
 * Binds a layout whose root is itself the slider, so bind does no child lookup: it checks for
 * null, casts the root and stores it in both fields. The inflate overloads create that root and
 * pass it to bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.slider.HomePageMenuOptionsSlider;

public final class V5HomeSliderBinding implements ViewBinding {
  @NonNull
  private final HomePageMenuOptionsSlider rootView;

  /**
   * Same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final HomePageMenuOptionsSlider banner;

  private V5HomeSliderBinding(@NonNull HomePageMenuOptionsSlider rootView,
      @NonNull HomePageMenuOptionsSlider banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public HomePageMenuOptionsSlider getRoot() {
    return rootView;
  }

  @NonNull
  public static V5HomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5HomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_home_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5HomeSliderBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with message "rootView" rather than failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    HomePageMenuOptionsSlider banner = (HomePageMenuOptionsSlider) rootView;

    return new V5HomeSliderBinding(banner, banner);
  }
}
