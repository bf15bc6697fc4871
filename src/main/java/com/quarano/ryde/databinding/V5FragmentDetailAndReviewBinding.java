/*
 * Wraps the detail-and-review layout in a typed holder. The layout's root is a LinearLayout
 * holding one required ListView. Both inflate overloads end in bind, which finds the list once, so
 * callers use a field instead of repeated lookups.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentDetailAndReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvProfileReview;

  private V5FragmentDetailAndReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvProfileReview) {
    this.rootView = rootView;
    this.lvProfileReview = lvProfileReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentDetailAndReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentDetailAndReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced off lets the inflater build the root's layout params from
    // parent. Attaching happens below only on request, and a request with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.v5_fragment_detail_and_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentDetailAndReviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, and the
    // exception below reports that name.
    missingId: {
      id = R.id.lvProfileReview;
      ListView lvProfileReview = ViewBindings.findChildViewById(rootView, id);
      if (lvProfileReview == null) {
        break missingId;
      }

      return new V5FragmentDetailAndReviewBinding((LinearLayout) rootView, lvProfileReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
