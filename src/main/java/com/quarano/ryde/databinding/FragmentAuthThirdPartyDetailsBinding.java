/*
 * Binds the seven required views of the fragment_auth_third_party_details layout to typed final
 * fields under a CoordinatorLayout root. inflate inflates the layout without attaching it,
 * attaches it to the parent only when asked, and hands the root to bind. bind looks up each view
 * in a fixed order and throws naming the first one that is absent, so a binding exists only when
 * all seven were found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentAuthThirdPartyDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvClearName;

  /**
   * Typed as an ImageView here, while FragmentAuthRegisterCompleteBinding types its own imvNext as
   * a Button; each class matches only its own layout, and a type mismatch fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  /**
   * Only bind calls this, once every view has been found.
   */
  private FragmentAuthThirdPartyDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull ImageView imvBack,
      @NonNull ImageView imvClearName, @NonNull ImageView imvNext,
      @NonNull LinearLayout lyRegistration, @NonNull ProgressBar pbAuthLoading) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.imvBack = imvBack;
    this.imvClearName = imvClearName;
    this.imvNext = imvNext;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthThirdPartyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthThirdPartyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that bind gets the inflated root; LayoutInflater would return the
    // parent if asked to attach.
    View root = inflater.inflate(R.layout.fragment_auth_third_party_details, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthThirdPartyDetailsBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failing id is still known after a break.
    int id;
    // Lookups stop at the first null. Example: if imv_clear_name is absent, et_email, et_name and
    // imv_back are found, id is R.id.imv_clear_name at the break, and imv_next, ly_registration
    // and pb_auth_loading are never checked.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_clear_name;
      ImageView imvClearName = ViewBindings.findChildViewById(rootView, id);
      if (imvClearName == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.ly_registration;
      LinearLayout lyRegistration = ViewBindings.findChildViewById(rootView, id);
      if (lyRegistration == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthLoading == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentAuthThirdPartyDetailsBinding((CoordinatorLayout) rootView, etEmail, etName,
          imvBack, imvClearName, imvNext, lyRegistration, pbAuthLoading);
    }
    // Resolves the failing id to its resource name for a readable message; throwing means callers
    // never receive a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
