/*
 * Gives typed access to the views of the fragment_insurance_fwd layout: a Button, two
 * LinearLayouts, a RecyclerView and six TextViews under a LinearLayout root. The inflate overloads
 * inflate the layout without attaching it, add it to parent only on request, and then hand the
 * root to bind. bind resolves the ten ids one after another, and the first one it cannot find
 * stops the sequence with a NullPointerException carrying that id's resource name. A holder
 * therefore exists only when all ten views were found, and each public field is final and set once
 * in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentInsuranceFwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOtpOut;

  @NonNull
  public final LinearLayout lyCoverage;

  @NonNull
  public final LinearLayout lyTerms;

  @NonNull
  public final RecyclerView rvProviderBenefits;

  @NonNull
  public final TextView tvCoverageDescription;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRydesafeExpiry;

  @NonNull
  public final TextView tvSinglifeDesc;

  @NonNull
  public final TextView tvWithRideCover;

  /**
   * Private, so bind is the only way to get an instance, which is what keeps every field non-null.
   */
  private FragmentInsuranceFwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnOtpOut,
      @NonNull LinearLayout lyCoverage, @NonNull LinearLayout lyTerms,
      @NonNull RecyclerView rvProviderBenefits, @NonNull TextView tvCoverageDescription,
      @NonNull TextView tvDiscountedPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvRydesafeExpiry, @NonNull TextView tvSinglifeDesc,
      @NonNull TextView tvWithRideCover) {
    this.rootView = rootView;
    this.btnOtpOut = btnOtpOut;
    this.lyCoverage = lyCoverage;
    this.lyTerms = lyTerms;
    this.rvProviderBenefits = rvProviderBenefits;
    this.tvCoverageDescription = tvCoverageDescription;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRydesafeExpiry = tvRydesafeExpiry;
    this.tvSinglifeDesc = tvSinglifeDesc;
    this.tvWithRideCover = tvWithRideCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceFwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceFwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; passing true would return
    // parent, and bind would then receive parent instead.
    View root = inflater.inflate(R.layout.fragment_insurance_fwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsuranceFwdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the id that was not
    // found. For a layout lacking only tv_original_price, the first six views resolve, id is left
    // at R.id.tv_original_price, and the last three are never searched.
    missingId: {
      id = R.id.btn_otp_out;
      Button btnOtpOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpOut == null) {
        break missingId;
      }

      id = R.id.ly_coverage;
      LinearLayout lyCoverage = ViewBindings.findChildViewById(rootView, id);
      if (lyCoverage == null) {
        break missingId;
      }

      id = R.id.ly_terms;
      LinearLayout lyTerms = ViewBindings.findChildViewById(rootView, id);
      if (lyTerms == null) {
        break missingId;
      }

      id = R.id.rv_provider_benefits;
      RecyclerView rvProviderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvProviderBenefits == null) {
        break missingId;
      }

      id = R.id.tv_coverage_description;
      TextView tvCoverageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverageDescription == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_expiry;
      TextView tvRydesafeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeExpiry == null) {
        break missingId;
      }

      id = R.id.tv_singlife_desc;
      TextView tvSinglifeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglifeDesc == null) {
        break missingId;
      }

      id = R.id.tv_with_ride_cover;
      TextView tvWithRideCover = ViewBindings.findChildViewById(rootView, id);
      if (tvWithRideCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentInsuranceFwdBinding((LinearLayout) rootView, btnOtpOut, lyCoverage, lyTerms,
          rvProviderBenefits, tvCoverageDescription, tvDiscountedPrice, tvOriginalPrice,
          tvRydesafeExpiry, tvSinglifeDesc, tvWithRideCover);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
