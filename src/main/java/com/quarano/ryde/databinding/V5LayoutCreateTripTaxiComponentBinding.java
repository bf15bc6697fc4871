/*
 * Binds the taxi options part of the trip-creation screen, inflated from
 * R.layout.v5_layout_create_trip_taxi_component, to typed fields. inflate creates the tree and
 * optionally attaches it. bind then fetches the icons, the payment, note, passenger, type and time
 * rows, and the note text, checking them in declaration order. It returns a binding only when all
 * of them exist and throws for the first one that is absent.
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

public final class V5LayoutCreateTripTaxiComponentBinding implements ViewBinding {
  /**
   * The same LinearLayout as taxiOptionsContainer, since bind passes the root in both places.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyTaxiNote;

  @NonNull
  public final LinearLayout lyTaxiPassengers;

  @NonNull
  public final LinearLayout lyTaxiType;

  @NonNull
  public final LinearLayout lyTimeCdg;

  @NonNull
  public final LinearLayout taxiOptionsContainer;

  @NonNull
  public final TextView tvTaxiNoteValue;

  private V5LayoutCreateTripTaxiComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout lyPayment,
      @NonNull LinearLayout lyTaxiNote, @NonNull LinearLayout lyTaxiPassengers,
      @NonNull LinearLayout lyTaxiType, @NonNull LinearLayout lyTimeCdg,
      @NonNull LinearLayout taxiOptionsContainer, @NonNull TextView tvTaxiNoteValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.lyPayment = lyPayment;
    this.lyTaxiNote = lyTaxiNote;
    this.lyTaxiPassengers = lyTaxiPassengers;
    this.lyTaxiType = lyTaxiType;
    this.lyTimeCdg = lyTimeCdg;
    this.taxiOptionsContainer = taxiOptionsContainer;
    this.tvTaxiNoteValue = tvTaxiNoteValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutCreateTripTaxiComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutCreateTripTaxiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; actual attachment happens on the next line,
    // and only when requested.
    View root = inflater.inflate(R.layout.v5_layout_create_trip_taxi_component, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutCreateTripTaxiComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order, and the first null breaks out with id naming that view. For example, a
    // missing lyTaxiType stops the search before lyTimeCdg and tvTaxiNoteValue are checked, and
    // the exception reports lyTaxiType.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lyPayment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      id = R.id.lyTaxiNote;
      LinearLayout lyTaxiNote = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxiNote == null) {
        break missingId;
      }

      id = R.id.lyTaxiPassengers;
      LinearLayout lyTaxiPassengers = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxiPassengers == null) {
        break missingId;
      }

      id = R.id.lyTaxiType;
      LinearLayout lyTaxiType = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxiType == null) {
        break missingId;
      }

      id = R.id.lyTimeCdg;
      LinearLayout lyTimeCdg = ViewBindings.findChildViewById(rootView, id);
      if (lyTimeCdg == null) {
        break missingId;
      }

      // The container is the layout's root, so it is taken by a cast rather than a child lookup,
      // and it cannot be reported missing. A root of another view type throws ClassCastException
      // instead.
      LinearLayout taxiOptionsContainer = (LinearLayout) rootView;

      id = R.id.tvTaxiNoteValue;
      TextView tvTaxiNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiNoteValue == null) {
        break missingId;
      }

      return new V5LayoutCreateTripTaxiComponentBinding((LinearLayout) rootView, imageView,
          imageView2, lyPayment, lyTaxiNote, lyTaxiPassengers, lyTaxiType, lyTimeCdg,
          taxiOptionsContainer, tvTaxiNoteValue);
    }
    // This is reached only by a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
