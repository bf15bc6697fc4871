/*
 * Binds a small RelativeLayout layout with a checkbox and an amount text view. Both inflate
 * overloads end in bind, which looks up chk_coin and then tv_amount. It either returns the binding
 * or throws, naming the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutPromoOneCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkCoin;

  @NonNull
  public final TextView tvAmount;

  private LayoutPromoOneCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkCoin, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.chkCoin = chkCoin;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoOneCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoOneCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_promo_one_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoOneCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If chk_coin is missing, id still holds chk_coin at the break, so the message names it and
    // tv_amount is never searched.
    missingId: {
      id = R.id.chk_coin;
      CheckBox chkCoin = ViewBindings.findChildViewById(rootView, id);
      if (chkCoin == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast; having both children present is
      // not enough.
      return new LayoutPromoOneCollectionBinding((RelativeLayout) rootView, chkCoin, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
