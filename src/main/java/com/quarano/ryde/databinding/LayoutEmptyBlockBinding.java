/*
 * Wraps layout_empty_block, a LinearLayout root with one required LinearLayout child, in a typed
 * holder. inflate creates the views and passes the root to bind, which throws NullPointerException
 * naming ly_empty_block if that child is absent.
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

public final class LayoutEmptyBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyEmptyBlock;

  private LayoutEmptyBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyEmptyBlock) {
    this.rootView = rootView;
    this.lyEmptyBlock = lyEmptyBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_empty_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The search covers views below the root, so this child is a separate object from the root
      // passed in.
      LinearLayout lyEmptyBlock = ViewBindings.findChildViewById(rootView, R.id.ly_empty_block);
      if (lyEmptyBlock == null) {
        id = R.id.ly_empty_block;
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException here.
      return new LayoutEmptyBlockBinding((LinearLayout) rootView, lyEmptyBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
