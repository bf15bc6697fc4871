/*
 * Wraps the v5_item_empty_text layout, whose root is itself a TextView, so binding needs no child
 * lookups and exposes one view under two names.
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

public final class V5ItemEmptyTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtEmpty;

  private V5ItemEmptyTextBinding(@NonNull TextView rootView, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.v5_item_empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemEmptyTextBinding bind(@NonNull View rootView) {
    // This explicit check fails with the argument's name for callers that ignore the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtEmpty and rootView are the same object; a root of another type fails here with
    // ClassCastException.
    TextView txtEmpty = (TextView) rootView;

    return new V5ItemEmptyTextBinding((TextView) rootView, txtEmpty);
  }
}
