/*
 * Wraps the inflated trip-list left-column layout and gives typed access to its rounded avatar
 * image, its rating container and two rating text views. Callers either call inflate, which
 * inflates the layout resource and then passes its root to bind, or call bind directly on a root
 * they already have. bind resolves every child by id before it constructs anything. A returned
 * instance therefore holds four non-null children, and a missing one ends in an exception that
 * names its id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewListTripsV4ItemColumnLeftPinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageCircularAvatar;

  @NonNull
  public final LinearLayout lyRatingBar;

  @NonNull
  public final TextView numberRating;

  @NonNull
  public final TextView ratingBar;

  private ViewListTripsV4ItemColumnLeftPinkBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageCircularAvatar, @NonNull LinearLayout lyRatingBar,
      @NonNull TextView numberRating, @NonNull TextView ratingBar) {
    this.rootView = rootView;
    this.imageCircularAvatar = imageCircularAvatar;
    this.lyRatingBar = lyRatingBar;
    this.numberRating = numberRating;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTripsV4ItemColumnLeftPinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsV4ItemColumnLeftPinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand in the next step. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_list_trips_v4_item_column_left_pink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsV4ItemColumnLeftPinkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Because id is
    // assigned just before each lookup, the message names the first missing view in this check
    // order.
    missingId: {
      id = R.id.image_circular_avatar;
      RoundedImageView imageCircularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageCircularAvatar == null) {
        break missingId;
      }

      id = R.id.lyRatingBar;
      LinearLayout lyRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (lyRatingBar == null) {
        break missingId;
      }

      id = R.id.numberRating;
      TextView numberRating = ViewBindings.findChildViewById(rootView, id);
      if (numberRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      TextView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewListTripsV4ItemColumnLeftPinkBinding((LinearLayout) rootView,
          imageCircularAvatar, lyRatingBar, numberRating, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
