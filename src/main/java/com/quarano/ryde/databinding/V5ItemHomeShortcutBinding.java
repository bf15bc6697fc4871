/*
 * Binds a home shortcut tile whose RelativeLayout root exposes five required child views plus the
 * root itself again as container. bind looks the five children up in a fixed order and throws
 * naming the first missing one. container is never looked up and cannot be missing, so getRoot()
 * and container return the same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemHomeShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  /**
   * Aliases getRoot(): changes made through either reference act on one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout containerMenu;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Checked last, so it is named in the error only when the other four children were all found.
   */
  @NonNull
  public final TextView txtBadgeCount;

  private V5ItemHomeShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull RelativeLayout container,
      @NonNull LinearLayout containerMenu, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull TextView txtBadgeCount) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.containerMenu = containerMenu;
    this.icon = icon;
    this.titleText = titleText;
    this.txtBadgeCount = txtBadgeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the tile's layout params come from it, then attaches only through addView
    // when asked.
    View root = inflater.inflate(R.layout.v5_item_home_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHomeShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is checked before the container assignment, so a layout lacking it fails before
      // the root is cast to RelativeLayout.
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.container_menu;
      LinearLayout containerMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerMenu == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_badge_count;
      TextView txtBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeCount == null) {
        break missingId;
      }

      // rootView is cast a second time here; since container came from the same cast, both
      // arguments refer to one view.
      return new V5ItemHomeShortcutBinding((RelativeLayout) rootView, background, container,
          containerMenu, icon, titleText, txtBadgeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
