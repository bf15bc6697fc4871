/*
 * Binds the view_ryde_pool_perpax layout, rooted in a CoordinatorLayout, to a holder that exposes
 * its CardView cv. Both inflate overloads inflate the layout and hand the root to bind. bind can
 * also take a root inflated elsewhere, and it refuses to build a holder unless cv is found under
 * that root.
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

public final class ViewRydePoolPerpaxBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * Private, so the only way to get an instance is bind, which guarantees non-null fields.
   */
  private ViewRydePoolPerpaxBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cv) {
    this.rootView = rootView;
    this.cv = cv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRydePoolPerpaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRydePoolPerpaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ryde_pool_perpax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRydePoolPerpaxBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a CoordinatorLayout.
      return new ViewRydePoolPerpaxBinding((CoordinatorLayout) rootView, cv);
    }
    // Only the break leads here; the resolved resource name makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
