/*
 * Gives typed access to the nine required children of the v5_item_ryde_credits_header layout: two
 * buttons, a switch, a nested LinearLayout and five text views under a LinearLayout root. inflate
 * builds the view tree and passes its root to bind, which resolves the children one by one in
 * declaration order. bind calls the private constructor only when all nine are found, so every
 * public field of a returned binding is set. Otherwise it throws, naming the first id that failed.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemRydeCreditsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final Button btnTopUpCode;

  /**
   * A LinearLayout found inside the root, distinct from rootView; bind resolves it by id like the
   * other children.
   */
  @NonNull
  public final LinearLayout lyExpiryDate;

  @NonNull
  public final Switch swIsPrimary;

  @NonNull
  public final TextView txtBalanceAmount;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtExpiryDate;

  @NonNull
  public final TextView txtTransactionHistory;

  @NonNull
  public final TextView txtValidTill;

  private V5ItemRydeCreditsHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnTopUp,
      @NonNull Button btnTopUpCode, @NonNull LinearLayout lyExpiryDate, @NonNull Switch swIsPrimary,
      @NonNull TextView txtBalanceAmount, @NonNull TextView txtBalanceTitle,
      @NonNull TextView txtExpiryDate, @NonNull TextView txtTransactionHistory,
      @NonNull TextView txtValidTill) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.btnTopUpCode = btnTopUpCode;
    this.lyExpiryDate = lyExpiryDate;
    this.swIsPrimary = swIsPrimary;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtExpiryDate = txtExpiryDate;
    this.txtTransactionHistory = txtTransactionHistory;
    this.txtValidTill = txtValidTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemRydeCreditsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemRydeCreditsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent set layout parameters only. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.v5_item_ryde_credits_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemRydeCreditsHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      // The nine lookups stop at the first null, so only one missing id is reported per call. If
      // btn_top_up is present but btn_top_up_code is not, id stays R.id.btn_top_up_code and the
      // later seven are never searched.
      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.btn_top_up_code;
      Button btnTopUpCode = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpCode == null) {
        break missingId;
      }

      id = R.id.ly_expiry_date;
      LinearLayout lyExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (lyExpiryDate == null) {
        break missingId;
      }

      // The found view is assigned to a Switch variable, so the child with this id must be a
      // Switch or a subclass, or a ClassCastException results.
      id = R.id.sw_is_primary;
      Switch swIsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (swIsPrimary == null) {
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

      id = R.id.txt_expiry_date;
      TextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txt_transaction_history;
      TextView txtTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistory == null) {
        break missingId;
      }

      id = R.id.txt_valid_till;
      TextView txtValidTill = ViewBindings.findChildViewById(rootView, id);
      if (txtValidTill == null) {
        break missingId;
      }

      // All nine checks have passed here. The root is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new V5ItemRydeCreditsHeaderBinding((LinearLayout) rootView, btnTopUp, btnTopUpCode,
          lyExpiryDate, swIsPrimary, txtBalanceAmount, txtBalanceTitle, txtExpiryDate,
          txtTransactionHistory, txtValidTill);
    }
    // Only reachable by a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
