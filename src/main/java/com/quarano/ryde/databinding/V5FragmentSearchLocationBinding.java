/*
 * Binds a LinearLayout root with an ExpandableListView, a RecyclerView and a TextView to public
 * final fields. inflate creates the views and delegates to bind, which resolves the three children
 * in a fixed order and builds the holder only when all of them are found. Because the lookups run
 * in sequence, a layout missing several of these views reports only the first, following the order
 * list, recycler, header.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listSearchLocations;

  @NonNull
  public final RecyclerView recyclerUserLocations;

  @NonNull
  public final TextView searchResultHeader;

  private V5FragmentSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listSearchLocations,
      @NonNull RecyclerView recyclerUserLocations, @NonNull TextView searchResultHeader) {
    this.rootView = rootView;
    this.listSearchLocations = listSearchLocations;
    this.recyclerUserLocations = recyclerUserLocations;
    this.searchResultHeader = searchResultHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it without being attached yet. The
    // explicit addView that follows is the only place attachment happens, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.v5_fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it always identifies the view that
    // came back null.
    missingId: {
      id = R.id.list_search_locations;
      ExpandableListView listSearchLocations = ViewBindings.findChildViewById(rootView, id);
      if (listSearchLocations == null) {
        break missingId;
      }

      id = R.id.recycler_user_locations;
      RecyclerView recyclerUserLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUserLocations == null) {
        break missingId;
      }

      // This lookup runs only after both the list and the recycler were found. With all three
      // missing, list_search_locations alone is reported.
      id = R.id.search_result_header;
      TextView searchResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchResultHeader == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout, or ClassCastException is
      // thrown.
      return new V5FragmentSearchLocationBinding((LinearLayout) rootView, listSearchLocations,
          recyclerUserLocations, searchResultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
