/*
 * Binds the v5_create_trip_popup_repeat layout to an apply button and seven DayView children, d0
 * through d6, under a LinearLayout root. The inflate overloads create the layout and delegate to
 * bind, which finds every child by id in turn and throws if any is absent. The binding holds no
 * state beyond those view references.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.createtrip.DayView;

public final class V5CreateTripPopupRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * d0 to d6 are seven separate fields rather than an array, so code that walks the days must name
   * each one.
   */
  @NonNull
  public final DayView d0;

  @NonNull
  public final DayView d1;

  @NonNull
  public final DayView d2;

  @NonNull
  public final DayView d3;

  @NonNull
  public final DayView d4;

  @NonNull
  public final DayView d5;

  @NonNull
  public final DayView d6;

  private V5CreateTripPopupRepeatBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull DayView d0, @NonNull DayView d1, @NonNull DayView d2, @NonNull DayView d3,
      @NonNull DayView d4, @NonNull DayView d5, @NonNull DayView d6) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.d0 = d0;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CreateTripPopupRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5CreateTripPopupRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the root take layout parameters from
    // the parent without being added to it. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.v5_create_trip_popup_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CreateTripPopupRepeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // The seven day lookups share one pattern. A layout lacking, say, d4 passes btnApply and d0
      // to d3, then breaks with id set to R.id.d4.
      id = R.id.d0;
      DayView d0 = ViewBindings.findChildViewById(rootView, id);
      if (d0 == null) {
        break missingId;
      }

      id = R.id.d1;
      DayView d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      DayView d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      DayView d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      DayView d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      DayView d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      DayView d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      // Returned only after all eight children are found. The root cast assumes a LinearLayout
      // root and throws ClassCastException otherwise.
      return new V5CreateTripPopupRepeatBinding((LinearLayout) rootView, btnApply, d0, d1, d2, d3,
          d4, d5, d6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
