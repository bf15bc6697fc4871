/*
 * Binds a search-result location row: a LinearLayout root holding a favourite checkbox, a clock
 * image, name and address texts and a bottom separator view. bind resolves those five children by
 * id in order. It fills the container field with the root itself, so container and getRoot() refer
 * to the same LinearLayout. A missing child stops binding with a NullPointerException that names
 * its id.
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

public final class V5ItemSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxFavorite;

  /**
   * The same object as rootView, because bind assigns the root to it rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imvClock;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewSeperatorBottom;

  private V5ItemSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull LinearLayout container,
      @NonNull ImageView imvClock, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull View viewSeperatorBottom) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.container = container;
    this.imvClock = imvClock;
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
  public static V5ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_search_location, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      // container comes from the root by cast, not by id lookup, so it has no null check and can
      // never be the reported missing id. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imv_clock;
      ImageView imvClock = ViewBindings.findChildViewById(rootView, id);
      if (imvClock == null) {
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

      return new V5ItemSearchLocationBinding((LinearLayout) rootView, checkboxFavorite, container,
          imvClock, tvAddress, tvName, viewSeperatorBottom);
    }
    // Example: if the checkbox and clock are found but tv_address is absent, id holds
    // R.id.tv_address and the message ends in id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
