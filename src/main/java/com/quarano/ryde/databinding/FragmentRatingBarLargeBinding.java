/*
 * Binds the large rating bar layout, which bind expects to hold fifteen child views in three
 * numbered series: five FrameLayout containers, startFill1 to 5 and startOut1 to 5. Each is
 * resolved by ID into a public final field, and the root LinearLayout stays private behind
 * getRoot. bind checks all containers first, then all fills, then all outs, and throws on the
 * first one absent. Otherwise it returns a binding whose every field is non-null.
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

public final class FragmentRatingBarLargeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot hands back the concrete root class without a cast at the call
   * site.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each series has exactly five members; a different count needs a field, a constructor parameter
   * and a lookup in bind to change together.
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
   * Parameters come grouped by series, in the same order as the lookups in bind; the private
   * constructor only stores them.
   */
  private FragmentRatingBarLargeBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rating_bar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBarLargeBinding bind(@NonNull View rootView) {
    // Holds the ID of the first view not found; it is set only on the break paths, which are the
    // only way to reach the code after the block.
    int id;
    missingId: {
      // Order decides the error: with startContainer4 and startFill2 both missing, containers are
      // checked first, so the message names startContainer4.
      FrameLayout startContainer1 = ViewBindings.findChildViewById(rootView, R.id.startContainer1);
      if (startContainer1 == null) {
        id = R.id.startContainer1;
        break missingId;
      }
      FrameLayout startContainer2 = ViewBindings.findChildViewById(rootView, R.id.startContainer2);
      if (startContainer2 == null) {
        id = R.id.startContainer2;
        break missingId;
      }
      FrameLayout startContainer3 = ViewBindings.findChildViewById(rootView, R.id.startContainer3);
      if (startContainer3 == null) {
        id = R.id.startContainer3;
        break missingId;
      }
      FrameLayout startContainer4 = ViewBindings.findChildViewById(rootView, R.id.startContainer4);
      if (startContainer4 == null) {
        id = R.id.startContainer4;
        break missingId;
      }
      FrameLayout startContainer5 = ViewBindings.findChildViewById(rootView, R.id.startContainer5);
      if (startContainer5 == null) {
        id = R.id.startContainer5;
        break missingId;
      }
      // The fill series is checked only after all five containers were found.
      ImageView startFill1 = ViewBindings.findChildViewById(rootView, R.id.startFill1);
      if (startFill1 == null) {
        id = R.id.startFill1;
        break missingId;
      }
      ImageView startFill2 = ViewBindings.findChildViewById(rootView, R.id.startFill2);
      if (startFill2 == null) {
        id = R.id.startFill2;
        break missingId;
      }
      ImageView startFill3 = ViewBindings.findChildViewById(rootView, R.id.startFill3);
      if (startFill3 == null) {
        id = R.id.startFill3;
        break missingId;
      }
      ImageView startFill4 = ViewBindings.findChildViewById(rootView, R.id.startFill4);
      if (startFill4 == null) {
        id = R.id.startFill4;
        break missingId;
      }
      ImageView startFill5 = ViewBindings.findChildViewById(rootView, R.id.startFill5);
      if (startFill5 == null) {
        id = R.id.startFill5;
        break missingId;
      }
      // The startOut series is checked last; a miss here means every container and fill was
      // present.
      ImageView startOut1 = ViewBindings.findChildViewById(rootView, R.id.startOut1);
      if (startOut1 == null) {
        id = R.id.startOut1;
        break missingId;
      }
      ImageView startOut2 = ViewBindings.findChildViewById(rootView, R.id.startOut2);
      if (startOut2 == null) {
        id = R.id.startOut2;
        break missingId;
      }
      ImageView startOut3 = ViewBindings.findChildViewById(rootView, R.id.startOut3);
      if (startOut3 == null) {
        id = R.id.startOut3;
        break missingId;
      }
      ImageView startOut4 = ViewBindings.findChildViewById(rootView, R.id.startOut4);
      if (startOut4 == null) {
        id = R.id.startOut4;
        break missingId;
      }
      ImageView startOut5 = ViewBindings.findChildViewById(rootView, R.id.startOut5);
      if (startOut5 == null) {
        id = R.id.startOut5;
        break missingId;
      }
      // The root is not checked until this cast; a root that is not a LinearLayout throws
      // ClassCastException even after all fifteen children were found.
      return new FragmentRatingBarLargeBinding((LinearLayout) rootView, startContainer1,
          startContainer2, startContainer3, startContainer4, startContainer5, startFill1, startFill2,
          startFill3, startFill4, startFill5, startOut1, startOut2, startOut3, startOut4,
          startOut5);
    }
    // Turns the stored numeric ID into its resource name so the message names the absent view; the
    // exception escapes bind and any inflate that called it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
