/*
 * Binds a layout with a LinearLayout root and one required button. inflate creates the tree and
 * passes the root to bind. bind looks the button up by id and either returns a binding holding
 * both views or throws naming the button's id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemAddPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only child view this binding exposes; bind guarantees it is non-null.
   */
  @NonNull
  public final Button btnAddPaymentMethod;

  private V5ItemAddPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddPaymentMethod) {
    this.rootView = rootView;
    this.btnAddPaymentMethod = btnAddPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the returned root is unattached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.v5_item_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemAddPaymentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_payment_method;
      // Sole lookup: a null result breaks with id still holding this button's id.
      Button btnAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPaymentMethod == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only once the button is found, and throws
      // ClassCastException for another root type.
      return new V5ItemAddPaymentBinding((LinearLayout) rootView, btnAddPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
