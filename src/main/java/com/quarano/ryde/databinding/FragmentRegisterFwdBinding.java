/*
 * Binds the layout fragment_register_fwd to a holder of twenty-five typed child views under a
 * LinearLayout root. These are three Buttons, a CheckBox, an EditText, three ImageViews, a
 * RecyclerView and sixteen TextViews. inflate creates the view tree and passes its root to bind.
 * bind looks up each ID in turn and constructs the holder only when all are present. The first
 * absent ID ends binding with a NullPointerException that names its resource. Callers read the
 * public final fields to reach the views, and the holder stores nothing else.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * in any holder a caller sees.
 */
public final class FragmentRegisterFwdBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before constructing; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Buttons come first in lookup order, so a missing btn_female is reported before anything else
   * is checked.
   */
  @NonNull
  public final Button btnFemale;

  @NonNull
  public final Button btnMale;

  @NonNull
  public final Button btnOptIn;

  /**
   * Declared as CheckBox, so the view found under chk_singapore must be a CheckBox or a subclass,
   * or its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox chkSingapore;

  /**
   * The field's class is checked only when bind assigns it, so a view with ID et_dob of another
   * class fails there.
   */
  @NonNull
  public final EditText etDob;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvFwdInfo;

  @NonNull
  public final ImageView imvInfo;

  /**
   * Found by ID like the others. bind only resolves the reference and gives it no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvProviderBenefits;

  /**
   * The sixteen TextView fields take any view that is a TextView or a subclass, such as an
   * EditText or Button, since only the assignment checks the class.
   */
  @NonNull
  public final TextView tvChgEmail;

  @NonNull
  public final TextView tvChgMobile;

  @NonNull
  public final TextView tvChgName;

  @NonNull
  public final TextView tvCoverageDescription;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOptInDescription;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRideCoverDesc;

  @NonNull
  public final TextView tvSingapore;

  @NonNull
  public final TextView tvSinglifeDesc;

  @NonNull
  public final TextView tvTermsCondition;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Its ID, tv_with_ride_cover, is last in lookup order, so it is reported as missing only when
   * all twenty-four views before it exist.
   */
  @NonNull
  public final TextView tvWithRideCover;

  /**
   * Private; it stores the references unchecked and depends on bind having null-tested each one.
   */
  private FragmentRegisterFwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnFemale,
      @NonNull Button btnMale, @NonNull Button btnOptIn, @NonNull CheckBox chkSingapore,
      @NonNull EditText etDob, @NonNull ImageView imvClose, @NonNull ImageView imvFwdInfo,
      @NonNull ImageView imvInfo, @NonNull RecyclerView rvProviderBenefits,
      @NonNull TextView tvChgEmail, @NonNull TextView tvChgMobile, @NonNull TextView tvChgName,
      @NonNull TextView tvCoverageDescription, @NonNull TextView tvDiscountedPrice,
      @NonNull TextView tvEmail, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvOptInDescription, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvRideCoverDesc, @NonNull TextView tvSingapore,
      @NonNull TextView tvSinglifeDesc, @NonNull TextView tvTermsCondition,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvWithRideCover) {
    this.rootView = rootView;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.btnOptIn = btnOptIn;
    this.chkSingapore = chkSingapore;
    this.etDob = etDob;
    this.imvClose = imvClose;
    this.imvFwdInfo = imvFwdInfo;
    this.imvInfo = imvInfo;
    this.rvProviderBenefits = rvProviderBenefits;
    this.tvChgEmail = tvChgEmail;
    this.tvChgMobile = tvChgMobile;
    this.tvChgName = tvChgName;
    this.tvCoverageDescription = tvCoverageDescription;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvOptInDescription = tvOptInDescription;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRideCoverDesc = tvRideCoverDesc;
    this.tvSingapore = tvSingapore;
    this.tvSinglifeDesc = tvSinglifeDesc;
    this.tvTermsCondition = tvTermsCondition;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvWithRideCover = tvWithRideCover;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use linear-layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so root layout parameters that need a parent to
   * resolve are not applied.
   */
  @NonNull
  public static FragmentRegisterFwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentRegisterFwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the value returned is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_register_fwd, parent, false);
    // Attaching is done here by hand, so the root joins parent before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root stays attached to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Lookups follow alphabetical order of the resource names, btn_female through
   * tv_with_ride_cover. This order decides which view is reported when several are missing.
   */
  @NonNull
  public static FragmentRegisterFwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and reaching
    // the error path below.
    missingId: {
      // id is reassigned before every lookup, so at a break it always holds the ID that was just
      // searched for.
      id = R.id.btn_female;
      Button btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      Button btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.btn_opt_in;
      Button btnOptIn = ViewBindings.findChildViewById(rootView, id);
      if (btnOptIn == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a CheckBox, the assignment throws a
      // ClassCastException instead of taking the missing-view path.
      id = R.id.chk_singapore;
      CheckBox chkSingapore = ViewBindings.findChildViewById(rootView, id);
      if (chkSingapore == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_fwd_info;
      ImageView imvFwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvFwdInfo == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      // Same null test as the simpler views; a RecyclerView present under another ID still counts
      // as missing here.
      id = R.id.rv_provider_benefits;
      RecyclerView rvProviderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvProviderBenefits == null) {
        break missingId;
      }

      id = R.id.tv_chg_email;
      TextView tvChgEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChgEmail == null) {
        break missingId;
      }

      id = R.id.tv_chg_mobile;
      TextView tvChgMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvChgMobile == null) {
        break missingId;
      }

      id = R.id.tv_chg_name;
      TextView tvChgName = ViewBindings.findChildViewById(rootView, id);
      if (tvChgName == null) {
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opt_in_description;
      TextView tvOptInDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptInDescription == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_ride_cover_desc;
      TextView tvRideCoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRideCoverDesc == null) {
        break missingId;
      }

      id = R.id.tv_singapore;
      TextView tvSingapore = ViewBindings.findChildViewById(rootView, id);
      if (tvSingapore == null) {
        break missingId;
      }

      id = R.id.tv_singlife_desc;
      TextView tvSinglifeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglifeDesc == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The final lookup; passing it means all twenty-five required views were found.
      id = R.id.tv_with_ride_cover;
      TextView tvWithRideCover = ViewBindings.findChildViewById(rootView, id);
      if (tvWithRideCover == null) {
        break missingId;
      }

      // The LinearLayout cast runs only now, so a root of another class throws a
      // ClassCastException even when every child was found.
      return new FragmentRegisterFwdBinding((LinearLayout) rootView, btnFemale, btnMale, btnOptIn,
          chkSingapore, etDob, imvClose, imvFwdInfo, imvInfo, rvProviderBenefits, tvChgEmail,
          tvChgMobile, tvChgName, tvCoverageDescription, tvDiscountedPrice, tvEmail, tvMobile,
          tvName, tvOptInDescription, tvOriginalPrice, tvRideCoverDesc, tvSingapore,
          tvSinglifeDesc, tvTermsCondition, tvToolbarTitle, tvWithRideCover);
    }
    // Reached only through a break, so id is the first absent view in lookup order. If tv_email
    // and tv_name are both absent, only tv_email is reported, e.g. "Missing required view with ID:
    // com.quarano.ryde:id/tv_email". An ID unknown to the resources makes getResourceName
    // throw before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
