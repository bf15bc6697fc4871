/*
 * Gives typed access to the save button, crop view and two TextViews of the v5_edit_photo_fragment
 * layout, with the crop view's type coming from the simplecropview library. Both inflate overloads
 * create the layout and always finish in bind. bind looks up btn_save, imv_edit_image,
 * tv_fit_image and tv_rotate in that order and throws at the first one it cannot find. An instance
 * is built only when all four are found.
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

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.ryde.R;

public final class V5EditPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as CropImageView, so the layout element with this id must be that class or a subclass;
   * any other type causes a ClassCastException in bind.
   */
  @NonNull
  public final CropImageView imvEditImage;

  @NonNull
  public final TextView tvFitImage;

  @NonNull
  public final TextView tvRotate;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked for
   * null first.
   */
  private V5EditPhotoFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CropImageView imvEditImage, @NonNull TextView tvFitImage,
      @NonNull TextView tvRotate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imvEditImage = imvEditImage;
    this.tvFitImage = tvFitImage;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5EditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5EditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under the explicit flag, while the parent still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.v5_edit_photo_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5EditPhotoFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imv_edit_image;
      CropImageView imvEditImage = ViewBindings.findChildViewById(rootView, id);
      if (imvEditImage == null) {
        break missingId;
      }

      id = R.id.tv_fit_image;
      TextView tvFitImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFitImage == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new V5EditPhotoFragmentBinding((LinearLayout) rootView, btnSave, imvEditImage,
          tvFitImage, tvRotate);
    }
    // Reached only through a break. For example, if tv_fit_image is missing, btn_save and
    // imv_edit_image have passed, tv_rotate is never checked, and the message names tv_fit_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
