/*
 * Wraps a LinearLayout row that exposes no child views, only its root, so bind does no lookups and
 * cannot fail on a missing ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5ItemHelpTopicAddAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V5ItemHelpTopicAddAttachmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_topic_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicAddAttachmentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null argument, throwing
    // a NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails on this cast.
    return new V5ItemHelpTopicAddAttachmentBinding((LinearLayout) rootView);
  }
}
