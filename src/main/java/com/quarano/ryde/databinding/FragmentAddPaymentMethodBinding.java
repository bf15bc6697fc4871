/*
 * Wraps the fragment_add_payment_method layout: a LinearLayout root with a confirm button, card,
 * CVV and expiry input fields, a card image, an included toolbar and a text view. bind looks up
 * the seven children in a fixed order and throws naming the first missing id. The toolbar is found
 * as a plain View and then passed to FragmentToolbarBinding.bind, so its field holds a nested
 * binding rather than a view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.rydepay.CreditCardEditText;
import com.galvedex.ryde.v5.rydepay.ExpiryDateEditText;

public final class FragmentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CreditCardEditText etCreditCard;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final ExpiryDateEditText etExpiry;

  @NonNull
  public final ImageView imvCreditCard;

  /**
   * Holds the binding for the included toolbar layout, not a View; the toolbar's root is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final FragmentToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvTC;

  private FragmentAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CreditCardEditText etCreditCard,
      @NonNull EditText etCvv, @NonNull ExpiryDateEditText etExpiry,
      @NonNull ImageView imvCreditCard, @NonNull FragmentToolbarBinding layoutToolbar,
      @NonNull TextView tvTC) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCreditCard = etCreditCard;
    this.etCvv = etCvv;
    this.etExpiry = etExpiry;
    this.imvCreditCard = imvCreditCard;
    this.layoutToolbar = layoutToolbar;
    this.tvTC = tvTC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is off; parent, if given, only provides
    // layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if et_cvv is absent, btn_confirm and et_credit_card are found, id becomes
    // R.id.et_cvv and the block is left before the toolbar is bound.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_credit_card;
      CreditCardEditText etCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (etCreditCard == null) {
        break missingId;
      }

      id = R.id.et_cvv;
      EditText etCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCvv == null) {
        break missingId;
      }

      id = R.id.et_expiry;
      ExpiryDateEditText etExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.imvCreditCard;
      ImageView imvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCreditCard == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only its id is checked here; its typed children are
      // resolved by the nested bind call next.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar before checking tv_t_c means a toolbar binding is built even when
      // tv_t_c turns out to be missing and the whole call throws.
      FragmentToolbarBinding binding_layoutToolbar = FragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_t_c;
      TextView tvTC = ViewBindings.findChildViewById(rootView, id);
      if (tvTC == null) {
        break missingId;
      }

      return new FragmentAddPaymentMethodBinding((LinearLayout) rootView, btnConfirm,
          etCreditCard, etCvv, etExpiry, imvCreditCard, binding_layoutToolbar, tvTC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
