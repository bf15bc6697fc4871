/*
 * Wraps the business-profile landing layout so callers reach its thirteen child views through
 * typed final fields instead of repeated lookups. Callers get an instance from one of the two
 * inflate methods, which build the view tree from fragment_businessprofile_landing and hand it to
 * bind. They can also call bind directly on a tree they already have. bind resolves every required
 * child and either builds the binding with all of them or throws, so a returned instance never
 * holds a null view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarano.ryde.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class FragmentBusinessprofileLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBusinessProfile;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imvDot1;

  @NonNull
  public final ImageView imvDot2;

  @NonNull
  public final ImageView imvDot3;

  @NonNull
  public final ImageView imvDot4;

  @NonNull
  public final LinearLayout lyBusinessProfile;

  @NonNull
  public final LinearLayout lyNavigation;

  @NonNull
  public final LinearLayout lyNext;

  @NonNull
  public final TextView tvBusinessProfile;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager vpLanding;

  /**
   * Private, so bind is the only way to get an instance; bind has already checked every argument
   * for null before passing it here.
   */
  private FragmentBusinessprofileLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBusinessProfile, @NonNull Button btnNext, @NonNull ImageView imvDot1,
      @NonNull ImageView imvDot2, @NonNull ImageView imvDot3, @NonNull ImageView imvDot4,
      @NonNull LinearLayout lyBusinessProfile, @NonNull LinearLayout lyNavigation,
      @NonNull LinearLayout lyNext, @NonNull TextView tvBusinessProfile,
      @NonNull TextView tvChangeEmail, @NonNull TextView tvSkip, @NonNull ViewPager vpLanding) {
    this.rootView = rootView;
    this.btnBusinessProfile = btnBusinessProfile;
    this.btnNext = btnNext;
    this.imvDot1 = imvDot1;
    this.imvDot2 = imvDot2;
    this.imvDot3 = imvDot3;
    this.imvDot4 = imvDot4;
    this.lyBusinessProfile = lyBusinessProfile;
    this.lyNavigation = lyNavigation;
    this.lyNext = lyNext;
    this.tvBusinessProfile = tvBusinessProfile;
    this.tvChangeEmail = tvChangeEmail;
    this.tvSkip = tvSkip;
    this.vpLanding = vpLanding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessprofileLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout params are not resolved against any
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessprofileLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, which bind
    // needs, rather than parent; parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_businessprofile_landing, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null; the view is added
      // before bind, so a missing child still throws after the root was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessprofileLandingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in a fixed order, so when several views are missing only the first is
    // reported, for example btn_business_profile before btn_next.
    missingId: {
      id = R.id.btn_business_profile;
      Button btnBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnBusinessProfile == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imv_dot_1;
      ImageView imvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imvDot1 == null) {
        break missingId;
      }

      id = R.id.imv_dot_2;
      ImageView imvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imvDot2 == null) {
        break missingId;
      }

      id = R.id.imv_dot_3;
      ImageView imvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (imvDot3 == null) {
        break missingId;
      }

      id = R.id.imv_dot_4;
      ImageView imvDot4 = ViewBindings.findChildViewById(rootView, id);
      if (imvDot4 == null) {
        break missingId;
      }

      id = R.id.ly_business_profile;
      LinearLayout lyBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessProfile == null) {
        break missingId;
      }

      id = R.id.ly_navigation;
      LinearLayout lyNavigation = ViewBindings.findChildViewById(rootView, id);
      if (lyNavigation == null) {
        break missingId;
      }

      id = R.id.ly_next;
      LinearLayout lyNext = ViewBindings.findChildViewById(rootView, id);
      if (lyNext == null) {
        break missingId;
      }

      id = R.id.tv_business_profile;
      TextView tvBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessProfile == null) {
        break missingId;
      }

      id = R.id.tv_change_email;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_landing;
      ViewPager vpLanding = ViewBindings.findChildViewById(rootView, id);
      if (vpLanding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new FragmentBusinessprofileLandingBinding((LinearLayout) rootView,
          btnBusinessProfile, btnNext, imvDot1, imvDot2, imvDot3, imvDot4, lyBusinessProfile,
          lyNavigation, lyNext, tvBusinessProfile, tvChangeEmail, tvSkip, vpLanding);
    }
    // id still holds the failing lookup; getResourceName turns it into package:type/entry form, so
    // a missing btn_next yields a message ending in :id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
