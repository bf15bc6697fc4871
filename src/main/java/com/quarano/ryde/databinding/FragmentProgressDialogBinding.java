/*
 * Inflates the progress-dialog layout, or takes an existing root, and holds typed references to
 * its FrameLayout root and its single CircularProgressView. Both inflate overloads end in bind,
 * which can also be called directly on a view tree that is already inflated.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;

public final class FragmentProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressView progressView;

  private FragmentProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters without adding
    // the view; attaching happens separately below, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
      if (progressView == null) {
        id = R.id.progress_view;
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after the child lookup succeeded.
      return new FragmentProgressDialogBinding((FrameLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
