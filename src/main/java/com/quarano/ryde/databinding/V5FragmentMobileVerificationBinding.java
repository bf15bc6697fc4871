/*
 * Binds the mobile-verification layout, a LinearLayout root with an ImageView and two TextViews
 * for the number and its verification status. Both inflate overloads lead to bind, which checks
 * the three IDs in turn. Callers get either all three views or a NullPointerException naming the
 * missing one.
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

public final class V5FragmentMobileVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvMobile;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvVerificationStatus;

  private V5FragmentMobileVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvMobile, @NonNull TextView tvMobile,
      @NonNull TextView tvVerificationStatus) {
    this.rootView = rootView;
    this.imvMobile = imvMobile;
    this.tvMobile = tvMobile;
    this.tvVerificationStatus = tvVerificationStatus;
  }

  /**
   * Returns the LinearLayout itself, narrowing ViewBinding's View return type so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentMobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachToParent is true, the
    // root is added on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.v5_fragment_mobile_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentMobileVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides the reported ID. If both tv_mobile and tv_verification_status
    // are missing, only tv_mobile is named, because the break happens at the first null.
    missingId: {
      id = R.id.imv_mobile;
      ImageView imvMobile = ViewBindings.findChildViewById(rootView, id);
      if (imvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_verification_status;
      TextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      return new V5FragmentMobileVerificationBinding((LinearLayout) rootView, imvMobile, tvMobile,
          tvVerificationStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
