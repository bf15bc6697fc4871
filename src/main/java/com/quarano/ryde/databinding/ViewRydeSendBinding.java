/*
 * Binds view_ryde_send, a layout rooted in a CoordinatorLayout, to a holder exposing its Button
 * btn_enter_pickup, CardView cv and TextView tv_find_out_more. inflate(inflater) delegates with no
 * parent. The three-argument inflate inflates the layout, optionally attaches it, and finishes in
 * bind. bind resolves every required child in turn and builds the holder only when all three are
 * present.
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

public final class ViewRydeSendBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnterPickup;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView tvFindOutMore;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private ViewRydeSendBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnterPickup,
      @NonNull CardView cv, @NonNull TextView tvFindOutMore) {
    this.rootView = rootView;
    this.btnEnterPickup = btnEnterPickup;
    this.cv = cv;
    this.tvFindOutMore = tvFindOutMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRydeSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRydeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ryde_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRydeSendBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order: btn_enter_pickup, then cv, then tv_find_out_more. The first
      // missing one breaks out of the block, so if both cv and tv_find_out_more are absent, only
      // cv is named in the exception.
      id = R.id.btn_enter_pickup;
      Button btnEnterPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPickup == null) {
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

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ViewRydeSendBinding((CoordinatorLayout) rootView, btnEnterPickup, cv,
          tvFindOutMore);
    }
    // Runs only after a break, with id still holding the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
