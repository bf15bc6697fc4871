/*
 * Binds the row for an additional end location: a text view plus two clear controls, an
 * ImageButton and a plain Button, under a LinearLayout root. inflate builds the layout and
 * delegates to bind. bind finds the three children in a fixed order and returns a holder with
 * final fields, or throws a NullPointerException naming the first missing one.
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

public final class V5ItemTextviewEndAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnEnd2Clear is an ImageButton while btnEndLocationClear is a Button; each lookup result is
   * cast to its field's type, so a view of another class under that ID fails with
   * ClassCastException at assignment.
   */
  @NonNull
  public final ImageButton btnEnd2Clear;

  @NonNull
  public final Button btnEndLocationClear;

  @NonNull
  public final TextView txtEndLocation2;

  private V5ItemTextviewEndAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEnd2Clear, @NonNull Button btnEndLocationClear,
      @NonNull TextView txtEndLocation2) {
    this.rootView = rootView;
    this.btnEnd2Clear = btnEnd2Clear;
    this.btnEndLocationClear = btnEndLocationClear;
    this.txtEndLocation2 = txtEndLocation2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTextviewEndAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTextviewEndAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent, so bind gets this row's
    // root; a true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_textview_end_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTextviewEndAdditionalBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched, so when a break happens it names the first absent child:
    // with btn_end_2_clear and btn_end_location_clear found but txt_end_location_2 missing, the
    // message names txt_end_location_2.
    missingId: {
      id = R.id.btn_end_2_clear;
      ImageButton btnEnd2Clear = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd2Clear == null) {
        break missingId;
      }

      id = R.id.btn_end_location_clear;
      Button btnEndLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLocationClear == null) {
        break missingId;
      }

      id = R.id.txt_end_location_2;
      TextView txtEndLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException if the layout root has
      // another type.
      return new V5ItemTextviewEndAdditionalBinding((LinearLayout) rootView, btnEnd2Clear,
          btnEndLocationClear, txtEndLocation2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
