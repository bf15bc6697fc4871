/*
 * Binds the fragment_business_profile_edu layout, exposing an ImageView plus title and description
 * TextViews under a LinearLayout root. inflate creates the tree and calls bind. bind checks
 * imv_edu, tv_description and tv_title in that order and builds the holder once all three are
 * found. The first absent ID ends binding with a NullPointerException naming it.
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

public final class FragmentBusinessProfileEduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEdu;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentBusinessProfileEduBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEdu, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvEdu = imvEdu;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfileEduBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfileEduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind receives the layout root. Attaching happens
    // afterwards, and only when requested.
    View root = inflater.inflate(R.layout.fragment_business_profile_edu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfileEduBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if several views are missing, the error names imv_edu.
      id = R.id.imv_edu;
      ImageView imvEdu = ViewBindings.findChildViewById(rootView, id);
      if (imvEdu == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBusinessProfileEduBinding((LinearLayout) rootView, imvEdu, tvDescription,
          tvTitle);
    }
    // Converts the failed numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
