/*
 * Binds the view_list_trips_private_request layout: a LinearLayout root with a loader container, a
 * ProgressBar and a TextView named test. inflate creates the tree, attaches it if asked, then
 * calls bind. bind searches the three children in declaration order and stops at the first one
 * missing, so a returned binding always holds all three views.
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

public final class ViewListTripsPrivateRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyLoader;

  @NonNull
  public final ProgressBar pgbWaiting;

  @NonNull
  public final TextView test;

  private ViewListTripsPrivateRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyLoader, @NonNull ProgressBar pgbWaiting, @NonNull TextView test) {
    this.rootView = rootView;
    this.lyLoader = lyLoader;
    this.pgbWaiting = pgbWaiting;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTripsPrivateRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsPrivateRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params. The later addView does the attaching and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_list_trips_private_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsPrivateRequestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is ly_loader, pgb_waiting, test. For example, if pgb_waiting is missing, ly_loader is
    // found, id becomes R.id.pgb_waiting, and that name is reported; test is not searched.
    missingId: {
      id = R.id.ly_loader;
      LinearLayout lyLoader = ViewBindings.findChildViewById(rootView, id);
      if (lyLoader == null) {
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

      // Every child is known non-null at this point, and the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ViewListTripsPrivateRequestBinding((LinearLayout) rootView, lyLoader, pgbWaiting,
          test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
