/*
 * Binds a dialog layout rooted in a LinearLayout with a Button and an ImageView. inflate creates
 * the tree and passes it to bind, which requires both views and throws a NullPointerException
 * naming the first one absent. getRoot returns the LinearLayout, the top of the tree the two
 * fields point into.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogDeliveryProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imvDeliveryProof;

  private V5DialogDeliveryProofBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imvDeliveryProof) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imvDeliveryProof = imvDeliveryProof;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogDeliveryProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): detached, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogDeliveryProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_dialog_delivery_proof, parent, false);
    // Attaching is done here, not by the inflater, so a null parent with attachToParent true
    // throws at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogDeliveryProofBinding bind(@NonNull View rootView) {
    int id;
    // btn_ok is checked before imv_delivery_proof; if both are missing only btn_ok is reported,
    // because the block breaks at the first null.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imv_delivery_proof;
      ImageView imvDeliveryProof = ViewBindings.findChildViewById(rootView, id);
      if (imvDeliveryProof == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new V5DialogDeliveryProofBinding((LinearLayout) rootView, btnOk, imvDeliveryProof);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
