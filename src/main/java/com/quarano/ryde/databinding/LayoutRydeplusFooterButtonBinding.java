/*
 * Binds one ride-plus footer button layout, exposing an inner container and its title text. Each
 * inflate overload inflates R.layout.layout_rydeplus_footer_button and passes the root to bind.
 * bind looks up both children by id and throws, naming the first one that is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Use the {@link LayoutRydeplusFooterButtonBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeplusFooterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate view from rootView, unlike the banner
   * binding, which reuses its root.
   */
  @NonNull
  public final LinearLayout lyFooterButton;

  @NonNull
  public final TextView tvTitle;

  private LayoutRydeplusFooterButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFooterButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyFooterButton = lyFooterButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydeplusFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the button detached; no parent means no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeplusFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_rydeplus_footer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeplusFooterButtonBinding bind(@NonNull View rootView) {
    int id;
    // ly_footer_button is checked first, so if both views are missing, the error names
    // ly_footer_button.
    missingId: {
      id = R.id.ly_footer_button;
      LinearLayout lyFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (lyFooterButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded and the root can be cast to LinearLayout.
      return new LayoutRydeplusFooterButtonBinding((LinearLayout) rootView, lyFooterButton,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
