/*
 * Binds the service header block layout, a LinearLayout with an ImageView and a TextView. inflate
 * inflates the layout resource and passes the root to bind. bind checks both child ids before
 * constructing the binding, so neither field can be null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout {@code layout_service_header_block.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutServiceHeaderBlockBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_service_header_block.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvService;

  @NonNull
  public final TextView tvServiceName;

  /**
   * The constructor is private, so instances come only from bind, after both views have been
   * found.
   */
  private LayoutServiceHeaderBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvService, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.imvService = imvService;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceHeaderBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the block's own root. addView attaches it
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutServiceHeaderBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_service_header_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceHeaderBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If imv_service is missing, the break happens before tv_service_name is tried, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.imv_service;
      ImageView imvService = ViewBindings.findChildViewById(rootView, id);
      if (imvService == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      return new LayoutServiceHeaderBlockBinding((LinearLayout) rootView, imvService,
          tvServiceName);
    }
    // Example: with imv_service present and tv_service_name absent, id is R.id.tv_service_name,
    // and the message is "Missing required view with ID: " followed by the resource name ending in
    // id/tv_service_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
