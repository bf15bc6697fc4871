/*
 * Binds the v5_cancel_trip_popup layout, exposing a Button and an EditText beneath its
 * LinearLayout root. Both inflate overloads build the root and pass it to bind. bind needs both
 * btnCancel and edtCancelReason to be present, and otherwise throws NullPointerException naming
 * the first absent ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5CancelTripPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText edtCancelReason;

  private V5CancelTripPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull EditText edtCancelReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edtCancelReason = edtCancelReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CancelTripPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then called on it.
   */
  @NonNull
  public static V5CancelTripPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_cancel_trip_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CancelTripPopupBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // These resource IDs are camelCase, so the exception message reports names such as btnCancel
      // rather than a snake_case form.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtCancelReason;
      // Must resolve to an EditText, or the assignment throws ClassCastException.
      EditText edtCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (edtCancelReason == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view exception.
      return new V5CancelTripPopupBinding((LinearLayout) rootView, btnCancel, edtCancelReason);
    }
    // Builds the message from the readable resource name of whichever ID was being looked up at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
