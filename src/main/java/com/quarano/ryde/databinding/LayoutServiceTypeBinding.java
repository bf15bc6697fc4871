/*
 * Binds the layout_service_type layout to typed, final fields: the LinearLayout root and six
 * children, among them a LinearLayout called perPax and four text views. inflate inflates the
 * layout and then hands the root to bind. bind finds each child by id and builds the binding only
 * if all six exist. Otherwise it throws, naming the first missing id, so a caller never sees a
 * partly filled binding.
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

public final class LayoutServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvService;

  @NonNull
  public final LinearLayout perPax;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvShortDescription;

  /**
   * Private so that bind is the only path in, which guarantees every argument has already been
   * checked for null.
   */
  private LayoutServiceTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvService,
      @NonNull LinearLayout perPax, @NonNull TextView tvPrice, @NonNull TextView tvService,
      @NonNull TextView tvServiceDesc, @NonNull TextView tvShortDescription) {
    this.rootView = rootView;
    this.imvService = imvService;
    this.perPax = perPax;
    this.tvPrice = tvPrice;
    this.tvService = tvService;
    this.tvServiceDesc = tvServiceDesc;
    this.tvShortDescription = tvShortDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and its layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and done separately below, because inflate with
    // attaching returns the parent instead of the new root. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceTypeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // A break out of this block lands on the throw with id holding the failed lookup. Example: if
    // imv_service is found but per_pax is not, id is R.id.per_pax, the break fires, and tv_price
    // and the later views are never searched.
    missingId: {
      id = R.id.imv_service;
      ImageView imvService = ViewBindings.findChildViewById(rootView, id);
      if (imvService == null) {
        break missingId;
      }

      id = R.id.per_pax;
      LinearLayout perPax = ViewBindings.findChildViewById(rootView, id);
      if (perPax == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_short_description;
      TextView tvShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDescription == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutServiceTypeBinding((LinearLayout) rootView, imvService, perPax, tvPrice,
          tvService, tvServiceDesc, tvShortDescription);
    }
    // The error text is built from the resource name, for example one ending in id/per_pax, so the
    // message names the view by its id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
