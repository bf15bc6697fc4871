/*
 * Wraps the fragment_offer_detail_case_1 layout so callers reach its delete and edit buttons, note
 * text, order-item list, scroll view and tab layout through typed fields instead of their own
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind is the only
 * code that calls the private constructor, and it throws before construction if any view is
 * absent, so every instance holds all six views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class FragmentOfferDetailCase1Binding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout, which means the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView note;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabContainer;

  private FragmentOfferDetailCase1Binding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull TextView note, @NonNull RecyclerView recyclerOrderItems,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabContainer) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.note = note;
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
  public static FragmentOfferDetailCase1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailCase1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply the root's layout parameters;
    // attaching is left to the addView below, so passing attachToParent true with a null parent
    // fails inside addView.
    View root = inflater.inflate(R.layout.fragment_offer_detail_case_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailCase1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, e.g. R.id.note when the two buttons were found but the note was not.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned a view.
      return new FragmentOfferDetailCase1Binding((LinearLayout) rootView, btnDelete, btnEdit, note,
          recyclerOrderItems, scrollView, tabContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id as
    // the resources declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
