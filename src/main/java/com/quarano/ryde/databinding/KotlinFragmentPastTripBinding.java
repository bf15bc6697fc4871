/*
 * Binds the past trip screen layout to a RecyclerView, a SwipeRefreshLayout, a LinearLayout and
 * two TextViews, under a LinearLayout root. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and hand the root to bind. bind finds the
 * five children by id in a fixed order. It returns the holder only when all are present and
 * otherwise throws with the missing resource name.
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

public final class KotlinFragmentPastTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyNoTripFound;

  /**
   * Looked up by R.id.recycler_view_past. The upcoming trip binding holds its list under a
   * different id, while its other four ids match these.
   */
  @NonNull
  public final RecyclerView recyclerViewPast;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoTripDesc;

  @NonNull
  public final TextView tvNoTripFound;

  private KotlinFragmentPastTripBinding(@NonNull LinearLayout rootView,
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
  public static KotlinFragmentPastTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotlinFragmentPastTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kotlin_fragment_past_trip, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotlinFragmentPastTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // Unlike the other ids this one is camel case, so the lookup needs the layout to declare
      // exactly swipeContainer.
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

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new KotlinFragmentPastTripBinding((LinearLayout) rootView, lyNoTripFound,
          recyclerViewPast, swipeContainer, tvNoTripDesc, tvNoTripFound);
    }
    // id still holds the failed lookup's id. For example, it is R.id.tv_no_trip_desc if the first
    // three views resolved and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
