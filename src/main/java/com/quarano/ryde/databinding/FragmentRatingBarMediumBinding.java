/*
 * Builds a typed holder for the layout fragment_rating_bar_medium. inflate turns the layout into a
 * view tree and passes its root to bind. bind resolves fifteen child views by ID and hands them,
 * with the root, to the private constructor. The views form five numbered positions, each with one
 * FrameLayout, one startFill ImageView and one startOut ImageView, sharing the same trailing
 * digit. The holder keeps no state beyond these final references, and a missing view ends binding
 * with an exception before any holder exists.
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
 * Instances come only from bind, which null-checks every view first, so every field is non-null
 * when a caller receives a holder.
 */
public final class FragmentRatingBarMediumBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot hands back this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers are looked up before any startFill or startOut view, so a missing container is
   * reported ahead of them.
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
   * bind checks only that some view beneath the root carries this ID, not that it sits inside the
   * container with the same digit.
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
   * Private, so bind is the single way to create a holder; the references are stored without
   * checks, relying on bind's null tests.
   */
  private FragmentRatingBarMediumBinding(@NonNull LinearLayout rootView,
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
   * The narrower return type gives callers the LinearLayout without a cast, while code using the
   * ViewBinding interface sees a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout parameters on the XML root that need a parent to resolve are not
   * applied.
   */
  @NonNull
  public static FragmentRatingBarMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout parameters even when attachToParent is
   * false; attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentRatingBarMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_rating_bar_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs. A view found with the right ID but the
   * wrong class fails its assignment with a ClassCastException.
   */
  @NonNull
  public static FragmentRatingBarMediumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // break leaves this block, skipping the return and landing on the error path with id still set
    // to the lookup that failed.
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

      // The cast runs only after all fifteen lookups succeed, so a root that is not a LinearLayout
      // fails here with a ClassCastException even when every child is present.
      return new FragmentRatingBarMediumBinding((LinearLayout) rootView, startContainer1,
          startContainer2, startContainer3, startContainer4, startContainer5, startFill1,
          startFill2, startFill3, startFill4, startFill5, startOut1, startOut2, startOut3,
          startOut4, startOut5);
    }
    // Reached only through a break. The name has the form package:type/entry, e.g.
    // "com.quarano.ryde:id/startFill3". An ID unknown to these resources makes getResourceName
    // throw instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
