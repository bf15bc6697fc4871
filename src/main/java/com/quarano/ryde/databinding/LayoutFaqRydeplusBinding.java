/*
 * Gives typed access to the views of layout_faq_rydeplus: title and description texts, an expand
 * icon and an expandable LinearLayout, all under a LinearLayout root. Both inflate paths funnel
 * into bind, which resolves the four children in a fixed order. The holder is built only when all
 * of them are found, so every field is non-null once construction succeeds.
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

public final class LayoutFaqRydeplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvExpand;

  @NonNull
  public final LinearLayout lyExpand;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutFaqRydeplusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvExpand,
      @NonNull LinearLayout lyExpand, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvExpand = imvExpand;
    this.lyExpand = lyExpand;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqRydeplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is added to a container, and the root keeps no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqRydeplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below does the attaching, so it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_faq_rydeplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqRydeplusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checks run in field order; if imv_expand and tv_title are both missing, only imv_expand is
      // reported.
      ImageView imvExpand = ViewBindings.findChildViewById(rootView, R.id.imv_expand);
      if (imvExpand == null) {
        id = R.id.imv_expand;
        break missingId;
      }

      LinearLayout lyExpand = ViewBindings.findChildViewById(rootView, R.id.ly_expand);
      if (lyExpand == null) {
        id = R.id.ly_expand;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      // tv_title is a common resource name, and the lookup is scoped to this root, so a same-named
      // view elsewhere on screen cannot satisfy it.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The LinearLayout cast on the root is the last step that can fail, with ClassCastException.
      return new LayoutFaqRydeplusBinding((LinearLayout) rootView, imvExpand, lyExpand, tvDesc,
          tvTitle);
    }
    // The resource name, not the bare integer, goes into the message so the absent view can be
    // read off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
