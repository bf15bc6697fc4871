/*
 * Binds the v5_item_search_native_child_location row: a LinearLayout root with a checkbox, an
 * ImageView icon, a LinearLayout lyIcon, name and address texts and a bottom separator. As in the
 * search-location row, container is the root itself rather than a looked-up child. bind looks up
 * the other six views in order and throws a NullPointerException naming the first absent id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemSearchNativeChildLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxFavorite;

  /**
   * Holds the root again, not a separate child; see the cast in bind.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Found by the id icon. lyIcon is a separate required LinearLayout that bind looks up right
   * after it.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lyIcon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewSeperatorBottom;

  private V5ItemSearchNativeChildLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull LinearLayout lyIcon, @NonNull TextView tvAddress,
      @NonNull TextView tvName, @NonNull View viewSeperatorBottom) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.container = container;
    this.icon = icon;
    this.lyIcon = lyIcon;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.viewSeperatorBottom = viewSeperatorBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemSearchNativeChildLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemSearchNativeChildLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_search_native_child_location, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemSearchNativeChildLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was not found and
    // no later lookup runs.
    missingId: {
      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      // Cast, not looked up, so it skips the null check. A root of another type throws
      // ClassCastException here, after the checkbox lookup but before the icon lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ly_icon;
      LinearLayout lyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lyIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_seperator_bottom;
      View viewSeperatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperatorBottom == null) {
        break missingId;
      }

      return new V5ItemSearchNativeChildLocationBinding((LinearLayout) rootView, checkboxFavorite,
          container, icon, lyIcon, tvAddress, tvName, viewSeperatorBottom);
    }
    // Example: if icon is present but ly_icon is not, id is R.id.ly_icon when the block is left.
    // The message then ends in id/ly_icon, and tv_address, tv_name and the separator are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
