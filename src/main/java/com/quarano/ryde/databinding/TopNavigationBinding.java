/*
 * Wraps an inflated top_navigation layout whose root is a FrameLayout and exposes two ImageButtons
 * and a TextView found beneath it. inflate builds the tree and delegates to bind. bind looks up
 * menuAppIcon, menuLeft and then txt_title, and fails on the first one absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class TopNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton menuAppIcon;

  @NonNull
  public final ImageButton menuLeft;

  @NonNull
  public final TextView txtTitle;

  private TopNavigationBinding(@NonNull FrameLayout rootView, @NonNull ImageButton menuAppIcon,
      @NonNull ImageButton menuLeft, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.menuAppIcon = menuAppIcon;
    this.menuLeft = menuLeft;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding to it happens next, and only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavigationBinding bind(@NonNull View rootView) {
    int id;
    // On break, id is the one whose lookup returned null, so the message below names the exact
    // missing view.
    missingId: {
      id = R.id.menuAppIcon;
      ImageButton menuAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuAppIcon == null) {
        break missingId;
      }

      id = R.id.menuLeft;
      ImageButton menuLeft = ViewBindings.findChildViewById(rootView, id);
      if (menuLeft == null) {
        break missingId;
      }

      // The resource id is txt_title while the field is txtTitle; an error message would show the
      // resource name.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookups, so a root of another type fails with
      // ClassCastException instead.
      return new TopNavigationBinding((FrameLayout) rootView, menuAppIcon, menuLeft, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
