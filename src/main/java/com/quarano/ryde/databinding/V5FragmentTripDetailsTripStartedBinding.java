/*
 * Holds a ScrollView, a TextView and a SwipeRefreshLayout found under a LinearLayout root. Calls
 * flow from inflate to bind. bind looks up each child in turn and throws with the first missing
 * resource name, or else constructs the holder. Unlike a layout whose root carries the scroll view
 * id, here mainScrollView is a child and must be found by lookup.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentTripDetailsTripStartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView pickUpTime;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private V5FragmentTripDetailsTripStartedBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView mainScrollView, @NonNull TextView pickUpTime,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.mainScrollView = mainScrollView;
    this.pickUpTime = pickUpTime;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentTripDetailsTripStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentTripDetailsTripStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view returned is the root of this layout. The following
    // addView is skipped when attachToParent is false, which makes a null parent acceptable in
    // that case.
    View root = inflater.inflate(R.layout.v5_fragment_trip_details_trip_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentTripDetailsTripStartedBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Three lookups run in order: mainScrollView, pick_up_time, swipe_layout. Should the scroll
    // view and the swipe layout both be absent, the exception names mainScrollView only.
    missingId: {
      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.pick_up_time;
      TextView pickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTime == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The constructor is reached only after all three lookups succeed. The root cast then
      // requires a LinearLayout, or ClassCastException is thrown.
      return new V5FragmentTripDetailsTripStartedBinding((LinearLayout) rootView, mainScrollView,
          pickUpTime, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
