/*
 * Binds the views of the profile insurance layout into one immutable holder: two edit fields, a
 * gender radio group with female and male buttons, and three text views. Both inflate overloads
 * build the tree from R.layout.v5_fragment_profile_insurance and pass it to bind. bind looks up
 * each child by ID in a fixed order and casts the root to LinearLayout. The first ID not found
 * stops the lookups and raises a NullPointerException carrying that ID's resource name, so the IDs
 * and view types in the layout must match the field types here.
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

public final class V5FragmentProfileInsuranceBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view passed to bind, not a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIc;

  @NonNull
  public final EditText etPostalCode;

  @NonNull
  public final RadioGroup radioGender;

  /**
   * rbFemale and rbMale are looked up from the whole root tree rather than from radioGender, so
   * the lookup succeeds wherever they sit under the root.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final TextView txtDateOfBirth;

  @NonNull
  public final TextView txtMaritalStatus;

  @NonNull
  public final TextView txtOccupation;

  private V5FragmentProfileInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIc, @NonNull EditText etPostalCode, @NonNull RadioGroup radioGender,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull TextView txtDateOfBirth,
      @NonNull TextView txtMaritalStatus, @NonNull TextView txtOccupation) {
    this.rootView = rootView;
    this.etIc = etIc;
    this.etPostalCode = etPostalCode;
    this.radioGender = radioGender;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtMaritalStatus = txtMaritalStatus;
    this.txtOccupation = txtOccupation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentProfileInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentProfileInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so bind sees the layout's own root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_fragment_profile_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentProfileInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup; a run in which every lookup succeeds returns
    // inside the block and never reaches the throw.
    missingId: {
      id = R.id.et_ic;
      EditText etIc = ViewBindings.findChildViewById(rootView, id);
      if (etIc == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      EditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.radio_gender;
      RadioGroup radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.txt_date_of_birth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_marital_status;
      TextView txtMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMaritalStatus == null) {
        break missingId;
      }

      id = R.id.txt_occupation;
      TextView txtOccupation = ViewBindings.findChildViewById(rootView, id);
      if (txtOccupation == null) {
        break missingId;
      }

      return new V5FragmentProfileInsuranceBinding((LinearLayout) rootView, etIc, etPostalCode,
          radioGender, rbFemale, rbMale, txtDateOfBirth, txtMaritalStatus, txtOccupation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
