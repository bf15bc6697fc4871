/*
 * Holds a ProgressBar, a RecyclerView and a TextView found under a LinearLayout root. Both inflate
 * entry points create the hierarchy unattached, attach it only on request, and then call bind.
 * bind checks the three children in a fixed order and stops at the first one missing. The root and
 * the three children are captured once in final fields, so the holder always reflects the
 * hierarchy it was created from.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentSearchLocationCdgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchResultHeader;

  private V5FragmentSearchLocationCdgBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchResultHeader) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.searchResultHeader = searchResultHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentSearchLocationCdgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentSearchLocationCdgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned view is always the layout root. The caller's flag
    // decides whether addView runs, and a null parent with the flag set throws there.
    View root = inflater.inflate(R.layout.v5_fragment_search_location_cdg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentSearchLocationCdgBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // The lookups run in order pbLoading, recycler_view, search_result_header. If pbLoading and
    // search_result_header are both absent, only pbLoading appears in the exception, and the
    // second absence goes unnoticed until the first is fixed.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      TextView searchResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchResultHeader == null) {
        break missingId;
      }

      // If the inflated root is not a LinearLayout, this cast fails with ClassCastException before
      // the holder exists.
      return new V5FragmentSearchLocationCdgBinding((LinearLayout) rootView, pbLoading, recyclerView,
          searchResultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
