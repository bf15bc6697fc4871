/*
 * Binds one menu entry layout, R.layout.v5_layout_menu_item, exposing its two images and its
 * title. inflate creates the tree, optionally attaches it, and calls bind. bind finds the three
 * children in order and returns a binding, or throws naming the first missing one.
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

public final class V5LayoutMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvNew;

  @NonNull
  public final ImageView shortcutImage;

  @NonNull
  public final TextView title;

  private V5LayoutMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvNew,
      @NonNull ImageView shortcutImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.imvNew = imvNew;
    this.shortcutImage = shortcutImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off only sizes the root for that container; the attach step below
    // is separate.
    View root = inflater.inflate(R.layout.v5_layout_menu_item, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run in the order imv_new, shortcut_image, title. If both shortcut_image and title are
    // absent, only shortcut_image is named, because the break skips the title lookup.
    missingId: {
      id = R.id.imv_new;
      ImageView imvNew = ViewBindings.findChildViewById(rootView, id);
      if (imvNew == null) {
        break missingId;
      }

      id = R.id.shortcut_image;
      ImageView shortcutImage = ViewBindings.findChildViewById(rootView, id);
      if (shortcutImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout therefore throws ClassCastException only once the lookups have passed.
      return new V5LayoutMenuItemBinding((LinearLayout) rootView, imvNew, shortcutImage, title);
    }
    // id still holds the view that failed, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
