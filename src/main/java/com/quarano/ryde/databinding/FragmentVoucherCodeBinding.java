/*
 * Gives typed access to the fragment_voucher_code layout: a LinearLayout root with a top-up
 * button, a code field, a summary container and two text views. Either inflate overload hands the
 * new root to bind, which looks up the five children by id in declaration order. The binding is
 * built only if every child is found; otherwise bind throws a NullPointerException carrying the
 * resource name of the first one missing.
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

public final class FragmentVoucherCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout lySummary;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTopupAmount;

  /**
   * Private; only bind calls it, and only with references it has already checked for null.
   */
  private FragmentVoucherCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnTopUp,
      @NonNull EditText etCode, @NonNull LinearLayout lySummary, @NonNull TextView tvBalance,
      @NonNull TextView tvTopupAmount) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.etCode = etCode;
    this.lySummary = lySummary;
    this.tvBalance = tvBalance;
    this.tvTopupAmount = tvTopupAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind rather than the
    // parent; attaching is done separately with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Storing the id first means a break leaves it on the missing view; for example, with
      // btn_top_up and et_code present but ly_summary absent, the message names ly_summary.
      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ly_summary;
      LinearLayout lySummary = ViewBindings.findChildViewById(rootView, id);
      if (lySummary == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_topup_amount;
      TextView tvTopupAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupAmount == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentVoucherCodeBinding((LinearLayout) rootView, btnTopUp, etCode, lySummary,
          tvBalance, tvTopupAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
