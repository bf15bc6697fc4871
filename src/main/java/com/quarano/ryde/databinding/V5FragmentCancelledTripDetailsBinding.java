/*
 * Gives typed access to a review button, an order items list and a tab bar inside the
 * v5_fragment_cancelled_trip_details layout, whose root is a ScrollView. Both inflate methods end
 * in bind, and bind is public, so it also accepts a view inflated elsewhere; every required child
 * is checked there before a binding is built.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class V5FragmentCancelledTripDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  /**
   * This is not a child view: bind assigns the root ScrollView itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabContainer;

  private V5FragmentCancelledTripDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnReview, @NonNull RecyclerView recyclerOrderItems,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabContainer) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.recyclerOrderItems = recyclerOrderItems;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentCancelledTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentCancelledTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_cancelled_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentCancelledTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no ID is recorded here; if tab_container is missing
      // next, id has just been set to it, so the message still names the right view.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      return new V5FragmentCancelledTripDetailsBinding((ScrollView) rootView, btnReview,
          recyclerOrderItems, scrollView, tabContainer);
    }
    // Reached only through break, when id holds the first required view that findChildViewById
    // could not find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
