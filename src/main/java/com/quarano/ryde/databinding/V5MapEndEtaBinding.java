/*
 * Binds the map end-ETA layout: a FrameLayout root holding a single TextView. Both inflate methods
 * route through bind, which looks up that one id and throws a NullPointerException with its
 * resource name if it is absent, and otherwise stores the root and the text view.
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

public final class V5MapEndEtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTripEtaStart;

  private V5MapEndEtaBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTripEtaStart) {
    this.rootView = rootView;
    this.tvTripEtaStart = tvTripEtaStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5MapEndEtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it once the
   * layout is inflated.
   */
  @NonNull
  public static V5MapEndEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_map_end_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5MapEndEtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a failure always names this id, with a message ending in
    // package:id/tv_trip_eta_start; a root that is not a ViewGroup also fails here.
    missingId: {
      id = R.id.tv_trip_eta_start;
      TextView tvTripEtaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEtaStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when the text
      // view was found.
      return new V5MapEndEtaBinding((FrameLayout) rootView, tvTripEtaStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
