/*
 * Wraps an inflated start_big layout, a LinearLayout root, and holds direct references to fifteen
 * child views: five FrameLayout containers and ten ImageViews in two numbered groups of five. Both
 * inflate overloads build the view tree from R.layout.start_big and hand its root to bind. bind
 * looks up every child by id in a fixed order, then either builds the binding or throws. The
 * public final fields give direct access to those views without repeated searches, and getRoot
 * gives the tree to place or show.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Instances exist only through bind, so every field refers to a view found under one root.
 */
public final class StartBigBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it with a narrower type than
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout startContainer1;

  @NonNull
  public final FrameLayout startContainer2;

  @NonNull
  public final FrameLayout startContainer3;

  @NonNull
  public final FrameLayout startContainer4;

  @NonNull
  public final FrameLayout startContainer5;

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

  private StartBigBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout startContainer1,
      @NonNull FrameLayout startContainer2, @NonNull FrameLayout startContainer3,
      @NonNull FrameLayout startContainer4, @NonNull FrameLayout startContainer5,
      @NonNull ImageView startFill1, @NonNull ImageView startFill2, @NonNull ImageView startFill3,
      @NonNull ImageView startFill4, @NonNull ImageView startFill5, @NonNull ImageView startOut1,
      @NonNull ImageView startOut2, @NonNull ImageView startOut3, @NonNull ImageView startOut4,
      @NonNull ImageView startOut5) {
    this.rootView = rootView;
    this.startContainer1 = startContainer1;
    this.startContainer2 = startContainer2;
    this.startContainer3 = startContainer3;
    this.startContainer4 = startContainer4;
    this.startContainer5 = startContainer5;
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
  public static StartBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the step below; passing true here would make inflate return the parent instead of
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.start_big, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBigBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left by break, it still holds the id of
    // the view that was not found.
    int id;
    // Leaving this labeled block early is the only path to the exception below; finishing every
    // lookup returns from inside it.
    missingId: {
      id = R.id.startContainer1;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when rootView is not a ViewGroup, in which case this first lookup already
      // fails.
      FrameLayout startContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer1 == null) {
        break missingId;
      }

      id = R.id.startContainer2;
      FrameLayout startContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer2 == null) {
        break missingId;
      }

      id = R.id.startContainer3;
      FrameLayout startContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer3 == null) {
        break missingId;
      }

      id = R.id.startContainer4;
      FrameLayout startContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer4 == null) {
        break missingId;
      }

      id = R.id.startContainer5;
      FrameLayout startContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer5 == null) {
        break missingId;
      }

      id = R.id.startFill1;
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

      // The cast runs only after all lookups succeed; a root of another view type throws
      // ClassCastException here rather than the missing-id error.
      return new StartBigBinding((LinearLayout) rootView, startContainer1, startContainer2,
          startContainer3, startContainer4, startContainer5, startFill1, startFill2, startFill3,
          startFill4, startFill5, startOut1, startOut2, startOut3, startOut4, startOut5);
    }
    // Example: if startFill3 is absent but the five containers and the first two fills are found,
    // id is R.id.startFill3 here and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
