/*
 * Inflates or wraps the v5_map_eta layout and exposes its FrameLayout root and the one TextView
 * with id tv_trip_eta_start. Both inflate overloads pass their result to bind. bind looks the
 * TextView up under the root and throws if it is absent, so a returned binding always holds both
 * views.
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
 * A view binding for the {@code v5_map_eta.xml} layout file.
 */
public final class V5MapEtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTripEtaStart;

  /**
   * Private, so every instance comes through bind, which has already checked both arguments.
   */
  private V5MapEtaBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTripEtaStart) {
    this.rootView = rootView;
    this.tvTripEtaStart = tvTripEtaStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5MapEtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5MapEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params and the
    // attaching happens below. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.v5_map_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5MapEtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_trip_eta_start;
      TextView tvTripEtaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEtaStart == null) {
        break missingId;
      }

      return new V5MapEtaBinding((FrameLayout) rootView, tvTripEtaStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
