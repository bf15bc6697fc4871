/*
 * Wraps the LinearLayout root of a layout that binds no child views by id, so getRoot is the only
 * accessor. Both inflate methods end in bind, which rejects a null root and then casts it.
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

public final class FragmentRydesendEduSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRydesendEduSecondBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydesendEduSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendEduSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rydesend_edu_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendEduSecondBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check fails early with the message "rootView"
    // instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
    return new FragmentRydesendEduSecondBinding((LinearLayout) rootView);
  }
}
