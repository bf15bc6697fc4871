/*
 * Binds a help topic header row holding three TextViews under a LinearLayout root. bind resolves
 * them in the order contact, content, title and stops at the first one missing, so that order
 * fixes which ID an error names.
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

public final class V5ItemHelpTopicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpContactDriver;

  @NonNull
  public final TextView tvHelpTopicContent;

  @NonNull
  public final TextView tvHelpTopicTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after confirming it
   * is a found view rather than null.
   */
  private V5ItemHelpTopicTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpContactDriver, @NonNull TextView tvHelpTopicContent,
      @NonNull TextView tvHelpTopicTitle) {
    this.rootView = rootView;
    this.tvHelpContactDriver = tvHelpContactDriver;
    this.tvHelpTopicContent = tvHelpTopicContent;
    this.tvHelpTopicTitle = tvHelpTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_topic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if both tv_help_contact_driver and tv_help_topic_title are absent, the first
      // check breaks at once and the error names tv_help_contact_driver; the title is never looked
      // up.
      id = R.id.tv_help_contact_driver;
      TextView tvHelpContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContactDriver == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_content;
      TextView tvHelpTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_title;
      TextView tvHelpTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, matching the type
      // getRoot() returns.
      return new V5ItemHelpTopicTitleBinding((LinearLayout) rootView, tvHelpContactDriver,
          tvHelpTopicContent, tvHelpTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
