/*
 * Binds the web-view layout, which has a close image, the layout around it and a WebView, to typed
 * fields. inflate creates the tree and calls bind. bind looks up the three children by id and
 * either returns a complete binding or throws naming the first id it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentWebviewBinding implements ViewBinding {
  /**
   * Same view passed to bind, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lyClose;

  @NonNull
  public final WebView webView;

  private V5FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull LinearLayout lyClose, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.lyClose = lyClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent in place of the new root; attachment, when asked
    // for, happens after inflation.
    View root = inflater.inflate(R.layout.v5_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ly_close;
      LinearLayout lyClose = ViewBindings.findChildViewById(rootView, id);
      if (lyClose == null) {
        break missingId;
      }

      // Checked last, so a missing web_view is reported only when imv_close and ly_close were both
      // found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root is the final step; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new V5FragmentWebviewBinding((LinearLayout) rootView, imvClose, lyClose, webView);
    }
    // Converts the failing int id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
