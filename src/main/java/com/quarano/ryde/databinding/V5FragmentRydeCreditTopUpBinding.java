/*
 * Gives typed access to the views of one layout whose root is a LinearLayout. The inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and then
 * call bind. bind looks up twenty required descendant views by id in a fixed order. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so any instance
 * that does get built holds only non-null references. All references are final and set once in the
 * private constructor, so instances come only from inflate or bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentRydeCreditTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etTopUpValue;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final LinearLayout lyMarketing;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyPaymentCard;

  @NonNull
  public final LinearLayout lyPaymentCard1;

  @NonNull
  public final LinearLayout lySummary;

  @NonNull
  public final RadioGroup radioValues;

  @NonNull
  public final RadioButton rbTopUpValue1;

  @NonNull
  public final RadioButton rbTopUpValue2;

  @NonNull
  public final RadioButton rbTopUpValue3;

  @NonNull
  public final TextView txtAmountToPay;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  @NonNull
  public final TextView txtNewCredits;

  @NonNull
  public final TextView txtPaymentEmpty;

  @NonNull
  public final TextView txtSelectValue;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private V5FragmentRydeCreditTopUpBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etTopUpValue, @NonNull ImageView ivCardIcon,
      @NonNull LinearLayout lyMarketing, @NonNull LinearLayout lyPayment,
      @NonNull LinearLayout lyPaymentCard, @NonNull LinearLayout lyPaymentCard1,
      @NonNull LinearLayout lySummary, @NonNull RadioGroup radioValues,
      @NonNull RadioButton rbTopUpValue1, @NonNull RadioButton rbTopUpValue2,
      @NonNull RadioButton rbTopUpValue3, @NonNull TextView txtAmountToPay,
      @NonNull TextView txtCardNumber, @NonNull TextView txtError, @NonNull TextView txtLine1,
      @NonNull TextView txtLine2, @NonNull TextView txtNewCredits,
      @NonNull TextView txtPaymentEmpty, @NonNull TextView txtSelectValue) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etTopUpValue = etTopUpValue;
    this.ivCardIcon = ivCardIcon;
    this.lyMarketing = lyMarketing;
    this.lyPayment = lyPayment;
    this.lyPaymentCard = lyPaymentCard;
    this.lyPaymentCard1 = lyPaymentCard1;
    this.lySummary = lySummary;
    this.radioValues = radioValues;
    this.rbTopUpValue1 = rbTopUpValue1;
    this.rbTopUpValue2 = rbTopUpValue2;
    this.rbTopUpValue3 = rbTopUpValue3;
    this.txtAmountToPay = txtAmountToPay;
    this.txtCardNumber = txtCardNumber;
    this.txtError = txtError;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
    this.txtNewCredits = txtNewCredits;
    this.txtPaymentEmpty = txtPaymentEmpty;
    this.txtSelectValue = txtSelectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, typed more narrowly than the View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static V5FragmentRydeCreditTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydeCreditTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent without adding the view yet; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.v5_fragment_ryde_credit_top_up, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout with a missing view still throws even though its
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydeCreditTopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup below breaks out of this labelled block on null, and reaching the end of the
    // block without returning means id holds the first missing view. Lookups run in the order
    // written, so if both et_top_up_value and txt_error are absent, only et_top_up_value is
    // reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_top_up_value;
      EditText etTopUpValue = ViewBindings.findChildViewById(rootView, id);
      if (etTopUpValue == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.ly_marketing;
      LinearLayout lyMarketing = ViewBindings.findChildViewById(rootView, id);
      if (lyMarketing == null) {
        break missingId;
      }

      id = R.id.ly_payment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      id = R.id.ly_payment_card;
      LinearLayout lyPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentCard == null) {
        break missingId;
      }

      id = R.id.ly_payment_card_1;
      LinearLayout lyPaymentCard1 = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentCard1 == null) {
        break missingId;
      }

      id = R.id.ly_summary;
      LinearLayout lySummary = ViewBindings.findChildViewById(rootView, id);
      if (lySummary == null) {
        break missingId;
      }

      id = R.id.radio_values;
      RadioGroup radioValues = ViewBindings.findChildViewById(rootView, id);
      if (radioValues == null) {
        break missingId;
      }

      id = R.id.rbTopUpValue1;
      RadioButton rbTopUpValue1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopUpValue1 == null) {
        break missingId;
      }

      id = R.id.rbTopUpValue2;
      RadioButton rbTopUpValue2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopUpValue2 == null) {
        break missingId;
      }

      id = R.id.rbTopUpValue3;
      RadioButton rbTopUpValue3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTopUpValue3 == null) {
        break missingId;
      }

      id = R.id.txt_amount_to_pay;
      TextView txtAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountToPay == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_line1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.txt_line2;
      TextView txtLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine2 == null) {
        break missingId;
      }

      id = R.id.txt_new_credits;
      TextView txtNewCredits = ViewBindings.findChildViewById(rootView, id);
      if (txtNewCredits == null) {
        break missingId;
      }

      id = R.id.txt_payment_empty;
      TextView txtPaymentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentEmpty == null) {
        break missingId;
      }

      id = R.id.txt_select_value;
      TextView txtSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast of rootView assumes the layout's
      // root is a LinearLayout.
      return new V5FragmentRydeCreditTopUpBinding((LinearLayout) rootView, btnSubmit, etTopUpValue,
          ivCardIcon, lyMarketing, lyPayment, lyPaymentCard, lyPaymentCard1, lySummary,
          radioValues, rbTopUpValue1, rbTopUpValue2, rbTopUpValue3, txtAmountToPay, txtCardNumber,
          txtError, txtLine1, txtLine2, txtNewCredits, txtPaymentEmpty, txtSelectValue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/btn_submit when the submit button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block; a layout missing any of these
    // ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
