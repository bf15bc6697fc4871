/*
 * Wraps the dialog_trip_payments layout so callers reach its root and three child views through
 * typed fields. Both inflate methods build the view tree and pass its root to bind, which looks up
 * each required child by id and either constructs the binding or throws naming the first id it
 * could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogTripPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAddCard;

  @NonNull
  public final LinearLayout lyTopUp;

  @NonNull
  public final RecyclerView rvPayment;

  private DialogTripPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAddCard, @NonNull LinearLayout lyTopUp,
      @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.lyAddCard = lyAddCard;
    this.lyTopUp = lyTopUp;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, not the parent,
    // while a given parent still supplies the root's layout params; attaching happens below
    // instead.
    View root = inflater.inflate(R.layout.dialog_trip_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with ly_add_card present but ly_top_up absent, id still holds R.id.ly_top_up on
    // leaving, so the message names that entry and rv_payment is never looked up.
    missingId: {
      id = R.id.ly_add_card;
      LinearLayout lyAddCard = ViewBindings.findChildViewById(rootView, id);
      if (lyAddCard == null) {
        break missingId;
      }

      id = R.id.ly_top_up;
      LinearLayout lyTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lyTopUp == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      return new DialogTripPaymentsBinding((LinearLayout) rootView, lyAddCard, lyTopUp, rvPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
