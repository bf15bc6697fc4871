/*
 * Binds the promo layout, a LinearLayout root holding a single banner ImageView. Both inflate
 * overloads end in bind, which looks up imv_promo_banner and either returns the binding or throws,
 * naming that id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPromoBanner;

  private LayoutPromoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvPromoBanner) {
    this.rootView = rootView;
    this.imvPromoBanner = imvPromoBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imv_promo_banner;
      ImageView imvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvPromoBanner == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so a banner found under a different root
      // type still throws ClassCastException.
      return new LayoutPromoBinding((LinearLayout) rootView, imvPromoBanner);
    }
    // Reached only after the lookup fails; getResourceName turns the id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
