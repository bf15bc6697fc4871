/*
 * Binds the view_list_trips_v4_item_column_left_black layout: a LinearLayout root with an avatar
 * RoundedImageView, a rating-bar LinearLayout and two TextViews. The llLeft field is the root
 * itself, not a child. inflate builds the tree, attaches it if asked, and calls bind. bind
 * searches four children in order, takes llLeft from the root, and throws naming the first child
 * it cannot find.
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

public final class ViewListTripsV4ItemColumnLeftBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageCircularAvatar;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout lyRatingBar;

  @NonNull
  public final TextView numberRating;

  @NonNull
  public final TextView ratingBar;

  private ViewListTripsV4ItemColumnLeftBlackBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageCircularAvatar, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout lyRatingBar, @NonNull TextView numberRating,
      @NonNull TextView ratingBar) {
    this.rootView = rootView;
    this.imageCircularAvatar = imageCircularAvatar;
    this.llLeft = llLeft;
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
  public static ViewListTripsV4ItemColumnLeftBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTripsV4ItemColumnLeftBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.view_list_trips_v4_item_column_left_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTripsV4ItemColumnLeftBlackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Search order is image_circular_avatar, lyRatingBar, numberRating, ratingBar. If numberRating
    // is missing, for example, the avatar and rating bar are found, id becomes R.id.numberRating,
    // and ratingBar is never searched.
    missingId: {
      id = R.id.image_circular_avatar;
      RoundedImageView imageCircularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageCircularAvatar == null) {
        break missingId;
      }

      // llLeft is the root cast directly, with no search, so it can never be reported missing. A
      // non-LinearLayout root throws ClassCastException here, before lyRatingBar is looked up, and
      // llLeft and getRoot always return the same view.
      LinearLayout llLeft = (LinearLayout) rootView;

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

      // The root is cast again here, matching llLeft, and all four searched children are known
      // non-null.
      return new ViewListTripsV4ItemColumnLeftBlackBinding((LinearLayout) rootView,
          imageCircularAvatar, llLeft, lyRatingBar, numberRating, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
