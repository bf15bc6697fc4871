/*
 * Binds an item layout rooted in a LinearLayout whose one required child is the call_support text
 * view, giving callers typed access to it. inflate builds the layout and passes the root to bind,
 * which finds the child once.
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

public final class V5ItemTaxiLostItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callSupport;

  private V5ItemTaxiLostItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callSupport) {
    this.rootView = rootView;
    this.callSupport = callSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTaxiLostItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTaxiLostItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return this item's root; addView follows only for
    // attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_taxi_lost_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTaxiLostItemsBinding bind(@NonNull View rootView) {
    // An absent call_support view ends in a NullPointerException carrying its resource name, and
    // the cast on return fails if the root is not a LinearLayout.
    TextView callSupport = ViewBindings.findChildViewById(rootView, R.id.call_support);
    if (callSupport == null) {
      String missingId = rootView.getResources().getResourceName(R.id.call_support);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new V5ItemTaxiLostItemsBinding((LinearLayout) rootView, callSupport);
  }
}
