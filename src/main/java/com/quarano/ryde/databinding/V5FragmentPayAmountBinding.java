/*
 * Binds the pay-amount layout, whose root is a ScrollView holding a continue Button, an amount
 * EditText, a logo ImageView and three TextViews for address, prompt and name. bind resolves these
 * six children by ID in a fixed order. Both inflate overloads call it, so an instance exists only
 * when all six views are present and typed as declared.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentPayAmountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEnterBillAmount;

  @NonNull
  public final TextView tvName;

  private V5FragmentPayAmountBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull EditText etAmount, @NonNull ImageView imvLogo, @NonNull TextView tvAddress,
      @NonNull TextView tvEnterBillAmount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etAmount = etAmount;
    this.imvLogo = imvLogo;
    this.tvAddress = tvAddress;
    this.tvEnterBillAmount = tvEnterBillAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPayAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPayAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from the parent. The root, not
    // the parent, is what reaches bind, whatever the value of attachToParent.
    View root = inflater.inflate(R.layout.v5_fragment_pay_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPayAmountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null among btn_continue, et_amount, imv_logo, tv_address, tv_enter_bill_amount and
    // tv_name ends the block. For example, if only tv_address is absent, the first three lookups
    // succeed and id is R.id.tv_address when the break fires.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_enter_bill_amount;
      TextView tvEnterBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBillAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ScrollView cast matches getRoot's type and throws ClassCastException if the layout
      // root is a different view class.
      return new V5FragmentPayAmountBinding((ScrollView) rootView, btnContinue, etAmount, imvLogo,
          tvAddress, tvEnterBillAmount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so the message reports exactly one missing ID,
    // never a list of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
