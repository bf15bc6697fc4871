/*
 * Collects the driving-insurance layout's views into one holder: a LinearLayout root, an ImageView
 * and five TextViews. An instance comes from inflate, which builds the view tree from the layout
 * resource, or from bind on an existing root. Either way, bind walks the six ids in order. It
 * returns a holder with every field filled, or throws naming the first id not found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentDrivingInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvNcdDesc;

  @NonNull
  public final TextView txtDriverOptions;

  @NonNull
  public final TextView txtDrivingLicenseDate;

  @NonNull
  public final TextView txtNcd;

  @NonNull
  public final TextView txtTotalClaims;

  @NonNull
  public final TextView txtYearOfRegistration;

  /**
   * Private so instances come only from bind, which passes the views it found in the same order as
   * the fields.
   */
  private V5FragmentDrivingInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvNcdDesc, @NonNull TextView txtDriverOptions,
      @NonNull TextView txtDrivingLicenseDate, @NonNull TextView txtNcd,
      @NonNull TextView txtTotalClaims, @NonNull TextView txtYearOfRegistration) {
    this.rootView = rootView;
    this.imvNcdDesc = imvNcdDesc;
    this.txtDriverOptions = txtDriverOptions;
    this.txtDrivingLicenseDate = txtDrivingLicenseDate;
    this.txtNcd = txtNcd;
    this.txtTotalClaims = txtTotalClaims;
    this.txtYearOfRegistration = txtYearOfRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentDrivingInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without parent layout params and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentDrivingInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. Attaching, when requested, is
    // done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.v5_fragment_driving_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentDrivingInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so leaving the block by break leaves id on the missing view.
    // For a layout lacking both txt_ncd and txt_total_claims, the message names txt_ncd.
    missingId: {
      id = R.id.imv_ncd_desc;
      ImageView imvNcdDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvNcdDesc == null) {
        break missingId;
      }

      id = R.id.txt_driver_options;
      TextView txtDriverOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverOptions == null) {
        break missingId;
      }

      id = R.id.txt_driving_license_date;
      TextView txtDrivingLicenseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDrivingLicenseDate == null) {
        break missingId;
      }

      id = R.id.txt_ncd;
      TextView txtNcd = ViewBindings.findChildViewById(rootView, id);
      if (txtNcd == null) {
        break missingId;
      }

      id = R.id.txt_total_claims;
      TextView txtTotalClaims = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalClaims == null) {
        break missingId;
      }

      id = R.id.txt_year_of_registration;
      TextView txtYearOfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (txtYearOfRegistration == null) {
        break missingId;
      }

      return new V5FragmentDrivingInsuranceBinding((LinearLayout) rootView, imvNcdDesc,
          txtDriverOptions, txtDrivingLicenseDate, txtNcd, txtTotalClaims, txtYearOfRegistration);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
