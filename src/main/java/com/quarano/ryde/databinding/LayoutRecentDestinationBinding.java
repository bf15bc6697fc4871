/*
 * Inflates or binds a layout with two text views and exposes them as final fields, together with a
 * container field that is the root view itself. Only the two text views are looked up by id. A
 * missing one ends binding with a NullPointerException naming that id.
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

public final class LayoutRecentDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object that getRoot returns, so a change made through either
   * one shows on the other.
   */
  @NonNull
  public final LinearLayout lyDestination;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceName;

  private LayoutRecentDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDestination, @NonNull TextView tvPlaceAddress,
      @NonNull TextView tvPlaceName) {
    this.rootView = rootView;
    this.lyDestination = lyDestination;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned for bind even when attachToParent is true.
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recent_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentDestinationBinding bind(@NonNull View rootView) {
    // First assigned at the tv_place_address lookup. Every break comes after an assignment, so the
    // throw below always sees a set id.
    int id;
    missingId: {
      // The root layout itself serves as the destination container.
      LinearLayout lyDestination = (LinearLayout) rootView;

      // The container needs no lookup because it is the root, so it can never be the view named in
      // the error. A root that is not a LinearLayout fails at the cast above with
      // ClassCastException instead.
      id = R.id.tv_place_address;
      TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new LayoutRecentDestinationBinding((LinearLayout) rootView, lyDestination,
          tvPlaceAddress, tvPlaceName);
    }
    // For example, if tv_place_name is missing, the address lookup succeeds, id ends at
    // R.id.tv_place_name, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
