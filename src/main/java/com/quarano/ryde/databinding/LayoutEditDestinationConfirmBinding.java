/*
 * Maps the layout_edit_destination_confirm view tree onto final typed fields, so callers reach its
 * buttons, drop-off list and containers without searching for them. Both inflate overloads end in
 * bind, which resolves six children in a fixed order and stops at the first missing one. The root
 * must be a RelativeLayout, and it also fills the lyPriceblockParent field. The constructor is
 * private, so instances come only from these static methods, with every field checked.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kusu.loadingbutton.LoadingButton;
import com.quarano.ryde.R;

public final class LayoutEditDestinationConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final LinearLayout lyBooking;

  @NonNull
  public final RelativeLayout lyEditDestinationConfirm;

  @NonNull
  public final RelativeLayout lyPriceblockParent;

  @NonNull
  public final RecyclerView rvDropOff;

  @NonNull
  public final View shadow;

  private LayoutEditDestinationConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull LoadingButton btnConfirm, @NonNull LinearLayout lyBooking,
      @NonNull RelativeLayout lyEditDestinationConfirm,
      @NonNull RelativeLayout lyPriceblockParent, @NonNull RecyclerView rvDropOff,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lyBooking = lyBooking;
    this.lyEditDestinationConfirm = lyEditDestinationConfirm;
    this.lyPriceblockParent = lyPriceblockParent;
    this.rvDropOff = rvDropOff;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDestinationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no layout params from a parent, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDestinationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is a separate step below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_edit_destination_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDestinationConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both btn_cancel and btn_confirm are absent, the
      // exception names btn_cancel and btn_confirm is never checked.
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      // The result is assigned to LoadingButton, so a view with this ID but another class throws
      // ClassCastException here instead of being reported as missing.
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      LinearLayout lyBooking = ViewBindings.findChildViewById(rootView, R.id.ly_booking);
      if (lyBooking == null) {
        id = R.id.ly_booking;
        break missingId;
      }

      // This container is searched for under the root, while the price-block field below is the
      // root object itself.
      RelativeLayout lyEditDestinationConfirm = ViewBindings.findChildViewById(rootView, R.id.ly_edit_destination_confirm);
      if (lyEditDestinationConfirm == null) {
        id = R.id.ly_edit_destination_confirm;
        break missingId;
      }

      // The root is used by cast, not by lookup, so this field and getRoot refer to the same
      // RelativeLayout.
      RelativeLayout lyPriceblockParent = (RelativeLayout) rootView;

      RecyclerView rvDropOff = ViewBindings.findChildViewById(rootView, R.id.rv_drop_off);
      if (rvDropOff == null) {
        id = R.id.rv_drop_off;
        break missingId;
      }

      // Typed as plain View, so any widget carrying the shadow ID passes. The narrower lookups
      // above would instead throw ClassCastException on a widget of the wrong class.
      View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
      if (shadow == null) {
        id = R.id.shadow;
        break missingId;
      }

      return new LayoutEditDestinationConfirmBinding((RelativeLayout) rootView, btnCancel,
          btnConfirm, lyBooking, lyEditDestinationConfirm, lyPriceblockParent, rvDropOff, shadow);
    }
    // The numeric ID is turned into its resource name for the message; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
