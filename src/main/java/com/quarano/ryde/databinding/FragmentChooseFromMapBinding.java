/*
 * Binds the map-based location chooser layout: a RelativeLayout root with nineteen required
 * children. They range from a Lottie animation view and a plain overlay View to buttons, image
 * markers, nested layouts, a FrameLayout map container, a pickup-location RecyclerView and address
 * texts. Both inflate overloads build the tree from fragment_choose_from_map and pass its root to
 * bind, which also works on a tree inflated elsewhere. bind checks the children one by one in a
 * fixed order. It either constructs the binding with all nineteen or throws NullPointerException
 * naming the first id it could not find. Fields are final and set once, so a binding never changes
 * after creation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

/**
 * Implements ViewBinding; getRoot meets that contract by returning the stored RelativeLayout.
 */
public final class FragmentChooseFromMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animRipple;

  /**
   * Typed only as View, so any widget carrying the blocking_overlay id satisfies bind.
   */
  @NonNull
  public final View blockingOverlay;

  @NonNull
  public final Button btnChooseLocation;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvCenterMarker;

  @NonNull
  public final ImageView imvLocationIcon;

  @NonNull
  public final LinearLayout layoutSelectSubPudo;

  @NonNull
  public final FrameLayout lyCenterMarker;

  @NonNull
  public final LinearLayout lyChooseLocationFooter;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyEdit;

  /**
   * A RelativeLayout nested inside the RelativeLayout root; bind finds it by id like any other
   * child, separately from the root.
   */
  @NonNull
  public final RelativeLayout lyMap;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RecyclerView rvPickupLocations;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvMarkerPin;

  @NonNull
  public final TextView tvSelectSubPudo;

  /**
   * Private; bind is the only caller and passes references it has already null-checked, in
   * parameter order.
   */
  private FragmentChooseFromMapBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animRipple, @NonNull View blockingOverlay,
      @NonNull Button btnChooseLocation, @NonNull ImageView imvBack,
      @NonNull ImageView imvCenterMarker, @NonNull ImageView imvLocationIcon,
      @NonNull LinearLayout layoutSelectSubPudo, @NonNull FrameLayout lyCenterMarker,
      @NonNull LinearLayout lyChooseLocationFooter, @NonNull LinearLayout lyCurrentLocation,
      @NonNull LinearLayout lyEdit, @NonNull RelativeLayout lyMap, @NonNull LinearLayout lyMapFragment,
      @NonNull FrameLayout mapContainer, @NonNull RecyclerView rvPickupLocations,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName, @NonNull TextView tvMarkerPin,
      @NonNull TextView tvSelectSubPudo) {
    this.rootView = rootView;
    this.animRipple = animRipple;
    this.blockingOverlay = blockingOverlay;
    this.btnChooseLocation = btnChooseLocation;
    this.imvBack = imvBack;
    this.imvCenterMarker = imvCenterMarker;
    this.imvLocationIcon = imvLocationIcon;
    this.layoutSelectSubPudo = layoutSelectSubPudo;
    this.lyCenterMarker = lyCenterMarker;
    this.lyChooseLocationFooter = lyChooseLocationFooter;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyEdit = lyEdit;
    this.lyMap = lyMap;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.rvPickupLocations = rvPickupLocations;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvMarkerPin = tvMarkerPin;
    this.tvSelectSubPudo = tvSelectSubPudo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of parent, which bind relies
    // on; parent, if any, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_choose_from_map, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent; the add happens
      // before bind, so a failing bind leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFromMapBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Nineteen lookups follow in a fixed order, starting with anim_ripple; the first that returns
    // null leaves this block through break and skips the return.
    missingId: {
      id = R.id.anim_ripple;
      // findChildViewById is generic, so each result is assigned straight to its declared widget
      // type; a view of another type under this id fails with ClassCastException at the
      // assignment.
      LottieAnimationView animRipple = ViewBindings.findChildViewById(rootView, id);
      if (animRipple == null) {
        break missingId;
      }

      id = R.id.blocking_overlay;
      View blockingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockingOverlay == null) {
        break missingId;
      }

      id = R.id.btn_choose_location;
      Button btnChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLocation == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_center_marker;
      ImageView imvCenterMarker = ViewBindings.findChildViewById(rootView, id);
      if (imvCenterMarker == null) {
        break missingId;
      }

      id = R.id.imv_location_icon;
      ImageView imvLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvLocationIcon == null) {
        break missingId;
      }

      id = R.id.layout_select_sub_pudo;
      LinearLayout layoutSelectSubPudo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSubPudo == null) {
        break missingId;
      }

      id = R.id.ly_center_marker;
      FrameLayout lyCenterMarker = ViewBindings.findChildViewById(rootView, id);
      if (lyCenterMarker == null) {
        break missingId;
      }

      id = R.id.ly_choose_location_footer;
      LinearLayout lyChooseLocationFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyChooseLocationFooter == null) {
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

      // This id and mapContainer are camel case in R.id, unlike the snake_case ids around them, so
      // they must be referenced exactly in that form.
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

      id = R.id.rv_pickup_locations;
      RecyclerView rvPickupLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupLocations == null) {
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

      id = R.id.tv_marker_pin;
      TextView tvMarkerPin = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerPin == null) {
        break missingId;
      }

      id = R.id.tv_select_sub_pudo;
      TextView tvSelectSubPudo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubPudo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nineteen children are found; a
      // different root type throws ClassCastException despite a complete set of children.
      return new FragmentChooseFromMapBinding((RelativeLayout) rootView, animRipple, blockingOverlay,
          btnChooseLocation, imvBack, imvCenterMarker, imvLocationIcon, layoutSelectSubPudo,
          lyCenterMarker, lyChooseLocationFooter, lyCurrentLocation, lyEdit, lyMap, lyMapFragment,
          mapContainer, rvPickupLocations, tvAddress, tvAddressName, tvMarkerPin, tvSelectSubPudo);
    }
    // id is the lookup that failed; if tv_marker_pin were missing, the message would end in
    // :id/tv_marker_pin, and all views earlier in the order were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every non-null field annotation true for any
    // binding that is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
