/*
 * Binds the v5_item_help_ticket_image_message_right layout under a RelativeLayout root, resolving
 * a RoundedImageView, an ImageView and a TextView. It uses the same ids and order as the left-hand
 * variant, differing only in the inflated layout. bind is the single path to the private
 * constructor and throws on the first absent id.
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

public final class V5ItemHelpTicketImageMessageRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imvAvatar;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView tvNameDate;

  private V5ItemHelpTicketImageMessageRightBinding(@NonNull RelativeLayout rootView,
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
  public static V5ItemHelpTicketImageMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTicketImageMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.v5_item_help_ticket_image_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTicketImageMessageRightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If every view except tvNameDate is present, control leaves
    // with id equal to R.id.tvNameDate, and the message names that resource.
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

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new V5ItemHelpTicketImageMessageRightBinding((RelativeLayout) rootView, imvAvatar,
          imvPhoto, tvNameDate);
    }
    // getResourceName yields the package:type/name form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
