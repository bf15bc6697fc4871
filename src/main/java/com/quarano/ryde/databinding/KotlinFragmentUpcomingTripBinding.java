/*
 * Binds the upcoming trip screen layout to a RecyclerView, a SwipeRefreshLayout, a LinearLayout
 * and two TextViews, under a LinearLayout root. Apart from the layout and the list's id,
 * recycler_view_upcoming, it mirrors the past trip binding. The inflate overloads inflate without
 * attaching, attach on request, and call bind, which either returns a holder with every view
 * present or throws naming the first missing id.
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

public final class KotlinFragmentUpcomingTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyNoTripFound;

  @NonNull
  public final RecyclerView recyclerViewUpcoming;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoTripDesc;

  @NonNull
  public final TextView tvNoTripFound;

  /**
   * Private; bind is the only caller, and it passes only views already checked for null.
   */
  private KotlinFragmentUpcomingTripBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyNoTripFound, @NonNull RecyclerView recyclerViewUpcoming,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNoTripDesc,
      @NonNull TextView tvNoTripFound) {
    this.rootView = rootView;
    this.lyNoTripFound = lyNoTripFound;
    this.recyclerViewUpcoming = recyclerViewUpcoming;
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
  public static KotlinFragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotlinFragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.kotlin_fragment_upcoming_trip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotlinFragmentUpcomingTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for the message. If both ly_no_trip_found and recycler_view_upcoming are
    // absent, the lookup of ly_no_trip_found fails first and only it is named.
    missingId: {
      id = R.id.ly_no_trip_found;
      LinearLayout lyNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTripFound == null) {
        break missingId;
      }

      id = R.id.recycler_view_upcoming;
      RecyclerView recyclerViewUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcoming == null) {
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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new KotlinFragmentUpcomingTripBinding((LinearLayout) rootView, lyNoTripFound,
          recyclerViewUpcoming, swipeContainer, tvNoTripDesc, tvNoTripFound);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
