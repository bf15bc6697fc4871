/*
 * Binds the v5_item_help_ticket_image_message_left layout under a RelativeLayout root, resolving a
 * RoundedImageView, an ImageView and a TextView. The ids and lookup order match the right-hand
 * variant; only the inflated layout differs. Both inflate overloads finish in bind, and a binding
 * is constructed only once all three lookups succeed.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemHelpTicketImageMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imvAvatar;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView tvNameDate;

  private V5ItemHelpTicketImageMessageLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imvAvatar, @NonNull ImageView imvPhoto,
      @NonNull TextView tvNameDate) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.imvPhoto = imvPhoto;
    this.tvNameDate = tvNameDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTicketImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTicketImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is added in the next step when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_help_ticket_image_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTicketImageMessageLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imvAvatar, imvPhoto, tvNameDate, with id set first each time. If imvAvatar is
    // found but imvPhoto is not, the block exits with id equal to R.id.imvPhoto.
    missingId: {
      id = R.id.imvAvatar;
      RoundedImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.tvNameDate;
      TextView tvNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException.
      return new V5ItemHelpTicketImageMessageLeftBinding((RelativeLayout) rootView, imvAvatar,
          imvPhoto, tvNameDate);
    }
    // The missing id's resource name is resolved for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
