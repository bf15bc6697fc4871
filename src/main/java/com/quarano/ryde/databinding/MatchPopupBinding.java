/*
 * Binds the match_popup layout. inflate produces the root view, and bind collects nine child views
 * by ID plus the root itself, then builds an instance holding them. The first lookup that fails
 * stops binding with a NullPointerException naming that ID. The public final fields then give
 * callers direct access to each view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class MatchPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final RoundedImageView imvCar;

  @NonNull
  public final RoundedImageView imvDriver;

  /**
   * Same object as rootView, since bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout lnPopupContainer;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTripType;

  private MatchPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull RoundedImageView imvCar, @NonNull RoundedImageView imvDriver,
      @NonNull LinearLayout lnPopupContainer, @NonNull TextView tvCar,
      @NonNull TextView tvCarNumber, @NonNull TextView tvDriverName, @NonNull TextView tvPickUp,
      @NonNull TextView tvTitle, @NonNull TextView tvTripType) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imvCar = imvCar;
    this.imvDriver = imvDriver;
    this.lnPopupContainer = lnPopupContainer;
    this.tvCar = tvCar;
    this.tvCarNumber = tvCarNumber;
    this.tvDriverName = tvDriverName;
    this.tvPickUp = tvPickUp;
    this.tvTitle = tvTitle;
    this.tvTripType = tvTripType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens separately through
    // addView, so this returns the popup's own root rather than the parent.
    View root = inflater.inflate(R.layout.match_popup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imv_car;
      RoundedImageView imvCar = ViewBindings.findChildViewById(rootView, id);
      if (imvCar == null) {
        break missingId;
      }

      id = R.id.imv_driver;
      RoundedImageView imvDriver = ViewBindings.findChildViewById(rootView, id);
      if (imvDriver == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check, and
      // findChildViewById does not examine the root anyway. This cast runs before the remaining
      // lookups, so a root that is not a LinearLayout fails with ClassCastException before tv_car
      // is searched.
      LinearLayout lnPopupContainer = (LinearLayout) rootView;

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_pick_up;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trip_type;
      TextView tvTripType = ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as lnPopupContainer, so getRoot and
      // that field return the same view.
      return new MatchPopupBinding((LinearLayout) rootView, btnOK, imvCar, imvDriver,
          lnPopupContainer, tvCar, tvCarNumber, tvDriverName, tvPickUp, tvTitle, tvTripType);
    }
    // Reached only through a break, with id naming the lookup that returned null; a missing
    // button, for example, gives a message ending in id/btnOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
