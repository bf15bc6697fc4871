/*
 * Binds the layout_cancellation_reasons layout, exposing a divider, an image, a row container and
 * a text view found under a LinearLayout root. inflate produces the tree and bind looks up the
 * four IDs in turn. The first null ends the lookups and raises a NullPointerException naming that
 * ID, so a built instance never has a null field.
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

public final class LayoutCancellationReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imvCheckReason;

  @NonNull
  public final LinearLayout lyReason;

  @NonNull
  public final TextView tvReason;

  private LayoutCancellationReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTop, @NonNull ImageView imvCheckReason, @NonNull LinearLayout lyReason,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.imvCheckReason = imvCheckReason;
    this.lyReason = lyReason;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, so add getRoot() to a parent yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cancellation_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancellationReasonsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // The lookup order decides which ID the error names when several views are missing.
    // divider_top is checked first, so it is reported even if tv_reason is absent too.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_check_reason;
      ImageView imvCheckReason = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckReason == null) {
        break missingId;
      }

      id = R.id.ly_reason;
      LinearLayout lyReason = ViewBindings.findChildViewById(rootView, id);
      if (lyReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails at this cast with ClassCastException
      // rather than the missing-view error.
      return new LayoutCancellationReasonsBinding((LinearLayout) rootView, dividerTop,
          imvCheckReason, lyReason, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
