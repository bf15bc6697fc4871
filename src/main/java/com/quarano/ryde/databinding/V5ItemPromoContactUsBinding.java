/*
 * Binds the v5_item_promo_contact_us layout, whose root is a lone TextView with no children to
 * look up, so bind only checks and casts the root.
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

public final class V5ItemPromoContactUsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private V5ItemPromoContactUsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPromoContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPromoContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; if attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.v5_item_promo_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPromoContactUsBinding bind(@NonNull View rootView) {
    // With no child to resolve, this null test and the cast below are the only ways bind can fail.
    // A root that is not a TextView raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V5ItemPromoContactUsBinding((TextView) rootView);
  }
}
