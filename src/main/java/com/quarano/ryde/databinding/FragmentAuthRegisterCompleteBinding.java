/*
 * Binds the views of the fragment_auth_register_complete layout to typed final fields. inflate
 * inflates the layout and hands its root to bind, and bind looks up eight required views under
 * that root in order. If any view is absent, bind throws with the first absent id. Otherwise it
 * builds the binding through the private constructor, and getRoot later returns the
 * CoordinatorLayout that was passed to bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentAuthRegisterCompleteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final ImageView imvConfetti;

  /**
   * imvNext is typed as a Button, so if the view under imv_next has another type, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final Button imvNext;

  @NonNull
  public final RadioButton rbReferralNo;

  @NonNull
  public final RadioButton rbReferralYes;

  @NonNull
  public final RadioGroup rgReferral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * Called only from bind, after each view has been checked for null.
   */
  private FragmentAuthRegisterCompleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etReferralCode, @NonNull ImageView imvConfetti, @NonNull Button imvNext,
      @NonNull RadioButton rbReferralNo, @NonNull RadioButton rbReferralYes,
      @NonNull RadioGroup rgReferral, @NonNull TextView tvName, @NonNull TextView tvTermOfUse) {
    this.rootView = rootView;
    this.etReferralCode = etReferralCode;
    this.imvConfetti = imvConfetti;
    this.imvNext = imvNext;
    this.rbReferralNo = rbReferralNo;
    this.rbReferralYes = rbReferralYes;
    this.rgReferral = rgReferral;
    this.tvName = tvName;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Attaching happens below, so that bind receives the inflated
    // root and not the parent that LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_auth_register_complete, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthRegisterCompleteBinding bind(@NonNull View rootView) {
    // Kept outside the block so it survives the break and names the lookup that failed.
    int id;
    // Lookups run in field order and stop at the first null. Example: if rb_referral_yes is
    // absent, et_referral_code, imv_confetti, imv_next and rb_referral_no are found, the break
    // leaves id at R.id.rb_referral_yes, and rg_referral, tv_name and tv_term_of_use are not
    // looked up.
    missingId: {
      id = R.id.et_referral_code;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.imv_confetti;
      ImageView imvConfetti = ViewBindings.findChildViewById(rootView, id);
      if (imvConfetti == null) {
        break missingId;
      }

      id = R.id.imv_next;
      Button imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.rb_referral_no;
      RadioButton rbReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (rbReferralNo == null) {
        break missingId;
      }

      id = R.id.rb_referral_yes;
      RadioButton rbReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (rbReferralYes == null) {
        break missingId;
      }

      id = R.id.rg_referral;
      RadioGroup rgReferral = ViewBindings.findChildViewById(rootView, id);
      if (rgReferral == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      // Reached only with all eight views non-null; the cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new FragmentAuthRegisterCompleteBinding((CoordinatorLayout) rootView, etReferralCode,
          imvConfetti, imvNext, rbReferralNo, rbReferralYes, rgReferral, tvName, tvTermOfUse);
    }
    // Converts the failing numeric id to its resource name for a readable message; the exception
    // keeps callers from holding a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
