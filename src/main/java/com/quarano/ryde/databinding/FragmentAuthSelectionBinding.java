/*
 * Binds the views of the fragment_auth_selection layout, which are three buttons, a progress bar
 * and four text views, to typed final fields under a CoordinatorLayout root. inflate inflates the
 * layout without attaching it, attaches it to the parent only on request, and always passes the
 * inflated root to bind. bind requires every view and throws with the resource name of the first
 * one it cannot find, so a returned binding never has a null field.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentAuthSelectionBinding implements ViewBinding {
  /**
   * Private root. getRoot exposes it, and bind sets it by casting the view it receives.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLoginFacebook;

  @NonNull
  public final Button btnLoginGoogle;

  @NonNull
  public final Button btnLoginMobile;

  @NonNull
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsOfUse;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private FragmentAuthSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnLoginFacebook, @NonNull Button btnLoginGoogle,
      @NonNull Button btnLoginMobile, @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvHelp,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerms, @NonNull TextView tvTermsOfUse) {
    this.rootView = rootView;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginMobile = btnLoginMobile;
    this.pbAuthLoading = pbAuthLoading;
    this.tvHelp = tvHelp;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, because LayoutInflater.inflate with attach set returns the parent,
    // while bind needs the inflated root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auth_selection, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Lookups run in the order below and stop at the first null. Example: if tv_privacy is absent,
    // the three buttons, pb_auth_loading and tv_help are found, id is R.id.tv_privacy at the
    // break, and tv_terms and tv_terms_of_use are never checked.
    missingId: {
      id = R.id.btn_login_facebook;
      Button btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      Button btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_mobile;
      Button btnLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMobile == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthLoading == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentAuthSelectionBinding((CoordinatorLayout) rootView, btnLoginFacebook,
          btnLoginGoogle, btnLoginMobile, pbAuthLoading, tvHelp, tvPrivacy, tvTerms, tvTermsOfUse);
    }
    // Turns the numeric id into its resource name for the message; throwing keeps a binding with
    // null fields from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
