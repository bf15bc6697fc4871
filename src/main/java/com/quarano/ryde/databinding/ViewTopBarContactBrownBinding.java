/*
 * Binds view_top_bar_contact_brown, a LinearLayout-rooted layout, to a holder exposing three
 * ImageViews with IDs btnCall, btnFav and btnSendMessage. inflate(inflater) delegates without a
 * parent, and the full inflate ends in bind. bind resolves each child in a fixed order and builds
 * the holder only when all three exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewTopBarContactBrownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final ImageView btnSendMessage;

  /**
   * Private constructor, so instances exist only after bind has found all three images.
   */
  private ViewTopBarContactBrownBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
      @NonNull ImageView btnFav, @NonNull ImageView btnSendMessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnFav = btnFav;
    this.btnSendMessage = btnSendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarContactBrownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarContactBrownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The manual attach below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_top_bar_contact_brown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarContactBrownBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups go btnCall, btnFav, btnSendMessage. The first null one breaks out, so with btnFav
      // and btnSendMessage both missing, the message names only btnFav.
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnFav;
      ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      ImageView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ViewTopBarContactBrownBinding((LinearLayout) rootView, btnCall, btnFav,
          btnSendMessage);
    }
    // Only reachable by break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
