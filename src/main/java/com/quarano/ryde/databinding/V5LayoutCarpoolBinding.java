/*
 * Gives typed access to six views under a LinearLayout root: two LinearLayouts and four TextViews.
 * Instances come only from bind, reached either directly or through inflate, and bind either
 * populates every field or throws. Because every field is final and non-null after construction,
 * callers can use the views without null checks.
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

public final class V5LayoutCarpoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPerPax;

  @NonNull
  public final LinearLayout lyPerTrip;

  @NonNull
  public final TextView tvPerPaxPrice;

  @NonNull
  public final TextView tvPerPaxTitle;

  @NonNull
  public final TextView tvPerTripPrice;

  @NonNull
  public final TextView tvPerTripTitle;

  /**
   * Stores the references unchanged; all nullness checking happened in bind before this is called.
   */
  private V5LayoutCarpoolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyPerPax,
      @NonNull LinearLayout lyPerTrip, @NonNull TextView tvPerPaxPrice,
      @NonNull TextView tvPerPaxTitle, @NonNull TextView tvPerTripPrice,
      @NonNull TextView tvPerTripTitle) {
    this.rootView = rootView;
    this.lyPerPax = lyPerPax;
    this.lyPerTrip = lyPerTrip;
    this.tvPerPaxPrice = tvPerPaxPrice;
    this.tvPerPaxTitle = tvPerPaxTitle;
    this.tvPerTripPrice = tvPerTripPrice;
    this.tvPerTripTitle = tvPerTripTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, then adds the root to parent itself when attachToParent is true.
   * The caller must pass a parent in that case, or addView throws a NullPointerException.
   */
  @NonNull
  public static V5LayoutCarpoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_layout_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCarpoolBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each missing view breaks to the throw with id still set. For example, if lyPerPax and
    // lyPerTrip are found but tvPerPaxPrice is not, the message names tvPerPaxPrice.
    missingId: {
      id = R.id.lyPerPax;
      LinearLayout lyPerPax = ViewBindings.findChildViewById(rootView, id);
      if (lyPerPax == null) {
        break missingId;
      }

      id = R.id.lyPerTrip;
      LinearLayout lyPerTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyPerTrip == null) {
        break missingId;
      }

      id = R.id.tvPerPaxPrice;
      TextView tvPerPaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPerPaxPrice == null) {
        break missingId;
      }

      id = R.id.tvPerPaxTitle;
      TextView tvPerPaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerPaxTitle == null) {
        break missingId;
      }

      id = R.id.tvPerTripPrice;
      TextView tvPerTripPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTripPrice == null) {
        break missingId;
      }

      id = R.id.tvPerTripTitle;
      TextView tvPerTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTripTitle == null) {
        break missingId;
      }

      return new V5LayoutCarpoolBinding((LinearLayout) rootView, lyPerPax, lyPerTrip, tvPerPaxPrice,
          tvPerPaxTitle, tvPerTripPrice, tvPerTripTitle);
    }
    // Converts the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
