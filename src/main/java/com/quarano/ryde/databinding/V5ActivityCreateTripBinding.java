/*
 * Wraps an inflated v5_activity_create_trip layout whose root is a RelativeLayout and exposes
 * sixteen views. Fifteen are found by id beneath the root, including OptionsDialog, PriceBlock and
 * SearchAddressView instances, and the root itself appears again as rlyCreateTrip. The inflate
 * overloads create the tree and call bind. bind checks each lookup in a fixed order and throws
 * with the name of the first missing id. The public final fields give direct access without
 * repeated searches of the hierarchy.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galvedex.ryde.v5.createtrip.OptionsDialog;
import com.galvedex.ryde.v5.createtrip.PriceBlock;
import com.galvedex.ryde.v5.location.SearchAddressView;

public final class V5ActivityCreateTripBinding implements ViewBinding {
  /**
   * Same object as rlyCreateTrip; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvIndicator;

  @NonNull
  public final ImageView imvIndicatorEdit;

  @NonNull
  public final LinearLayout lyRideDescription;

  @NonNull
  public final LinearLayout lyRydeCredits;

  @NonNull
  public final LinearLayout lyShnindicator;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final OptionsDialog optionsBlock;

  @NonNull
  public final PriceBlock priceBlock;

  /**
   * Not looked up by id: bind sets it to the root view, so it and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlyCreateTrip;

  @NonNull
  public final TextView tvIndicatorDesc;

  @NonNull
  public final TextView tvIndicatorTitle;

  @NonNull
  public final TextView tvRydeCredits;

  @NonNull
  public final SearchAddressView viewSearchAddress;

  /**
   * Seventeen parameters, several of one type (four ImageView, three LinearLayout, three
   * RelativeLayout, three TextView), so the compiler cannot catch arguments passed in the wrong
   * order.
   */
  private V5ActivityCreateTripBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnTrack, @NonNull ImageView imvBack, @NonNull ImageView imvIndicator,
      @NonNull ImageView imvIndicatorEdit, @NonNull LinearLayout lyRideDescription,
      @NonNull LinearLayout lyRydeCredits, @NonNull LinearLayout lyShnindicator,
      @NonNull RelativeLayout lyTopBar, @NonNull FrameLayout mapContainer,
      @NonNull OptionsDialog optionsBlock, @NonNull PriceBlock priceBlock,
      @NonNull RelativeLayout rlyCreateTrip, @NonNull TextView tvIndicatorDesc,
      @NonNull TextView tvIndicatorTitle, @NonNull TextView tvRydeCredits,
      @NonNull SearchAddressView viewSearchAddress) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.imvBack = imvBack;
    this.imvIndicator = imvIndicator;
    this.imvIndicatorEdit = imvIndicatorEdit;
    this.lyRideDescription = lyRideDescription;
    this.lyRydeCredits = lyRydeCredits;
    this.lyShnindicator = lyShnindicator;
    this.lyTopBar = lyTopBar;
    this.mapContainer = mapContainer;
    this.optionsBlock = optionsBlock;
    this.priceBlock = priceBlock;
    this.rlyCreateTrip = rlyCreateTrip;
    this.tvIndicatorDesc = tvIndicatorDesc;
    this.tvIndicatorTitle = tvIndicatorTitle;
    this.tvRydeCredits = tvRydeCredits;
    this.viewSearchAddress = viewSearchAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ActivityCreateTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ActivityCreateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this returns the layout root rather than parent, which bind
    // needs as the RelativeLayout root.
    View root = inflater.inflate(R.layout.v5_activity_create_trip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ActivityCreateTripBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first; on break the last written id is the missing one.
    missingId: {
      id = R.id.btn_track;
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_indicator;
      ImageView imvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvIndicator == null) {
        break missingId;
      }

      id = R.id.imv_indicator_edit;
      ImageView imvIndicatorEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvIndicatorEdit == null) {
        break missingId;
      }

      id = R.id.ly_ride_description;
      LinearLayout lyRideDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyRideDescription == null) {
        break missingId;
      }

      id = R.id.ly_ryde_credits;
      LinearLayout lyRydeCredits = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeCredits == null) {
        break missingId;
      }

      id = R.id.ly_shnindicator;
      LinearLayout lyShnindicator = ViewBindings.findChildViewById(rootView, id);
      if (lyShnindicator == null) {
        break missingId;
      }

      id = R.id.ly_top_bar;
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.options_block;
      // findChildViewById returns its result as the declared type, so a view with this id of
      // another class fails with ClassCastException at this assignment, not through the missing-id
      // path.
      OptionsDialog optionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = R.id.price_block;
      PriceBlock priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      // The root itself is the RelativeLayout field: no lookup or null check is needed, and a root
      // of another type throws ClassCastException here, before tv_indicator_desc is searched.
      RelativeLayout rlyCreateTrip = (RelativeLayout) rootView;

      id = R.id.tv_indicator_desc;
      TextView tvIndicatorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorDesc == null) {
        break missingId;
      }

      id = R.id.tv_indicator_title;
      TextView tvIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_ryde_credits;
      TextView tvRydeCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeCredits == null) {
        break missingId;
      }

      id = R.id.view_search_address;
      SearchAddressView viewSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchAddress == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by now the earlier cast has succeeded, so this
      // one cannot fail.
      return new V5ActivityCreateTripBinding((RelativeLayout) rootView, btnTrack, imvBack,
          imvIndicator, imvIndicatorEdit, lyRideDescription, lyRydeCredits, lyShnindicator, lyTopBar,
          mapContainer, optionsBlock, priceBlock, rlyCreateTrip, tvIndicatorDesc, tvIndicatorTitle,
          tvRydeCredits, viewSearchAddress);
    }
    // Example: with price_block missing but the ten views before it found, id is R.id.price_block
    // and the exception names that resource; the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
