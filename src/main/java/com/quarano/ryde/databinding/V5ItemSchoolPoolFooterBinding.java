/*
 * Binds a footer layout whose root is itself a TextView. The single field textSupport and the root
 * are therefore the same object, and no child lookup takes place.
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

public final class V5ItemSchoolPoolFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSupport;

  private V5ItemSchoolPoolFooterBinding(@NonNull TextView rootView, @NonNull TextView textSupport) {
    this.rootView = rootView;
    this.textSupport = textSupport;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemSchoolPoolFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemSchoolPoolFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_school_pool_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemSchoolPoolFooterBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with a NullPointerException whose message is
    // rootView, before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the support text.
    TextView textSupport = (TextView) rootView;

    // Passes the root twice, so getRoot() and textSupport always return the same TextView. A root
    // of any other type fails at the cast above with ClassCastException.
    return new V5ItemSchoolPoolFooterBinding((TextView) rootView, textSupport);
  }
}
