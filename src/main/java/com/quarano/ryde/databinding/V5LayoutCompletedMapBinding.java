/*
 * Gives typed access to the completed-map layout: a RelativeLayout root holding an overlay
 * ImageView and a LinearLayout container. Both inflate overloads end in bind, which looks up each
 * child by id and throws at once if one is absent, so each field of a returned instance refers to
 * a real view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5LayoutCompletedMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMapOverlay;

  @NonNull
  public final LinearLayout mapContainer;

  /**
   * Private, so in this class instances come only from bind, after both children were found.
   */
  private V5LayoutCompletedMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMapOverlay, @NonNull LinearLayout mapContainer) {
    this.rootView = rootView;
    this.imgMapOverlay = imgMapOverlay;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCompletedMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCompletedMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return parent instead of the new root, so the view is
    // inflated detached and added afterwards, while parent still supplies layout parameters.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_completed_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCompletedMapBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing child for
    // the message below.
    missingId: {
      id = R.id.img_map_overlay;
      ImageView imgMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapOverlay == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      return new V5LayoutCompletedMapBinding((RelativeLayout) rootView, imgMapOverlay,
          mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
