/*
 * Binds the insurance payment dialog layout: an OK button and four text views become typed fields.
 * inflate builds the tree and delegates to bind. bind resolves the five children by id in a fixed
 * order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so the binding is a
 * fixed snapshot of one inflated tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5InsurancePaymentSucessfulDialogBinding implements ViewBinding {
  /**
   * View that bind was given, returned by getRoot; it must be a LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPaymentType;

  @NonNull
  public final TextView txtQuoteReference;

  /**
   * Four TextView arguments follow the button; order must match the field list, as the types alone
   * would not catch a swap.
   */
  private V5InsurancePaymentSucessfulDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtPaymentType, @NonNull TextView txtQuoteReference) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtPaymentType = txtPaymentType;
    this.txtQuoteReference = txtQuoteReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5InsurancePaymentSucessfulDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5InsurancePaymentSucessfulDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the dialog's own root; attaching, if requested,
    // happens after inflation so bind still gets that root.
    View root = inflater.inflate(R.layout.v5_insurance_payment_sucessful_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5InsurancePaymentSucessfulDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // First check in the chain; if btn_ok is absent, no other id is looked up and the message
      // names btn_ok.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      TextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_quote_reference;
      TextView txtQuoteReference = ViewBindings.findChildViewById(rootView, id);
      if (txtQuoteReference == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root cast can still throw
      // ClassCastException.
      return new V5InsurancePaymentSucessfulDialogBinding((LinearLayout) rootView, btnOk, txtAmount,
          txtDate, txtPaymentType, txtQuoteReference);
    }
    // Converts the id that caused the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
