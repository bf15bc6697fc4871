/*
 * Wraps the business-profile list row, exposing a checkbox, two text views and the row's
 * LinearLayout. Callers reach bind either directly with an inflated row or through inflate. bind
 * finds the checkbox and both text views by id, in that order, and aliases lyBusinessProfile to
 * the root itself. It throws, naming the first id it cannot find, before any instance is built.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutListBookingBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkBusiness;

  @NonNull
  public final LinearLayout lyBusinessProfile;

  @NonNull
  public final TextView tvBusinessEmail;

  @NonNull
  public final TextView tvBusinessName;

  private LayoutListBookingBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkBusiness, @NonNull LinearLayout lyBusinessProfile,
      @NonNull TextView tvBusinessEmail, @NonNull TextView tvBusinessName) {
    this.rootView = rootView;
    this.chkBusiness = chkBusiness;
    this.lyBusinessProfile = lyBusinessProfile;
    this.tvBusinessEmail = tvBusinessEmail;
    this.tvBusinessName = tvBusinessName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBookingBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBookingBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the row; attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_list_booking_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBookingBusinessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chk_business;
      CheckBox chkBusiness = ViewBindings.findChildViewById(rootView, id);
      if (chkBusiness == null) {
        break missingId;
      }

      // lyBusinessProfile is the root rather than a child, so it and getRoot return one object,
      // and a listener set on either applies to the whole row. If the root is not a LinearLayout,
      // this cast throws ClassCastException before the text-view lookups run.
      LinearLayout lyBusinessProfile = (LinearLayout) rootView;

      id = R.id.tv_business_email;
      TextView tvBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEmail == null) {
        break missingId;
      }

      id = R.id.tv_business_name;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      // Constructed only after all three id lookups succeed, so every field passed here is
      // non-null.
      return new LayoutListBookingBusinessBinding((LinearLayout) rootView, chkBusiness,
          lyBusinessProfile, tvBusinessEmail, tvBusinessName);
    }
    // Reached only through a break, with id set to the checkbox or text-view id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
