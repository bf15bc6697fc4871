/*
 * Wraps the pending trip-list item layout and exposes two layouts, a progress bar, a text view and
 * a plain view found inside it. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up all five children by id in a
 * fixed order and builds the instance only when every one is present. Otherwise it throws an
 * exception naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewListTripsV4ItemPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyLoader;

  @NonNull
  public final LinearLayout lyPending;

  @NonNull
  public final ProgressBar pgbWaiting;

  @NonNull
  public final TextView test;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it; bind only checks that
   * something exists under this id.
   */
  @NonNull
  public final View vwEmpty;

  private ViewListTripsV4ItemPendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyLoader, @NonNull LinearLayout lyPending,
      @NonNull ProgressBar pgbWaiting, @NonNull TextView test, @NonNull View vwEmpty) {
    this.rootView = rootView;
    this.lyLoader = lyLoader;
    this.lyPending = lyPending;
    this.pgbWaiting = pgbWaiting;
    this.test = test;
    this.vwEmpty = vwEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTripsV4ItemPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsV4ItemPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the parent only supplies
    // layout params. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_trips_v4_item_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsV4ItemPendingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the lookup that failed. For example, if
    // ly_loader is found but ly_pending is not, id is R.id.ly_pending, and the exception message
    // carries that resource name.
    missingId: {
      id = R.id.ly_loader;
      LinearLayout lyLoader = ViewBindings.findChildViewById(rootView, id);
      if (lyLoader == null) {
        break missingId;
      }

      id = R.id.ly_pending;
      LinearLayout lyPending = ViewBindings.findChildViewById(rootView, id);
      if (lyPending == null) {
        break missingId;
      }

      id = R.id.pgb_waiting;
      ProgressBar pgbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pgbWaiting == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.vw_empty;
      View vwEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vwEmpty == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ViewListTripsV4ItemPendingBinding((LinearLayout) rootView, lyLoader, lyPending,
          pgbWaiting, test, vwEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
