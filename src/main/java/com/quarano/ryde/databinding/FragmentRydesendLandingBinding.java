/*
 * Holds a typed reference to the single button of one inflated layout, together with its
 * RelativeLayout root. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up the button by id and throws if it is missing, so a returned binding always has a
 * non-null button.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentRydesendLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartBooking;

  private FragmentRydesendLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartBooking) {
    this.rootView = rootView;
    this.btnStartBooking = btnStartBooking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydesendLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters, while attachment is left to the flag
    // below; that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rydesend_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendLandingBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found, for the error message.
    int id;
    // If the lookup returns null, the break skips the constructor and falls through to the throw,
    // with id naming btn_start_booking.
    missingId: {
      id = R.id.btn_start_booking;
      Button btnStartBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBooking == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentRydesendLandingBinding((RelativeLayout) rootView, btnStartBooking);
    }
    // The numeric id is turned into its full resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
