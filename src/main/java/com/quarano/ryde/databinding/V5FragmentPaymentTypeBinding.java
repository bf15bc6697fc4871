/*
 * Binds the payment-type layout, a LinearLayout root with a single RecyclerView. Both inflate
 * overloads route the inflated root through bind, which resolves that one child by ID and throws
 * when it is missing.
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

public final class V5FragmentPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerPayment;

  private V5FragmentPaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerPayment) {
    this.rootView = rootView;
    this.recyclerPayment = recyclerPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is done below. The root is what bind
    // receives whichever way attachToParent is set, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPaymentTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only recycler_payment to look up, the block either returns a binding or breaks with id
    // equal to R.id.recycler_payment. That is therefore the only ID the exception can name.
    missingId: {
      id = R.id.recycler_payment;
      RecyclerView recyclerPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayment == null) {
        break missingId;
      }

      return new V5FragmentPaymentTypeBinding((LinearLayout) rootView, recyclerPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
