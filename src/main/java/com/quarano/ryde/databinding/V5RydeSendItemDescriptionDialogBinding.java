/*
 * Binds layout v5_ryde_send_item_description_dialog, whose LinearLayout root holds four required
 * children: btn_apply, btn_clear, ly_item_descriptions and tv_description. bind is the single
 * construction path, reached either directly with an existing root or through inflate. It checks
 * every child before constructing, so a returned instance has no null fields.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5RydeSendItemDescriptionDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnApply;

  @NonNull public final ImageView btnClear;

  @NonNull public final LinearLayout lyItemDescriptions;

  @NonNull public final EditText tvDescription;

  private V5RydeSendItemDescriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull ImageView btnClear,
      @NonNull LinearLayout lyItemDescriptions, @NonNull EditText tvDescription) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClear = btnClear;
    this.lyItemDescriptions = lyItemDescriptions;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RydeSendItemDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RydeSendItemDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the call returns the inflated root rather than the parent. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.v5_ryde_send_item_description_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RydeSendItemDescriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      // The type comes from the assignment target, because findChildViewById is generic. A view
      // with this ID that is not an ImageView fails with ClassCastException here instead of
      // returning null.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ly_item_descriptions;
      // This is a child LinearLayout found by ID, separate from the root LinearLayout that getRoot
      // returns.
      LinearLayout lyItemDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (lyItemDescriptions == null) {
        break missingId;
      }

      id = R.id.tv_description;
      EditText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new V5RydeSendItemDescriptionDialogBinding((LinearLayout) rootView, btnApply, btnClear,
          lyItemDescriptions, tvDescription);
    }
    // This is reached only through a break, so id names the first absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
