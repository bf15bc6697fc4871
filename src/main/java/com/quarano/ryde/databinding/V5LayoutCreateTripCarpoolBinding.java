/*
 * Binds the create-trip carpool section: a LinearLayout root that is also exposed as carpool, a
 * description TextView, and an included price layout wrapped in its own V5LayoutCarpoolBinding.
 * bind finds the included view by id, hands it to that binding's bind, then looks up the TextView.
 * A missing id ends in a NullPointerException that names it.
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

public final class V5LayoutCreateTripCarpoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carpool;

  /**
   * Nested binding over the included ly_price view; that view's children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final V5LayoutCarpoolBinding lyPrice;

  @NonNull
  public final TextView tvTripTypeDescription;

  private V5LayoutCreateTripCarpoolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carpool, @NonNull V5LayoutCarpoolBinding lyPrice,
      @NonNull TextView tvTripTypeDescription) {
    this.rootView = rootView;
    this.carpool = carpool;
    this.lyPrice = lyPrice;
    this.tvTripTypeDescription = tvTripTypeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripCarpoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, because attaching through the inflater would return
    // parent instead of this root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripCarpoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as carpool, so there is no lookup here and nothing can fail.
      LinearLayout carpool = (LinearLayout) rootView;

      id = R.id.ly_price;
      View lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }
      // Reached only once the included view exists. Any exception thrown by
      // V5LayoutCarpoolBinding.bind is not caught here and propagates out of this method.
      V5LayoutCarpoolBinding binding_lyPrice = V5LayoutCarpoolBinding.bind(lyPrice);

      id = R.id.tv_trip_type_description;
      TextView tvTripTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTypeDescription == null) {
        break missingId;
      }

      return new V5LayoutCreateTripCarpoolBinding((LinearLayout) rootView, carpool,
          binding_lyPrice, tvTripTypeDescription);
    }
    // id holds the last id assigned before the break: R.id.ly_price if the include is absent, or
    // R.id.tv_trip_type_description if only the TextView is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
