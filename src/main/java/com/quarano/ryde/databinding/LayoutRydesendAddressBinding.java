/*
 * Binds the layout_rydesend_address view tree to sixteen typed fields: a LinearLayout root plus
 * image, layout, list, text and plain views. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves each child id in a fixed order, stops at the first one missing
 * and throws with that id's resource name. A returned binding therefore holds every reference, so
 * callers can use the public fields without null checks, and the final fields tie one binding to
 * one inflated tree.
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

public final class LayoutRydesendAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance the binding was
   * built on.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvAddStop;

  @NonNull
  public final ImageView imvCurrentLocation;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final RelativeLayout lyAddStop;

  @NonNull
  public final LinearLayout lyImvAddStop;

  @NonNull
  public final LinearLayout lyImvStart;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final RelativeLayout lyStart;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final View space1;

  @NonNull
  public final TextView tvAddStop;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View vwStop1;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * has succeeded.
   */
  private LayoutRydesendAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvAddStop, @NonNull ImageView imvCurrentLocation,
      @NonNull ImageView imvStart, @NonNull RelativeLayout lyAddStop,
      @NonNull LinearLayout lyImvAddStop, @NonNull LinearLayout lyImvStart,
      @NonNull LinearLayout lySender, @NonNull RelativeLayout lyStart,
      @NonNull RecyclerView rvStops, @NonNull View space1, @NonNull TextView tvAddStop,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvStart, @NonNull View vwStop1) {
    this.rootView = rootView;
    this.imvAddStop = imvAddStop;
    this.imvCurrentLocation = imvCurrentLocation;
    this.imvStart = imvStart;
    this.lyAddStop = lyAddStop;
    this.lyImvAddStop = lyImvAddStop;
    this.lyImvStart = lyImvStart;
    this.lySender = lySender;
    this.lyStart = lyStart;
    this.rvStops = rvStops;
    this.space1 = space1;
    this.tvAddStop = tvAddStop;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvStart = tvStart;
    this.vwStop1 = vwStop1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's layout
    // attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below attaches the
    // view instead, so the value returned by inflate stays the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_rydesend_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesendAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imv_add_stop;
      // The lookup searches rootView's descendants, not rootView itself. The generic result is
      // cast to ImageView at this assignment, so a view with this id but of another class throws
      // ClassCastException.
      ImageView imvAddStop = ViewBindings.findChildViewById(rootView, id);
      if (imvAddStop == null) {
        break missingId;
      }

      id = R.id.imv_current_location;
      ImageView imvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.ly_add_stop;
      RelativeLayout lyAddStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAddStop == null) {
        break missingId;
      }

      id = R.id.ly_imv_add_stop;
      LinearLayout lyImvAddStop = ViewBindings.findChildViewById(rootView, id);
      if (lyImvAddStop == null) {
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

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_add_stop;
      TextView tvAddStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStop == null) {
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

      id = R.id.vw_stop_1;
      View vwStop1 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new LayoutRydesendAddressBinding((LinearLayout) rootView, imvAddStop,
          imvCurrentLocation, imvStart, lyAddStop, lyImvAddStop, lyImvStart, lySender, lyStart,
          rvStops, space1, tvAddStop, tvSenderAddress, tvSenderContact, tvStart, vwStop1);
    }
    // This is reached only through a break, with id holding the one that failed. If imv_add_stop
    // is found but imv_current_location is not, the message names imv_current_location and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
