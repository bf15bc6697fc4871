/*
 * Wraps the trip-detail address layout and gives typed, final references to its LinearLayout root
 * and fourteen child views. Both inflate overloads build the view tree and pass it to bind, and a
 * caller that already has the inflated view can call bind directly. bind looks up every child by
 * ID in a fixed order and builds an instance only when all of them are found, so each public field
 * is non-null once an instance exists. The first missing ID stops the lookup and is reported in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * All fields are final and set once by the private constructor, so an instance always reflects the
 * views found at bind time; views added or replaced in the tree later are not picked up.
 */
public final class LayoutTripdetailAddressBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the supplied view to LinearLayout, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvInstructionSender;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final LinearLayout lyImvStart;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final RelativeLayout lyStart;

  @NonNull
  public final LinearLayout lyStops;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set, so the
   * caller has to attach both before the list can show stops.
   */
  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final View space1;

  @NonNull
  public final TextView tvEditStop;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vwStop1;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private LayoutTripdetailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvInstructionSender, @NonNull ImageView imvStart,
      @NonNull LinearLayout lyImvStart, @NonNull LinearLayout lySender,
      @NonNull RelativeLayout lyStart, @NonNull LinearLayout lyStops,
      @NonNull RecyclerView rvStops, @NonNull View space1, @NonNull TextView tvEditStop,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull View vwStop1) {
    this.rootView = rootView;
    this.imvInstructionSender = imvInstructionSender;
    this.imvStart = imvStart;
    this.lyImvStart = lyImvStart;
    this.lySender = lySender;
    this.lyStart = lyStart;
    this.lyStops = lyStops;
    this.rvStops = rvStops;
    this.space1 = space1;
    this.tvEditStop = tvEditStop;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.vwStop1 = vwStop1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripdetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripdetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own top view instead of parent,
    // and bind needs that view; parent is still used to build the root's layout params. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_tripdetail_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripdetailAddressBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every lookup below leaves this labeled block on a null result, and reaching the return means
    // all fourteen children exist. Because lookups run in a fixed order, only the first absent
    // view is reported: if tv_start and tv_time are both missing, the message names tv_start.
    missingId: {
      id = R.id.imv_instruction_sender;
      // findChildViewById searches the descendants of rootView for the ID and yields null when
      // none matches; a match of the wrong widget type fails with ClassCastException at this
      // assignment.
      ImageView imvInstructionSender = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionSender == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.ly_imv_start;
      LinearLayout lyImvStart = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStart == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      id = R.id.ly_start;
      RelativeLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_stops;
      LinearLayout lyStops = ViewBindings.findChildViewById(rootView, id);
      if (lyStops == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_edit_stop;
      TextView tvEditStop = ViewBindings.findChildViewById(rootView, id);
      if (tvEditStop == null) {
        break missingId;
      }

      id = R.id.tv_sender_address;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }

      id = R.id.tv_sender_contact;
      TextView tvSenderContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderContact == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vw_stop_1;
      View vwStop1 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied view is not a LinearLayout.
      return new LayoutTripdetailAddressBinding((LinearLayout) rootView, imvInstructionSender,
          imvStart, lyImvStart, lySender, lyStart, lyStops, rvStops, space1, tvEditStop,
          tvSenderAddress, tvSenderContact, tvStart, tvTime, vwStop1);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/vw_stop_1, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
