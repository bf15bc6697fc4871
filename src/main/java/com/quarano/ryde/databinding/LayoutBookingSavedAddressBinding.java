/*
 * Holds typed references to the views of the layout_booking_saved_address layout, all under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which resolves nine
 * descendants by ID in a fixed order and stops at the first one absent. An instance is built only
 * when every lookup succeeds, so no public field is ever null. The root is stored twice, as
 * rootView and as lySavedAddressContainer, while lySavedAddress is a separate descendant found by
 * ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutBookingSavedAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyHome;

  @NonNull
  public final LinearLayout lyHomeContainer;

  @NonNull
  public final LinearLayout lySavedAddress;

  @NonNull
  public final LinearLayout lySavedAddressContainer;

  @NonNull
  public final LinearLayout lyWork;

  @NonNull
  public final LinearLayout lyWorkContainer;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvWorkAddress;

  /**
   * Typed as a plain View like vwWork, so callers need a cast for widget-specific methods.
   */
  @NonNull
  public final View vwHome;

  @NonNull
  public final View vwWork;

  private LayoutBookingSavedAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyHome, @NonNull LinearLayout lyHomeContainer,
      @NonNull LinearLayout lySavedAddress, @NonNull LinearLayout lySavedAddressContainer,
      @NonNull LinearLayout lyWork, @NonNull LinearLayout lyWorkContainer,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvWorkAddress, @NonNull View vwHome,
      @NonNull View vwWork) {
    this.rootView = rootView;
    this.lyHome = lyHome;
    this.lyHomeContainer = lyHomeContainer;
    this.lySavedAddress = lySavedAddress;
    this.lySavedAddressContainer = lySavedAddressContainer;
    this.lyWork = lyWork;
    this.lyWorkContainer = lyWorkContainer;
    this.tvHomeAddress = tvHomeAddress;
    this.tvWorkAddress = tvWorkAddress;
    this.vwHome = vwHome;
    this.vwWork = vwWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingSavedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingSavedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, together with the addView below, means that with attachToParent true the tree is
    // attached before it is bound. In that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_booking_saved_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingSavedAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code with id still naming
    // that view. A full pass returns from inside the block and never falls out of it normally.
    missingId: {
      id = R.id.ly_home;
      LinearLayout lyHome = ViewBindings.findChildViewById(rootView, id);
      if (lyHome == null) {
        break missingId;
      }

      id = R.id.ly_home_container;
      LinearLayout lyHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyHomeContainer == null) {
        break missingId;
      }

      id = R.id.ly_saved_address;
      LinearLayout lySavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (lySavedAddress == null) {
        break missingId;
      }

      // No lookup is needed because the root is this container. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout lySavedAddressContainer = (LinearLayout) rootView;

      id = R.id.ly_work;
      LinearLayout lyWork = ViewBindings.findChildViewById(rootView, id);
      if (lyWork == null) {
        break missingId;
      }

      id = R.id.ly_work_container;
      LinearLayout lyWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyWorkContainer == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_work_address;
      TextView tvWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkAddress == null) {
        break missingId;
      }

      id = R.id.vw_home;
      View vwHome = ViewBindings.findChildViewById(rootView, id);
      if (vwHome == null) {
        break missingId;
      }

      id = R.id.vw_work;
      View vwWork = ViewBindings.findChildViewById(rootView, id);
      if (vwWork == null) {
        break missingId;
      }

      return new LayoutBookingSavedAddressBinding((LinearLayout) rootView, lyHome,
          lyHomeContainer, lySavedAddress, lySavedAddressContainer, lyWork, lyWorkContainer,
          tvHomeAddress, tvWorkAddress, vwHome, vwWork);
    }
    // Example: if ly_home through tv_home_address all resolve but tv_work_address does not, id
    // still holds R.id.tv_work_address. getResourceName then turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
