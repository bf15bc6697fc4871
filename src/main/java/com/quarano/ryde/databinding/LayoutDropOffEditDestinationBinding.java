/*
 * Binds the layout_drop_off_edit_destination layout under a ConstraintLayout root, exposing an
 * image, a text view and two plain views found by ID. inflate produces the tree and bind resolves
 * the four IDs in order. It builds the binding only if every lookup succeeds, so all fields of an
 * instance are non-null, and otherwise it throws with the first missing ID's resource name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutDropOffEditDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvStop;

  /**
   * A plain View like viewLine, so it offers only View methods without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final View viewLine;

  private LayoutDropOffEditDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvStop, @NonNull View space, @NonNull TextView tvStop,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imvStop = imvStop;
    this.space = space;
    this.tvStop = tvStop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drop_off_edit_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Order of the checks: imv_stop, space, tv_stop, view_line. If both space and view_line are
    // absent, only space is reported.
    missingId: {
      id = R.id.imv_stop;
      ImageView imvStop = ViewBindings.findChildViewById(rootView, id);
      if (imvStop == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Unlike the four children, the root is not looked up but cast, so a non-ConstraintLayout
      // root throws ClassCastException here.
      return new LayoutDropOffEditDestinationBinding((ConstraintLayout) rootView, imvStop, space,
          tvStop, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
