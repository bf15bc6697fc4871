/*
 * Binds the upcoming-map layout: a RelativeLayout root with a track button image, a map overlay
 * image and a LinearLayout map container. Both inflate methods end in bind, which looks up the
 * three ids in order and throws a NullPointerException naming the first one missing; otherwise it
 * stores the four references.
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

public final class V5LayoutUpcomingMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final ImageView imgMapOverlay;

  @NonNull
  public final LinearLayout mapContainer;

  private V5LayoutUpcomingMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTrack,
      @NonNull ImageView imgMapOverlay, @NonNull LinearLayout mapContainer) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.imgMapOverlay = imgMapOverlay;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutUpcomingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens afterwards by addView,
   * so a null parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static V5LayoutUpcomingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_layout_upcoming_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutUpcomingMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break names the missing view; if rootView is not a
    // ViewGroup, the first lookup already returns null and the message names btnTrack.
    missingId: {
      id = R.id.btnTrack;
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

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

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new V5LayoutUpcomingMapBinding((RelativeLayout) rootView, btnTrack, imgMapOverlay,
          mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
