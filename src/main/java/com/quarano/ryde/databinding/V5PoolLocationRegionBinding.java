/*
 * Binds the v5_pool_location_region layout, a LinearLayout root holding a TextView and a custom
 * recycler view. Every path goes through bind, which finds empty_text_view and then recycler_view
 * under the root. It builds the binding only when both exist, and reports the first missing one by
 * resource name in a NullPointerException.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.MyCustomRecyclerView;

/**
 * A view binding for the {@code v5_pool_location_region.xml} layout file.
 */
public final class V5PoolLocationRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * A custom recycler type from another package; bind casts the view with id recycler_view to it,
   * so another class there fails with ClassCastException.
   */
  @NonNull
  public final MyCustomRecyclerView recyclerView;

  private V5PoolLocationRegionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTextView, @NonNull MyCustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5PoolLocationRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5PoolLocationRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_pool_location_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5PoolLocationRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MyCustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root must be a LinearLayout for the cast.
      return new V5PoolLocationRegionBinding((LinearLayout) rootView, emptyTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
