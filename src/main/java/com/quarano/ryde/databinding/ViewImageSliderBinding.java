/*
 * Gives typed access to the view_image_slider layout: a FrameLayout root holding a SliderViewPager
 * and a LinearLayout used as a page indicator. inflate builds the tree, attaches it if asked, and
 * then calls bind. bind resolves the slider first and the indicator second, and throws naming
 * whichever is first found missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.slider.SliderViewPager;

public final class ViewImageSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SliderViewPager imageSlider;

  @NonNull
  public final LinearLayout pageIndicator;

  private ViewImageSliderBinding(@NonNull FrameLayout rootView,
      @NonNull SliderViewPager imageSlider, @NonNull LinearLayout pageIndicator) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root get layout params suited to that parent. The
    // explicit addView attaches it only when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.view_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSliderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // image_slider is searched first. If it is absent, the block exits with id still
    // R.id.image_slider, so page_indicator is neither searched nor reported.
    missingId: {
      id = R.id.image_slider;
      SliderViewPager imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Both children are known non-null here. The root itself must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ViewImageSliderBinding((FrameLayout) rootView, imageSlider, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
