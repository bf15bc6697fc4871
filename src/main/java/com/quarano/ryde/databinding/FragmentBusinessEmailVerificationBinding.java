/*
 * Binds the fragment_business_email_verification layout, which holds fourteen child views under a
 * RelativeLayout root. These are a confirm Button, seven EditTexts, an ImageView, a LinearLayout
 * and four TextViews. inflate builds the tree and passes it to bind, which resolves the IDs one
 * after another and stops at the first one missing from the tree. A complete set yields the
 * immutable holder; an incomplete one throws a NullPointerException carrying the missing
 * resource's name. The fields are public and final, so callers read the views directly and cannot
 * replace them after construction.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBusinessEmailVerificationBinding implements ViewBinding {
  /**
   * Typed RelativeLayout. bind casts the incoming root to this type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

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
   * Required like the six numbered EditTexts: bind fails if et_pin_hidden is absent, even when all
   * the others are found.
   */
  @NonNull
  public final EditText etPinHidden;

  @NonNull
  public final ImageView imvCloseInvalid;

  @NonNull
  public final LinearLayout lyInvalidOtp;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInvalidOtp;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvTimer;

  private FragmentBusinessEmailVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etPin1, @NonNull EditText etPin2,
      @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull EditText etPin5,
      @NonNull EditText etPin6, @NonNull EditText etPinHidden, @NonNull ImageView imvCloseInvalid,
      @NonNull LinearLayout lyInvalidOtp, @NonNull TextView tvEmail,
      @NonNull TextView tvInvalidOtp, @NonNull TextView tvResendOtp, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
    this.etPinHidden = etPinHidden;
    this.imvCloseInvalid = imvCloseInvalid;
    this.lyInvalidOtp = lyInvalidOtp;
    this.tvEmail = tvEmail;
    this.tvInvalidOtp = tvInvalidOtp;
    this.tvResendOtp = tvResendOtp;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is left to addView, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_business_email_verification, parent, false);
    // attachToParent true with a null parent makes addView run on null and throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessEmailVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path below. id still holds the ID that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. For example, if et_pin_3 and
      // et_pin_5 are both missing, the exception names et_pin_3.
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

      id = R.id.imv_close_invalid;
      ImageView imvCloseInvalid = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseInvalid == null) {
        break missingId;
      }

      id = R.id.ly_invalid_otp;
      LinearLayout lyInvalidOtp = ViewBindings.findChildViewById(rootView, id);
      if (lyInvalidOtp == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_invalid_otp;
      TextView tvInvalidOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidOtp == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentBusinessEmailVerificationBinding((RelativeLayout) rootView, btnConfirm,
          etPin1, etPin2, etPin3, etPin4, etPin5, etPin6, etPinHidden, imvCloseInvalid,
          lyInvalidOtp, tvEmail, tvInvalidOtp, tvResendOtp, tvTimer);
    }
    // The name is resolved only on failure, so a successful bind never touches Resources. The
    // lookup itself throws Resources.NotFoundException for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
