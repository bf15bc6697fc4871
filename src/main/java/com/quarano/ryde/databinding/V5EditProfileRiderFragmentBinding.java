/*
 * Binds the rider edit-profile layout, whose root is a LinearLayout, to typed references for its
 * save button, two name fields, a picture-status image and a picture row. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up every required child by ID and calls the
 * private constructor only after all lookups succeed, so a returned binding never holds a null
 * view field. getRoot hands the root to whatever fragment or container displays it.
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

public final class V5EditProfileRiderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etFamilyName;

  @NonNull
  public final EditText etGivenName;

  @NonNull
  public final ImageView imvProfilePictureStatus;

  @NonNull
  public final LinearLayout lyProfilePicture;

  /**
   * Private so that instances come only from bind, which has already checked each view for null.
   */
  private V5EditProfileRiderFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etFamilyName, @NonNull EditText etGivenName,
      @NonNull ImageView imvProfilePictureStatus, @NonNull LinearLayout lyProfilePicture) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etFamilyName = etFamilyName;
    this.etGivenName = etGivenName;
    this.imvProfilePictureStatus = imvProfilePictureStatus;
    this.lyProfilePicture = lyProfilePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5EditProfileRiderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5EditProfileRiderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout parameters from parent
    // without adding the view; the optional add happens just below.
    View view = inflater.inflate(R.layout.v5_edit_profile_rider_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5EditProfileRiderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it set to the first
    // missing view in this lookup order.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_family_name;
      EditText etFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyName == null) {
        break missingId;
      }

      id = R.id.et_given_name;
      EditText etGivenName = ViewBindings.findChildViewById(rootView, id);
      if (etGivenName == null) {
        break missingId;
      }

      id = R.id.imv_profile_picture_status;
      ImageView imvProfilePictureStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvProfilePictureStatus == null) {
        break missingId;
      }

      id = R.id.ly_profile_picture;
      LinearLayout lyProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (lyProfilePicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new V5EditProfileRiderFragmentBinding((LinearLayout) rootView, btnSave, etFamilyName,
          etGivenName, imvProfilePictureStatus, lyProfilePicture);
    }
    // getResourceName returns the full resource name. For example, a layout without et_family_name
    // yields a message ending in ":id/et_family_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
