/*
 * Holds typed references to the fragment_toolbar_promo layout: a LinearLayout root with one
 * ImageView, an appcompat Toolbar and one TextView. inflate builds the tree and passes its root to
 * bind. bind looks up the three children by id, takes layoutToolbar to be the root, and builds the
 * binding, throwing with the first missing id if a child is absent.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentToolbarPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout layoutToolbar;

  /**
   * Unlike the other toolbar bindings, the Toolbar here is found under tb_toolbar and exposed as
   * tbToolbar rather than toolbarContent.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentToolbarPromoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull LinearLayout layoutToolbar, @NonNull Toolbar tbToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.layoutToolbar = layoutToolbar;
    this.tbToolbar = tbToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added only when requested; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_toolbar_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Each lookup records its id first, so a break leaves the failing id for the error after the
    // block.
    missingId: {
      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      // layoutToolbar is the root itself, so it and getRoot are the same object; the cast fails if
      // the root is not a LinearLayout.
      LinearLayout layoutToolbar = (LinearLayout) rootView;

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentToolbarPromoBinding((LinearLayout) rootView, imvBack, layoutToolbar,
          tbToolbar, toolbarTitle);
    }
    // Reports the first missing id in lookup order, for example tb_toolbar when imv_back is found
    // but tb_toolbar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
