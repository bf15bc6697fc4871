/*
 * Binds the add-bank layout to typed views: a save button, a bank-name row and its text, editable
 * fields for account number, account holder name and identity number, and a date-of-birth text.
 * The path is inflate, then bind, then the private constructor. bind checks the seven children in
 * a fixed order and throws at the first one it cannot find. A binding that is returned therefore
 * holds every view non-null, with getRoot giving the LinearLayout root.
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

public final class V5FragmentAddBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout lyBankName;

  @NonNull
  public final EditText txtAccountNo;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final EditText txtBankPersonName;

  @NonNull
  public final TextView txtDateOfBirth;

  @NonNull
  public final EditText txtIdentityNo;

  /**
   * Takes views that bind has already resolved; the constructor itself does no checking.
   */
  private V5FragmentAddBankBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout lyBankName, @NonNull EditText txtAccountNo,
      @NonNull TextView txtBankName, @NonNull EditText txtBankPersonName,
      @NonNull TextView txtDateOfBirth, @NonNull EditText txtIdentityNo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.lyBankName = lyBankName;
    this.txtAccountNo = txtAccountNo;
    this.txtBankName = txtBankName;
    this.txtBankPersonName = txtBankPersonName;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtIdentityNo = txtIdentityNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; attaching is left to the next
    // step.
    View view = inflater.inflate(R.layout.v5_fragment_add_bank, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5FragmentAddBankBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, starting with btn_save, which fixes which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_bank_name;
      // The lookup's type comes from the variable, so a view with this ID that is not a
      // LinearLayout fails with ClassCastException at this assignment.
      LinearLayout lyBankName = ViewBindings.findChildViewById(rootView, id);
      if (lyBankName == null) {
        break missingId;
      }

      id = R.id.txt_account_no;
      EditText txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_bank_person_name;
      EditText txtBankPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPersonName == null) {
        break missingId;
      }

      id = R.id.txt_date_of_birth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_identity_no;
      EditText txtIdentityNo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentityNo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new V5FragmentAddBankBinding((LinearLayout) rootView, btnSave, lyBankName, txtAccountNo,
          txtBankName, txtBankPersonName, txtDateOfBirth, txtIdentityNo);
    }
    // The text is the resource name of id. For example, a missing txt_identity_no produces a
    // message ending in ":id/txt_identity_no".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
