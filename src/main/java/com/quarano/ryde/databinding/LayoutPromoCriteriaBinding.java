/*
 * Binds the promo criteria layout: a LinearLayout root holding an image, a progress bar and two
 * text views. Both inflate overloads end in bind, which looks up the four ids in order. It returns
 * a binding only when every one is found and otherwise throws with the first missing id's name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutPromoCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCriteria;

  /**
   * Holds only the reference; its progress and maximum are whatever the layout or the caller sets.
   */
  @NonNull
  public final ProgressBar progressBarCriteria;

  @NonNull
  public final TextView tvCriteria;

  @NonNull
  public final TextView tvCriteriaProgress;

  private LayoutPromoCriteriaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvCriteria, @NonNull ProgressBar progressBarCriteria,
      @NonNull TextView tvCriteria, @NonNull TextView tvCriteriaProgress) {
    this.rootView = rootView;
    this.imvCriteria = imvCriteria;
    this.progressBarCriteria = progressBarCriteria;
    this.tvCriteria = tvCriteria;
    this.tvCriteriaProgress = tvCriteriaProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind expects. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_promo_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoCriteriaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imv_criteria;
      ImageView imvCriteria = ViewBindings.findChildViewById(rootView, id);
      if (imvCriteria == null) {
        break missingId;
      }

      id = R.id.progress_bar_criteria;
      // A view with this id that is not a ProgressBar fails with ClassCastException at this
      // assignment, rather than breaking to the throw.
      ProgressBar progressBarCriteria = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCriteria == null) {
        break missingId;
      }

      id = R.id.tv_criteria;
      TextView tvCriteria = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteria == null) {
        break missingId;
      }

      id = R.id.tv_criteria_progress;
      TextView tvCriteriaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new LayoutPromoCriteriaBinding((LinearLayout) rootView, imvCriteria,
          progressBarCriteria, tvCriteria, tvCriteriaProgress);
    }
    // Resolves the id last assigned, which is the first one not found, to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
