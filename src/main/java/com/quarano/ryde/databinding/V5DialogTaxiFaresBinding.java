/*
 * Gives typed access to the close button and two TextViews of the v5_dialog_taxi_fares layout. The
 * inflate overloads build the layout and pass its root to bind. bind resolves btn_close,
 * fare_details and tv_help in that order and throws on the first one it cannot find. An instance
 * exists only when all three are found, and its fields are final from then on.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogTaxiFaresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView fareDetails;

  @NonNull
  public final TextView tvHelp;

  /**
   * Private, so bind is the only way to create an instance, and bind supplies only views it has
   * checked for null.
   */
  private V5DialogTaxiFaresBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull TextView fareDetails, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fareDetails = fareDetails;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogTaxiFaresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogTaxiFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional attach below is the only place the root is added.
    View root = inflater.inflate(R.layout.v5_dialog_taxi_fares, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogTaxiFaresBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fare_details;
      TextView fareDetails = ViewBindings.findChildViewById(rootView, id);
      if (fareDetails == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new V5DialogTaxiFaresBinding((LinearLayout) rootView, btnClose, fareDetails, tvHelp);
    }
    // Reached only by a break. For example, if fare_details is missing, id is R.id.fare_details,
    // tv_help is never checked, and the message carries fare_details' full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
