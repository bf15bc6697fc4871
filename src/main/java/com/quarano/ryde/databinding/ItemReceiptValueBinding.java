/*
 * Binds the receipt value row layout to typed references of its eight required child views, held
 * as public final fields. Both inflate overloads inflate the layout and end in bind, which callers
 * can also call on a root they inflated themselves. bind looks the children up by id in a fixed
 * order and either builds the holder or throws naming the first id it failed to find, so every
 * instance holds non-null views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ItemReceiptValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualValue;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final LinearLayout lyPaymentMethod;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView value;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ItemReceiptValueBinding(@NonNull LinearLayout rootView, @NonNull TextView actualValue,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView imvPayment,
      @NonNull LinearLayout lyPaymentMethod, @NonNull TextView title, @NonNull TextView tvPayment,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.actualValue = actualValue;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.imvPayment = imvPayment;
    this.lyPaymentMethod = lyPaymentMethod;
    this.title = title;
    this.tvPayment = tvPayment;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params here, and
    // attaching happens below, so bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.item_receipt_value, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding that lookup's id. For example, if
    // actualValue and divider_bottom are found but divider_top is not, the throw below names
    // R.id.divider_top. Full success returns from inside the block.
    missingId: {
      id = R.id.actualValue;
      TextView actualValue = ViewBindings.findChildViewById(rootView, id);
      if (actualValue == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.ly_payment_method;
      LinearLayout lyPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentMethod == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemReceiptValueBinding((LinearLayout) rootView, actualValue, dividerBottom,
          dividerTop, imvPayment, lyPaymentMethod, title, tvPayment, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
