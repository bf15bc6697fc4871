/*
 * Binds a lost-and-found card row whose LinearLayout root contains a CardView field named cv, an
 * ImageView, a message container and two text views. bind checks the five children by id in field
 * order, keeping the current id so the exception can name whichever one is absent. The inflate
 * overloads are wrappers that produce a root and then call bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutLostFoundCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * Always bound when bind succeeds; nothing here changes its visibility, so whether it shows is
   * up to callers.
   */
  @NonNull
  public final ImageView imvUnread;

  @NonNull
  public final LinearLayout lyMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private LayoutLostFoundCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull ImageView imvUnread, @NonNull LinearLayout lyMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cv = cv;
    this.imvUnread = imvUnread;
    this.lyMessage = lyMessage;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLostFoundCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLostFoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent then calls addView on it,
    // so a parent must be supplied in that case.
    View root = inflater.inflate(R.layout.layout_lost_found_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLostFoundCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // If the first lookup fails, id still holds its value and the exception names it without the
      // other four lookups running.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.imv_unread;
      ImageView imvUnread = ViewBindings.findChildViewById(rootView, id);
      if (imvUnread == null) {
        break missingId;
      }

      id = R.id.ly_message;
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even after every child was found.
      return new LayoutLostFoundCardBinding((LinearLayout) rootView, cv, imvUnread, lyMessage,
          tvMessage, tvName);
    }
    // Reached only through a break; the message names the one id that stopped the lookups, not
    // every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
