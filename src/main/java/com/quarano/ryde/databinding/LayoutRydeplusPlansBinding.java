/*
 * Binds one ride-plus plan row: a checkbox, an inner container and five texts for cycle,
 * description, per-cycle value, price and saving. The inflate overloads inflate the plan layout
 * and pass the root to bind. bind resolves all seven children in declaration order and constructs
 * the binding only if every one exists. Otherwise it throws, naming the first id that was missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Use the {@link LayoutRydeplusPlansBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeplusPlansBinding implements ViewBinding {
  /**
   * Returned by getRoot; all seven public fields are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the CheckBox reference is held; its checked state lives in the widget, not in this class.
   */
  @NonNull
  public final CheckBox chkPlan;

  @NonNull
  public final LinearLayout lyPlan;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPerCycle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaving;

  private LayoutRydeplusPlansBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkPlan,
      @NonNull LinearLayout lyPlan, @NonNull TextView tvCycle, @NonNull TextView tvDesc,
      @NonNull TextView tvPerCycle, @NonNull TextView tvPrice, @NonNull TextView tvSaving) {
    this.rootView = rootView;
    this.chkPlan = chkPlan;
    this.lyPlan = lyPlan;
    this.tvCycle = tvCycle;
    this.tvDesc = tvDesc;
    this.tvPerCycle = tvPerCycle;
    this.tvPrice = tvPrice;
    this.tvSaving = tvSaving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydeplusPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeplusPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of inflation; the conditional addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.layout_rydeplus_plans, parent, false);
    // parent must be non-null when this flag is true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeplusPlansBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read only on the failure path.
    int id;
    // Lookups stop at the first null, so later ids are not checked once one view is missing.
    missingId: {
      id = R.id.chk_plan;
      // The generic lookup casts to CheckBox; a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      CheckBox chkPlan = ViewBindings.findChildViewById(rootView, id);
      if (chkPlan == null) {
        break missingId;
      }

      id = R.id.ly_plan;
      LinearLayout lyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyPlan == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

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

      id = R.id.tv_saving;
      TextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      // Runs only after all seven views resolved; the root must also be a LinearLayout for the
      // cast to succeed.
      return new LayoutRydeplusPlansBinding((LinearLayout) rootView, chkPlan, lyPlan, tvCycle,
          tvDesc, tvPerCycle, tvPrice, tvSaving);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tv_price missing but the four views before it present, id is R.id.tv_price,
    // and the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
