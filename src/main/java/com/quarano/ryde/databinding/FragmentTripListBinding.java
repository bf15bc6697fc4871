/*
 * Binds the fragment_trip_list layout, exposing a RecyclerView, a SwipeRefreshLayout, and a
 * LinearLayout and two TextViews whose ids refer to no trip found. The inflate overloads build the
 * tree and pass it to bind. bind looks up five children in a fixed order, stops at the first
 * missing one and reports its resource name in a NullPointerException. Each lookup searches the
 * subtree below the root, so the views need not be its direct children.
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

public final class FragmentTripListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyNoTripFound;

  @NonNull
  public final RecyclerView rvTripList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoTripDesc;

  @NonNull
  public final TextView tvNoTripFound;

  private FragmentTripListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyNoTripFound, @NonNull RecyclerView rvTripList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNoTripDesc,
      @NonNull TextView tvNoTripFound) {
    this.rootView = rootView;
    this.lyNoTripFound = lyNoTripFound;
    this.rvTripList = rvTripList;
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
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the root's own layout attributes have no container to
    // generate layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned view is the layout's root. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with ly_no_trip_found and rv_trip_list present but swipeContainer missing, id ends
    // as R.id.swipeContainer, and the last two lookups never run.
    missingId: {
      id = R.id.ly_no_trip_found;
      LinearLayout lyNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTripFound == null) {
        break missingId;
      }

      id = R.id.rv_trip_list;
      RecyclerView rvTripList = ViewBindings.findChildViewById(rootView, id);
      if (rvTripList == null) {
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

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout.
      return new FragmentTripListBinding((LinearLayout) rootView, lyNoTripFound, rvTripList,
          swipeContainer, tvNoTripDesc, tvNoTripFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
