/*
 * Binds the fragment_tour layout, a ConstraintLayout root holding images, navigation rows, a
 * progress bar, texts and a NonSwipeableViewPager, each exposed as a final field. The inflate
 * overloads build the tree from the layout and pass it to bind. bind looks up twelve children in a
 * fixed order, stops at the first absent one and reports it by resource name. The lyTour field is
 * not looked up but is the root itself, so lyTour and getRoot() return the same view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.utils.viewpager.NonSwipeableViewPager;

public final class FragmentTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyNext;

  @NonNull
  public final LinearLayout lyPrevious;

  /**
   * This is the same object as rootView; bind assigns it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout lyTour;

  @NonNull
  public final RelativeLayout lyWalkthrough;

  @NonNull
  public final RelativeLayout lyWalkthroughContent;

  @NonNull
  public final ProgressBar pgWalkthrough;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NonSwipeableViewPager vpTour;

  private FragmentTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvBackground, @NonNull ImageView imvClose, @NonNull LinearLayout lyNext,
      @NonNull LinearLayout lyPrevious, @NonNull ConstraintLayout lyTour,
      @NonNull RelativeLayout lyWalkthrough, @NonNull RelativeLayout lyWalkthroughContent,
      @NonNull ProgressBar pgWalkthrough, @NonNull TextView tvDesc, @NonNull TextView tvNext,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull NonSwipeableViewPager vpTour) {
    this.rootView = rootView;
    this.imvBackground = imvBackground;
    this.imvClose = imvClose;
    this.lyNext = lyNext;
    this.lyPrevious = lyPrevious;
    this.lyTour = lyTour;
    this.lyWalkthrough = lyWalkthrough;
    this.lyWalkthroughContent = lyWalkthroughContent;
    this.pgWalkthrough = pgWalkthrough;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vpTour = vpTour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout
    // parameters from; callers that need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout parameters for the
    // root from parent. Attaching happens separately, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tour, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup's resource id.
    // Falling off the end of the block cannot happen, because its last statement returns.
    missingId: {
      id = R.id.imv_background;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ly_next;
      LinearLayout lyNext = ViewBindings.findChildViewById(rootView, id);
      if (lyNext == null) {
        break missingId;
      }

      id = R.id.ly_previous;
      LinearLayout lyPrevious = ViewBindings.findChildViewById(rootView, id);
      if (lyPrevious == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.ly_previous; that does no harm, because no break
      // can come before id is reassigned. The cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout lyTour = (ConstraintLayout) rootView;

      id = R.id.ly_walkthrough;
      RelativeLayout lyWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (lyWalkthrough == null) {
        break missingId;
      }

      id = R.id.ly_walkthrough_content;
      RelativeLayout lyWalkthroughContent = ViewBindings.findChildViewById(rootView, id);
      if (lyWalkthroughContent == null) {
        break missingId;
      }

      id = R.id.pg_walkthrough;
      ProgressBar pgWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (pgWalkthrough == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_tour;
      NonSwipeableViewPager vpTour = ViewBindings.findChildViewById(rootView, id);
      if (vpTour == null) {
        break missingId;
      }

      return new FragmentTourBinding((ConstraintLayout) rootView, imvBackground, imvClose, lyNext,
          lyPrevious, lyTour, lyWalkthrough, lyWalkthroughContent, pgWalkthrough, tvDesc, tvNext,
          tvProgress, tvTitle, vpTour);
    }
    // Example: if imv_background and imv_close exist but ly_next does not, id is R.id.ly_next and
    // the message names it in the form package:id/ly_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
