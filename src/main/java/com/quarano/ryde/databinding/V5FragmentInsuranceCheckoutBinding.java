/*
 * Binds the insurance checkout layout to typed fields: a payment button, a payment row with icon
 * and text, an info icon, and amount, currency and quote reference texts. Both inflate overloads
 * route through bind, which resolves eight child views by id in a fixed order. It returns a
 * binding only when every view is found, and otherwise throws naming the first absent id. The
 * binding holds view references only.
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

import com.quarano.ryde.R;

public final class V5FragmentInsuranceCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvQuoteReference;

  @NonNull
  public final TextView txtPayment;

  private V5FragmentInsuranceCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPayment, @NonNull ImageView imvInfo, @NonNull ImageView imvPayment,
      @NonNull LinearLayout lyPayment, @NonNull TextView tvAmount, @NonNull TextView tvCurrency,
      @NonNull TextView tvQuoteReference, @NonNull TextView txtPayment) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.imvInfo = imvInfo;
    this.imvPayment = imvPayment;
    this.lyPayment = lyPayment;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvQuoteReference = tvQuoteReference;
    this.txtPayment = txtPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentInsuranceCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentInsuranceCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params that match it, while attaching is left
    // to the explicit addView so it happens only when attachToParent is true. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_insurance_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentInsuranceCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and id is set just before each one, so a break leaves it
    // naming the failing view. For example, with tv_amount absent the exception names tv_amount
    // and the three later ids are never looked up.
    missingId: {
      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.ly_payment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_quote_reference;
      TextView tvQuoteReference = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteReference == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      // Only reached with all eight views found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new V5FragmentInsuranceCheckoutBinding((LinearLayout) rootView, btnPayment, imvInfo,
          imvPayment, lyPayment, tvAmount, tvCurrency, tvQuoteReference, txtPayment);
    }
    // getResourceName maps the id to a package:id/entry name, so the error identifies the view by
    // its layout name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
