/*
 * Binds one ride-safe benefit row: three texts for the benefit, amount and additional description,
 * plus a separator view. Each inflate overload inflates R.layout.layout_rydesafe_benefits and
 * passes the root to bind. bind resolves the four children in order and either returns the binding
 * or throws, naming the first missing id.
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

/**
 * Use the {@link LayoutRydesafeBenefitsBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydesafeBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdditionalDesc;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBenefit;

  /**
   * Typed as plain View, so any widget with this id passes the lookup without a cast failure.
   */
  @NonNull
  public final View vSeparator;

  private LayoutRydesafeBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdditionalDesc, @NonNull TextView tvAmount,
      @NonNull TextView tvBenefit, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.tvAdditionalDesc = tvAdditionalDesc;
    this.tvAmount = tvAmount;
    this.tvBenefit = tvBenefit;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesafeBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesafeBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional addView below does, and bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.layout_rydesafe_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesafeBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the error path, so the constructor sees only
    // non-null views.
    missingId: {
      id = R.id.tv_additional_desc;
      TextView tvAdditionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; other root classes fail here.
      return new LayoutRydesafeBenefitsBinding((LinearLayout) rootView, tvAdditionalDesc, tvAmount,
          tvBenefit, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only v_separator is absent, the first three lookups pass, id ends as
    // R.id.v_separator, and that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
