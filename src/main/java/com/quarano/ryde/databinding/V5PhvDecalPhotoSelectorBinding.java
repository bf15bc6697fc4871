/*
 * Binds the v5_phv_decal_photo_selector layout, a LinearLayout root containing a Button and a
 * TextView. The inflate overloads build the tree and hand its root to bind. bind fetches btn_photo
 * and then tv_instruction_website, and returns a binding only if both are present; otherwise it
 * throws a NullPointerException that names the first missing id.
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

/**
 * A view binding for the {@code v5_phv_decal_photo_selector.xml} layout file.
 */
public final class V5PhvDecalPhotoSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final TextView tvInstructionWebsite;

  /**
   * Private, so every instance comes from bind with both child views already verified non-null.
   */
  private V5PhvDecalPhotoSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnPhoto,
      @NonNull TextView tvInstructionWebsite) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.tvInstructionWebsite = tvInstructionWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5PhvDecalPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5PhvDecalPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated layout root, not the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.v5_phv_decal_photo_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5PhvDecalPhotoSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.tv_instruction_website;
      TextView tvInstructionWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionWebsite == null) {
        break missingId;
      }

      return new V5PhvDecalPhotoSelectorBinding((LinearLayout) rootView, btnPhoto,
          tvInstructionWebsite);
    }
    // Resolves the int id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
