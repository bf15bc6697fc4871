/*
 * Binds a layout whose root is itself a ScrollView, holding a Button, an ImageView and a
 * LinearLayout. inflate leads to bind, which finds the three children and reuses the root for the
 * scroll view field. The holder is then built from these five references.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentTripCompletedTaxiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final ImageView imgMapOverlay;

  /**
   * This field refers to the same object that getRoot returns, because bind fills it from the root
   * view.
   */
  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout mapContainer;

  private V5FragmentTripCompletedTaxiBinding(@NonNull ScrollView rootView,
      @NonNull Button btnReview, @NonNull ImageView imgMapOverlay,
      @NonNull ScrollView mainScrollView, @NonNull LinearLayout mapContainer) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.imgMapOverlay = imgMapOverlay;
    this.mainScrollView = mainScrollView;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentTripCompletedTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentTripCompletedTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, if requested, is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_trip_completed_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentTripCompletedTaxiBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.img_map_overlay;
      ImageView imgMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapOverlay == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is taken by a cast rather than a child lookup
      // and cannot be reported missing. A root that is not a ScrollView throws ClassCastException
      // here, before mapContainer is checked.
      ScrollView mainScrollView = (ScrollView) rootView;

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as mainScrollView, so both fields
      // point at the same view.
      return new V5FragmentTripCompletedTaxiBinding((ScrollView) rootView, btnReview,
          imgMapOverlay, mainScrollView, mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
