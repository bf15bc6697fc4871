/*
 * Holds typed references to the views of the fragment_auth_phone layout so callers can reach them
 * without repeated id lookups. A caller gets an instance in one of two ways: inflate, which
 * inflates the layout and passes the root to bind, or bind, which works on a view tree that is
 * already inflated. bind looks up each required id under the root in a fixed order and fails on
 * the first one that is absent, so an instance exists only when all seventeen views were found.
 * Every field is final and set once in the private constructor, so a binding keeps the views it
 * found at bind time.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentAuthPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPin1;

  @NonNull
  public final EditText etPin2;

  @NonNull
  public final EditText etPin3;

  @NonNull
  public final EditText etPin4;

  @NonNull
  public final EditText etPin5;

  @NonNull
  public final EditText etPin6;

  /**
   * etPinHidden is a seventh EditText, separate from the six numbered etPin fields, and bind
   * requires it like every other view.
   */
  @NonNull
  public final EditText etPinHidden;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout lyContinueEmail;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvContinueEmail;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRegisterStep;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentAuthPhoneBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnGetOtp,
      @NonNull EditText etPhone, @NonNull EditText etPin1, @NonNull EditText etPin2,
      @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull EditText etPin5,
      @NonNull EditText etPin6, @NonNull EditText etPinHidden, @NonNull ImageView imvBack,
      @NonNull LinearLayout lyContinueEmail, @NonNull LinearLayout lyRegistration,
      @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvContinueEmail,
      @NonNull TextView tvCountryCode, @NonNull TextView tvHelp, @NonNull TextView tvRegisterStep) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.etPhone = etPhone;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
    this.etPinHidden = etPinHidden;
    this.imvBack = imvBack;
    this.lyContinueEmail = lyContinueEmail;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
    this.tvContinueEmail = tvContinueEmail;
    this.tvCountryCode = tvCountryCode;
    this.tvHelp = tvHelp;
    this.tvRegisterStep = tvRegisterStep;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind, the top of the tree under which every field's view was
    // found.
    return rootView;
  }

  @NonNull
  public static FragmentAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params for
    // the root, so the caller must set them when the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always gets false here. When attachToParent is true, attaching is done
    // separately below, because LayoutInflater.inflate with attach set returns the parent rather
    // than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_auth_phone, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the code after the block
    // reports the first absent id in this order. Example: if et_pin_3 is absent, btn_get_otp
    // through et_pin_2 are found, id is R.id.et_pin_3 at the break, and the later ids are never
    // checked.
    missingId: {
      id = R.id.btn_get_otp;
      Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pin_1;
      EditText etPin1 = ViewBindings.findChildViewById(rootView, id);
      if (etPin1 == null) {
        break missingId;
      }

      id = R.id.et_pin_2;
      EditText etPin2 = ViewBindings.findChildViewById(rootView, id);
      if (etPin2 == null) {
        break missingId;
      }

      id = R.id.et_pin_3;
      EditText etPin3 = ViewBindings.findChildViewById(rootView, id);
      if (etPin3 == null) {
        break missingId;
      }

      id = R.id.et_pin_4;
      EditText etPin4 = ViewBindings.findChildViewById(rootView, id);
      if (etPin4 == null) {
        break missingId;
      }

      id = R.id.et_pin_5;
      EditText etPin5 = ViewBindings.findChildViewById(rootView, id);
      if (etPin5 == null) {
        break missingId;
      }

      id = R.id.et_pin_6;
      EditText etPin6 = ViewBindings.findChildViewById(rootView, id);
      if (etPin6 == null) {
        break missingId;
      }

      id = R.id.et_pin_hidden;
      EditText etPinHidden = ViewBindings.findChildViewById(rootView, id);
      if (etPinHidden == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ly_continue_email;
      LinearLayout lyContinueEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyContinueEmail == null) {
        break missingId;
      }

      id = R.id.ly_registration;
      LinearLayout lyRegistration = ViewBindings.findChildViewById(rootView, id);
      if (lyRegistration == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthLoading == null) {
        break missingId;
      }

      id = R.id.tv_continue_email;
      TextView tvContinueEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueEmail == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_register_step;
      TextView tvRegisterStep = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStep == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast then throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentAuthPhoneBinding((CoordinatorLayout) rootView, btnGetOtp, etPhone, etPin1,
          etPin2, etPin3, etPin4, etPin5, etPin6, etPinHidden, imvBack, lyContinueEmail,
          lyRegistration, pbAuthLoading, tvContinueEmail, tvCountryCode, tvHelp, tvRegisterStep);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
