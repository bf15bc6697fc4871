/*
 * Binds the layout_trip_book_time layout to final fields: its LinearLayout root, two image views,
 * a nested LinearLayout and two text views. bind looks up the five children by id in a fixed order
 * and returns a binding only if all are found. On the first missing view it throws, naming that
 * view's id. Either inflate overload ends in bind, and bind also works on a view tree inflated
 * elsewhere.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutTripBookTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClearDays;

  @NonNull
  public final ImageView imvTime;

  @NonNull
  public final LinearLayout lyTime;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after all five lookups succeeded, so no field can be null.
   */
  private LayoutTripBookTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClearDays, @NonNull ImageView imvTime, @NonNull LinearLayout lyTime,
      @NonNull TextView tvDays, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvClearDays = imvClearDays;
    this.imvTime = imvTime;
    this.lyTime = lyTime;
    this.tvDays = tvDays;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripBookTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater so the call returns the new
    // root; a true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_trip_book_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripBookTimeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Each failed lookup breaks straight to the throw with id unchanged since that lookup.
    // Example: if imv_clear_days and imv_time are found but ly_time is not, id is R.id.ly_time and
    // tv_days and tv_time are never searched.
    missingId: {
      id = R.id.imv_clear_days;
      ImageView imvClearDays = ViewBindings.findChildViewById(rootView, id);
      if (imvClearDays == null) {
        break missingId;
      }

      id = R.id.imv_time;
      ImageView imvTime = ViewBindings.findChildViewById(rootView, id);
      if (imvTime == null) {
        break missingId;
      }

      id = R.id.ly_time;
      LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
      if (lyTime == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutTripBookTimeBinding((LinearLayout) rootView, imvClearDays, imvTime, lyTime,
          tvDays, tvTime);
    }
    // The numeric id is turned into its resource name so the message reads as a view id, for
    // example one ending in id/ly_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
