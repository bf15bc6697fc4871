/*
 * Holds typed references to the list, the swipe-to-refresh container and the tab bar of the
 * v5_fragment_best_matches layout, whose root is a LinearLayout. inflate builds the tree and
 * forwards its root to bind, and bind can also be called on a view that is already inflated; bind
 * resolves each child by ID and throws if one is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class V5FragmentBestMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvRideRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  private V5FragmentBestMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull StickyListHeadersListView lvRideRequest,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.lvRideRequest = lvRideRequest;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentBestMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentBestMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.v5_fragment_best_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentBestMatchesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if swipeContainer is absent, id still
    // holds R.id.swipeContainer when control leaves the block, so the error names that view and
    // tabLayout is never searched.
    missingId: {
      id = R.id.lvRideRequest;
      StickyListHeadersListView lvRideRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvRideRequest == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new V5FragmentBestMatchesBinding((LinearLayout) rootView, lvRideRequest,
          swipeContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
