/*
 * Binds the payment-method layout: a LinearLayout root, a promotion banner ImageView and a
 * RecyclerView with ID recycler_payment. The inflate overloads inflate the layout and pass its
 * root to bind, which looks both children up by ID and fails fast if either is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPromotionBanner;

  @NonNull
  public final RecyclerView recyclerPayment;

  private V5FragmentPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPromotionBanner, @NonNull RecyclerView recyclerPayment) {
    this.rootView = rootView;
    this.imvPromotionBanner = imvPromotionBanner;
    this.recyclerPayment = recyclerPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and its
    // layout_ attributes wait until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imv_promotion_banner is checked first, so when both views are missing the exception names it
    // rather than recycler_payment.
    missingId: {
      id = R.id.imv_promotion_banner;
      ImageView imvPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvPromotionBanner == null) {
        break missingId;
      }

      id = R.id.recycler_payment;
      RecyclerView recyclerPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayment == null) {
        break missingId;
      }

      // Both children have passed their null checks at this point. Only the root cast can still
      // fail, with ClassCastException if the root is not a LinearLayout.
      return new V5FragmentPaymentMethodBinding((LinearLayout) rootView, imvPromotionBanner,
          recyclerPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
