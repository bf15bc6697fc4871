/*
 * Binds the fragment_confirm_pickup layout, whose root is a RelativeLayout, to ten typed child
 * views. These include the confirm button, back image, address texts and the map container frame.
 * inflate creates the view tree and passes its root to bind. bind resolves the ten ids in a fixed
 * order and builds the binding only once all are found; otherwise it throws with the resource name
 * of the first missing one. Every view field is final and assigned once in the private
 * constructor.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentConfirmPickupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout lyConfirmPickupFooter;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final RelativeLayout lyMap;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  /**
   * Only bind calls this, and only after every lookup succeeded, so the non-null annotations hold
   * for each field.
   */
  private FragmentConfirmPickupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imvBack,
      @NonNull LinearLayout lyConfirmPickupFooter, @NonNull LinearLayout lyCurrentLocation,
      @NonNull LinearLayout lyEdit, @NonNull RelativeLayout lyMap,
      @NonNull LinearLayout lyMapFragment, @NonNull FrameLayout mapContainer,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imvBack = imvBack;
    this.lyConfirmPickupFooter = lyConfirmPickupFooter;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyEdit = lyEdit;
    this.lyMap = lyMap;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root receives no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's own root rather than parent, so bind
    // always sees the right tree. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_confirm_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPickupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent id. For example, if ly_edit is
    // missing, btn_confirm through ly_current_location were already found and are discarded, and
    // the exception reports ly_edit.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ly_confirm_pickup_footer;
      LinearLayout lyConfirmPickupFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyConfirmPickupFooter == null) {
        break missingId;
      }

      id = R.id.ly_current_location;
      LinearLayout lyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_map;
      RelativeLayout lyMap = ViewBindings.findChildViewById(rootView, id);
      if (lyMap == null) {
        break missingId;
      }

      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      return new FragmentConfirmPickupBinding((RelativeLayout) rootView, btnConfirm, imvBack,
          lyConfirmPickupFooter, lyCurrentLocation, lyEdit, lyMap, lyMapFragment, mapContainer,
          tvAddress, tvAddressName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
