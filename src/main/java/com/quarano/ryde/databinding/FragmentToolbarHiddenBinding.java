/*
 * Holds typed references to the fragment_toolbar_hidden layout, which has fewer views than the
 * fragment_toolbar binding: one ImageView, an appcompat Toolbar and two TextViews under a
 * LinearLayout root. inflate supplies bind with a freshly inflated root. bind looks up the four
 * children by id in order, takes layoutToolbar to be the root itself, and constructs the binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentToolbarHiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout layoutToolbar;

  /**
   * This is the appcompat Toolbar, so the view under toolbar_content must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final Toolbar toolbarContent;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvReport;

  private FragmentToolbarHiddenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull LinearLayout layoutToolbar, @NonNull Toolbar toolbarContent,
      @NonNull TextView toolbarTitle, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.layoutToolbar = layoutToolbar;
    this.toolbarContent = toolbarContent;
    this.toolbarTitle = toolbarTitle;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_toolbar_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarHiddenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // id is updated before every search, so when the block is left early it identifies the view
    // that was not found.
    missingId: {
      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      // No lookup is made: layoutToolbar is the root cast to LinearLayout, so a root of another
      // type throws ClassCastException here.
      LinearLayout layoutToolbar = (LinearLayout) rootView;

      id = R.id.toolbar_content;
      Toolbar toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new FragmentToolbarHiddenBinding((LinearLayout) rootView, imvBack, layoutToolbar,
          toolbarContent, toolbarTitle, tvReport);
    }
    // Converts the failing id into its full resource name. For example, if imv_back and
    // toolbar_content are found but toolbar_title is not, toolbar_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
