/*
 * Wraps one inflated wallet-header layout. It holds the root LinearLayout and twelve child views
 * in final fields, so callers reach them without repeated lookups. Instances come only from the
 * static factories. Both inflate overloads build the view tree from
 * R.layout.v5_item_ryde_wallet_header and hand it to bind. bind resolves every child by id and
 * then either builds the binding or throws, naming the first id it could not find. No field
 * changes after construction.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemRydeWalletHeaderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCashout;

  @NonNull
  public final LinearLayout iconWrapper;

  @NonNull
  public final ImageView imvBankImage;

  @NonNull
  public final RoundedImageView imvSavedJourney;

  @NonNull
  public final LinearLayout lyAddBank;

  @NonNull
  public final LinearLayout lyBank;

  @NonNull
  public final TextView txtAccountNo;

  @NonNull
  public final TextView txtBalanceAmount;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtEditBank;

  @NonNull
  public final TextView txtTransactionHistory;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling here.
   */
  private V5ItemRydeWalletHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCashout,
      @NonNull LinearLayout iconWrapper, @NonNull ImageView imvBankImage,
      @NonNull RoundedImageView imvSavedJourney, @NonNull LinearLayout lyAddBank,
      @NonNull LinearLayout lyBank, @NonNull TextView txtAccountNo,
      @NonNull TextView txtBalanceAmount, @NonNull TextView txtBalanceTitle,
      @NonNull TextView txtBankName, @NonNull TextView txtEditBank,
      @NonNull TextView txtTransactionHistory) {
    this.rootView = rootView;
    this.btnCashout = btnCashout;
    this.iconWrapper = iconWrapper;
    this.imvBankImage = imvBankImage;
    this.imvSavedJourney = imvSavedJourney;
    this.lyAddBank = lyAddBank;
    this.lyBank = lyBank;
    this.txtAccountNo = txtAccountNo;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtBankName = txtBankName;
    this.txtEditBank = txtEditBank;
    this.txtTransactionHistory = txtTransactionHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemRydeWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemRydeWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // against parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.v5_item_ryde_wallet_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemRydeWalletHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the id that was not found. The lookups run in this fixed order, so when
    // several views are absent the earliest one is reported.
    missingId: {
      id = R.id.btn_cashout;
      // findChildViewById searches beneath rootView and returns null when no view carries the id,
      // which is what triggers the break.
      Button btnCashout = ViewBindings.findChildViewById(rootView, id);
      if (btnCashout == null) {
        break missingId;
      }

      id = R.id.icon_wrapper;
      LinearLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.imv_bank_image;
      ImageView imvBankImage = ViewBindings.findChildViewById(rootView, id);
      if (imvBankImage == null) {
        break missingId;
      }

      id = R.id.imv_saved_journey;
      RoundedImageView imvSavedJourney = ViewBindings.findChildViewById(rootView, id);
      if (imvSavedJourney == null) {
        break missingId;
      }

      id = R.id.ly_add_bank;
      LinearLayout lyAddBank = ViewBindings.findChildViewById(rootView, id);
      if (lyAddBank == null) {
        break missingId;
      }

      id = R.id.ly_bank;
      LinearLayout lyBank = ViewBindings.findChildViewById(rootView, id);
      if (lyBank == null) {
        break missingId;
      }

      id = R.id.txt_account_no;
      TextView txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txt_balance_amount;
      TextView txtBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txt_balance_title;
      TextView txtBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceTitle == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_edit_bank;
      TextView txtEditBank = ViewBindings.findChildViewById(rootView, id);
      if (txtEditBank == null) {
        break missingId;
      }

      id = R.id.txt_transaction_history;
      TextView txtTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistory == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new V5ItemRydeWalletHeaderBinding((LinearLayout) rootView, btnCashout, iconWrapper,
          imvBankImage, imvSavedJourney, lyAddBank, lyBank, txtAccountNo, txtBalanceAmount,
          txtBalanceTitle, txtBankName, txtEditBank, txtTransactionHistory);
    }
    // Example: if every view up to txt_bank_name is found but txt_edit_bank is not, id holds
    // R.id.txt_edit_bank here. getResourceName returns the package:type/entry form, so the message
    // ends in id/txt_edit_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
