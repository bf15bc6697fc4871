/*
 * Binds the v5_item_favorite layout: a LinearLayout root with one ImageView, one RoundedImageView
 * and three TextViews beneath it. Both inflate overloads end in bind, and only bind reaches the
 * private constructor, so a binding exists only after all five lookups succeed.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteAnimation;

  @NonNull
  public final RoundedImageView favoriteAvatar;

  @NonNull
  public final TextView favoriteMatch;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final TextView tvCarMake;

  private V5ItemFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteAnimation, @NonNull RoundedImageView favoriteAvatar,
      @NonNull TextView favoriteMatch, @NonNull TextView favoriteName,
      @NonNull TextView tvCarMake) {
    this.rootView = rootView;
    this.favoriteAnimation = favoriteAnimation;
    this.favoriteAvatar = favoriteAvatar;
    this.favoriteMatch = favoriteMatch;
    this.favoriteName = favoriteName;
    this.tvCarMake = tvCarMake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The view is added only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.v5_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the failure path knows which one returned null. If
    // favorite_avatar is absent, the block exits with id equal to R.id.favorite_avatar, and
    // favorite_match, favorite_name and tv_car_make are not searched.
    missingId: {
      id = R.id.favorite_animation;
      ImageView favoriteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAnimation == null) {
        break missingId;
      }

      id = R.id.favorite_avatar;
      RoundedImageView favoriteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAvatar == null) {
        break missingId;
      }

      id = R.id.favorite_match;
      TextView favoriteMatch = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMatch == null) {
        break missingId;
      }

      id = R.id.favorite_name;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      id = R.id.tv_car_make;
      TextView tvCarMake = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMake == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new V5ItemFavoriteBinding((LinearLayout) rootView, favoriteAnimation, favoriteAvatar,
          favoriteMatch, favoriteName, tvCarMake);
    }
    // The thrown message carries the resource name of the first missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
