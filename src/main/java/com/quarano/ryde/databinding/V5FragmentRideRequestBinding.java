/*
 * Binds the ride request layout, rooted in a RelativeLayout, into a holder for six views: the
 * sticky-header request list, a no-request container, the swipe refresh layout, the tab bar, a
 * no-result text and an alert text. Both inflate overloads build from
 * R.layout.v5_fragment_ride_request and delegate to bind, which resolves the six children by ID in
 * declaration order. A missing child aborts with a NullPointerException naming its ID, and a root
 * of another type fails the RelativeLayout cast.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class V5FragmentRideRequestBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvRideRequest;

  @NonNull
  public final LinearLayout noRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNoresult;

  @NonNull
  public final TextView txtAlert;

  private V5FragmentRideRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView lvRideRequest, @NonNull LinearLayout noRequest,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvNoresult, @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.lvRideRequest = lvRideRequest;
    this.noRequest = noRequest;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
    this.tvNoresult = tvNoresult;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRideRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the view is inflated without a container and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it;
    // attachment happens through addView only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_ride_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRideRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several views are absent
    // only the first of them in this order, starting from lvRideRequest, is reported.
    missingId: {
      id = R.id.lvRideRequest;
      StickyListHeadersListView lvRideRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvRideRequest == null) {
        break missingId;
      }

      id = R.id.noRequest;
      LinearLayout noRequest = ViewBindings.findChildViewById(rootView, id);
      if (noRequest == null) {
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

      id = R.id.tv_noresult;
      TextView tvNoresult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoresult == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      return new V5FragmentRideRequestBinding((RelativeLayout) rootView, lvRideRequest, noRequest,
          swipeContainer, tabLayout, tvNoresult, txtAlert);
    }
    // Resource name of the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
