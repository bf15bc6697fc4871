/*
 * Gives typed access to a FrameLayout and a Material TabLayout under a LinearLayout root. inflate
 * creates the hierarchy unattached, optionally adds it to the parent, and then calls bind. bind
 * requires both children, checking tab_container before tab_layout, and throws on the first one
 * missing. The binding keeps the references for the life of the hierarchy.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class V5FragmentTripsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  private V5FragmentTripsTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tabContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentTripsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentTripsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent depends on attachToRoot being false here. The
    // explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_trips_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentTripsTabBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A missing tab_container stops the checks immediately, so tab_layout is checked only once the
    // container has been found.
    missingId: {
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException.
      return new V5FragmentTripsTabBinding((LinearLayout) rootView, tabContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
