/*
 * Wraps layout_header_search, a LinearLayout root with one required LinearLayout child, in a
 * holder with typed final fields. inflate builds the views and passes the root to bind, which
 * throws NullPointerException naming ly_search when that child is absent.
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

public final class LayoutHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lySearch;

  private LayoutHeaderSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lySearch) {
    this.rootView = rootView;
    this.lySearch = lySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Only views below the root are searched, so the root cannot stand in for ly_search.
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, R.id.ly_search);
      if (lySearch == null) {
        id = R.id.ly_search;
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root class.
      return new LayoutHeaderSearchBinding((LinearLayout) rootView, lySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
