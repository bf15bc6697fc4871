/*
 * Holds typed references to a FrameLayout root and its SurfaceView, RelativeLayout and TextView
 * children, so callers don't look them up by id themselves. Both inflate overloads end in bind,
 * which resolves each child once and passes it to the private constructor. bind can also be called
 * directly on a view that was inflated elsewhere. The references are final, so the holder stays
 * tied to the one hierarchy it was built from.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final RelativeLayout rlscan;

  @NonNull
  public final TextView txtResult;

  private V5FragmentScanQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView cameraView, @NonNull RelativeLayout rlscan,
      @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.rlscan = rlscan;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root rather than the parent,
    // which is what inflate returns when it attaches. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.v5_fragment_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentScanQrCodeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves id set to the view that was missing, so only the first absent view
    // is named. If camera_view and txtResult are both missing, the message names camera_view.
    missingId: {
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.rlscan;
      RelativeLayout rlscan = ViewBindings.findChildViewById(rootView, id);
      if (rlscan == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new V5FragmentScanQrCodeBinding((FrameLayout) rootView, cameraView, rlscan,
          txtResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
