/*
 * Binds the list_special_request row, whose root LinearLayout doubles as lySpecialRequest, plus a
 * divider and two text views. inflate builds the layout and hands its root to bind, which checks
 * each child ID and builds the binding only if all of them are present.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ListSpecialRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout lySpecialRequest;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  private ListSpecialRequestBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull LinearLayout lySpecialRequest, @NonNull TextView tvAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.lySpecialRequest = lySpecialRequest;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSpecialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSpecialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so bind gets the row
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_special_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSpecialRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as lySpecialRequest, so this field and getRoot
      // return the same object, and no ID check is needed for it.
      LinearLayout lySpecialRequest = (LinearLayout) rootView;

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListSpecialRequestBinding((LinearLayout) rootView, dividerTop, lySpecialRequest,
          tvAmount, tvTitle);
    }
    // Reached only through a break, with id still holding the missing view's ID; if only tv_amount
    // is absent, tv_title is never checked and the message names tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
