/*
 * Binds the view_detail_and_review_header_info_bottom layout: a LinearLayout root holding three
 * TextViews, for the rating, the review total and the cancellation rate. Both inflate overloads
 * end in bind, which searches the three children in a fixed order. bind returns a fully populated
 * binding or throws naming the first view it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewDetailAndReviewHeaderInfoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView totalReview;

  @NonNull
  public final TextView tvCancellationRate;

  private ViewDetailAndReviewHeaderInfoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ratingView, @NonNull TextView totalReview,
      @NonNull TextView tvCancellationRate) {
    this.rootView = rootView;
    this.ratingView = ratingView;
    this.totalReview = totalReview;
    this.tvCancellationRate = tvCancellationRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAndReviewHeaderInfoBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderInfoBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params here. Attaching is left to the addView
    // call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_and_review_header_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAndReviewHeaderInfoBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The views are searched in the order ratingView, totalReview, tv_cancellation_rate. For
    // example, if only totalReview is absent, ratingView is found, id is set to R.id.totalReview,
    // and the break reports that name; tv_cancellation_rate is never checked.
    missingId: {
      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.totalReview;
      TextView totalReview = ViewBindings.findChildViewById(rootView, id);
      if (totalReview == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_rate;
      TextView tvCancellationRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationRate == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type gives
      // ClassCastException and not a missing-view message.
      return new ViewDetailAndReviewHeaderInfoBottomBinding((LinearLayout) rootView, ratingView,
          totalReview, tvCancellationRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
