/*
 * Gives typed access to seven views of a layout with a LinearLayout root: one ImageView, two
 * LinearLayouts, a StarSmallView and three TextViews. Control flows from inflate to bind, or
 * straight into bind for a view tree built elsewhere. bind checks the ids one at a time and either
 * returns a fully populated instance or throws naming the first id absent from the tree.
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
import com.galvedex.ryde.ui.component.StarSmallView;

public final class V5ItemTripStartEndCompletedRiderBinding implements ViewBinding {
  /**
   * Held privately; the public fields below are the children bind found under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvFavorite;

  @NonNull
  public final LinearLayout lyFavorite;

  @NonNull
  public final LinearLayout lyTagTrip;

  @NonNull
  public final StarSmallView myRatingBar;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvTripTag;

  private V5ItemTripStartEndCompletedRiderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvFavorite, @NonNull LinearLayout lyFavorite,
      @NonNull LinearLayout lyTagTrip, @NonNull StarSmallView myRatingBar,
      @NonNull TextView tvFavorite, @NonNull TextView tvRatingTitle, @NonNull TextView tvTripTag) {
    this.rootView = rootView;
    this.imvFavorite = imvFavorite;
    this.lyFavorite = lyFavorite;
    this.lyTagTrip = lyTagTrip;
    this.myRatingBar = myRatingBar;
    this.tvFavorite = tvFavorite;
    this.tvRatingTitle = tvRatingTitle;
    this.tvTripTag = tvTripTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTripStartEndCompletedRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripStartEndCompletedRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. The inflater never attaches here, because
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.v5_item_trip_start_end_completed_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripStartEndCompletedRiderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // findChildViewById searches only the descendants of rootView and never rootView itself, so an
    // id placed on the root would count as missing here.
    missingId: {
      id = R.id.imv_favorite;
      ImageView imvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imvFavorite == null) {
        break missingId;
      }

      id = R.id.ly_favorite;
      LinearLayout lyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lyFavorite == null) {
        break missingId;
      }

      id = R.id.ly_tag_trip;
      LinearLayout lyTagTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyTagTrip == null) {
        break missingId;
      }

      // A break here leaves id at R.id.myRatingBar, for instance, when the first three views exist
      // and the rating view does not. The message then names that id.
      id = R.id.myRatingBar;
      StarSmallView myRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_trip_tag;
      TextView tvTripTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTag == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout fails with a
      // ClassCastException only when every child is present.
      return new V5ItemTripStartEndCompletedRiderBinding((LinearLayout) rootView, imvFavorite,
          lyFavorite, lyTagTrip, myRatingBar, tvFavorite, tvRatingTitle, tvTripTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
