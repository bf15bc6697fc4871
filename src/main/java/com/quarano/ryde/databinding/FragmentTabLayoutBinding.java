/*
 * Holds a typed reference to the fragment_tab_layout layout, whose whole content is a single
 * TextView. inflate builds it, and bind wraps the given view, so rootView and txtTitle always
 * refer to the same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class FragmentTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private FragmentTabLayoutBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. A null root is therefore rejected here with a
    // NullPointerException naming the parameter, before the cast could silently pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself; a root that is not a TextView throws ClassCastException here.
    TextView txtTitle = (TextView) rootView;

    return new FragmentTabLayoutBinding((TextView) rootView, txtTitle);
  }
}
