/*
 * Binds the driver variant of the detail-and-review layout: a LinearLayout root with a required
 * Button and ListView. inflate builds the view tree and hands it to bind. bind resolves both
 * children in order and fails on the first one absent, so a built instance always holds non-null
 * fields.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentDetailAndReviewDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ListView lvProfileReview;

  private V5FragmentDetailAndReviewDriverBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequest, @NonNull ListView lvProfileReview) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.lvProfileReview = lvProfileReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentDetailAndReviewDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null here, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentDetailAndReviewDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_detail_and_review_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentDetailAndReviewDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so on a break it holds the resource id of the missing
      // view. With both views absent, only btnRequest is reported.
      id = R.id.btnRequest;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.lvProfileReview;
      ListView lvProfileReview = ViewBindings.findChildViewById(rootView, id);
      if (lvProfileReview == null) {
        break missingId;
      }

      return new V5FragmentDetailAndReviewDriverBinding((LinearLayout) rootView, btnRequest,
          lvProfileReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
