/*
 * Binds the views of the v5_dialog_taxi_found layout, one button and three TextViews, to final
 * typed fields. Both inflate overloads create the layout and call bind on its root. bind checks
 * btn_alert_ok, pick_up_time, taxiNumber and title in that order and throws at the first missing
 * one. An instance is built only when all four views exist.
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

public final class V5DialogTaxiFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertOk;

  @NonNull
  public final TextView pickUpTime;

  @NonNull
  public final TextView taxiNumber;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private V5DialogTaxiFoundBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertOk,
      @NonNull TextView pickUpTime, @NonNull TextView taxiNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAlertOk = btnAlertOk;
    this.pickUpTime = pickUpTime;
    this.taxiNumber = taxiNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogTaxiFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogTaxiFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams, while attaching is
    // left to the flag below.
    View root = inflater.inflate(R.layout.v5_dialog_taxi_found, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogTaxiFoundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_alert_ok;
      Button btnAlertOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertOk == null) {
        break missingId;
      }

      id = R.id.pick_up_time;
      TextView pickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTime == null) {
        break missingId;
      }

      // This id is matched exactly as written in camel case, unlike its snake-case neighbours;
      // renaming it in the layout breaks this lookup.
      id = R.id.taxiNumber;
      TextView taxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (taxiNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException if the layout's root element is not a LinearLayout.
      return new V5DialogTaxiFoundBinding((LinearLayout) rootView, btnAlertOk, pickUpTime,
          taxiNumber, title);
    }
    // id holds the first failed lookup. For example, if taxiNumber is absent, title is never
    // checked and the message names taxiNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
