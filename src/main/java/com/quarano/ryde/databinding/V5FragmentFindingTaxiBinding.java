/*
 * Gives typed access to the screen with the fare fields. inflate builds the layout and passes its
 * root to bind. bind finds four required child views by id: an image view, a button and two text
 * views. If all are present, they are held with the LinearLayout root in an immutable holder.
 * Otherwise bind throws with the first missing view's name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentFindingTaxiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView despite its name, so the view the layout gives the btnBack id must be an
   * ImageView.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView txtFareType;

  @NonNull
  public final TextView txtFareValue;

  private V5FragmentFindingTaxiBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnCancel, @NonNull TextView txtFareType, @NonNull TextView txtFareValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.txtFareType = txtFareType;
    this.txtFareValue = txtFareValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentFindingTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentFindingTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root; parent only provides layout
    // params, and attaching is done separately.
    View root = inflater.inflate(R.layout.v5_fragment_finding_taxi, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentFindingTaxiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The found view is cast to ImageView on assignment, so a view of another type under this id
      // throws ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // If btnBack and btnCancel are found but txt_fare_type is not, id stays at
      // R.id.txt_fare_type and txt_fare_value is never looked up.
      id = R.id.txt_fare_type;
      TextView txtFareType = ViewBindings.findChildViewById(rootView, id);
      if (txtFareType == null) {
        break missingId;
      }

      id = R.id.txt_fare_value;
      TextView txtFareValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFareValue == null) {
        break missingId;
      }

      return new V5FragmentFindingTaxiBinding((LinearLayout) rootView, btnBack, btnCancel,
          txtFareType, txtFareValue);
    }
    // The message ends with the failed id's entry name, for example "id/txt_fare_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
