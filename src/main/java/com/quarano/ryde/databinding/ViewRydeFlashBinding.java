/*
 * Binds the view_ryde_flash layout, keeping its root CoordinatorLayout and one CardView found
 * under the id cv. Both inflate overloads inflate the layout and pass the root to bind, which
 * either throws naming cv when that child is missing or returns a binding whose two references
 * never change.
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

public final class ViewRydeFlashBinding implements ViewBinding {
  /**
   * Stored as CoordinatorLayout so that getRoot can narrow its return type, and bind casts the
   * incoming root to match.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cv;

  private ViewRydeFlashBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cv) {
    this.rootView = rootView;
    this.cv = cv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRydeFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRydeFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching happens solely in the addView
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ryde_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRydeFlashBinding bind(@NonNull View rootView) {
    int id;
    // If cv is absent, id still holds R.id.cv and the exception names it.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // The cast limits bind to trees rooted in a CoordinatorLayout and throws ClassCastException
      // for anything else.
      return new ViewRydeFlashBinding((CoordinatorLayout) rootView, cv);
    }
    // getResourceName yields package:type/entry, so the error text for this layout ends in id/cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
