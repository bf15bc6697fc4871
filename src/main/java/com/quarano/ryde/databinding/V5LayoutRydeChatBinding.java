/*
 * Wraps the chat layout, which exposes only its LinearLayout root and has no named children. bind
 * never looks anything up, so it never reports a missing id.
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

public final class V5LayoutRydeChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5LayoutRydeChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutRydeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutRydeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_layout_ryde_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutRydeChatBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new V5LayoutRydeChatBinding((LinearLayout) rootView);
  }
}
