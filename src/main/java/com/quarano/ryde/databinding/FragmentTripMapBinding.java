/*
 * Binds the fragment_trip_map layout, exposing a back image, two LinearLayouts and a FrameLayout
 * with id mapContainer under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind. bind resolves imv_back, ly_current_location, lyMapFragment and mapContainer in that order
 * and throws at the first missing one, naming it. The instance keeps only final references, so
 * binding a different tree means calling bind again.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentTripMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final FrameLayout mapContainer;

  private FragmentTripMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvBack,
      @NonNull LinearLayout lyCurrentLocation, @NonNull LinearLayout lyMapFragment,
      @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout parameters for the root. The explicit addView keeps the
    // return value as the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path, with id
    // still naming that lookup.
    missingId: {
      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ly_current_location;
      LinearLayout lyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentLocation == null) {
        break missingId;
      }

      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      return new FragmentTripMapBinding((ConstraintLayout) rootView, imvBack, lyCurrentLocation,
          lyMapFragment, mapContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing mapContainer is reported
    // with a name ending in id/mapContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
