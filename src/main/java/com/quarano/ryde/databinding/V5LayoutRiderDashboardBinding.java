/*
 * Binds the rider dashboard layout, exposing its banner slider next to the LinearLayout root.
 * inflate builds the tree and optionally attaches it, and bind looks up the single banner child.
 * It returns a binding when the banner exists and otherwise throws naming it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.slider.HomePageMenuOptionsSlider;

public final class V5LayoutRiderDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's children by R.id.banner and typed as HomePageMenuOptionsSlider; the
   * view with that id must be of that class.
   */
  @NonNull
  public final HomePageMenuOptionsSlider banner;

  private V5LayoutRiderDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull HomePageMenuOptionsSlider banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutRiderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutRiderDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here, and attaching is done below on
    // request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.v5_layout_rider_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutRiderDashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only one lookup is made, so a break here always means banner is missing.
    missingId: {
      id = R.id.banner;
      HomePageMenuOptionsSlider banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root cast runs after the banner is found, so a non-LinearLayout root throws
      // ClassCastException only at this point.
      return new V5LayoutRiderDashboardBinding((LinearLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
