/*
 * Binds the search-booking layout, which has a header row, a back icon, an ExpandableListView and
 * several LinearLayout sections. inflate creates the view tree from the layout resource and hands
 * the root to bind. bind resolves ten child ids in declaration order and calls the private
 * constructor only when all of them are present, so every public field is non-null. A missing view
 * stops the lookups at that id and throws a NullPointerException naming it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout {@code layout_search_booking.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutSearchBookingBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_search_booking.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imvBackSheet;

  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final LinearLayout lyAddStop;

  @NonNull
  public final LinearLayout lyAddressElements;

  @NonNull
  public final LinearLayout lyAddressList;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final LinearLayout lyChooseFromMap;

  @NonNull
  public final LinearLayout lyRecentUsed;

  @NonNull
  public final LinearLayout lySearchAddress;

  /**
   * The constructor is private and assigns each argument directly. bind is the only caller, and it
   * passes values it has already checked for null.
   */
  private LayoutSearchBookingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView imvBackSheet, @NonNull ExpandableListView locationList,
      @NonNull LinearLayout lyAddStop, @NonNull LinearLayout lyAddressElements,
      @NonNull LinearLayout lyAddressList, @NonNull LinearLayout lyBack,
      @NonNull LinearLayout lyChooseFromMap, @NonNull LinearLayout lyRecentUsed,
      @NonNull LinearLayout lySearchAddress) {
    this.rootView = rootView;
    this.header = header;
    this.imvBackSheet = imvBackSheet;
    this.locationList = locationList;
    this.lyAddStop = lyAddStop;
    this.lyAddressElements = lyAddressElements;
    this.lyAddressList = lyAddressList;
    this.lyBack = lyBack;
    this.lyChooseFromMap = lyChooseFromMap;
    this.lyRecentUsed = lyRecentUsed;
    this.lySearchAddress = lySearchAddress;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, returning the root stored
   * at bind time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with a null parent and attachToParent false.
   * The caller must attach the returned root itself.
   */
  @NonNull
  public static LayoutSearchBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, because attachToRoot is false. When
   * attachToParent is true, addView attaches the root, so the parent must not be null in that
   * case.
   */
  @NonNull
  public static LayoutSearchBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block bypasses the return. The throw after it then reads id,
    // which holds the last id tried.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imv_back_sheet;
      ImageView imvBackSheet = ViewBindings.findChildViewById(rootView, id);
      if (imvBackSheet == null) {
        break missingId;
      }

      // This binding and the search-address binding both look up location_list, but each searches
      // only its own root's descendants.
      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.ly_add_stop;
      LinearLayout lyAddStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAddStop == null) {
        break missingId;
      }

      id = R.id.ly_address_elements;
      LinearLayout lyAddressElements = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressElements == null) {
        break missingId;
      }

      id = R.id.ly_address_list;
      LinearLayout lyAddressList = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressList == null) {
        break missingId;
      }

      id = R.id.ly_back;
      LinearLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.ly_choose_from_map;
      LinearLayout lyChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (lyChooseFromMap == null) {
        break missingId;
      }

      id = R.id.ly_recent_used;
      LinearLayout lyRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentUsed == null) {
        break missingId;
      }

      id = R.id.ly_search_address;
      LinearLayout lySearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (lySearchAddress == null) {
        break missingId;
      }

      // Reached only after all ten lookups have succeeded. Casting the root to LinearLayout throws
      // ClassCastException if the layout's top view is another type.
      return new LayoutSearchBookingBinding((LinearLayout) rootView, header, imvBackSheet,
          locationList, lyAddStop, lyAddressElements, lyAddressList, lyBack, lyChooseFromMap,
          lyRecentUsed, lySearchAddress);
    }
    // Example: if header and imv_back_sheet are found but location_list is absent, id is
    // R.id.location_list and the message ends with the resource name ending in id/location_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
