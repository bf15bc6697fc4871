/*
 * Binds the v5_view_trip_number layout, a LinearLayout root holding one TextView for the trip
 * number. inflate creates the tree and calls bind, which finds that TextView by id. bind then
 * either wraps it with the root or throws with the id's resource name.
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

public final class V5ViewTripNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTripNumber;

  private V5ViewTripNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTripNumber) {
    this.rootView = rootView;
    this.txtTripNumber = txtTripNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ViewTripNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ViewTripNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_view_trip_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ViewTripNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With only one lookup, the id reported on failure is always txt_trip_number.
      id = R.id.txt_trip_number;
      TextView txtTripNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTripNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new V5ViewTripNumberBinding((LinearLayout) rootView, txtTripNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
