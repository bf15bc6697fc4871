/*
 * Binds the fragment_search_rydesend layout, whose LinearLayout root holds three required views:
 * an ImageView, an ExpandableListView and an EditText. inflate builds the tree and defers to bind.
 * bind looks up each id in turn and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentSearchRydesendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDelivery;

  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final EditText tvAddress;

  /**
   * Private; instances come only from bind after all three lookups succeed.
   */
  private FragmentSearchRydesendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDelivery, @NonNull ExpandableListView locationList,
      @NonNull EditText tvAddress) {
    this.rootView = rootView;
    this.imvDelivery = imvDelivery;
    this.locationList = locationList;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRydesendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRydesendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the root; attaching, when requested, is done by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_rydesend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRydesendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If imv_delivery and tv_address are both missing, the break happens at imv_delivery, so only
    // that name appears in the error.
    missingId: {
      id = R.id.imv_delivery;
      ImageView imvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imvDelivery == null) {
        break missingId;
      }

      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentSearchRydesendBinding((LinearLayout) rootView, imvDelivery, locationList,
          tvAddress);
    }
    // Turns the numeric id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
