/*
 * Binds the fragment_trip layout, whose RelativeLayout root contains a FrameLayout found by the
 * fg_secondary id. The inflate overloads create the tree and pass it to bind, which checks that
 * this one child exists before building the instance.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fgSecondary;

  /**
   * This holds the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout lyTripDetail;

  private FragmentTripBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fgSecondary, @NonNull RelativeLayout lyTripDetail) {
    this.rootView = rootView;
    this.fgSecondary = fgSecondary;
    this.lyTripDetail = lyTripDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout parameters but is not attached
    // automatically, so the returned view is the layout root that bind expects. If attachToParent
    // is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fg_secondary;
      FrameLayout fgSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fgSecondary == null) {
        break missingId;
      }

      // The root doubles as lyTripDetail; the cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout lyTripDetail = (RelativeLayout) rootView;

      return new FragmentTripBinding((RelativeLayout) rootView, fgSecondary, lyTripDetail);
    }
    // Only fg_secondary can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
