/*
 * Binds the v5_map_start_eta layout and exposes its FrameLayout root and the TextView with id
 * tv_trip_eta_start. Both inflate overloads build the view tree and pass its root to bind. bind
 * returns a binding only once the TextView has been found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding for the {@code v5_map_start_eta.xml} layout file.
 */
public final class V5MapStartEtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTripEtaStart;

  private V5MapStartEtaBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTripEtaStart) {
    this.rootView = rootView;
    this.tvTripEtaStart = tvTripEtaStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5MapStartEtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5MapStartEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_map_start_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5MapStartEtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_trip_eta_start;
      TextView tvTripEtaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEtaStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout, for
      // example a view inflated from another layout.
      return new V5MapStartEtaBinding((FrameLayout) rootView, tvTripEtaStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
