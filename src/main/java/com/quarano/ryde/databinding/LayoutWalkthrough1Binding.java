/*
 * Binds the first walkthrough screen: a ConstraintLayout root holding an image, a close icon, a
 * next container, a RelativeLayout and a progress bar. inflate builds the tree from
 * layout_walkthrough_1 and hands it to bind. bind resolves the five children by ID in order and
 * returns a binding only if each is found; otherwise it throws a NullPointerException naming the
 * first missing ID. Unlike the other walkthrough bindings here, it has no previous control, and
 * its RelativeLayout uses the ly_walkthrough_1 ID.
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

public final class LayoutWalkthrough1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyNext;

  @NonNull
  public final RelativeLayout lyWalkthrough1;

  @NonNull
  public final ProgressBar pgConfirmDriver;

  /**
   * Private, so only bind creates instances, after confirming each view exists.
   */
  private LayoutWalkthrough1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imvClose, @NonNull LinearLayout lyNext,
      @NonNull RelativeLayout lyWalkthrough1, @NonNull ProgressBar pgConfirmDriver) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imvClose = imvClose;
    this.lyNext = lyNext;
    this.lyWalkthrough1 = lyWalkthrough1;
    this.pgConfirmDriver = pgConfirmDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkthrough1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkthrough1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return this layout's root instead of parent, which is
    // what bind expects. If attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_walkthrough_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkthrough1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id then still holds the ID that was not
    // found.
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

      id = R.id.ly_next;
      LinearLayout lyNext = ViewBindings.findChildViewById(rootView, id);
      if (lyNext == null) {
        break missingId;
      }

      // This screen looks up ly_walkthrough_1, while the other walkthrough bindings look up
      // ly_walkthrough, so a tree lacking this exact ID fails here.
      id = R.id.ly_walkthrough_1;
      RelativeLayout lyWalkthrough1 = ViewBindings.findChildViewById(rootView, id);
      if (lyWalkthrough1 == null) {
        break missingId;
      }

      id = R.id.pg_confirm_driver;
      ProgressBar pgConfirmDriver = ViewBindings.findChildViewById(rootView, id);
      if (pgConfirmDriver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutWalkthrough1Binding((ConstraintLayout) rootView, imageView4, imvClose,
          lyNext, lyWalkthrough1, pgConfirmDriver);
    }
    // getResourceName converts the numeric ID into a readable name, for example one ending in
    // id/imv_close, so the error states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
