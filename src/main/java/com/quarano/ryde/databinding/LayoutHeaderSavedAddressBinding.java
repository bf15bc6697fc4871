/*
 * Binds layout_header_saved_address, a header with two icons, a saved-address container and two
 * text views under a LinearLayout root. inflate turns the layout resource into views and hands the
 * root to bind. bind looks up the five children one after another and returns a holder of final
 * fields only when all exist; otherwise it throws and names the first gap. Callers holding an
 * inflated view can call bind directly, but its root must be a LinearLayout.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHeaderSavedAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvAddSavedAddress;

  @NonNull
  public final ImageView imvSavedAddress;

  @NonNull
  public final LinearLayout lySavedAddress;

  @NonNull
  public final TextView tvSavedAddress;

  @NonNull
  public final TextView tvSavedAddressName;

  private LayoutHeaderSavedAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvAddSavedAddress, @NonNull ImageView imvSavedAddress,
      @NonNull LinearLayout lySavedAddress, @NonNull TextView tvSavedAddress,
      @NonNull TextView tvSavedAddressName) {
    this.rootView = rootView;
    this.imvAddSavedAddress = imvAddSavedAddress;
    this.imvSavedAddress = imvSavedAddress;
    this.lySavedAddress = lySavedAddress;
    this.tvSavedAddress = tvSavedAddress;
    this.tvSavedAddressName = tvSavedAddressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSavedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is left to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSavedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params; attaching is a separate
    // step, so a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_header_saved_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSavedAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The first of five ordered checks. If imv_add_saved_address is missing, the method throws
      // at once without examining the others.
      ImageView imvAddSavedAddress = ViewBindings.findChildViewById(rootView, R.id.imv_add_saved_address);
      if (imvAddSavedAddress == null) {
        id = R.id.imv_add_saved_address;
        break missingId;
      }

      ImageView imvSavedAddress = ViewBindings.findChildViewById(rootView, R.id.imv_saved_address);
      if (imvSavedAddress == null) {
        id = R.id.imv_saved_address;
        break missingId;
      }

      LinearLayout lySavedAddress = ViewBindings.findChildViewById(rootView, R.id.ly_saved_address);
      if (lySavedAddress == null) {
        id = R.id.ly_saved_address;
        break missingId;
      }

      // The two text IDs differ only by a suffix; each is looked up separately and both must be
      // present.
      TextView tvSavedAddress = ViewBindings.findChildViewById(rootView, R.id.tv_saved_address);
      if (tvSavedAddress == null) {
        id = R.id.tv_saved_address;
        break missingId;
      }

      // The final check; passing it means all five children were found.
      TextView tvSavedAddressName = ViewBindings.findChildViewById(rootView, R.id.tv_saved_address_name);
      if (tvSavedAddressName == null) {
        id = R.id.tv_saved_address_name;
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException even after every child was found.
      return new LayoutHeaderSavedAddressBinding((LinearLayout) rootView, imvAddSavedAddress,
          imvSavedAddress, lySavedAddress, tvSavedAddress, tvSavedAddressName);
    }
    // The integer ID from the failed check becomes a resource name such as one ending in
    // id/tv_saved_address_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
