/*
 * Binds the walkthrough layout's six required views to typed final fields so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and then hand it to bind. bind looks up each view by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. A binding only holds
 * references and never reassigns them after construction.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutWalkthrough5Binding implements ViewBinding {
  /**
   * The top-level view of the tree; getRoot returns this same reference on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyDone;

  @NonNull
  public final LinearLayout lyPrevious;

  @NonNull
  public final RelativeLayout lyWalkthrough;

  @NonNull
  public final ProgressBar pgConfirmDriver;

  private LayoutWalkthrough5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imvClose, @NonNull LinearLayout lyDone,
      @NonNull LinearLayout lyPrevious, @NonNull RelativeLayout lyWalkthrough,
      @NonNull ProgressBar pgConfirmDriver) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imvClose = imvClose;
    this.lyDone = lyDone;
    this.lyPrevious = lyPrevious;
    this.lyWalkthrough = lyWalkthrough;
    this.pgConfirmDriver = pgConfirmDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkthrough5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned tree is detached and the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkthrough5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching is done
    // by hand below, so when attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_walkthrough_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkthrough5Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Every lookup shares one exit: if imv_close is absent, the block is left right there with id
    // still holding imv_close, and ly_done onward are never searched.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ly_done;
      LinearLayout lyDone = ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      id = R.id.ly_previous;
      LinearLayout lyPrevious = ViewBindings.findChildViewById(rootView, id);
      if (lyPrevious == null) {
        break missingId;
      }

      id = R.id.ly_walkthrough;
      RelativeLayout lyWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (lyWalkthrough == null) {
        break missingId;
      }

      id = R.id.pg_confirm_driver;
      ProgressBar pgConfirmDriver = ViewBindings.findChildViewById(rootView, id);
      if (pgConfirmDriver == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose top view is any other type
      // throws ClassCastException rather than the missing-view error.
      return new LayoutWalkthrough5Binding((ConstraintLayout) rootView, imageView4, imvClose,
          lyDone, lyPrevious, lyWalkthrough, pgConfirmDriver);
    }
    // Turns the numeric id into its resource name so the exception message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
