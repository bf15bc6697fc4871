/*
 * Binds the add-credit-card layout to its save button, a card image, a CVV field and two custom
 * input types: ExpiryDateEditText for the expiry date and CreditCardEditText for the card number.
 * inflate creates the tree and bind resolves the five children in order, throwing on the first
 * missing one. Only a complete set reaches the private constructor, so callers can use every field
 * without null checks. getRoot returns the LinearLayout root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.rydepay.CreditCardEditText;
import com.galvedex.ryde.v5.rydepay.ExpiryDateEditText;

public final class V5FragmentAddCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imvCreditCard;

  @NonNull
  public final ExpiryDateEditText tvExpiryDate;

  @NonNull
  public final CreditCardEditText txtCreditCard;

  @NonNull
  public final EditText txtCvv;

  /**
   * Used only by bind once all five views are found.
   */
  private V5FragmentAddCreditCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imvCreditCard, @NonNull ExpiryDateEditText tvExpiryDate,
      @NonNull CreditCardEditText txtCreditCard, @NonNull EditText txtCvv) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imvCreditCard = imvCreditCard;
    this.tvExpiryDate = tvExpiryDate;
    this.txtCreditCard = txtCreditCard;
    this.txtCvv = txtCvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.v5_fragment_add_credit_card, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5FragmentAddCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id naming the view that was absent.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imv_credit_card;
      ImageView imvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      // The lookup result is cast to ExpiryDateEditText; a plain view under this ID would throw
      // ClassCastException rather than break.
      ExpiryDateEditText tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.txt_credit_card;
      // The same rule holds for CreditCardEditText: the ID must belong to that exact type or a
      // subclass.
      CreditCardEditText txtCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditCard == null) {
        break missingId;
      }

      id = R.id.txt_cvv;
      EditText txtCvv = ViewBindings.findChildViewById(rootView, id);
      if (txtCvv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new V5FragmentAddCreditCardBinding((LinearLayout) rootView, btnSave, imvCreditCard,
          tvExpiryDate, txtCreditCard, txtCvv);
    }
    // For example, a missing txt_cvv yields a message ending in ":id/txt_cvv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
