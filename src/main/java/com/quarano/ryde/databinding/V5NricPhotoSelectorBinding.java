/*
 * Binds the v5_nric_photo_selector layout: a LinearLayout root holding a Button, an ImageView and
 * a TextView. Both inflate overloads end in bind, which fetches the three children by id in a
 * fixed order and builds the binding only when all are present. The first absent child ends the
 * search, and its resource name goes into the thrown exception. A returned binding therefore never
 * holds a null field.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding for the {@code v5_nric_photo_selector.xml} layout file.
 */
public final class V5NricPhotoSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final ImageView imvPlaceholder;

  @NonNull
  public final TextView tvInstruction1;

  private V5NricPhotoSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnPhoto,
      @NonNull ImageView imvPlaceholder, @NonNull TextView tvInstruction1) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.imvPlaceholder = imvPlaceholder;
    this.tvInstruction1 = tvInstruction1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5NricPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5NricPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params for the root; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.v5_nric_photo_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5NricPhotoSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Checks run in declaration order, so when btn_photo and tv_instruction_1 are both missing,
    // the exception names btn_photo, the earlier one.
    missingId: {
      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.imv_placeholder;
      ImageView imvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_instruction_1;
      TextView tvInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction1 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new V5NricPhotoSelectorBinding((LinearLayout) rootView, btnPhoto, imvPlaceholder,
          tvInstruction1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
