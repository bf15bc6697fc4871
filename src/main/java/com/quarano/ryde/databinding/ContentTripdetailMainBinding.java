/*
 * Binds the trip detail content layout, exposing a track image view and three nested LinearLayouts
 * as final fields over a LinearLayout root. inflate creates the view tree from the layout and
 * delegates to bind. bind looks up each required child in a fixed order, stops at the first one
 * absent, and only then constructs the holder, so an instance never carries a null field.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ContentTripdetailMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  private ContentTripdetailMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTrack,
      @NonNull LinearLayout lyMapFragment, @NonNull LinearLayout mapContainer,
      @NonNull LinearLayout mapFragment) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTripdetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTripdetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; calling with attachToParent true and a null
    // parent throws there.
    View root = inflater.inflate(R.layout.content_tripdetail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTripdetailMainBinding bind(@NonNull View rootView) {
    int id;
    // The ID is assigned before each search so that a break leaves it pointing at the failing
    // view; if lyMapFragment is missing, id holds that ID and mapContainer and mapFragment are
    // never looked up.
    missingId: {
      id = R.id.btn_track;
      // findChildViewById searches below the root, so a bound view may sit at any depth of the
      // layout.
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ContentTripdetailMainBinding((LinearLayout) rootView, btnTrack, lyMapFragment,
          mapContainer, mapFragment);
    }
    // Resolves the failing ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
