/*
 * Wraps the upgradeable plan layout and exposes its LinearLayout root, a plan container and three
 * text views. Inflation follows the shared path: inflate detached, add to the parent if asked,
 * then bind. bind resolves the four children by ID and throws on the first one missing.
 * lySavemorePlan is not looked up, because it is the root itself, so that field and getRoot return
 * the same view.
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

import com.quarano.ryde.R;

public final class LayoutUpgradeableRydeplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPlan;

  @NonNull
  public final LinearLayout lySavemorePlan;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPerCycle;

  @NonNull
  public final TextView tvPrice;

  private LayoutUpgradeableRydeplusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPlan, @NonNull LinearLayout lySavemorePlan,
      @NonNull TextView tvDesc, @NonNull TextView tvPerCycle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.lyPlan = lyPlan;
    this.lySavemorePlan = lySavemorePlan;
    this.tvDesc = tvDesc;
    this.tvPerCycle = tvPerCycle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeableRydeplusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is a detached tree without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeableRydeplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root. Attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_upgradeable_rydeplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeableRydeplusBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup, leaving id set to the ID of the missing
    // view.
    missingId: {
      id = R.id.ly_plan;
      LinearLayout lyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyPlan == null) {
        break missingId;
      }

      // No lookup is needed here because the root serves as this field, so it can never be
      // missing; the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout lySavemorePlan = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_per_cycle;
      TextView tvPerCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerCycle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four looked-up children were found, so every field of the new
      // instance is non-null.
      return new LayoutUpgradeableRydeplusBinding((LinearLayout) rootView, lyPlan, lySavemorePlan,
          tvDesc, tvPerCycle, tvPrice);
    }
    // Resolves the ID to its resource name for the exception message; a missing tv_price, for
    // example, gives a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
