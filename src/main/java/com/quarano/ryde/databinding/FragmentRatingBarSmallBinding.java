/*
 * Wraps the layout fragment_rating_bar_small in a holder of direct view references. Either inflate
 * overload builds the view tree and then calls bind. bind searches beneath the root for fifteen
 * IDs in a fixed order: five startContainer FrameLayouts, then five startFill and five startOut
 * ImageViews. Only when all are found does it cast the root to LinearLayout and call the private
 * constructor. The first lookup that returns null ends binding with a NullPointerException naming
 * that resource.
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
 * Holds final references only; a holder, once built, never changes which views it points to.
 */
public final class FragmentRatingBarSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five containers, numbered 1 to 5, each paired by digit with a startFill and a startOut view
   * below.
   */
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

  /**
   * Any view under the root with this ID satisfies the lookup, wherever it is nested.
   */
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

  /**
   * Looked up last, so these are reported only when every container and fill view was found.
   */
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
   * Reachable only from bind, which has already ensured none of the sixteen arguments is null.
   */
  private FragmentRatingBarSmallBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout startContainer1, @NonNull FrameLayout startContainer2,
      @NonNull FrameLayout startContainer3, @NonNull FrameLayout startContainer4,
      @NonNull FrameLayout startContainer5, @NonNull ImageView startFill1,
      @NonNull ImageView startFill2, @NonNull ImageView startFill3, @NonNull ImageView startFill4,
      @NonNull ImageView startFill5, @NonNull ImageView startOut1, @NonNull ImageView startOut2,
      @NonNull ImageView startOut3, @NonNull ImageView startOut4, @NonNull ImageView startOut5) {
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

  /**
   * Returns the LinearLayout directly, so callers need no cast when adding or measuring it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentRatingBarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentRatingBarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; true would make inflate return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_rating_bar_small, parent, false);
    // Attaching here rather than inside inflate still lets the parent's layout parameters apply to
    // the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception from bind occurs after any addView above has already run.
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere. Since the lookups are generic, a view with a matching ID
   * but a different class throws a ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentRatingBarSmallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break out past the return to the error path.
    missingId: {
      id = R.id.startContainer1;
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

      // The LinearLayout cast happens only after every lookup has passed; a root of another class
      // throws a ClassCastException here.
      return new FragmentRatingBarSmallBinding((LinearLayout) rootView, startContainer1,
          startContainer2, startContainer3, startContainer4, startContainer5, startFill1,
          startFill2, startFill3, startFill4, startFill5, startOut1, startOut2, startOut3,
          startOut4, startOut5);
    }
    // id is the last ID tried, the one whose view was not found. The message reads e.g. "Missing
    // required view with ID: com.quarano.ryde:id/startOut5".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled with a NullPointerException rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
