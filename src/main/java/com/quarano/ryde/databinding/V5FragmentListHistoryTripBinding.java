/*
 * Binds the trip-history list layout: a RelativeLayout root with an empty-state LinearLayout, a
 * RecyclerView, a SwipeRefreshLayout and a message TextView. Construction goes only through bind,
 * which both inflate overloads call after inflating the layout. A caller holding one instance can
 * therefore reach every view without further lookups or null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentListHistoryTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lvEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvMessage;

  private V5FragmentListHistoryTripBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lvEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.lvEmptyView = lvEmptyView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentListHistoryTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentListHistoryTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead. The
    // inflated root, not the parent, is what reaches bind, so a binding is always returned.
    View root = inflater.inflate(R.layout.v5_fragment_list_history_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentListHistoryTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before looking it up, so when a view is absent the break exits with
    // id naming it. For example, a missing swipeContainer leaves id equal to R.id.swipeContainer,
    // and the thrown message ends with that entry's resource name.
    missingId: {
      id = R.id.lvEmptyView;
      LinearLayout lvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lvEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new V5FragmentListHistoryTripBinding((RelativeLayout) rootView, lvEmptyView,
          recyclerView, swipeContainer, tvMessage);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the ID in
    // the layout rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
