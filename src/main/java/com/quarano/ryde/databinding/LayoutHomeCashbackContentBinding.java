/*
 * Wraps the home screen's cashback section, built from the layout_home_cashback_content resource,
 * in an object whose final fields hold seven required child views under a LinearLayout root.
 * Callers get an instance either by inflating the layout through one of the two inflate methods or
 * by passing an already inflated root to bind. Both routes end in bind, which looks up every child
 * once and throws if any is absent. The fields never change after construction, so later access
 * costs no further view searches.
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
import com.galvedex.ryde.mvvm.utils.AnimatedGradientBorderView;

public final class LayoutHomeCashbackContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimatedGradientBorderView agbCashback;

  @NonNull
  public final LinearLayout cvCashback;

  @NonNull
  public final LinearLayout lyNonRydeplusCashback;

  @NonNull
  public final LinearLayout lyRydeplusCashback;

  @NonNull
  public final TextView tvAverageCashback;

  @NonNull
  public final TextView tvCurrentCashback;

  @NonNull
  public final TextView tvLifetimeCashback;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private LayoutHomeCashbackContentBinding(@NonNull LinearLayout rootView,
      @NonNull AnimatedGradientBorderView agbCashback, @NonNull LinearLayout cvCashback,
      @NonNull LinearLayout lyNonRydeplusCashback, @NonNull LinearLayout lyRydeplusCashback,
      @NonNull TextView tvAverageCashback, @NonNull TextView tvCurrentCashback,
      @NonNull TextView tvLifetimeCashback) {
    this.rootView = rootView;
    this.agbCashback = agbCashback;
    this.cvCashback = cvCashback;
    this.lyNonRydeplusCashback = lyNonRydeplusCashback;
    this.lyRydeplusCashback = lyRydeplusCashback;
    this.tvAverageCashback = tvAverageCashback;
    this.tvCurrentCashback = tvCurrentCashback;
    this.tvLifetimeCashback = tvLifetimeCashback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCashbackContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCashbackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would search the wrong view.
    // The parent is still passed so that its layout params are applied.
    View root = inflater.inflate(R.layout.layout_home_cashback_content, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so
    // callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCashbackContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves it at that ID,
    // so the error names the first missing view in field order.
    int id;
    missingId: {
      id = R.id.agb_cashback;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. Each
      // null check routes to one shared error path after the block.
      AnimatedGradientBorderView agbCashback = ViewBindings.findChildViewById(rootView, id);
      if (agbCashback == null) {
        break missingId;
      }

      id = R.id.cv_cashback;
      LinearLayout cvCashback = ViewBindings.findChildViewById(rootView, id);
      if (cvCashback == null) {
        break missingId;
      }

      id = R.id.ly_non_rydeplus_cashback;
      LinearLayout lyNonRydeplusCashback = ViewBindings.findChildViewById(rootView, id);
      if (lyNonRydeplusCashback == null) {
        break missingId;
      }

      id = R.id.ly_rydeplus_cashback;
      LinearLayout lyRydeplusCashback = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeplusCashback == null) {
        break missingId;
      }

      id = R.id.tv_average_cashback;
      TextView tvAverageCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageCashback == null) {
        break missingId;
      }

      id = R.id.tv_current_cashback;
      TextView tvCurrentCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCashback == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_cashback;
      TextView tvLifetimeCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeCashback == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, even though every child was found.
      return new LayoutHomeCashbackContentBinding((LinearLayout) rootView, agbCashback,
          cvCashback, lyNonRydeplusCashback, lyRydeplusCashback, tvAverageCashback,
          tvCurrentCashback, tvLifetimeCashback);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing border view
    // is reported by a name ending in id/agb_cashback.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so binding stops at once instead of producing an object
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
