/*
 * Binds the view_ryde_taxi layout, whose root is a CoordinatorLayout, to a holder that exposes its
 * CardView cv. The inflate overloads build the tree and pass it to bind. bind, which can also be
 * called on a root inflated elsewhere, throws unless cv is found under that root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewRydeTaxiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * Private constructor; bind is the only source of instances, so cv is never null.
   */
  private ViewRydeTaxiBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cv) {
    this.rootView = rootView;
    this.cv = cv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRydeTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRydeTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater for layout params only. Attaching is manual, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_ryde_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRydeTaxiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; otherwise the cast throws ClassCastException.
      return new ViewRydeTaxiBinding((CoordinatorLayout) rootView, cv);
    }
    // Reached only via break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
