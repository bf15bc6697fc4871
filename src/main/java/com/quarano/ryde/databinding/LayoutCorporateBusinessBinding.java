/*
 * Binds the layout_corporate_business layout, giving typed fields for a profile image, a container
 * and two text views under a LinearLayout root. inflate creates the tree, optionally appends it to
 * a parent, and passes it to bind. bind looks up the four IDs in declaration order and returns a
 * new binding only when all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing one, so callers never see a partly filled instance.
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

public final class LayoutCorporateBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBusinessCorporateProfile;

  /**
   * A descendant looked up by ID, not the root, which stays private and is reached through
   * getRoot.
   */
  @NonNull
  public final LinearLayout lyBusinessCorporate;

  @NonNull
  public final TextView tvBusinessCorporateEmail;

  @NonNull
  public final TextView tvBusinessCorporateName;

  private LayoutCorporateBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBusinessCorporateProfile, @NonNull LinearLayout lyBusinessCorporate,
      @NonNull TextView tvBusinessCorporateEmail, @NonNull TextView tvBusinessCorporateName) {
    this.rootView = rootView;
    this.imvBusinessCorporateProfile = imvBusinessCorporateProfile;
    this.lyBusinessCorporate = lyBusinessCorporate;
    this.tvBusinessCorporateEmail = tvBusinessCorporateEmail;
    this.tvBusinessCorporateName = tvBusinessCorporateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCorporateBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCorporateBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment happens explicitly below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_corporate_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCorporateBusinessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Each lookup stores its ID in id before searching, so on a break id names exactly the view
    // that was not found.
    missingId: {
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

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException after all four lookups succeed.
      return new LayoutCorporateBusinessBinding((LinearLayout) rootView,
          imvBusinessCorporateProfile, lyBusinessCorporate, tvBusinessCorporateEmail,
          tvBusinessCorporateName);
    }
    // For example, with imv_business_corporate_profile and ly_business_corporate present but
    // tv_business_corporate_email missing, that entry's name ends the message and
    // tv_business_corporate_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
