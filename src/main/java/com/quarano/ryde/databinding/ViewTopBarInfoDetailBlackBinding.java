/*
 * Binds view_top_bar_info_detail_black, a LinearLayout-rooted layout, to a holder exposing two
 * ImageViews and two TextViews. inflate(inflater) delegates with no parent, and the three-argument
 * inflate optionally attaches the view before calling bind. bind resolves all four children in
 * sequence and builds the holder only if every one is present.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewTopBarInfoDetailBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final TextView numberReview;

  @NonNull
  public final TextView ratingView;

  /**
   * Private: every instance comes from bind, so all four view fields are non-null.
   */
  private ViewTopBarInfoDetailBlackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView genderInfoImage, @NonNull ImageView imvBusiness,
      @NonNull TextView numberReview, @NonNull TextView ratingView) {
    this.rootView = rootView;
    this.genderInfoImage = genderInfoImage;
    this.imvBusiness = imvBusiness;
    this.numberReview = numberReview;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarInfoDetailBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarInfoDetailBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The manual attach below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_top_bar_info_detail_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarInfoDetailBlackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run genderInfoImage, imv_business, numberReview, ratingView. The first miss breaks
      // out, so with imv_business and ratingView both absent, only imv_business appears in the
      // exception, and ratingView is never looked up.
      id = R.id.genderInfoImage;
      ImageView genderInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (genderInfoImage == null) {
        break missingId;
      }

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.numberReview;
      TextView numberReview = ViewBindings.findChildViewById(rootView, id);
      if (numberReview == null) {
        break missingId;
      }

      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewTopBarInfoDetailBlackBinding((LinearLayout) rootView, genderInfoImage,
          imvBusiness, numberReview, ratingView);
    }
    // Entered only after a break; id still identifies the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
