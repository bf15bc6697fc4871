/*
 * Binds a dialog layout rooted in a LinearLayout that holds a close Button, a
 * RepeatGrayCircleBackground view, two ImageViews and two TextViews. Callers get the tree through
 * either inflate overload, or they pass an existing root to bind. bind checks all six children in
 * a fixed order and constructs the holder only when every lookup succeeds; the first absent child
 * aborts with an exception naming its resource.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class V5DialogCdgChangeAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final ImageView end;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtStartLocation;

  private V5DialogCdgChangeAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull RepeatGrayCircleBackground circles,
      @NonNull ImageView end, @NonNull ImageView start, @NonNull TextView txtEndLocation,
      @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.circles = circles;
    this.end = end;
    this.start = start;
    this.txtEndLocation = txtEndLocation;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogCdgChangeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogCdgChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the optional attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.v5_dialog_cdg_change_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogCdgChangeAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the failing ID, so one throw site serves all six checks.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.circles;
      // The generic lookup takes its type from this declaration, so a view with this ID but of
      // another class fails with ClassCastException instead of returning null.
      RepeatGrayCircleBackground circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.end;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new V5DialogCdgChangeAddressBinding((LinearLayout) rootView, btnClose, circles, end,
          start, txtEndLocation, txtStartLocation);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
