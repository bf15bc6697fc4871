/*
 * Binds the views of the fragment_business_corporate_detail layout to typed fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up eight child views by ID in a fixed order and builds the immutable holder
 * only when every one is present. The first absent ID ends the search and surfaces as a
 * NullPointerException naming that resource. getRoot returns the same LinearLayout object that
 * bind received.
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

public final class FragmentBusinessCorporateDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the incoming view to LinearLayout and stores it
   * here unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final ImageView imvBusinessCorporateProfile;

  @NonNull
  public final LinearLayout lyBusinessCorporate;

  @NonNull
  public final LinearLayout lyBusinessPolicies;

  @NonNull
  public final LinearLayout lyBusinessSpendingLimit;

  @NonNull
  public final LinearLayout lyFooter;

  @NonNull
  public final TextView tvBusinessCorporateEmail;

  @NonNull
  public final TextView tvBusinessCorporateName;

  private FragmentBusinessCorporateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull ImageView imvBusinessCorporateProfile,
      @NonNull LinearLayout lyBusinessCorporate, @NonNull LinearLayout lyBusinessPolicies,
      @NonNull LinearLayout lyBusinessSpendingLimit, @NonNull LinearLayout lyFooter,
      @NonNull TextView tvBusinessCorporateEmail, @NonNull TextView tvBusinessCorporateName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imvBusinessCorporateProfile = imvBusinessCorporateProfile;
    this.lyBusinessCorporate = lyBusinessCorporate;
    this.lyBusinessPolicies = lyBusinessPolicies;
    this.lyBusinessSpendingLimit = lyBusinessSpendingLimit;
    this.lyFooter = lyFooter;
    this.tvBusinessCorporateEmail = tvBusinessCorporateEmail;
    this.tvBusinessCorporateName = tvBusinessCorporateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCorporateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCorporateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand afterwards makes inflate return the layout's own root
    // rather than the parent, which is the view bind expects. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_business_corporate_detail, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCorporateDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // holding exactly the ID that was not found.
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imv_business_corporate_profile;
      ImageView imvBusinessCorporateProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvBusinessCorporateProfile == null) {
        break missingId;
      }

      id = R.id.ly_business_corporate;
      LinearLayout lyBusinessCorporate = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessCorporate == null) {
        break missingId;
      }

      id = R.id.ly_business_policies;
      LinearLayout lyBusinessPolicies = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessPolicies == null) {
        break missingId;
      }

      id = R.id.ly_business_spending_limit;
      LinearLayout lyBusinessSpendingLimit = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessSpendingLimit == null) {
        break missingId;
      }

      id = R.id.ly_footer;
      LinearLayout lyFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyFooter == null) {
        break missingId;
      }

      id = R.id.tv_business_corporate_email;
      TextView tvBusinessCorporateEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCorporateEmail == null) {
        break missingId;
      }

      id = R.id.tv_business_corporate_name;
      TextView tvBusinessCorporateName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCorporateName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new FragmentBusinessCorporateDetailBinding((LinearLayout) rootView, btnDelete,
          imvBusinessCorporateProfile, lyBusinessCorporate, lyBusinessPolicies,
          lyBusinessSpendingLimit, lyFooter, tvBusinessCorporateEmail, tvBusinessCorporateName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
