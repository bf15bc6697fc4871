/*
 * Wraps the view_detail_and_review_header_rider layout, which exposes no child views, only its
 * LinearLayout root. inflate creates the tree, attaches it if asked, and bind just casts and
 * stores the root.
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

public final class ViewDetailAndReviewHeaderRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDetailAndReviewHeaderRiderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAndReviewHeaderRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_and_review_header_rider, parent, false);
    // parent must be non-null for this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderRiderBinding bind(@NonNull View rootView) {
    // This guard replaces the per-child checks other bindings use. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root, and any other type throws ClassCastException.
    return new ViewDetailAndReviewHeaderRiderBinding((LinearLayout) rootView);
  }
}
