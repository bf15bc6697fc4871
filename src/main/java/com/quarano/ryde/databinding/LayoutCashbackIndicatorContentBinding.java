/*
 * Gives typed access to the layout_cashback_indicator_content layout's image, container and two
 * text views under a LinearLayout root. Both inflate overloads end in bind, which resolves the
 * four views by ID and constructs the binding only when all of them exist. Every field therefore
 * stays non-null for the life of the instance, and the binding only holds references without
 * adding behaviour of its own.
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

public final class LayoutCashbackIndicatorContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBenefits;

  /**
   * Found by ID as a descendant, distinct from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout lyBenefit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutCashbackIndicatorContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBenefits, @NonNull LinearLayout lyBenefit,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvBenefits = imvBenefits;
    this.lyBenefit = lyBenefit;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashbackIndicatorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashbackIndicatorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cashback_indicator_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashbackIndicatorContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Four lookups run in a fixed order, and id is reassigned before each one so that a break
    // leaves it naming the view just found missing.
    missingId: {
      id = R.id.imv_benefits;
      ImageView imvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imvBenefits == null) {
        break missingId;
      }

      id = R.id.ly_benefit;
      LinearLayout lyBenefit = ViewBindings.findChildViewById(rootView, id);
      if (lyBenefit == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCashbackIndicatorContentBinding((LinearLayout) rootView, imvBenefits,
          lyBenefit, tvDescription, tvTitle);
    }
    // Example: a layout lacking tv_title passes imv_benefits, ly_benefit and tv_description, then
    // breaks with id equal to R.id.tv_title, and that entry is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
