/*
 * Binds the add-car layout to typed views: a continue button, make and model fields, an image for
 * each field, the two FrameLayout rows around them and a picture row. inflate turns the layout
 * into a tree and bind finds the eight children by ID, failing fast on the first one absent. The
 * private constructor receives only resolved views, so every public field of a returned binding is
 * non-null. getRoot exposes the LinearLayout root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentAddCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etCarMake;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final ImageView imvClearMake;

  @NonNull
  public final ImageView imvClearModel;

  @NonNull
  public final FrameLayout lyCarMake;

  @NonNull
  public final FrameLayout lyCarModel;

  @NonNull
  public final LinearLayout lyProfilePicture;

  /**
   * Constructed solely by bind, which supplies views it has already found.
   */
  private V5FragmentAddCarBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText etCarMake, @NonNull EditText etCarModel, @NonNull ImageView imvClearMake,
      @NonNull ImageView imvClearModel, @NonNull FrameLayout lyCarMake,
      @NonNull FrameLayout lyCarModel, @NonNull LinearLayout lyProfilePicture) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etCarMake = etCarMake;
    this.etCarModel = etCarModel;
    this.imvClearMake = imvClearMake;
    this.imvClearModel = imvClearModel;
    this.lyCarMake = lyCarMake;
    this.lyCarModel = lyCarModel;
    this.lyProfilePicture = lyProfilePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout parameters; the inflater call never attaches.
    View view = inflater.inflate(R.layout.v5_fragment_add_car, parent, false);
    // With a true flag, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5FragmentAddCarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break carries the
    // failing ID to the message code.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById looks among rootView's descendants only, not at rootView itself.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_car_make;
      EditText etCarMake = ViewBindings.findChildViewById(rootView, id);
      if (etCarMake == null) {
        break missingId;
      }

      id = R.id.et_car_model;
      EditText etCarModel = ViewBindings.findChildViewById(rootView, id);
      if (etCarModel == null) {
        break missingId;
      }

      id = R.id.imv_clear_make;
      ImageView imvClearMake = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMake == null) {
        break missingId;
      }

      id = R.id.imv_clear_model;
      ImageView imvClearModel = ViewBindings.findChildViewById(rootView, id);
      if (imvClearModel == null) {
        break missingId;
      }

      id = R.id.ly_car_make;
      // The variable's type fixes what the lookup returns; a view with this ID that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout lyCarMake = ViewBindings.findChildViewById(rootView, id);
      if (lyCarMake == null) {
        break missingId;
      }

      id = R.id.ly_car_model;
      FrameLayout lyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (lyCarModel == null) {
        break missingId;
      }

      id = R.id.ly_profile_picture;
      LinearLayout lyProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (lyProfilePicture == null) {
        break missingId;
      }

      // All eight views were found; the root cast to LinearLayout throws ClassCastException if the
      // root is another type.
      return new V5FragmentAddCarBinding((LinearLayout) rootView, btnContinue, etCarMake, etCarModel,
          imvClearMake, imvClearModel, lyCarMake, lyCarModel, lyProfilePicture);
    }
    // For example, when et_car_make and ly_car_model are both absent, only ":id/et_car_make" is
    // named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
