/*
 * Wraps the LinearLayout root of a layout that has no id-bound children, so the binding holds only
 * that root. The inflate methods inflate the layout and pass its root to bind, which checks for
 * null and casts it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class FragmentRydesendEduFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRydesendEduFirstBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydesendEduFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendEduFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done explicitly, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rydesend_edu_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendEduFirstBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout; any other view type throws
    // ClassCastException here.
    return new FragmentRydesendEduFirstBinding((LinearLayout) rootView);
  }
}
