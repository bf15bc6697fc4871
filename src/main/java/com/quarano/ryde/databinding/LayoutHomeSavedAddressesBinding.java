/*
 * Binds the home screen's saved-addresses section from layout_home_saved_addresses. Its
 * LinearLayout root is exposed both through getRoot and as lyHomeSavedAddresses, and holds one
 * RecyclerView. bind is the path every instance takes, and it throws when that RecyclerView is
 * absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHomeSavedAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final LinearLayout lyHomeSavedAddresses;

  @NonNull
  public final RecyclerView rvSavedAddressHeaderBlock;

  private LayoutHomeSavedAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyHomeSavedAddresses,
      @NonNull RecyclerView rvSavedAddressHeaderBlock) {
    this.rootView = rootView;
    this.lyHomeSavedAddresses = lyHomeSavedAddresses;
    this.rvSavedAddressHeaderBlock = rvSavedAddressHeaderBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSavedAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root gets no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSavedAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view keeps the returned view as the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.layout_home_saved_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSavedAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-LinearLayout root fails with ClassCastException
      // rather than with the missing-view exception.
      LinearLayout lyHomeSavedAddresses = (LinearLayout) rootView;

      id = R.id.rv_saved_address_header_block;
      RecyclerView rvSavedAddressHeaderBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedAddressHeaderBlock == null) {
        break missingId;
      }

      return new LayoutHomeSavedAddressesBinding((LinearLayout) rootView, lyHomeSavedAddresses,
          rvSavedAddressHeaderBlock);
    }
    // With only one lookup, id here is always rv_saved_address_header_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
