/*
 * Binds a help topic row whose only required child is a title TextView under a LinearLayout root;
 * bind either returns with that field set or throws naming the missing ID.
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

public final class V5ItemHelpTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpTopicTitle;

  private V5ItemHelpTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpTopicTitle) {
    this.rootView = rootView;
    this.tvHelpTopicTitle = tvHelpTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is read with attachToRoot false even when attachToParent is true, so the view is
    // attached exactly once, by addView, and bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.v5_item_help_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_help_topic_title;
      TextView tvHelpTopicTitle = ViewBindings.findChildViewById(rootView, id);
      // A null here means the ID was not found among rootView's children, not that the view is
      // hidden.
      if (tvHelpTopicTitle == null) {
        break missingId;
      }

      return new V5ItemHelpTopicBinding((LinearLayout) rootView, tvHelpTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
