/*
 * Binds the layout_tag_address layout: a LinearLayout root holding an image view and a text view,
 * each found by id. inflate produces the view tree and bind resolves both children. A binding is
 * built only when both are present; otherwise bind throws, naming whichever one it failed to find
 * first.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutTagAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvLabel;

  @NonNull
  public final TextView tvLabel;

  private LayoutTagAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvLabel,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imvLabel = imvLabel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned; when attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tag_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagAddressBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // imv_label is searched first, so if both views are missing the error names imv_label. If only
    // tv_label is missing, id is R.id.tv_label when the break reaches the throw.
    missingId: {
      id = R.id.imv_label;
      ImageView imvLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException after both lookups have passed.
      return new LayoutTagAddressBinding((LinearLayout) rootView, imvLabel, tvLabel);
    }
    // The id is turned into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
