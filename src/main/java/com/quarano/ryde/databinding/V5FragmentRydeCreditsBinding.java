/*
 * Binds a layout with a RelativeLayout root and two required descendant views, a RecyclerView and
 * a SwipeRefreshLayout. inflate builds the tree and calls bind. bind checks recycler_credits
 * before swipe_layout and throws a NullPointerException naming the first id it cannot find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentRydeCreditsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerCredits;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private V5FragmentRydeCreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerCredits, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerCredits = recyclerCredits;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRydeCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydeCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done separately below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_fragment_ryde_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydeCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves id at the view that was not found; for example, if only swipe_layout is
    // absent, recycler_credits passes and the message names swipe_layout.
    missingId: {
      id = R.id.recycler_credits;
      RecyclerView recyclerCredits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCredits == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Both children are non-null at this point; the cast requires the inflated root to be a
      // RelativeLayout.
      return new V5FragmentRydeCreditsBinding((RelativeLayout) rootView, recyclerCredits,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
