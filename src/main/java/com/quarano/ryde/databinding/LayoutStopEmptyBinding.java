/*
 * Binds the layout_stop_empty layout, whose root is itself a TextView, so the binding holds that
 * single view under two names. inflate passes the inflated view to bind, which casts it instead of
 * searching for any child.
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

public final class LayoutStopEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAdditionalStopPin;

  private LayoutStopEmptyBinding(@NonNull TextView rootView,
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
  public static LayoutStopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by addView below, so inflate returns the TextView
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stop_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopEmptyBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is what turns a null root into a
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAdditionalStopPin is the root view itself, so it and getRoot() return the same object; a
    // root that is not a TextView throws ClassCastException here.
    TextView tvAdditionalStopPin = (TextView) rootView;

    return new LayoutStopEmptyBinding((TextView) rootView, tvAdditionalStopPin);
  }
}
