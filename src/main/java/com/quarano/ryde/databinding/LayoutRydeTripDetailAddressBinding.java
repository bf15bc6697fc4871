/*
 * Binds the trip-detail address layout: start and sender rows, their icons and texts, a stops list
 * and two plain spacer or marker views. The inflate overloads inflate
 * R.layout.layout_ryde_trip_detail_address and pass the root to bind. bind resolves twelve
 * children in a fixed order before constructing the binding, and the private constructor only
 * stores what bind found. If any lookup fails, no binding is returned and the error names the
 * first missing id in that order.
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
 * Use the {@link LayoutRydeTripDetailAddressBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeTripDetailAddressBinding implements ViewBinding {
  /**
   * Same view returned by getRoot; all twelve public fields are descendants found beneath it.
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

  /**
   * Only the RecyclerView reference is held here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvStops;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Also a plain View, so callers can only use generic View operations such as visibility without
   * casting.
   */
  @NonNull
  public final View vwStop1;

  private LayoutRydeTripDetailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvInstructionSender, @NonNull ImageView imvStart,
      @NonNull LinearLayout lyImvStart, @NonNull LinearLayout lySender,
      @NonNull RelativeLayout lyStart, @NonNull RecyclerView rvStops, @NonNull View space1,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull View vwStop1) {
    this.rootView = rootView;
    this.imvInstructionSender = imvInstructionSender;
    this.imvStart = imvStart;
    this.lyImvStart = lyImvStart;
    this.lySender = lySender;
    this.lyStart = lyStart;
    this.rvStops = rvStops;
    this.space1 = space1;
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
  public static LayoutRydeTripDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeTripDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the optional manual addView below does it
    // instead, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_ryde_trip_detail_address, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeTripDetailAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; only its value at the moment of a break matters, because it
    // feeds the error message.
    int id;
    // Lookups run in declaration order, so if several views are missing only the first one,
    // starting from imv_instruction_sender, is reported.
    missingId: {
      id = R.id.imv_instruction_sender;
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

      // The generic lookup infers RecyclerView from the assignment; a view with this id of another
      // class would fail with a ClassCastException rather than return null.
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

      // Reached only after all twelve lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new LayoutRydeTripDetailAddressBinding((LinearLayout) rootView, imvInstructionSender,
          imvStart, lyImvStart, lySender, lyStart, rvStops, space1, tvSenderAddress,
          tvSenderContact, tvStart, tvTime, vwStop1);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
