/*
 * Wraps the v5_item_help_ticket_message_closed layout, exposing only its LinearLayout root with no
 * child references. bind therefore performs no lookups, only a null check and a cast.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5ItemHelpTicketMessageClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5ItemHelpTicketMessageClosedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTicketMessageClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTicketMessageClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; the view is added below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_help_ticket_message_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTicketMessageClosedBinding bind(@NonNull View rootView) {
    // This null check fails early with the argument's name, because no lookups follow that would
    // otherwise fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new V5ItemHelpTicketMessageClosedBinding((LinearLayout) rootView);
  }
}
