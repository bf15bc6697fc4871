/*
 * Wraps the fragment_past_trips layout, exposing a trip list inside a swipe-to-refresh container
 * and an empty-state container with its title and description texts. inflate builds the tree and
 * passes the root to bind. bind checks the five ids in a fixed order, throws on the first absent
 * one, and only then calls the private constructor, so every instance carries both the list views
 * and the empty-state views at once.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentPastTripsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container holding the no-trip texts; the binding gives it no visibility rule, so it exists
   * alongside the list in every instance.
   */
  @NonNull
  public final LinearLayout lyNoTripFound;

  @NonNull
  public final RecyclerView recyclerViewPast;

  /**
   * Bound as a SwipeRefreshLayout; the binding attaches no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoTripDesc;

  @NonNull
  public final TextView tvNoTripFound;

  private FragmentPastTripsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyNoTripFound, @NonNull RecyclerView recyclerViewPast,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNoTripDesc,
      @NonNull TextView tvNoTripFound) {
    this.rootView = rootView;
    this.lyNoTripFound = lyNoTripFound;
    this.recyclerViewPast = recyclerViewPast;
    this.swipeContainer = swipeContainer;
    this.tvNoTripDesc = tvNoTripDesc;
    this.tvNoTripFound = tvNoTripFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView performs the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_past_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastTripsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id sits outside the labeled block so it still holds the failing id after a break, e.g.
    // R.id.swipeContainer when the empty-state container and list were found.
    missingId: {
      id = R.id.ly_no_trip_found;
      LinearLayout lyNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTripFound == null) {
        break missingId;
      }

      id = R.id.recycler_view_past;
      RecyclerView recyclerViewPast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPast == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_trip_desc;
      TextView tvNoTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTripDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_trip_found;
      TextView tvNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTripFound == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new FragmentPastTripsBinding((LinearLayout) rootView, lyNoTripFound, recyclerViewPast,
          swipeContainer, tvNoTripDesc, tvNoTripFound);
    }
    // getResourceName yields the package:type/entry name of that id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
