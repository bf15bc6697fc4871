/*
 * Binds the layout_stop_empty_tripdetail layout, whose root is a single TextView that serves as
 * both the root and tvAdditionalStopPin. Both inflate overloads end in bind, which checks for null
 * and casts, with no lookups by id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class LayoutStopEmptyTripdetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAdditionalStopPin;

  private LayoutStopEmptyTripdetailBinding(@NonNull TextView rootView,
      @NonNull TextView tvAdditionalStopPin) {
    this.rootView = rootView;
    this.tvAdditionalStopPin = tvAdditionalStopPin;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopEmptyTripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopEmptyTripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the TextView root is what comes back; addView below attaches
    // it only on request, and needs a non-null parent when asked.
    View root = inflater.inflate(R.layout.layout_stop_empty_tripdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopEmptyTripdetailBinding bind(@NonNull View rootView) {
    // The only guard bind has, since nothing is looked up by id; a null root stops here before
    // either cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one view, so a change made through tvAdditionalStopPin
    // is a change to getRoot(); a non-TextView root throws ClassCastException.
    TextView tvAdditionalStopPin = (TextView) rootView;

    return new LayoutStopEmptyTripdetailBinding((TextView) rootView, tvAdditionalStopPin);
  }
}
