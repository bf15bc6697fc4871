/*
 * Binds the single required child imv_close of layout v5_ryde_hire_info_dialog together with its
 * LinearLayout root. inflate passes the root to bind, which either returns the holder or throws
 * NullPointerException naming the absent ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5RydeHireInfoDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imvClose;

  private V5RydeHireInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClose) {
    this.rootView = rootView;
    this.imvClose = imvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RydeHireInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RydeHireInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only lends layout params. Attaching happens on the next lines so
    // that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.v5_ryde_hire_info_dialog, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RydeHireInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout ends in
      // ClassCastException rather than the missing-view error.
      return new V5RydeHireInfoDialogBinding((LinearLayout) rootView, imvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
