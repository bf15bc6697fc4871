/*
 * Binds the view_profile_edit_info_additional_update layout to typed fields: a LinearLayout with
 * the EditTexts txt_edit_car_make, txt_edit_car_model and txt_edit_car_plate_number. inflate
 * creates the tree and passes it to bind. bind checks each field in that order and returns a
 * binding only when all three are present; otherwise it throws, naming the first one missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewProfileEditInfoAdditionalUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtEditCarMake;

  @NonNull
  public final EditText txtEditCarModel;

  @NonNull
  public final EditText txtEditCarPlateNumber;

  private ViewProfileEditInfoAdditionalUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText txtEditCarMake, @NonNull EditText txtEditCarModel,
      @NonNull EditText txtEditCarPlateNumber) {
    this.rootView = rootView;
    this.txtEditCarMake = txtEditCarMake;
    this.txtEditCarModel = txtEditCarModel;
    this.txtEditCarPlateNumber = txtEditCarPlateNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEditInfoAdditionalUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEditInfoAdditionalUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself. With true,
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.view_profile_edit_info_additional_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEditInfoAdditionalUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.txt_edit_car_make;
      EditText txtEditCarMake = ViewBindings.findChildViewById(rootView, id);
      if (txtEditCarMake == null) {
        break missingId;
      }

      // Runs only once txt_edit_car_make has been found. If the model field is absent, the message
      // names txt_edit_car_model even when the plate field is missing too.
      id = R.id.txt_edit_car_model;
      EditText txtEditCarModel = ViewBindings.findChildViewById(rootView, id);
      if (txtEditCarModel == null) {
        break missingId;
      }

      id = R.id.txt_edit_car_plate_number;
      EditText txtEditCarPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEditCarPlateNumber == null) {
        break missingId;
      }

      return new ViewProfileEditInfoAdditionalUpdateBinding((LinearLayout) rootView,
          txtEditCarMake, txtEditCarModel, txtEditCarPlateNumber);
    }
    // id holds whichever of the three lookups failed, and it is turned into that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
