/*
 * Binds the v5_custom_view_repeat_day layout, a LinearLayout root holding seven CheckedTextView
 * children named d0 through d6. Either inflate overload inflates the layout and passes its root to
 * bind. bind checks the seven ids in order from d0 to d6 and constructs the binding only when all
 * are present.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Binds v5_custom_view_repeat_day. Here d0 to d6 are CheckedTextView, while in the repeat and trip
 * type popups the same names are DayView. Because R.id.d0 and the others are shared constants, the
 * lookups only find views inside this root, so a same-id view in another layout is never picked
 * up.
 */
public final class V5CustomViewRepeatDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each day field is a CheckedTextView, so its checked state is read and set through the standard
   * Checkable methods on that field.
   */
  @NonNull
  public final CheckedTextView d0;

  @NonNull
  public final CheckedTextView d1;

  @NonNull
  public final CheckedTextView d2;

  @NonNull
  public final CheckedTextView d3;

  @NonNull
  public final CheckedTextView d4;

  @NonNull
  public final CheckedTextView d5;

  @NonNull
  public final CheckedTextView d6;

  private V5CustomViewRepeatDayBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView d0, @NonNull CheckedTextView d1, @NonNull CheckedTextView d2,
      @NonNull CheckedTextView d3, @NonNull CheckedTextView d4, @NonNull CheckedTextView d5,
      @NonNull CheckedTextView d6) {
    this.rootView = rootView;
    this.d0 = d0;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CustomViewRepeatDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone root with no parent and no layout parameters from a container. Use the
    // three-argument overload to get parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5CustomViewRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which bind
    // needs. addView below attaches it only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_custom_view_repeat_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CustomViewRepeatDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With d3 absent, d0 to d2 are found, the block breaks with id equal to R.id.d3, and d4 to d6
    // are never looked up.
    missingId: {
      id = R.id.d0;
      CheckedTextView d0 = ViewBindings.findChildViewById(rootView, id);
      if (d0 == null) {
        break missingId;
      }

      id = R.id.d1;
      CheckedTextView d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      CheckedTextView d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      CheckedTextView d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      CheckedTextView d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      CheckedTextView d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      CheckedTextView d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is of another
      // type, even when all seven days were found.
      return new V5CustomViewRepeatDayBinding((LinearLayout) rootView, d0, d1, d2, d3, d4, d5, d6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
