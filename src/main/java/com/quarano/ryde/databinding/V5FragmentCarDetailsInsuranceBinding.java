/*
 * Binds the v5_fragment_car_details_insurance layout: an editable car number field, a radio group
 * with two off-peak buttons, and text views for make and model and for year of registration. bind
 * checks the six children one after another and returns a fully filled binding only when every
 * lookup succeeds; otherwise it throws, naming the first child it did not find. Both inflate
 * overloads end in bind, so every instance passes those checks.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentCarDetailsInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final RadioButton rbOffPeakNo;

  @NonNull
  public final RadioButton rbOffPeakYes;

  /**
   * The radio buttons and their group are bound as separate fields, each found by its own ID, so
   * if any one of them is missing the whole bind fails.
   */
  @NonNull
  public final RadioGroup rgOffPeakCar;

  @NonNull
  public final TextView txtMakeModel;

  @NonNull
  public final TextView txtYearOfRegistration;

  private V5FragmentCarDetailsInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCarNumber, @NonNull RadioButton rbOffPeakNo,
      @NonNull RadioButton rbOffPeakYes, @NonNull RadioGroup rgOffPeakCar,
      @NonNull TextView txtMakeModel, @NonNull TextView txtYearOfRegistration) {
    this.rootView = rootView;
    this.etCarNumber = etCarNumber;
    this.rbOffPeakNo = rbOffPeakNo;
    this.rbOffPeakYes = rbOffPeakYes;
    this.rgOffPeakCar = rgOffPeakCar;
    this.txtMakeModel = txtMakeModel;
    this.txtYearOfRegistration = txtYearOfRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static V5FragmentCarDetailsInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentCarDetailsInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_car_details_insurance, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here
    // after being inflated unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentCarDetailsInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so reaching the lines after it means a lookup
    // failed; a pass where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.et_car_number;
      EditText etCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCarNumber == null) {
        break missingId;
      }

      id = R.id.rb_off_peak_no;
      RadioButton rbOffPeakNo = ViewBindings.findChildViewById(rootView, id);
      if (rbOffPeakNo == null) {
        break missingId;
      }

      id = R.id.rb_off_peak_yes;
      RadioButton rbOffPeakYes = ViewBindings.findChildViewById(rootView, id);
      if (rbOffPeakYes == null) {
        break missingId;
      }

      id = R.id.rg_off_peak_car;
      RadioGroup rgOffPeakCar = ViewBindings.findChildViewById(rootView, id);
      if (rgOffPeakCar == null) {
        break missingId;
      }

      id = R.id.txt_make_model;
      TextView txtMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeModel == null) {
        break missingId;
      }

      id = R.id.txt_year_of_registration;
      TextView txtYearOfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (txtYearOfRegistration == null) {
        break missingId;
      }

      return new V5FragmentCarDetailsInsuranceBinding((LinearLayout) rootView, etCarNumber,
          rbOffPeakNo, rbOffPeakYes, rgOffPeakCar, txtMakeModel, txtYearOfRegistration);
    }
    // Turns the numeric ID into its full resource name for the message, e.g.
    // com.quarano.ryde:id/et_car_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
