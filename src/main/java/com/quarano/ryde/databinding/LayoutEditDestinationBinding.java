/*
 * Binds the layout_edit_destination view tree to typed final fields. Both inflate overloads build
 * the views and pass the root to bind; callers may also call bind on an already inflated view.
 * bind checks for the one required child and returns the holder only when it is found. The root
 * must be a RelativeLayout, and one public field is that root itself.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestination;

public final class LayoutEditDestinationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditDestination lyEditDestination;

  @NonNull
  public final RelativeLayout lyEditDestinationBooking;

  private LayoutEditDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditDestination lyEditDestination,
      @NonNull RelativeLayout lyEditDestinationBooking) {
    this.rootView = rootView;
    this.lyEditDestination = lyEditDestination;
    this.lyEditDestinationBooking = lyEditDestinationBooking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // happens separately, so when attachToParent is true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      EditDestination lyEditDestination = ViewBindings.findChildViewById(rootView, R.id.ly_edit_destination);
      if (lyEditDestination == null) {
        id = R.id.ly_edit_destination;
        break missingId;
      }

      // This field is the root itself, taken by cast rather than looked up, so it is the same
      // object getRoot returns. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout lyEditDestinationBooking = (RelativeLayout) rootView;

      return new LayoutEditDestinationBinding((RelativeLayout) rootView, lyEditDestination,
          lyEditDestinationBooking);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing ly_edit_destination gives a message ending in id/ly_edit_destination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
