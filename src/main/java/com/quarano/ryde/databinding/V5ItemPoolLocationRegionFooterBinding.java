/*
 * Binds the v5_item_pool_location_region_footer layout, whose LinearLayout root holds a single
 * required child, text_support. inflate creates the tree and calls bind, which either returns the
 * binding with both references set or throws naming the missing id.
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

public final class V5ItemPoolLocationRegionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSupport;

  private V5ItemPoolLocationRegionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSupport) {
    this.rootView = rootView;
    this.textSupport = textSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPoolLocationRegionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPoolLocationRegionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs the root's layout parameters here. The root is attached by
    // addView below, so parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_pool_location_region_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPoolLocationRegionFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.text_support;
      TextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException.
      return new V5ItemPoolLocationRegionFooterBinding((LinearLayout) rootView, textSupport);
    }
    // With one lookup, the only id that can reach here is R.id.text_support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
