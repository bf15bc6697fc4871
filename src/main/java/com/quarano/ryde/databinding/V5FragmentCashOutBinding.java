/*
 * Binds the v5_fragment_cash_out layout, whose LinearLayout root holds a submit button and six
 * text views for account number, bank name, bank person name, transfer amount, its title and a
 * message. Instances come only from bind, called directly or through either inflate overload; bind
 * walks the seven IDs in order and either returns a complete binding or throws for the first
 * missing one.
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

/**
 * Each public field is final and non-null once construction succeeds, so callers can read them
 * without null checks for as long as they hold the binding.
 */
public final class V5FragmentCashOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBankPersonName;

  @NonNull
  public final TextView txtTransferAmount;

  @NonNull
  public final TextView txtTransferAmountTitle;

  @NonNull
  public final TextView txtTransferMsg;

  private V5FragmentCashOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtBankName,
      @NonNull TextView txtBankPersonName, @NonNull TextView txtTransferAmount,
      @NonNull TextView txtTransferAmountTitle, @NonNull TextView txtTransferMsg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBankName = txtBankName;
    this.txtBankPersonName = txtBankPersonName;
    this.txtTransferAmount = txtTransferAmount;
    this.txtTransferAmountTitle = txtTransferAmountTitle;
    this.txtTransferMsg = txtTransferMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is created with no parent and stays
   * detached.
   */
  @NonNull
  public static V5FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below; the inflater itself is always told not to
    // attach, so root stays the layout's own top view and is never the parent.
    View root = inflater.inflate(R.layout.v5_fragment_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentCashOutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of seven nested ifs: any lookup that returns null breaks
    // out with id still set to that view's ID.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      TextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_bank_person_name;
      TextView txtBankPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPersonName == null) {
        break missingId;
      }

      id = R.id.txt_transfer_amount;
      TextView txtTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferAmount == null) {
        break missingId;
      }

      id = R.id.txt_transfer_amount_title;
      TextView txtTransferAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferAmountTitle == null) {
        break missingId;
      }

      id = R.id.txt_transfer_msg;
      TextView txtTransferMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferMsg == null) {
        break missingId;
      }

      // The arguments follow the order of the private constructor's parameters; apart from
      // btnSubmit they are all TextView, so swapping two of the text view arguments would still
      // compile but would bind the wrong views.
      return new V5FragmentCashOutBinding((LinearLayout) rootView, btnSubmit, txtAccountNumber,
          txtBankName, txtBankPersonName, txtTransferAmount, txtTransferAmountTitle, txtTransferMsg);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.quarano.ryde:id/txt_bank_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
