/*
 * Binds a list layout made of a RecyclerView, a SwipeRefreshLayout, an empty-state LinearLayout
 * and a progress bar under a RelativeLayout root. inflate builds the tree and hands it to bind.
 * bind fetches the four children by ID in a set order and throws on the first one missing, so
 * every field of a returned instance is non-null. Callers then drive the list, refresh gesture,
 * empty state and progress bar through these fields.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class CustomRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar moreProgressBar;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private CustomRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar moreProgressBar,
      @NonNull RecyclerView myRecyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.moreProgressBar = moreProgressBar;
    this.myRecyclerView = myRecyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; when the caller asks to attach, the root is added
    // explicitly below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.custom_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: every failed lookup breaks out with id still holding
    // the ID just searched, e.g. a missing more_progress_bar exits with that ID while empty_view
    // has already been found.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.more_progress_bar;
      ProgressBar moreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moreProgressBar == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Constructed only when all four views were found; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new CustomRecyclerViewBinding((RelativeLayout) rootView, emptyView, moreProgressBar,
          myRecyclerView, swipeLayout);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
