/*
 * Holds a typed reference to the fragment_test_map layout, whose LinearLayout root exposes no
 * child views, so getRoot is the only accessor. inflate builds the tree, and bind checks the view
 * for null and casts it.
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

public final class FragmentTestMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTestMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false only shapes layout params; with attachToParent true
    // it must be non-null.
    View root = inflater.inflate(R.layout.fragment_test_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestMapBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root. Since there are no child lookups to fail
    // first, this check is where a null root is caught.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentTestMapBinding((LinearLayout) rootView);
  }
}
