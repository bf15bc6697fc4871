/*
 * Binds the home screen's more-options section, built from layout_home_more_options. The section
 * has a LinearLayout root holding a skeleton placeholder, a RecyclerView and a title TextView.
 * Both inflate overloads route through bind, which resolves the three children in a fixed order
 * and throws as soon as one is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.quarano.ryde.R;

public final class LayoutHomeMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkeletonLayout moreOptionSkeleton;

  @NonNull
  public final RecyclerView rvMoreOptions;

  @NonNull
  public final TextView tvTitleMoreOptions;

  private LayoutHomeMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull SkeletonLayout moreOptionSkeleton, @NonNull RecyclerView rvMoreOptions,
      @NonNull TextView tvTitleMoreOptions) {
    this.rootView = rootView;
    this.moreOptionSkeleton = moreOptionSkeleton;
    this.rvMoreOptions = rvMoreOptions;
    this.tvTitleMoreOptions = tvTitleMoreOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller must add getRoot() to a container itself and gets no parent
    // layout params in the meantime.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding the view afterwards keeps root as the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_home_more_options, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMoreOptionsBinding bind(@NonNull View rootView) {
    // Last ID tried. For example, if only rv_more_options is missing, the skeleton lookup passes,
    // id is then set to rv_more_options, and it still holds that value when control reaches the
    // exception.
    int id;
    missingId: {
      id = R.id.moreOptionSkeleton;
      SkeletonLayout moreOptionSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_more_options;
      RecyclerView rvMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreOptions == null) {
        break missingId;
      }

      id = R.id.tv_title_more_options;
      TextView tvTitleMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoreOptions == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout and throws
      // ClassCastException otherwise.
      return new LayoutHomeMoreOptionsBinding((LinearLayout) rootView, moreOptionSkeleton,
          rvMoreOptions, tvTitleMoreOptions);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
