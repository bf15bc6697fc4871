/*
 * Binds the end-location row: a text view, a Button that clears it and an ImageButton for adding a
 * stop, under a LinearLayout root. inflate builds the layout and passes its root to bind, which
 * finds the three children in order. It either returns a holder with final fields or throws a
 * NullPointerException naming the first child not found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemTextviewEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageButton, so the view under btn_additional_stop must be one, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnAdditionalStop;

  @NonNull
  public final Button btnEndLocationClear;

  @NonNull
  public final TextView txtEndLocation;

  private V5ItemTextviewEndBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAdditionalStop, @NonNull Button btnEndLocationClear,
      @NonNull TextView txtEndLocation) {
    this.rootView = rootView;
    this.btnAdditionalStop = btnAdditionalStop;
    this.btnEndLocationClear = btnEndLocationClear;
    this.txtEndLocation = txtEndLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTextviewEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTextviewEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this row's root rather than the parent; attachToParent true
    // adds it afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_textview_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTextviewEndBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each search, breaking out leaves the failing ID: if
    // btn_additional_stop is present but btn_end_location_clear is absent, the exception names
    // btn_end_location_clear and txt_end_location is not searched.
    missingId: {
      id = R.id.btn_additional_stop;
      ImageButton btnAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop == null) {
        break missingId;
      }

      id = R.id.btn_end_location_clear;
      Button btnEndLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLocationClear == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is some other view
      // type.
      return new V5ItemTextviewEndBinding((LinearLayout) rootView, btnAdditionalStop,
          btnEndLocationClear, txtEndLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
