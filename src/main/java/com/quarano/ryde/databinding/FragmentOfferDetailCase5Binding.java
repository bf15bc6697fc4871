/*
 * Wraps the fragment_offer_detail_case_5 layout, exposing its order-item list, scroll view and tab
 * layout as typed fields. inflate builds the view tree and passes the root to bind. bind checks
 * the three ids in order, throws naming the first absent one, and only then calls the private
 * constructor, so each instance has all three views plus the root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class FragmentOfferDetailCase5Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabContainer;

  private FragmentOfferDetailCase5Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerOrderItems, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabContainer) {
    this.rootView = rootView;
    this.recyclerOrderItems = recyclerOrderItems;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailCase5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailCase5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters, while attaching is left to
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_offer_detail_case_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailCase5Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared before the labeled block so its last assigned value survives a break, e.g.
    // R.id.scroll_view when the list was found but the scroll view was not.
    missingId: {
      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new FragmentOfferDetailCase5Binding((LinearLayout) rootView, recyclerOrderItems,
          scrollView, tabContainer);
    }
    // The package:type/entry resource name makes the exception text identify the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
