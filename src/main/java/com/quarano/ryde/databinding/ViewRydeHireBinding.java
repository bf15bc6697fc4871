/*
 * Binds the view_ryde_hire layout, exposing its root CoordinatorLayout, a confirm-pickup Button, a
 * CardView found under the id cv and a TextView. The inflate overloads inflate the layout and pass
 * the root to bind, and existing trees can be bound directly. bind resolves the three children in
 * a fixed order and throws at the first one it cannot find, so every field of a returned binding
 * is non-null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewRydeHireBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnConfirmPickup;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView tvFindOutMore;

  /**
   * Private, so instances only come from bind once all three views have been found.
   */
  private ViewRydeHireBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnConfirmPickup,
      @NonNull CardView cv, @NonNull TextView tvFindOutMore) {
    this.rootView = rootView;
    this.btnConfirmPickup = btnConfirmPickup;
    this.cv = cv;
    this.tvFindOutMore = tvFindOutMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRydeHireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRydeHireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the layout params, and the guarded addView
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ryde_hire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRydeHireBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btn_confirm_pickup, then cv, then tv_find_out_more; since id is assigned
    // before each one, a tree missing both cv and tv_find_out_more is reported as missing cv.
    missingId: {
      id = R.id.btn_confirm_pickup;
      Button btnConfirmPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPickup == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.tv_find_out_more;
      TextView tvFindOutMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindOutMore == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; any other type fails the cast with ClassCastException.
      return new ViewRydeHireBinding((CoordinatorLayout) rootView, btnConfirmPickup, cv,
          tvFindOutMore);
    }
    // For the example above, the message would end in id/cv, the entry part of the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
