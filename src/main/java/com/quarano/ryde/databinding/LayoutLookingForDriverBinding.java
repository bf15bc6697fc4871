/*
 * Gives typed access to the looking-for-driver screen's three header rows and its booking
 * CoordinatorLayout, all found under a RelativeLayout root. The inflate overloads lead into bind,
 * which looks up the four children in declaration order. bind sets id before each search so a
 * failure can be reported by name, and constructs the binding only when all four views exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutLookingForDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyHeaderCurrentLocation;

  @NonNull
  public final LinearLayout lyHeaderItems;

  @NonNull
  public final LinearLayout lyHeaderSafety;

  /**
   * The only field typed as CoordinatorLayout. bind's generic lookup takes its type from the
   * assignment, so a view with this id but a different class fails with ClassCastException rather
   * than with the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout lyTripBooking;

  private LayoutLookingForDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyHeaderCurrentLocation, @NonNull LinearLayout lyHeaderItems,
      @NonNull LinearLayout lyHeaderSafety, @NonNull CoordinatorLayout lyTripBooking) {
    this.rootView = rootView;
    this.lyHeaderCurrentLocation = lyHeaderCurrentLocation;
    this.lyHeaderItems = lyHeaderItems;
    this.lyHeaderSafety = lyHeaderSafety;
    this.lyTripBooking = lyTripBooking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLookingForDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLookingForDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and attaches afterwards with addView; a null
    // parent together with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.layout_looking_for_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLookingForDriverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The order of the four lookups decides which id is reported when several are missing: the
    // first one in this order wins.
    missingId: {
      id = R.id.ly_header_current_location;
      LinearLayout lyHeaderCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ly_header_items;
      LinearLayout lyHeaderItems = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderItems == null) {
        break missingId;
      }

      id = R.id.ly_header_safety;
      LinearLayout lyHeaderSafety = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderSafety == null) {
        break missingId;
      }

      id = R.id.ly_trip_booking;
      CoordinatorLayout lyTripBooking = ViewBindings.findChildViewById(rootView, id);
      if (lyTripBooking == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so bind works only on roots of that type, even
      // though every child lookup has already passed.
      return new LayoutLookingForDriverBinding((RelativeLayout) rootView, lyHeaderCurrentLocation,
          lyHeaderItems, lyHeaderSafety, lyTripBooking);
    }
    // getResourceName converts the failing numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
