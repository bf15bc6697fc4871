/*
 * Wraps the views of the layout_booking_business_profiles layout in typed fields so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID and calls the private constructor only once all are found, so
 * every field of an instance is non-null. The root LinearLayout is also exposed as
 * lyBusinessProfiles, and the other three views are found beneath it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutBookingBusinessProfilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTripDescription;

  @NonNull
  public final LinearLayout lyBusinessProfiles;

  @NonNull
  public final RelativeLayout lySelectBusiness;

  @NonNull
  public final TextView tvBusinessName;

  private LayoutBookingBusinessProfilesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTripDescription, @NonNull LinearLayout lyBusinessProfiles,
      @NonNull RelativeLayout lySelectBusiness, @NonNull TextView tvBusinessName) {
    this.rootView = rootView;
    this.etTripDescription = etTripDescription;
    this.lyBusinessProfiles = lyBusinessProfiles;
    this.lySelectBusiness = lySelectBusiness;
    this.tvBusinessName = tvBusinessName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingBusinessProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingBusinessProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so a given parent only supplies layout
    // params. When attachToParent is true the parent must be non-null, because addView is then
    // called on it, and the binding is made after the attach.
    View root = inflater.inflate(R.layout.layout_booking_business_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingBusinessProfilesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.et_trip_description;
      EditText etTripDescription = ViewBindings.findChildViewById(rootView, id);
      if (etTripDescription == null) {
        break missingId;
      }

      // This view needs no lookup because it is the root itself, and the cast requires the
      // layout's root to be a LinearLayout.
      LinearLayout lyBusinessProfiles = (LinearLayout) rootView;

      id = R.id.ly_select_business;
      RelativeLayout lySelectBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lySelectBusiness == null) {
        break missingId;
      }

      id = R.id.tv_business_name;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      return new LayoutBookingBusinessProfilesBinding((LinearLayout) rootView, etTripDescription,
          lyBusinessProfiles, lySelectBusiness, tvBusinessName);
    }
    // Reached only through a break. For example, if et_trip_description and ly_select_business
    // resolve but tv_business_name does not, id still holds R.id.tv_business_name and its resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
