/*
 * Wraps the LinearLayout root of a layout with no id-bound children, so the binding holds only
 * that root. The inflate methods inflate the layout and hand its root to bind, which rejects null
 * and casts the view.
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

public final class FragmentRydesendEduThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRydesendEduThirdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydesendEduThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendEduThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is left to the flag below, which calls addView and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rydesend_edu_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendEduThirdBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding from being built around
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout; any other view type throws
    // ClassCastException.
    return new FragmentRydesendEduThirdBinding((LinearLayout) rootView);
  }
}
