/*
 * Binds a LinearLayout row holding one TextView with tv_help_topic_form_title, the same ID the
 * form row uses for its title, but inflated from a separate layout of its own.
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

public final class V5ItemHelpTopicFormTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpTopicFormTitle;

  private V5ItemHelpTopicFormTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpTopicFormTitle) {
    this.rootView = rootView;
    this.tvHelpTopicFormTitle = tvHelpTopicFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicFormTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicFormTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_topic_form_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicFormTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is resolved only within rootView's subtree, so the same ID used in other layouts
      // does not clash.
      id = R.id.tv_help_topic_form_title;
      TextView tvHelpTopicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicFormTitle == null) {
        break missingId;
      }

      return new V5ItemHelpTopicFormTitleBinding((LinearLayout) rootView, tvHelpTopicFormTitle);
    }
    // Only reached by a break, when id still holds the ID looked up last; getResourceName renders
    // it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
