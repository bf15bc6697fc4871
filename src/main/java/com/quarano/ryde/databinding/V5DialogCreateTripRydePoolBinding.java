/*
 * Binds a dialog layout rooted in a LinearLayout with one Button and three TextViews. Either
 * inflate overload creates the tree and delegates to bind. bind requires each of the four
 * children, checking them in a fixed order, and fails fast with an exception that names the first
 * missing resource. The constructor is private, so instances come only from bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogCreateTripRydePoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createTripRydePoolPopupButton;

  @NonNull
  public final TextView tvPerPaxDesc;

  @NonNull
  public final TextView tvPerTripDesc;

  @NonNull
  public final TextView tvRydePetDesc;

  private V5DialogCreateTripRydePoolBinding(@NonNull LinearLayout rootView,
      @NonNull Button createTripRydePoolPopupButton, @NonNull TextView tvPerPaxDesc,
      @NonNull TextView tvPerTripDesc, @NonNull TextView tvRydePetDesc) {
    this.rootView = rootView;
    this.createTripRydePoolPopupButton = createTripRydePoolPopupButton;
    this.tvPerPaxDesc = tvPerPaxDesc;
    this.tvPerTripDesc = tvPerTripDesc;
    this.tvRydePetDesc = tvRydePetDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogCreateTripRydePoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogCreateTripRydePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned; the explicit addView below is the only
    // way it gets attached, and needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_dialog_create_trip_ryde_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogCreateTripRydePoolBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; e.g. if tvPerTripDesc is absent, id equals
    // R.id.tvPerTripDesc when the block breaks, and tvRydePetDesc is never checked.
    missingId: {
      id = R.id.create_trip_ryde_pool_popup_button;
      Button createTripRydePoolPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (createTripRydePoolPopupButton == null) {
        break missingId;
      }

      id = R.id.tvPerPaxDesc;
      // A lookup returns null when no view in the tree under rootView has this ID, which routes to
      // the error path.
      TextView tvPerPaxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPerPaxDesc == null) {
        break missingId;
      }

      id = R.id.tvPerTripDesc;
      TextView tvPerTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTripDesc == null) {
        break missingId;
      }

      id = R.id.tvRydePetDesc;
      TextView tvRydePetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRydePetDesc == null) {
        break missingId;
      }

      // All four children were found; the root must be a LinearLayout for this cast.
      return new V5DialogCreateTripRydePoolBinding((LinearLayout) rootView,
          createTripRydePoolPopupButton, tvPerPaxDesc, tvPerTripDesc, tvRydePetDesc);
    }
    // Only reached via break; converts id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
