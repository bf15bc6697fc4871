/*
 * Wraps the upcoming/pending list layout, whose only referenced view is its LinearLayout root; no
 * children are looked up. Both inflate overloads end in bind, which checks the argument for null
 * and casts it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class LayoutUpcomingPendingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutUpcomingPendingListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpcomingPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpcomingPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_upcoming_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpcomingPendingListBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutUpcomingPendingListBinding((LinearLayout) rootView);
  }
}
