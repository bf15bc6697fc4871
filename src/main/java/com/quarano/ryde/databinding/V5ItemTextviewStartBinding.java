/*
 * Binds a layout whose root is itself a single TextView, exposing it both through getRoot and as
 * txtStartLocation. Since no child is searched for, bind only checks for null and casts.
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

public final class V5ItemTextviewStartBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtStartLocation;

  private V5ItemTextviewStartBinding(@NonNull TextView rootView,
      @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTextviewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTextviewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the TextView root itself; the parent, which must be non-null
    // then, receives it only when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_textview_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTextviewStartBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check turns a null argument into
    // a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtStartLocation is the root object itself, and the cast throws ClassCastException if the
    // root is not a TextView.
    TextView txtStartLocation = (TextView) rootView;

    return new V5ItemTextviewStartBinding((TextView) rootView, txtStartLocation);
  }
}
