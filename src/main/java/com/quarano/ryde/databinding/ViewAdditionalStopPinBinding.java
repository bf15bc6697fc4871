/*
 * Binds the view_additional_stop_pin layout, whose root is a single TextView. inflate creates it,
 * and bind wraps it without any child lookups.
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

public final class ViewAdditionalStopPinBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAdditionalStopPin;

  private ViewAdditionalStopPinBinding(@NonNull TextView rootView,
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
  public static ViewAdditionalStopPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalStopPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_additional_stop_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalStopPinBinding bind(@NonNull View rootView) {
    // A null rootView is the only case bind checks itself. With no children to find, there is no
    // missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the pin TextView, so tvAdditionalStopPin and getRoot() are the same
    // object. A root of another type throws ClassCastException here.
    TextView tvAdditionalStopPin = (TextView) rootView;

    return new ViewAdditionalStopPinBinding((TextView) rootView, tvAdditionalStopPin);
  }
}
