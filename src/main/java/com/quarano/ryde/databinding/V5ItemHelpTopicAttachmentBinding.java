/*
 * Binds an attachment row with three required children: a name label, a remove Button and a plain
 * View used as bottom space. The three lookups run in declaration order. bind either returns with
 * all three set or throws for the first one absent, whether it is reached through inflate or
 * called directly with an existing row view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemHelpTopicAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget kind with this ID satisfies the lookup, and the field offers
   * just View methods.
   */
  @NonNull
  public final View tvHelpTopicAttachmentBottomSpace;

  @NonNull
  public final TextView tvHelpTopicAttachmentName;

  /**
   * Declared as Button despite its tv prefix, so the layout element with this ID must be a Button
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button tvHelpTopicAttachmentRemove;

  private V5ItemHelpTopicAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull View tvHelpTopicAttachmentBottomSpace,
      @NonNull TextView tvHelpTopicAttachmentName, @NonNull Button tvHelpTopicAttachmentRemove) {
    this.rootView = rootView;
    this.tvHelpTopicAttachmentBottomSpace = tvHelpTopicAttachmentBottomSpace;
    this.tvHelpTopicAttachmentName = tvHelpTopicAttachmentName;
    this.tvHelpTopicAttachmentRemove = tvHelpTopicAttachmentRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_topic_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Bottom space is checked first, so if several IDs are missing the message names it before
      // the name or remove views.
      id = R.id.tv_help_topic_attachment_bottom_space;
      View tvHelpTopicAttachmentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentBottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_attachment_name;
      TextView tvHelpTopicAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_attachment_remove;
      Button tvHelpTopicAttachmentRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentRemove == null) {
        break missingId;
      }

      return new V5ItemHelpTopicAttachmentBinding((LinearLayout) rootView,
          tvHelpTopicAttachmentBottomSpace, tvHelpTopicAttachmentName, tvHelpTopicAttachmentRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
