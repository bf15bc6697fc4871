/*
 * Binds the header layout that holds the add-home and add-work rows, giving typed access to its
 * three LinearLayout fields. The inflate overloads build the view tree and pass it to bind. bind
 * looks up two children by id and uses the root itself as the third field, so lyAddHomeWork and
 * getRoot return the same object. A missing child makes bind throw with that child's resource
 * name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHomeWorkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAddHome;

  @NonNull
  public final LinearLayout lyAddHomeWork;

  @NonNull
  public final LinearLayout lyAddWork;

  private LayoutHomeWorkHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAddHome, @NonNull LinearLayout lyAddHomeWork,
      @NonNull LinearLayout lyAddWork) {
    this.rootView = rootView;
    this.lyAddHome = lyAddHome;
    this.lyAddHomeWork = lyAddHomeWork;
    this.lyAddWork = lyAddWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_work_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ly_add_home;
      LinearLayout lyAddHome = ViewBindings.findChildViewById(rootView, id);
      if (lyAddHome == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so no id check is needed and this step can never
      // take the missing-view path. The cast means the root must be a LinearLayout.
      LinearLayout lyAddHomeWork = (LinearLayout) rootView;

      id = R.id.ly_add_work;
      LinearLayout lyAddWork = ViewBindings.findChildViewById(rootView, id);
      if (lyAddWork == null) {
        break missingId;
      }

      return new LayoutHomeWorkHeaderBinding((LinearLayout) rootView, lyAddHome, lyAddHomeWork,
          lyAddWork);
    }
    // id still holds the value of whichever of the two lookups failed, so the message names that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
