/*
 * Gives typed access to the dialog_lost_items_chat layout: a CoordinatorLayout root with a reply
 * Button, a CardView and two TextViews. inflate builds the layout and delegates to bind, and bind
 * looks up the four children in a fixed order and builds the object only when every one is found.
 * The fields are final and are set once, by the private constructor, which is reached only from
 * bind. The result therefore either has every view or is never created.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogLostItemsChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnReply;

  @NonNull
  public final CardView cvLostItem;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvPreviewMessage;

  private DialogLostItemsChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnReply, @NonNull CardView cvLostItem, @NonNull TextView tvDriver,
      @NonNull TextView tvPreviewMessage) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.cvLostItem = cvLostItem;
    this.tvDriver = tvDriver;
    this.tvPreviewMessage = tvPreviewMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLostItemsChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLostItemsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, since inflating with attachToRoot true would return the
    // parent instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.dialog_lost_items_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLostItemsChatBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // The lookups run in the order btn_reply, cv_lost_item, tv_driver, tv_preview_message; if
      // cv_lost_item and tv_driver are both absent, only cv_lost_item is reported.
      id = R.id.btn_reply;
      Button btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.cv_lost_item;
      CardView cvLostItem = ViewBindings.findChildViewById(rootView, id);
      if (cvLostItem == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_preview_message;
      TextView tvPreviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewMessage == null) {
        break missingId;
      }

      // Unlike most layouts bound here, the root must be a CoordinatorLayout; any other view type
      // makes this cast throw ClassCastException.
      return new DialogLostItemsChatBinding((CoordinatorLayout) rootView, btnReply, cvLostItem,
          tvDriver, tvPreviewMessage);
    }
    // id holds the lookup that failed, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
