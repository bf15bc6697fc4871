/*
 * Wraps an inflated start_small layout with a LinearLayout root and exposes ten ImageView
 * children, startFill1 to startFill5 and startOut1 to startOut5. The inflate overloads build the
 * tree from R.layout.start_small and pass its root to bind. bind resolves each child by id in
 * declaration order and constructs the binding only when none is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Uses the same ten image ids as StartBigBinding but has no FrameLayout containers; since ids are
 * searched anywhere beneath the root, how the images are nested in the layout does not matter
 * here.
 */
public final class StartSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView startFill1;

  @NonNull
  public final ImageView startFill2;

  @NonNull
  public final ImageView startFill3;

  @NonNull
  public final ImageView startFill4;

  @NonNull
  public final ImageView startFill5;

  @NonNull
  public final ImageView startOut1;

  @NonNull
  public final ImageView startOut2;

  @NonNull
  public final ImageView startOut3;

  @NonNull
  public final ImageView startOut4;

  @NonNull
  public final ImageView startOut5;

  /**
   * Only bind calls this, with ten non-null views and the cast root.
   */
  private StartSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView startFill1,
      @NonNull ImageView startFill2, @NonNull ImageView startFill3, @NonNull ImageView startFill4,
      @NonNull ImageView startFill5, @NonNull ImageView startOut1, @NonNull ImageView startOut2,
      @NonNull ImageView startOut3, @NonNull ImageView startOut4, @NonNull ImageView startOut5) {
    this.rootView = rootView;
    this.startFill1 = startFill1;
    this.startFill2 = startFill2;
    this.startFill3 = startFill3;
    this.startFill4 = startFill4;
    this.startFill5 = startFill5;
    this.startOut1 = startOut1;
    this.startOut2 = startOut2;
    this.startOut3 = startOut3;
    this.startOut4 = startOut4;
    this.startOut5 = startOut5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned View is the layout
    // root, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.start_small, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSmallBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it at the first missing view's id.
    missingId: {
      id = R.id.startFill1;
      // Returns null either when no descendant has this id or when rootView is not a ViewGroup.
      ImageView startFill1 = ViewBindings.findChildViewById(rootView, id);
      if (startFill1 == null) {
        break missingId;
      }

      id = R.id.startFill2;
      ImageView startFill2 = ViewBindings.findChildViewById(rootView, id);
      if (startFill2 == null) {
        break missingId;
      }

      id = R.id.startFill3;
      ImageView startFill3 = ViewBindings.findChildViewById(rootView, id);
      if (startFill3 == null) {
        break missingId;
      }

      id = R.id.startFill4;
      ImageView startFill4 = ViewBindings.findChildViewById(rootView, id);
      if (startFill4 == null) {
        break missingId;
      }

      id = R.id.startFill5;
      ImageView startFill5 = ViewBindings.findChildViewById(rootView, id);
      if (startFill5 == null) {
        break missingId;
      }

      id = R.id.startOut1;
      ImageView startOut1 = ViewBindings.findChildViewById(rootView, id);
      if (startOut1 == null) {
        break missingId;
      }

      id = R.id.startOut2;
      ImageView startOut2 = ViewBindings.findChildViewById(rootView, id);
      if (startOut2 == null) {
        break missingId;
      }

      id = R.id.startOut3;
      ImageView startOut3 = ViewBindings.findChildViewById(rootView, id);
      if (startOut3 == null) {
        break missingId;
      }

      id = R.id.startOut4;
      ImageView startOut4 = ViewBindings.findChildViewById(rootView, id);
      if (startOut4 == null) {
        break missingId;
      }

      id = R.id.startOut5;
      ImageView startOut5 = ViewBindings.findChildViewById(rootView, id);
      if (startOut5 == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root's cast to LinearLayout is not checked
      // beforehand and throws ClassCastException on another type.
      return new StartSmallBinding((LinearLayout) rootView, startFill1, startFill2, startFill3,
          startFill4, startFill5, startOut1, startOut2, startOut3, startOut4, startOut5);
    }
    // Example: with startOut2 absent and the six views before it present, id is R.id.startOut2 and
    // the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
