/*
 * Binds R.layout.v5_layout_title_with_more, whose root is a LinearLayout that also serves as
 * lyViewMore, plus one child TextView tv_title. inflate hands the tree to bind, which needs only
 * the single tv_title lookup and throws a NullPointerException naming it if it is absent.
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

/**
 * Title and more
 */

public final class V5LayoutTitleWithMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyViewMore;

  @NonNull
  public final TextView tvTitle;

  private V5LayoutTitleWithMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyViewMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyViewMore = lyViewMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutTitleWithMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutTitleWithMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives LayoutParams of the parent's type;
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_title_with_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutTitleWithMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout lyViewMore = (LinearLayout) rootView;

    // Only tv_title is searched for; ViewBindings.findChildViewById checks the root's children,
    // not the root itself, so the root is taken directly rather than looked up.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // lyViewMore and the value of getRoot are the same object, and both casts throw
    // ClassCastException if the root is not a LinearLayout.
    return new V5LayoutTitleWithMoreBinding((LinearLayout) rootView, lyViewMore, tvTitle);
  }
}
