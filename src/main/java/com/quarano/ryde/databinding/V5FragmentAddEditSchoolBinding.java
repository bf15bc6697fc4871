/*
 * Binds the add/edit-school layout to a save button, a name field and three text views for gender,
 * school and year. inflate builds the tree from the layout and bind resolves the five children by
 * ID. The private constructor runs only when all five are present, so returned bindings never hold
 * nulls. A missing child raises NullPointerException naming its resource.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentAddEditSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtSchool;

  @NonNull
  public final TextView txtYear;

  /**
   * Takes the views bind has found; it is private so that no unchecked binding can exist.
   */
  private V5FragmentAddEditSchoolBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etName, @NonNull TextView txtGender, @NonNull TextView txtSchool,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etName = etName;
    this.txtGender = txtGender;
    this.txtSchool = txtSchool;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddEditSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attaching depends on the flag below.
    View view = inflater.inflate(R.layout.v5_fragment_add_edit_school, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5FragmentAddEditSchoolBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, starting with btn_save, and the first null one ends the
    // block with id still set to its ID.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_school;
      TextView txtSchool = ViewBindings.findChildViewById(rootView, id);
      if (txtSchool == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // All five views are present; the cast requires the root to be a LinearLayout.
      return new V5FragmentAddEditSchoolBinding((LinearLayout) rootView, btnSave, etName,
          txtGender, txtSchool, txtYear);
    }
    // For example, when txt_gender is absent, the message ends in ":id/txt_gender", even if
    // txt_year is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
