/*
 * Binds the view_register_container_address layout and exposes its root LinearLayout, two
 * TextViews, four EditTexts and a NoDefaultSpinner as final fields. The inflate overloads inflate
 * the layout and pass the result to bind, and bind can also be called directly on a tree that is
 * already inflated. bind looks up the seven children in a fixed order and stops at the first
 * absent one, throwing an exception that names its resource. Only after all seven are found does
 * the private constructor run, so every public field of a returned instance refers to a real view
 * in the bound tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.NoDefaultSpinner;

public final class ViewRegisterContainerAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRegisterEmailValidateStatus;

  @NonNull
  public final TextView tvRegisterPasswordValidateStatus;

  @NonNull
  public final EditText txtRegisterEmail;

  @NonNull
  public final EditText txtRegisterPassword;

  @NonNull
  public final EditText txtRegisterPasswordConfirm;

  @NonNull
  public final EditText txtRegisterPhoneNumber;

  @NonNull
  public final NoDefaultSpinner txtSpinnerCountryCode;

  /**
   * Reached only from bind, after every argument has passed its null check, which keeps the
   * NonNull annotations on the public fields true.
   */
  private ViewRegisterContainerAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRegisterEmailValidateStatus,
      @NonNull TextView tvRegisterPasswordValidateStatus, @NonNull EditText txtRegisterEmail,
      @NonNull EditText txtRegisterPassword, @NonNull EditText txtRegisterPasswordConfirm,
      @NonNull EditText txtRegisterPhoneNumber, @NonNull NoDefaultSpinner txtSpinnerCountryCode) {
    this.rootView = rootView;
    this.tvRegisterEmailValidateStatus = tvRegisterEmailValidateStatus;
    this.tvRegisterPasswordValidateStatus = tvRegisterPasswordValidateStatus;
    this.txtRegisterEmail = txtRegisterEmail;
    this.txtRegisterPassword = txtRegisterPassword;
    this.txtRegisterPasswordConfirm = txtRegisterPasswordConfirm;
    this.txtRegisterPhoneNumber = txtRegisterPhoneNumber;
    this.txtSpinnerCountryCode = txtSpinnerCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterContainerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterContainerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part only in computing layout params, and attachToRoot stays false so that
    // attaching happens in one place, the addView call guarded by attachToParent.
    View root = inflater.inflate(R.layout.view_register_container_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterContainerAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one assigns id before searching,
    // so after a break id identifies exactly the view that was missing.
    missingId: {
      id = R.id.tv_register_email_validate_status;
      TextView tvRegisterEmailValidateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterEmailValidateStatus == null) {
        break missingId;
      }

      id = R.id.tv_register_password_validate_status;
      TextView tvRegisterPasswordValidateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPasswordValidateStatus == null) {
        break missingId;
      }

      id = R.id.txt_register_email;
      EditText txtRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterEmail == null) {
        break missingId;
      }

      id = R.id.txt_register_password;
      EditText txtRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterPassword == null) {
        break missingId;
      }

      id = R.id.txt_register_password_confirm;
      EditText txtRegisterPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.txt_register_phone_number;
      EditText txtRegisterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_spinner_country_code;
      // findChildViewById is generic and takes its return type from this assignment, so a view
      // with this id that is not a NoDefaultSpinner fails with ClassCastException rather than
      // being treated as missing.
      NoDefaultSpinner txtSpinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinnerCountryCode == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means this binding only accepts trees whose top view is
      // of that type.
      return new ViewRegisterContainerAddressBinding((LinearLayout) rootView,
          tvRegisterEmailValidateStatus, tvRegisterPasswordValidateStatus, txtRegisterEmail,
          txtRegisterPassword, txtRegisterPasswordConfirm, txtRegisterPhoneNumber,
          txtSpinnerCountryCode);
    }
    // getResourceName turns the failing id into a package:type/entry string, so a tree lacking
    // txt_register_phone_number produces a message ending in id/txt_register_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
