/*
 * Binds the right-hand ticket message row, which uses the same three child IDs as the left row but
 * inflates its own layout, so the two bindings are not interchangeable. bind must succeed before
 * any field is read. Once it returns, all three public fields refer to views inside getRoot().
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

public final class V5ItemHelpTicketMessageRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imvAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameDate;

  private V5ItemHelpTicketMessageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imvAvatar, @NonNull TextView tvMessage,
      @NonNull TextView tvNameDate) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.tvMessage = tvMessage;
    this.tvNameDate = tvNameDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTicketMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTicketMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_ticket_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTicketMessageRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvAvatar;
      RoundedImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameDate;
      TextView tvNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException rather than the missing-ID error.
      return new V5ItemHelpTicketMessageRightBinding((RelativeLayout) rootView, imvAvatar,
          tvMessage, tvNameDate);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
