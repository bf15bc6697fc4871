/*
 * Holds typed references to the fragment_toolbar layout: a LinearLayout root holding three
 * ImageViews, an appcompat Toolbar and two TextViews. inflate builds the tree and hands its root
 * to bind. bind resolves those six children by id in declaration order, takes layoutToolbar to be
 * the root itself, and passes all seven views to the private constructor. A missing child ends
 * bind with a NullPointerException naming its id, so a binding is never returned with a null
 * field.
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

public final class FragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTwo;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvCall;

  @NonNull
  public final LinearLayout layoutToolbar;

  /**
   * This is the appcompat Toolbar. The cast in bind requires the view under toolbar_content to be
   * that class or a subclass, not the framework Toolbar.
   */
  @NonNull
  public final Toolbar toolbarContent;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvReport;

  private FragmentToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTwo,
      @NonNull ImageView imvBack, @NonNull ImageView imvCall, @NonNull LinearLayout layoutToolbar,
      @NonNull Toolbar toolbarContent, @NonNull TextView toolbarTitle,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.btnTwo = btnTwo;
    this.imvBack = imvBack;
    this.imvCall = imvCall;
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
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards only on request; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the error message
    // after the block.
    missingId: {
      id = R.id.btn_two;
      ImageView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_call;
      ImageView imvCall = ViewBindings.findChildViewById(rootView, id);
      if (imvCall == null) {
        break missingId;
      }

      // layoutToolbar is not searched for; it is the root cast to LinearLayout, so it and getRoot
      // return the same view.
      LinearLayout layoutToolbar = (LinearLayout) rootView;

      id = R.id.toolbar_content;
      // The generic result is cast to Toolbar on assignment, so a view of another type here throws
      // ClassCastException rather than yielding null.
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

      return new FragmentToolbarBinding((LinearLayout) rootView, btnTwo, imvBack, imvCall,
          layoutToolbar, toolbarContent, toolbarTitle, tvReport);
    }
    // Names the first id missing in lookup order. For example, if btn_two and imv_back exist but
    // imv_call does not, imv_call is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
