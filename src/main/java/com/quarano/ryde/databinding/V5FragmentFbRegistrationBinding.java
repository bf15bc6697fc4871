/*
 * Gives typed access to the Facebook registration form. inflate builds the layout and passes its
 * root to bind. bind looks up seven required child views (a button, two edit fields, two image
 * views and two text views) in a fixed order. If all are found, they are stored with the
 * LinearLayout root in an immutable holder. If any is absent, bind throws before building
 * anything, so a caller never gets a partly bound form.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentFbRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imvClearEmail;

  @NonNull
  public final ImageView imvClearMobile;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTermOfUse;

  private V5FragmentFbRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull ImageView imvClearEmail, @NonNull ImageView imvClearMobile,
      @NonNull TextView tvCountryCode, @NonNull TextView tvTermOfUse) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.imvClearEmail = imvClearEmail;
    this.imvClearMobile = imvClearMobile;
    this.tvCountryCode = tvCountryCode;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentFbRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentFbRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; parent only contributes layout params,
    // and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.v5_fragment_fb_registration, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentFbRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If et_mobile and tv_term_of_use are both missing,
      // the error names et_mobile, because the break at the first null skips every later lookup.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_email;
      // The view found under et_email is assigned to an EditText, so a view of another type there
      // throws ClassCastException at this assignment.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imv_clear_email;
      ImageView imvClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvClearEmail == null) {
        break missingId;
      }

      id = R.id.imv_clear_mobile;
      ImageView imvClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMobile == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      // Every lookup succeeded here, so the constructor receives no nulls; the root must be a
      // LinearLayout or this cast fails.
      return new V5FragmentFbRegistrationBinding((LinearLayout) rootView, btnContinue, etEmail,
          etMobile, imvClearEmail, imvClearMobile, tvCountryCode, tvTermOfUse);
    }
    // id still holds the failed lookup, and the exception text ends with that view's resource
    // name, such as "id/et_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
