/*
 * Binds the second walkthrough screen, a ConstraintLayout root with an image, a close icon, next
 * and previous containers, a RelativeLayout and a progress bar. inflate creates the tree from
 * layout_walkthrough_2, optionally adds it to a parent, then calls bind. bind finds the six
 * children by ID in a fixed order; if any is missing, it stops and throws a NullPointerException
 * with that view's resource name. Its IDs and view types match the third and fourth walkthrough
 * bindings, so only inflate ties it to layout_walkthrough_2.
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

public final class LayoutWalkthrough2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyNext;

  @NonNull
  public final LinearLayout lyPrevious;

  @NonNull
  public final RelativeLayout lyWalkthrough;

  @NonNull
  public final ProgressBar pgConfirmDriver;

  /**
   * Private constructor; callers obtain instances through inflate or bind, which guarantee
   * non-null arguments.
   */
  private LayoutWalkthrough2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imvClose, @NonNull LinearLayout lyNext,
      @NonNull LinearLayout lyPrevious, @NonNull RelativeLayout lyWalkthrough,
      @NonNull ProgressBar pgConfirmDriver) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imvClose = imvClose;
    this.lyNext = lyNext;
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
  public static LayoutWalkthrough2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkthrough2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs.
    // Adding it to parent happens next, only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_walkthrough_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkthrough2Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block early; id keeps the value of the failed
    // lookup for the error message.
    missingId: {
      id = R.id.imageView4;
      // findChildViewById searches below rootView and returns null if no descendant has the ID; a
      // descendant of the wrong type throws ClassCastException on assignment.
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

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutWalkthrough2Binding((ConstraintLayout) rootView, imageView4, imvClose, lyNext,
          lyPrevious, lyWalkthrough, pgConfirmDriver);
    }
    // Maps the failing ID to its resource name; if ly_previous were missing, the message would end
    // in id/ly_previous.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
