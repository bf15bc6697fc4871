/*
 * Binds layout_header_service, a LinearLayout root holding one required RecyclerView, to a typed
 * holder. inflate creates the view tree and hands its root to bind. bind returns the holder when
 * rv_service_header_block is found and otherwise throws, naming that ID. The RecyclerView is only
 * referenced here; adapters and layout managers are set by whoever uses the binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHeaderServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceHeaderBlock;

  private LayoutHeaderServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceHeaderBlock) {
    this.rootView = rootView;
    this.rvServiceHeaderBlock = rvServiceHeaderBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching is a separate addView that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Assigned as RecyclerView, so a view with this ID but another class throws
      // ClassCastException rather than counting as missing.
      RecyclerView rvServiceHeaderBlock = ViewBindings.findChildViewById(rootView, R.id.rv_service_header_block);
      if (rvServiceHeaderBlock == null) {
        id = R.id.rv_service_header_block;
        break missingId;
      }

      // The root cast expects a LinearLayout.
      return new LayoutHeaderServiceBinding((LinearLayout) rootView, rvServiceHeaderBlock);
    }
    // The ID is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
