/*
 * Wraps the saved-address row layout and exposes its root and named child views as final fields.
 * Callers either call inflate, which inflates the layout and passes its root to bind, or call bind
 * on a view that was inflated elsewhere. bind looks up each child id in a fixed order and runs the
 * private constructor only after every lookup has returned a view, so a finished binding never
 * holds a null field. If any lookup fails, bind throws instead of returning a partial binding.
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

/**
 * A view binding class for the layout {@code layout_saved_addresses.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutSavedAddressesBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_saved_addresses.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEdit;

  @NonNull
  public final ImageView imvTagType;

  @NonNull
  public final LinearLayout lyAddressDetail;

  @NonNull
  public final LinearLayout lySavedAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvFloorUnit;

  @NonNull
  public final TextView tvTagType;

  /**
   * The constructor is private, so bind is the only way to create an instance. lySavedAddress and
   * rootView receive the same object, the cast root view.
   */
  private LayoutSavedAddressesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvEdit,
      @NonNull ImageView imvTagType, @NonNull LinearLayout lyAddressDetail,
      @NonNull LinearLayout lySavedAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvContact, @NonNull TextView tvFloorUnit, @NonNull TextView tvTagType) {
    this.rootView = rootView;
    this.imvEdit = imvEdit;
    this.imvTagType = imvTagType;
    this.lyAddressDetail = lyAddressDetail;
    this.lySavedAddress = lySavedAddress;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvFloorUnit = tvFloorUnit;
    this.tvTagType = tvTagType;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build layout params for the root from, so
   * the root's layout_ attributes are not applied and the view stays detached.
   */
  @NonNull
  public static LayoutSavedAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but attachToRoot false, so it can build layout params from the
   * parent without adding the view. Attaching is done separately with addView. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutSavedAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_saved_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedAddressesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break inside this labeled block skips the return and goes to the error path below, with
    // id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.imv_edit;
      ImageView imvEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvEdit == null) {
        break missingId;
      }

      id = R.id.imv_tag_type;
      ImageView imvTagType = ViewBindings.findChildViewById(rootView, id);
      if (imvTagType == null) {
        break missingId;
      }

      id = R.id.ly_address_detail;
      LinearLayout lyAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressDetail == null) {
        break missingId;
      }

      // The ly_saved_address view is the root itself, so it is cast rather than searched for. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout lySavedAddress = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_floor_unit;
      TextView tvFloorUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorUnit == null) {
        break missingId;
      }

      id = R.id.tv_tag_type;
      TextView tvTagType = ViewBindings.findChildViewById(rootView, id);
      if (tvTagType == null) {
        break missingId;
      }

      return new LayoutSavedAddressesBinding((LinearLayout) rootView, imvEdit, imvTagType,
          lyAddressDetail, lySavedAddress, tvAddress, tvContact, tvFloorUnit, tvTagType);
    }
    // Example: if imv_edit and the ids after it are found up to tv_contact, which is absent, then
    // id is R.id.tv_contact and the message ends with that resource name, in the
    // package:id/tv_contact form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
