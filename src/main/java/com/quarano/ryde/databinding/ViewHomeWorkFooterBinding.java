/*
 * Binds the view_home_work_footer layout, whose root is a single TextView. textSupport and getRoot
 * both refer to that same view, so there is no child search and nothing can be reported missing.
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

public final class ViewHomeWorkFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSupport;

  private ViewHomeWorkFooterBinding(@NonNull TextView rootView, @NonNull TextView textSupport) {
    this.rootView = rootView;
    this.textSupport = textSupport;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeWorkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeWorkFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching, which needs a non-null parent,
    // happens below.
    View root = inflater.inflate(R.layout.view_home_work_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeWorkFooterBinding bind(@NonNull View rootView) {
    // Null roots are rejected here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textSupport is the root itself, not a child, so changing its text changes the whole footer.
    // A root that is not a TextView throws ClassCastException here.
    TextView textSupport = (TextView) rootView;

    return new ViewHomeWorkFooterBinding((TextView) rootView, textSupport);
  }
}
