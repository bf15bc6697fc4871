/*
 * Binds the create-trip bottom bar layout, whose LinearLayout root is also exposed as
 * bottomContainer and holds a confirm Button and a popup ImageButton. Both inflate overloads end
 * in bind, which resolves the two buttons in order and throws if either is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5LayoutCreateTripBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnPopup;

  private V5LayoutCreateTripBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull Button btnConfirm,
      @NonNull ImageButton btnPopup) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnConfirm = btnConfirm;
    this.btnPopup = btnPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, because attaching through the inflater would return
    // parent rather than the root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as bottomContainer, so it needs no lookup and can never be the missing
      // view.
      LinearLayout bottomContainer = (LinearLayout) rootView;

      // id is set before each search, so the error after the block names the first child that was
      // not found.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPopup;
      ImageButton btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      return new V5LayoutCreateTripBottomBinding((LinearLayout) rootView, bottomContainer,
          btnConfirm, btnPopup);
    }
    // For example, if btnConfirm is found but btnPopup is not, id still holds R.id.btnPopup, and
    // getResourceName turns it into its full package:id/btnPopup form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
