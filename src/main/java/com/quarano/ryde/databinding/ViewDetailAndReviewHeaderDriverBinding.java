/*
 * Wraps the view_detail_and_review_header_driver layout, whose only bound view is its LinearLayout
 * root. inflate builds the tree, attaches it if asked, and bind wraps it without searching for any
 * child.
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

public final class ViewDetailAndReviewHeaderDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDetailAndReviewHeaderDriverBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAndReviewHeaderDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_and_review_header_driver, parent, false);
    // addView is called on parent, so attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderDriverBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard. It throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new ViewDetailAndReviewHeaderDriverBinding((LinearLayout) rootView);
  }
}
