/*
 * Wraps the v5_item_gray_bg_header layout, whose root is a single TextView that serves as both
 * root and txtHeader.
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

public final class V5ItemGrayBgHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtHeader;

  private V5ItemGrayBgHeaderBinding(@NonNull TextView rootView, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemGrayBgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemGrayBgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_gray_bg_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemGrayBgHeaderBinding bind(@NonNull View rootView) {
    // The explicit null check fails with the argument's name even where the annotation is not
    // enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the header text view is the root itself. A root of another type
    // throws ClassCastException.
    TextView txtHeader = (TextView) rootView;

    return new V5ItemGrayBgHeaderBinding((TextView) rootView, txtHeader);
  }
}
