/*
 * Binds the v5_other_rides_header layout, a LinearLayout root containing a SavedRoutesView and a
 * TextView. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * saved_routes and then tv_trip_distance, and constructs the binding only if both exist; otherwise
 * it names the first missing id in a NullPointerException.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.SavedRoutesView;

/**
 * A view binding for the {@code v5_other_rides_header.xml} layout file.
 */
public final class V5OtherRidesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type from another package; bind casts whatever view carries id saved_routes to
   * it, so a different class there throws ClassCastException.
   */
  @NonNull
  public final SavedRoutesView savedRoutes;

  @NonNull
  public final TextView tvTripDistance;

  private V5OtherRidesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SavedRoutesView savedRoutes, @NonNull TextView tvTripDistance) {
    this.rootView = rootView;
    this.savedRoutes = savedRoutes;
    this.tvTripDistance = tvTripDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5OtherRidesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5OtherRidesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.v5_other_rides_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5OtherRidesHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.saved_routes;
      SavedRoutesView savedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (savedRoutes == null) {
        break missingId;
      }

      id = R.id.tv_trip_distance;
      TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null views; the root cast requires a
      // LinearLayout.
      return new V5OtherRidesHeaderBinding((LinearLayout) rootView, savedRoutes, tvTripDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
