/*
 * Gives typed access to the v5_item_promo layout: a LinearLayout root with a nested lyPromoCodes
 * container and two text views. inflate builds the tree and hands the root to bind, which resolves
 * the three children by id in a fixed order. The private constructor only stores what bind found.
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

public final class V5ItemPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPromoCodes;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private V5ItemPromoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyPromoCodes,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyPromoCodes = lyPromoCodes;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the attach step to this method. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.v5_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPromoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      // Order matters only for the error: if ly_promo_codes and tv_title are both absent, the
      // first is reported and the second is never checked.
      id = R.id.ly_promo_codes;
      LinearLayout lyPromoCodes = ViewBindings.findChildViewById(rootView, id);
      if (lyPromoCodes == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the binding is non-null.
      return new V5ItemPromoBinding((LinearLayout) rootView, lyPromoCodes, tvDescription, tvTitle);
    }
    // The numeric id is mapped back to its resource name so the message identifies the layout
    // child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
