/*
 * Binds the layout_trip_detail_actions layout: a LinearLayout root and four child LinearLayouts,
 * each found by id. The root is stored twice, as rootView and as lyAction. bind builds the binding
 * only when all four children are found; otherwise it throws, naming the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutTripDetailActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so lyAction and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout lyAction;

  @NonNull
  public final LinearLayout lyActionCall;

  @NonNull
  public final LinearLayout lyActionCancel;

  @NonNull
  public final LinearLayout lyActionChat;

  @NonNull
  public final LinearLayout lyActionRate;

  /**
   * Called only from bind once every lookup has passed, so none of the six views is null.
   */
  private LayoutTripDetailActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAction, @NonNull LinearLayout lyActionCall,
      @NonNull LinearLayout lyActionCancel, @NonNull LinearLayout lyActionChat,
      @NonNull LinearLayout lyActionRate) {
    this.rootView = rootView;
    this.lyAction = lyAction;
    this.lyActionCall = lyActionCall;
    this.lyActionCancel = lyActionCancel;
    this.lyActionChat = lyActionChat;
    this.lyActionRate = lyActionRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns this layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_detail_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripDetailActionsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-id error can be reported.
      LinearLayout lyAction = (LinearLayout) rootView;

      // From here each lookup breaks to the throw on null. Example: if ly_action_call and
      // ly_action_cancel are found but ly_action_chat is not, id is R.id.ly_action_chat and
      // ly_action_rate is never searched.
      id = R.id.ly_action_call;
      LinearLayout lyActionCall = ViewBindings.findChildViewById(rootView, id);
      if (lyActionCall == null) {
        break missingId;
      }

      id = R.id.ly_action_cancel;
      LinearLayout lyActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (lyActionCancel == null) {
        break missingId;
      }

      id = R.id.ly_action_chat;
      LinearLayout lyActionChat = ViewBindings.findChildViewById(rootView, id);
      if (lyActionChat == null) {
        break missingId;
      }

      id = R.id.ly_action_rate;
      LinearLayout lyActionRate = ViewBindings.findChildViewById(rootView, id);
      if (lyActionRate == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root is passed once as rootView and
      // again as lyAction.
      return new LayoutTripDetailActionsBinding((LinearLayout) rootView, lyAction, lyActionCall,
          lyActionCancel, lyActionChat, lyActionRate);
    }
    // The message names the missing view by its resource name, for example one ending in
    // id/ly_action_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
