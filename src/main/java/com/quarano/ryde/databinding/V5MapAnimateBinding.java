/*
 * Wraps the root of the map-animate layout, a LinearLayout, and exposes no child views: inflate
 * passes the inflated root to bind, which only checks and casts it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5MapAnimateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5MapAnimateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5MapAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflating
   * with attachToRoot false.
   */
  @NonNull
  public static V5MapAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_map_animate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5MapAnimateBinding bind(@NonNull View rootView) {
    // With no child ids to look up, null is checked directly here; a root that is not a
    // LinearLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V5MapAnimateBinding((LinearLayout) rootView);
  }
}
