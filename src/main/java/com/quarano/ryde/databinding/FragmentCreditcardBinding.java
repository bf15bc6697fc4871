/*
 * Binds the fragment_creditcard layout: a LinearLayout root with 23 required child views. They
 * cover a top-up button and amount field, a radio group with three value buttons, several
 * LinearLayout sections, two image views and a set of text views. inflate creates the tree, and
 * bind resolves all 23 ids in the order the fields are declared. The binding is built only when
 * none is missing; otherwise bind throws with the name of the first absent id. Callers reach the
 * views through the public final fields and the root through getRoot.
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

public final class FragmentCreditcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is public and final, set once in the constructor and never null after a
   * successful bind.
   */
  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView imvEmptyCard;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final LinearLayout lyMarketing;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyPaymentEmpty;

  @NonNull
  public final LinearLayout lyPaymentMethod;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final LinearLayout lySummary;

  @NonNull
  public final LinearLayout lyTopUp;

  /**
   * The group and its three buttons are bound as separate fields. Each lookup searches the tree
   * under the root, so every button is found by its own id wherever it sits.
   */
  @NonNull
  public final RadioGroup radioValues;

  @NonNull
  public final RadioButton rbTopUpValue1;

  @NonNull
  public final RadioButton rbTopUpValue2;

  @NonNull
  public final RadioButton rbTopUpValue3;

  @NonNull
  public final TextView tvAmountToPay;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCreditNumber;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNewBalance;

  @NonNull
  public final TextView tvPaymentEmpty;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  /**
   * Called only from bind, after all 23 lookups returned non-null views. Several parameters share
   * a type, so a swapped argument in bind would still compile yet assign a view to the wrong
   * field.
   */
  private FragmentCreditcardBinding(@NonNull LinearLayout rootView, @NonNull Button btnTopUp,
      @NonNull EditText etAmount, @NonNull ImageView imvEmptyCard, @NonNull ImageView imvPayment,
      @NonNull LinearLayout lyMarketing, @NonNull LinearLayout lyPayment,
      @NonNull LinearLayout lyPaymentEmpty, @NonNull LinearLayout lyPaymentMethod,
      @NonNull LinearLayout lySubmit, @NonNull LinearLayout lySummary, @NonNull LinearLayout lyTopUp,
      @NonNull RadioGroup radioValues, @NonNull RadioButton rbTopUpValue1,
      @NonNull RadioButton rbTopUpValue2, @NonNull RadioButton rbTopUpValue3,
      @NonNull TextView tvAmountToPay, @NonNull TextView tvChange, @NonNull TextView tvCreditNumber,
      @NonNull TextView tvError, @NonNull TextView tvNewBalance, @NonNull TextView tvPaymentEmpty,
      @NonNull TextView txtLine1, @NonNull TextView txtLine2) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.etAmount = etAmount;
    this.imvEmptyCard = imvEmptyCard;
    this.imvPayment = imvPayment;
    this.lyMarketing = lyMarketing;
    this.lyPayment = lyPayment;
    this.lyPaymentEmpty = lyPaymentEmpty;
    this.lyPaymentMethod = lyPaymentMethod;
    this.lySubmit = lySubmit;
    this.lySummary = lySummary;
    this.lyTopUp = lyTopUp;
    this.radioValues = radioValues;
    this.rbTopUpValue1 = rbTopUpValue1;
    this.rbTopUpValue2 = rbTopUpValue2;
    this.rbTopUpValue3 = rbTopUpValue3;
    this.tvAmountToPay = tvAmountToPay;
    this.tvChange = tvChange;
    this.tvCreditNumber = tvCreditNumber;
    this.tvError = tvError;
    this.tvNewBalance = tvNewBalance;
    this.tvPaymentEmpty = tvPaymentEmpty;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and can go straight to
    // bind. When requested, it is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a lookup fails the view already added to parent stays
    // there when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentCreditcardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so breaking out leaves id pointing at the failed
    // lookup. Views found before it are simply dropped.
    missingId: {
      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imv_empty_card;
      ImageView imvEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (imvEmptyCard == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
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

      id = R.id.ly_payment_empty;
      LinearLayout lyPaymentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentEmpty == null) {
        break missingId;
      }

      id = R.id.ly_payment_method;
      LinearLayout lyPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.ly_summary;
      LinearLayout lySummary = ViewBindings.findChildViewById(rootView, id);
      if (lySummary == null) {
        break missingId;
      }

      id = R.id.ly_top_up;
      LinearLayout lyTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lyTopUp == null) {
        break missingId;
      }

      // If radio_values is absent, the eleven views above were already found but the method still
      // throws. The message names radio_values rather than any later id.
      id = R.id.radio_values;
      RadioGroup radioValues = ViewBindings.findChildViewById(rootView, id);
      if (radioValues == null) {
        break missingId;
      }

      // The three buttons are looked up after the group, so a missing group is reported before any
      // missing button.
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

      id = R.id.tv_amount_to_pay;
      TextView tvAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToPay == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_credit_number;
      TextView tvCreditNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNumber == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_new_balance;
      TextView tvNewBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBalance == null) {
        break missingId;
      }

      id = R.id.tv_payment_empty;
      TextView tvPaymentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEmpty == null) {
        break missingId;
      }

      // txt_line1 and txt_line2 are the last lookups, so a layout missing only these still runs
      // the other 21 searches before failing.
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

      // Casting rootView to LinearLayout throws ClassCastException if the root of the bound tree
      // is another view type.
      return new FragmentCreditcardBinding((LinearLayout) rootView, btnTopUp, etAmount,
          imvEmptyCard, imvPayment, lyMarketing, lyPayment, lyPaymentEmpty, lyPaymentMethod,
          lySubmit, lySummary, lyTopUp, radioValues, rbTopUpValue1, rbTopUpValue2, rbTopUpValue3,
          tvAmountToPay, tvChange, tvCreditNumber, tvError, tvNewBalance, tvPaymentEmpty, txtLine1,
          txtLine2);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view, for example the txt_line2 entry if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
