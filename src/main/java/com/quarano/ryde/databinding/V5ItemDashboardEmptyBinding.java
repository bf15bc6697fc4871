/*
 * Binds the dashboard empty layout, whose root is itself a TextView, so no child lookup is needed.
 * bind casts the root once and stores it both as rootView and as emptyView, so the two fields
 * refer to the same TextView.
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

public final class V5ItemDashboardEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyView;

  private V5ItemDashboardEmptyBinding(@NonNull TextView rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemDashboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemDashboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_dashboard_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemDashboardEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error and produce a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a TextView, before any binding is
    // built.
    TextView emptyView = (TextView) rootView;

    return new V5ItemDashboardEmptyBinding((TextView) rootView, emptyView);
  }
}
