/*
 * Binds the fourth walkthrough screen: a ConstraintLayout root with an image, a close icon, next
 * and previous containers, a RelativeLayout and a progress bar. inflate builds the tree from
 * layout_walkthrough_4, attaches it to the parent only when asked, and hands it to bind. bind
 * checks the six child IDs one after another and creates the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing view. Apart from the
 * inflated resource, it matches the second and third walkthrough bindings.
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

public final class LayoutWalkthrough4Binding implements ViewBinding {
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
   * Only bind calls this constructor, so every argument has already been checked for presence.
   */
  private LayoutWalkthrough4Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutWalkthrough4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkthrough4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, and bind
    // requires that root. A true attachToParent needs a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_walkthrough_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkthrough4Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return; id then holds the ID whose lookup came back
    // null.
    missingId: {
      id = R.id.imageView4;
      // findChildViewById yields null when no descendant of rootView has this ID, and that
      // triggers the break.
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

      // All six lookups succeeded here; the root cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutWalkthrough4Binding((ConstraintLayout) rootView, imageView4, imvClose, lyNext,
          lyPrevious, lyWalkthrough, pgConfirmDriver);
    }
    // Converts the failing numeric ID to its resource name; a missing imageView4, for example,
    // gives a message ending in id/imageView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
