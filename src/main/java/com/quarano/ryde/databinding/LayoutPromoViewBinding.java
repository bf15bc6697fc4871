/*
 * Inflates or binds a promo layout and exposes nineteen child views as final fields: one booking
 * button, three image views, three containers, three progress bars and nine text views. Both
 * inflate overloads pass the inflated root to bind. bind looks up every child in a fixed order and
 * constructs the binding only after all nineteen are found. The first absent child ends binding
 * with a NullPointerException naming its id, so no field of a built instance holds null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutPromoViewBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final ImageView imvCancellation;

  @NonNull
  public final ImageView imvFare;

  @NonNull
  public final ImageView imvPromoRating;

  @NonNull
  public final LinearLayout lyBook;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final LinearLayout lyTrans;

  /**
   * The three progress bars sit beside matching text views, such as tvFareProgress. This class
   * holds only the references and sets no progress or text itself.
   */
  @NonNull
  public final ProgressBar progressBarCancellation;

  @NonNull
  public final ProgressBar progressBarFare;

  @NonNull
  public final ProgressBar progressBarRating;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvCancellationProgress;

  @NonNull
  public final TextView tvCompleteTrip;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareProgress;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingProgress;

  /**
   * Parameter order matches the argument order in bind. Many neighbouring parameters share a type,
   * so swapping two ImageView, ProgressBar or TextView arguments would still compile but wire the
   * wrong view to a field.
   */
  private LayoutPromoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnBook,
      @NonNull ImageView imvCancellation, @NonNull ImageView imvFare,
      @NonNull ImageView imvPromoRating, @NonNull LinearLayout lyBook, @NonNull LinearLayout lyTips,
      @NonNull LinearLayout lyTrans, @NonNull ProgressBar progressBarCancellation,
      @NonNull ProgressBar progressBarFare, @NonNull ProgressBar progressBarRating,
      @NonNull TextView tvCancellation, @NonNull TextView tvCancellationProgress,
      @NonNull TextView tvCompleteTrip, @NonNull TextView tvFare, @NonNull TextView tvFareProgress,
      @NonNull TextView tvPromoDesc, @NonNull TextView tvPromoTitle, @NonNull TextView tvRating,
      @NonNull TextView tvRatingProgress) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.imvCancellation = imvCancellation;
    this.imvFare = imvFare;
    this.imvPromoRating = imvPromoRating;
    this.lyBook = lyBook;
    this.lyTips = lyTips;
    this.lyTrans = lyTrans;
    this.progressBarCancellation = progressBarCancellation;
    this.progressBarFare = progressBarFare;
    this.progressBarRating = progressBarRating;
    this.tvCancellation = tvCancellation;
    this.tvCancellationProgress = tvCancellationProgress;
    this.tvCompleteTrip = tvCompleteTrip;
    this.tvFare = tvFare;
    this.tvFareProgress = tvFareProgress;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoTitle = tvPromoTitle;
    this.tvRating = tvRating;
    this.tvRatingProgress = tvRatingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, yet
    // returns the layout's own root for bind to search rather than the parent.
    View root = inflater.inflate(R.layout.layout_promo_view, parent, false);
    // parent is dereferenced here, so passing true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, and that order decides which view the
      // error reports when several are missing.
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.imv_cancellation;
      ImageView imvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (imvCancellation == null) {
        break missingId;
      }

      id = R.id.imv_fare;
      ImageView imvFare = ViewBindings.findChildViewById(rootView, id);
      if (imvFare == null) {
        break missingId;
      }

      id = R.id.imv_promo_rating;
      ImageView imvPromoRating = ViewBindings.findChildViewById(rootView, id);
      if (imvPromoRating == null) {
        break missingId;
      }

      id = R.id.ly_book;
      LinearLayout lyBook = ViewBindings.findChildViewById(rootView, id);
      if (lyBook == null) {
        break missingId;
      }

      id = R.id.ly_tips;
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.ly_trans;
      LinearLayout lyTrans = ViewBindings.findChildViewById(rootView, id);
      if (lyTrans == null) {
        break missingId;
      }

      // Each progress bar is checked on its own. A layout that has the text views but lacks a bar
      // still fails here, before any text view is looked up.
      id = R.id.progress_bar_cancellation;
      ProgressBar progressBarCancellation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCancellation == null) {
        break missingId;
      }

      id = R.id.progress_bar_fare;
      ProgressBar progressBarFare = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFare == null) {
        break missingId;
      }

      id = R.id.progress_bar_rating;
      ProgressBar progressBarRating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRating == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_progress;
      TextView tvCancellationProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationProgress == null) {
        break missingId;
      }

      id = R.id.tv_complete_trip;
      TextView tvCompleteTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTrip == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_progress;
      TextView tvFareProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFareProgress == null) {
        break missingId;
      }

      id = R.id.tv_promo_desc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_progress;
      TextView tvRatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingProgress == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The arguments follow the constructor's
      // parameter order exactly.
      return new LayoutPromoViewBinding((LinearLayout) rootView, btnBook, imvCancellation, imvFare,
          imvPromoRating, lyBook, lyTips, lyTrans, progressBarCancellation, progressBarFare,
          progressBarRating, tvCancellation, tvCancellationProgress, tvCompleteTrip, tvFare,
          tvFareProgress, tvPromoDesc, tvPromoTitle, tvRating, tvRatingProgress);
    }
    // If both tv_fare and tv_rating are missing, the lookups stop at tv_fare, so only that one is
    // reported. tv_rating appears only on a later bind, after tv_fare exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
