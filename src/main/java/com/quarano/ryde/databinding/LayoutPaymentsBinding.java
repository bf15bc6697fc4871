/*
 * Binds layout_payments, whose LinearLayout root holds two image views, an inner LinearLayout and
 * two text views. The root itself also serves as the lyPayment field. Inflate creates the view
 * tree and hands it to bind. Bind resolves the five looked-up children in order and builds the
 * instance through the private constructor. Every field is final and non-null once bind returns,
 * so callers can use the fields without null checks.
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

public final class LayoutPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvChkPayment;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final LinearLayout lyDefault;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvPayment;

  private LayoutPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvChkPayment,
      @NonNull ImageView imvPayment, @NonNull LinearLayout lyDefault,
      @NonNull LinearLayout lyPayment, @NonNull TextView tvDefault, @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.imvChkPayment = imvChkPayment;
    this.imvPayment = imvPayment;
    this.lyDefault = lyDefault;
    this.lyPayment = lyPayment;
    this.tvDefault = tvDefault;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // This call passes a null parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. This keeps the returned view equal to the layout
    // root, which bind needs in order to cast and search it.
    View root = inflater.inflate(R.layout.layout_payments, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      ImageView imvChkPayment = ViewBindings.findChildViewById(rootView, R.id.imv_chk_payment);
      if (imvChkPayment == null) {
        id = R.id.imv_chk_payment;
        break missingId;
      }

      ImageView imvPayment = ViewBindings.findChildViewById(rootView, R.id.imv_payment);
      if (imvPayment == null) {
        id = R.id.imv_payment;
        break missingId;
      }

      LinearLayout lyDefault = ViewBindings.findChildViewById(rootView, R.id.ly_default);
      if (lyDefault == null) {
        id = R.id.ly_default;
        break missingId;
      }

      // This field is the root itself, so it needs no lookup and cannot be reported missing. It
      // and the constructor's first argument are the same object, both cast to LinearLayout.
      LinearLayout lyPayment = (LinearLayout) rootView;

      TextView tvDefault = ViewBindings.findChildViewById(rootView, R.id.tv_default);
      if (tvDefault == null) {
        id = R.id.tv_default;
        break missingId;
      }

      TextView tvPayment = ViewBindings.findChildViewById(rootView, R.id.tv_payment);
      if (tvPayment == null) {
        id = R.id.tv_payment;
        break missingId;
      }

      // Both LinearLayout casts apply to the same root view. If the root is another type, the
      // first cast, for lyPayment, has already thrown ClassCastException.
      return new LayoutPaymentsBinding((LinearLayout) rootView, imvChkPayment, imvPayment, lyDefault,
          lyPayment, tvDefault, tvPayment);
    }
    // This line is reached only by a break. Because the checks run in field order, with
    // imv_chk_payment first and tv_payment last, the message names the earliest of them that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
