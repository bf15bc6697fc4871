/*
 * Binds dialog_trip_expired to its LinearLayout root, book and close buttons and a message
 * TextView; inflate builds the views and bind finds each child by id, throwing on the first absent
 * one, before the constructor stores them.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogTripExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvMessage;

  private DialogTripExpiredBinding(@NonNull LinearLayout rootView, @NonNull Button btnBook,
      @NonNull Button btnClose, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.btnClose = btnClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind; attachToParent true then adds it to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.dialog_trip_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_book, btn_close, tv_message: if btn_close and tv_message are both absent, id
    // stays at btn_close and that is the name reported.
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogTripExpiredBinding((LinearLayout) rootView, btnBook, btnClose, tvMessage);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
