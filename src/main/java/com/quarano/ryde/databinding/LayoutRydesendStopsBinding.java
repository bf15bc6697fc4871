/*
 * Binds the views of the stops layout, with a RelativeLayout root, to typed fields. The two
 * inflate methods inflate the layout and hand the result to bind, which can also be called on a
 * view the caller already has. bind looks up each child by id in a fixed order. It builds the
 * binding only if all fourteen are present and otherwise throws, naming the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutRydesendStopsBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the passed view to RelativeLayout, so binding any other
   * root class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDrag;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final LinearLayout lyHolder;

  @NonNull
  public final LinearLayout lyImvStop;

  @NonNull
  public final LinearLayout lyReceiver;

  /**
   * A separate RelativeLayout found by its own id among the root's descendants. It is not the root
   * itself, unlike the root handling in the review binding.
   */
  @NonNull
  public final RelativeLayout lyStop;

  @NonNull
  public final LinearLayout lyStopDetail;

  /**
   * space and vwStop are held as plain View, so only View methods are available on them without a
   * cast.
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
  public final View vwStop;

  /**
   * Called only from bind after every lookup is checked against null, so each public field is
   * non-null once constructed.
   */
  private LayoutRydesendStopsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnDrag, @NonNull ImageView imvEndLocation, @NonNull LinearLayout lyHolder,
      @NonNull LinearLayout lyImvStop, @NonNull LinearLayout lyReceiver,
      @NonNull RelativeLayout lyStop, @NonNull LinearLayout lyStopDetail, @NonNull View space,
      @NonNull TextView tvDropOffPosition, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverContact, @NonNull TextView tvStop, @NonNull View vwStop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDrag = btnDrag;
    this.imvEndLocation = imvEndLocation;
    this.lyHolder = lyHolder;
    this.lyImvStop = lyImvStop;
    this.lyReceiver = lyReceiver;
    this.lyStop = lyStop;
    this.lyStopDetail = lyStopDetail;
    this.space = space;
    this.tvDropOffPosition = tvDropOffPosition;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvStop = tvStop;
    this.vwStop = vwStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesendStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesendStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters;
    // attaching is always deferred to the explicit addView. A true attachToParent with a null
    // parent fails at that addView call.
    View root = inflater.inflate(R.layout.layout_rydesend_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesendStopsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On a failed lookup, breaking out leaves id set to the id just tried. For example, a layout
    // lacking tv_stop ends with id equal to R.id.tv_stop, and that name appears in the exception
    // below.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_drag;
      Button btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_holder;
      LinearLayout lyHolder = ViewBindings.findChildViewById(rootView, id);
      if (lyHolder == null) {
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

      id = R.id.vw_stop;
      View vwStop = ViewBindings.findChildViewById(rootView, id);
      if (vwStop == null) {
        break missingId;
      }

      return new LayoutRydesendStopsBinding((RelativeLayout) rootView, btnClose, btnDrag,
          imvEndLocation, lyHolder, lyImvStop, lyReceiver, lyStop, lyStopDetail, space,
          tvDropOffPosition, tvReceiverAddress, tvReceiverContact, tvStop, vwStop);
    }
    // Converts the recorded id into its full resource name so the message identifies the view,
    // then throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
