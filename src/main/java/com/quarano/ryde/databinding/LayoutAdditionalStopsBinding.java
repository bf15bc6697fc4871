/*
 * Binds the additional stops layout, rooted in a RelativeLayout, to thirteen required child views:
 * two ImageViews, three LinearLayouts, a nested RelativeLayout, five TextViews and two plain
 * Views. The inflate overloads inflate it without attaching, add it to the parent when asked, and
 * pass the root to bind. bind resolves the thirteen ids in field order and builds the holder only
 * after all are found. The first missing id is thrown as a NullPointerException carrying its
 * resource name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutAdditionalStopsBinding implements ViewBinding {
  /**
   * Distinct from lyStop: this is the root passed to bind, while lyStop is a RelativeLayout found
   * among its children by R.id.ly_stop.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvInstruction;

  @NonNull
  public final LinearLayout lyImvStop;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final RelativeLayout lyStop;

  @NonNull
  public final LinearLayout lyStopDetail;

  /**
   * Typed as a plain View, so any widget class under R.id.space is accepted without a cast
   * failure.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDropOffPosition;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vwStop;

  /**
   * Private and called only from bind, once all thirteen lookups have returned non-null views.
   */
  private LayoutAdditionalStopsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvEndLocation, @NonNull ImageView imvInstruction,
      @NonNull LinearLayout lyImvStop, @NonNull LinearLayout lyReceiver,
      @NonNull RelativeLayout lyStop, @NonNull LinearLayout lyStopDetail, @NonNull View space,
      @NonNull TextView tvDropOffPosition, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverContact, @NonNull TextView tvStop, @NonNull TextView tvTime,
      @NonNull View vwStop) {
    this.rootView = rootView;
    this.imvEndLocation = imvEndLocation;
    this.imvInstruction = imvInstruction;
    this.lyImvStop = lyImvStop;
    this.lyReceiver = lyReceiver;
    this.lyStop = lyStop;
    this.lyStopDetail = lyStopDetail;
    this.space = space;
    this.tvDropOffPosition = tvDropOffPosition;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
    this.vwStop = vwStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.layout_additional_stops, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdditionalStopsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Thirteen sequential checks share one id variable, and whichever check fails first decides
    // the message. For example, if lyReceiver is missing, id is R.id.ly_receiver, and later views
    // such as tv_time are never looked up.
    missingId: {
      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_instruction;
      ImageView imvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (imvInstruction == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop;
      LinearLayout lyImvStop = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_stop;
      // This lookup asks for a RelativeLayout, so a view of another class under R.id.ly_stop
      // throws ClassCastException on assignment instead of reaching the null check.
      RelativeLayout lyStop = ViewBindings.findChildViewById(rootView, id);
      if (lyStop == null) {
        break missingId;
      }

      id = R.id.ly_stop_detail;
      LinearLayout lyStopDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyStopDetail == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_position;
      TextView tvDropOffPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffPosition == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact;
      TextView tvReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vw_stop;
      View vwStop = ViewBindings.findChildViewById(rootView, id);
      if (vwStop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutAdditionalStopsBinding((RelativeLayout) rootView, imvEndLocation,
          imvInstruction, lyImvStop, lyReceiver, lyStop, lyStopDetail, space, tvDropOffPosition,
          tvReceiverAddress, tvReceiverContact, tvStop, tvTime, vwStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
