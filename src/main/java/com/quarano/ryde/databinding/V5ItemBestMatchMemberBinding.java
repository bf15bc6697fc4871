/*
 * Wraps the best-match member item layout in a holder with a RelativeLayout root, the
 * memberBestMatchPhoto RoundedImageView and the memberBestMatchRemaining TextView. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up the two children in a fixed
 * order and either constructs the binding or throws, naming the first ID it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemBestMatchMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView memberBestMatchPhoto;

  @NonNull
  public final TextView memberBestMatchRemaining;

  private V5ItemBestMatchMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView memberBestMatchPhoto,
      @NonNull TextView memberBestMatchRemaining) {
    this.rootView = rootView;
    this.memberBestMatchPhoto = memberBestMatchPhoto;
    this.memberBestMatchRemaining = memberBestMatchRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemBestMatchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemBestMatchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_best_match_member, parent, false);
    // Attachment is done here instead of by the inflater. With attachToParent true, the parent
    // must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemBestMatchMemberBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // Lookups run in order and stop at the first failure. If the photo is missing, id still holds
    // R.id.member_best_match_photo and the text view is never searched.
    missingId: {
      id = R.id.member_best_match_photo;
      RoundedImageView memberBestMatchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberBestMatchPhoto == null) {
        break missingId;
      }

      id = R.id.member_best_match_remaining;
      TextView memberBestMatchRemaining = ViewBindings.findChildViewById(rootView, id);
      if (memberBestMatchRemaining == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new V5ItemBestMatchMemberBinding((RelativeLayout) rootView, memberBestMatchPhoto,
          memberBestMatchRemaining);
    }
    // The failing ID is turned back into its package:id/entry name, for example one ending in
    // member_best_match_remaining, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
