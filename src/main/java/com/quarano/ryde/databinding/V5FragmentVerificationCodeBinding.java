/*
 * Binds the verification-code layout, turning a continue button, five pin edit texts, a pin
 * container and five text views into typed fields on one object. inflate builds the tree and
 * delegates to bind. bind resolves the twelve children by id in the order the fields are declared.
 * It builds the binding only when all twelve are found, and otherwise throws with the first absent
 * id. After construction the fields never change, so the object is just a fixed set of references
 * into one inflated tree.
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

public final class V5FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * The pin fields, like their lookups, follow name order, so etPinFourth and etPinHidden come
   * before etPinSecond; code that walks the pins in digit order has to name them explicitly.
   */
  @NonNull
  public final EditText etPinFirst;

  @NonNull
  public final EditText etPinFourth;

  @NonNull
  public final EditText etPinHidden;

  @NonNull
  public final EditText etPinSecond;

  @NonNull
  public final EditText etPinThird;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView tvEmailSupport;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendCountdown;

  @NonNull
  public final TextView txtError;

  /**
   * All arguments are positional and several share the EditText or TextView type, so two swapped
   * arguments in the call from bind would still compile but attach the wrong views to the fields.
   */
  private V5FragmentVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText etPinFirst, @NonNull EditText etPinFourth,
      @NonNull EditText etPinHidden, @NonNull EditText etPinSecond, @NonNull EditText etPinThird,
      @NonNull LinearLayout pinLayout, @NonNull TextView tvEmailSupport,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResend,
      @NonNull TextView tvResendCountdown, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPinFirst = etPinFirst;
    this.etPinFourth = etPinFourth;
    this.etPinHidden = etPinHidden;
    this.etPinSecond = etPinSecond;
    this.etPinThird = etPinThird;
    this.pinLayout = pinLayout;
    this.tvEmailSupport = tvEmailSupport;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResend = tvResend;
    this.tvResendCountdown = tvResendCountdown;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when parent is given; attaching is done
    // separately below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.v5_fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_pin_first;
      EditText etPinFirst = ViewBindings.findChildViewById(rootView, id);
      if (etPinFirst == null) {
        break missingId;
      }

      // Lookups run in name order, so if both et_pin_second and et_pin_fourth are absent, this
      // check fails first and the message names et_pin_fourth.
      id = R.id.et_pin_fourth;
      EditText etPinFourth = ViewBindings.findChildViewById(rootView, id);
      if (etPinFourth == null) {
        break missingId;
      }

      id = R.id.et_pin_hidden;
      EditText etPinHidden = ViewBindings.findChildViewById(rootView, id);
      if (etPinHidden == null) {
        break missingId;
      }

      id = R.id.et_pin_second;
      EditText etPinSecond = ViewBindings.findChildViewById(rootView, id);
      if (etPinSecond == null) {
        break missingId;
      }

      id = R.id.et_pin_third;
      EditText etPinThird = ViewBindings.findChildViewById(rootView, id);
      if (etPinThird == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.tv_email_support;
      TextView tvEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSupport == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_resend_countdown;
      TextView tvResendCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCountdown == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found; a different root
      // type gives ClassCastException rather than the missing-id message.
      return new V5FragmentVerificationCodeBinding((LinearLayout) rootView, btnContinue, etPinFirst,
          etPinFourth, etPinHidden, etPinSecond, etPinThird, pinLayout, tvEmailSupport,
          tvPhoneNumber, tvResend, tvResendCountdown, txtError);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message, for
    // example one ending in "id/txt_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
