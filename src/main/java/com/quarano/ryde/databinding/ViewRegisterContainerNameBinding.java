/*
 * Binds the view_register_container_name layout and exposes its root LinearLayout together with a
 * nested LinearLayout, two RadioButtons and two EditTexts. The inflate overloads inflate the
 * layout and hand it to bind, while code holding an existing tree calls bind directly. bind looks
 * up the five children in order and fails fast on the first one that is missing, so a returned
 * binding never holds nulls.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewRegisterContainerNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout, distinct from rootView, found by its own id inside the tree rather than
   * being the root.
   */
  @NonNull
  public final LinearLayout lnGenderErrorBlock;

  @NonNull
  public final RadioButton rdRegisterFemale;

  @NonNull
  public final RadioButton rdRegisterMale;

  @NonNull
  public final EditText txtRegisterGivenName;

  @NonNull
  public final EditText txtRegisterLastName;

  /**
   * Only bind calls this, after all five lookups have succeeded, so no field can be null.
   */
  private ViewRegisterContainerNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnGenderErrorBlock, @NonNull RadioButton rdRegisterFemale,
      @NonNull RadioButton rdRegisterMale, @NonNull EditText txtRegisterGivenName,
      @NonNull EditText txtRegisterLastName) {
    this.rootView = rootView;
    this.lnGenderErrorBlock = lnGenderErrorBlock;
    this.rdRegisterFemale = rdRegisterFemale;
    this.rdRegisterMale = rdRegisterMale;
    this.txtRegisterGivenName = txtRegisterGivenName;
    this.txtRegisterLastName = txtRegisterLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterContainerNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root unattached, so any layout params come from the caller
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterContainerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent, and
    // the later addView attaches it only when asked; attachToParent set to true needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_register_container_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterContainerNameBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, the break leaves it on the first view that was
    // not found; a tree missing only rd_register_male gets past the first two checks and fails on
    // the third.
    missingId: {
      id = R.id.ln_gender_error_block;
      LinearLayout lnGenderErrorBlock = ViewBindings.findChildViewById(rootView, id);
      if (lnGenderErrorBlock == null) {
        break missingId;
      }

      id = R.id.rd_register_female;
      RadioButton rdRegisterFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdRegisterFemale == null) {
        break missingId;
      }

      id = R.id.rd_register_male;
      RadioButton rdRegisterMale = ViewBindings.findChildViewById(rootView, id);
      if (rdRegisterMale == null) {
        break missingId;
      }

      id = R.id.txt_register_given_name;
      EditText txtRegisterGivenName = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterGivenName == null) {
        break missingId;
      }

      id = R.id.txt_register_last_name;
      EditText txtRegisterLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterLastName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only trees whose top view has that type.
      return new ViewRegisterContainerNameBinding((LinearLayout) rootView, lnGenderErrorBlock,
          rdRegisterFemale, rdRegisterMale, txtRegisterGivenName, txtRegisterLastName);
    }
    // getResourceName gives the package:type/entry form, so the message for that example ends in
    // id/rd_register_male.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
