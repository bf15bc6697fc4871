/*
 * Holds typed references to the views of the rider profile info layout, so callers can reach the
 * rating image, the carbon row and the cancellation, carbon, rating and review-count texts without
 * repeated lookups. Instances come only from bind, either directly or through the inflate
 * overloads, which inflate the layout and then hand the root to bind. bind looks up each required
 * child by id in a fixed order. It either builds the binding or throws an exception naming the
 * first id it could not find.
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

/**
 * Use the {@link LayoutRiderProfileInfoBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRiderProfileInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and every child reference below was found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvRating;

  @NonNull
  public final LinearLayout lyCarbon;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvCarbon;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTotalReviews;

  private LayoutRiderProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvRating, @NonNull LinearLayout lyCarbon,
      @NonNull TextView tvCancellation, @NonNull TextView tvCarbon, @NonNull TextView tvRating,
      @NonNull TextView tvTotalReviews) {
    this.rootView = rootView;
    this.imvRating = imvRating;
    this.lyCarbon = lyCarbon;
    this.tvCancellation = tvCancellation;
    this.tvCarbon = tvCarbon;
    this.tvRating = tvRating;
    this.tvTotalReviews = tvTotalReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRiderProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRiderProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so
    // inflation is the same in both cases; a non-null parent still supplies the layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_rider_profile_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRiderProfileInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the return
    // inside is reached only when all six views were found.
    missingId: {
      id = R.id.imv_rating;
      ImageView imvRating = ViewBindings.findChildViewById(rootView, id);
      if (imvRating == null) {
        break missingId;
      }

      id = R.id.ly_carbon;
      LinearLayout lyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (lyCarbon == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_carbon;
      TextView tvCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbon == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_total_reviews;
      TextView tvTotalReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReviews == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails here
      // with a ClassCastException.
      return new LayoutRiderProfileInfoBinding((LinearLayout) rootView, imvRating, lyCarbon,
          tvCancellation, tvCarbon, tvRating, tvTotalReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if imv_rating is present but ly_carbon is absent, id still holds R.id.ly_carbon,
    // and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
