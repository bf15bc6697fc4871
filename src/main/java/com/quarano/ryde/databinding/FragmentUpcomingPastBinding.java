/*
 * Binds the fragment_upcoming_past layout, a LinearLayout root with a TabLayout and a
 * NonSwipeableViewPager. Both inflate overloads go through bind, which must find both views by id
 * before it builds the binding. The first view found absent is reported by its resource name in a
 * NullPointerException.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.utils.viewpager.NonSwipeableViewPager;

public final class FragmentUpcomingPastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeableViewPager vpTripList;

  private FragmentUpcomingPastBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull NonSwipeableViewPager vpTripList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpTripList = vpTripList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_upcoming_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingPastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view not found: tab_layout
      // if the tabs are absent, otherwise vp_trip_list.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_trip_list;
      // The lookup result is assigned straight to NonSwipeableViewPager, so a view with this id
      // but of another type fails with ClassCastException rather than with the missing-view error.
      NonSwipeableViewPager vpTripList = ViewBindings.findChildViewById(rootView, id);
      if (vpTripList == null) {
        break missingId;
      }

      return new FragmentUpcomingPastBinding((LinearLayout) rootView, tabLayout, vpTripList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
