/*
 * Wraps the location layout and gives typed access to two image buttons, an inner layout, and
 * title and description text views. inflate turns the layout resource into a view tree, optionally
 * adds it to a parent, then delegates to bind. bind resolves the five children one after another
 * by id and constructs the binding only after all are found. The first absent id aborts the bind
 * with an exception carrying that id's resource name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imvAdditionalStop;

  @NonNull
  public final ImageButton imvRemoveStop;

  @NonNull
  public final LinearLayout lyView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ViewLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imvAdditionalStop, @NonNull ImageButton imvRemoveStop,
      @NonNull LinearLayout lyView, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvAdditionalStop = imvAdditionalStop;
    this.imvRemoveStop = imvRemoveStop;
    this.lyView = lyView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false to the inflater, the parent contributes only layout
    // params. The explicit addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five lookups one shared error exit. id always holds the lookup
    // that failed, so if imv_additional_stop exists but imv_remove_stop does not, the message
    // names imv_remove_stop.
    missingId: {
      id = R.id.imv_additional_stop;
      ImageButton imvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.imv_remove_stop;
      ImageButton imvRemoveStop = ViewBindings.findChildViewById(rootView, id);
      if (imvRemoveStop == null) {
        break missingId;
      }

      id = R.id.ly_view;
      LinearLayout lyView = ViewBindings.findChildViewById(rootView, id);
      if (lyView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ViewLocationBinding((LinearLayout) rootView, imvAdditionalStop, imvRemoveStop,
          lyView, tvDescription, tvTitle);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
