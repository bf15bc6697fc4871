/*
 * Holds typed references to the views of the rider profile layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from either inflate overload, which
 * builds the view tree and passes its root to bind, or calls bind directly on a tree that already
 * exists. bind resolves each required child by id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name. Only when all sixteen are found does it call the
 * private constructor, and since every field is final, the binding never changes after that.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/** ViewBinding for {@code fragment_rider_profile.xml}. */
public final class FragmentRiderProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is reachable only through getRoot; bind fills it
   * by casting the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvGender;

  /**
   * Typed as RoundedImageView rather than ImageView, so the view carrying imv_profile must be of
   * that class for bind's assignment to hold.
   */
  @NonNull
  public final RoundedImageView imvProfile;

  @NonNull
  public final ImageView imvProfileBg;

  @NonNull
  public final ImageView imvRydeplusOverlay;

  @NonNull
  public final LinearLayout lyProfile;

  @NonNull
  public final LinearLayout lyReview;

  @NonNull
  public final LinearLayout lyToolbar;

  @NonNull
  public final RecyclerView rvReview;

  /**
   * Declared as a plain View, so any view class carrying the shadow id satisfies the lookup.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what keeps
   * the NonNull promises on the fields true.
   */
  private FragmentRiderProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEdit,
      @NonNull Button btnLogout, @NonNull ImageView imvBusiness, @NonNull ImageView imvClose,
      @NonNull ImageView imvGender, @NonNull RoundedImageView imvProfile,
      @NonNull ImageView imvProfileBg, @NonNull ImageView imvRydeplusOverlay,
      @NonNull LinearLayout lyProfile, @NonNull LinearLayout lyReview,
      @NonNull LinearLayout lyToolbar, @NonNull RecyclerView rvReview, @NonNull View shadow,
      @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.imvBusiness = imvBusiness;
    this.imvClose = imvClose;
    this.imvGender = imvGender;
    this.imvProfile = imvProfile;
    this.imvProfileBg = imvProfileBg;
    this.imvRydeplusOverlay = imvRydeplusOverlay;
    this.lyProfile = lyProfile;
    this.lyReview = lyReview;
    this.lyToolbar = lyToolbar;
    this.rvReview = rvReview;
    this.shadow = shadow;
    this.tvName = tvName;
    this.tvReview = tvReview;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root captured at bind time, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent.
    // A given parent only supplies layout params here, and any attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_rider_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw, with id still holding the id that was being searched.
    missingId: {
      id = R.id.btn_edit;
      // Each lookup searches the tree under rootView for the id and yields null when no view has
      // it. The order of these checks decides which id gets reported when several are absent.
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.imv_profile;
      RoundedImageView imvProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvProfile == null) {
        break missingId;
      }

      id = R.id.imv_profile_bg;
      ImageView imvProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (imvProfileBg == null) {
        break missingId;
      }

      id = R.id.imv_rydeplus_overlay;
      ImageView imvRydeplusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeplusOverlay == null) {
        break missingId;
      }

      id = R.id.ly_profile;
      LinearLayout lyProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyProfile == null) {
        break missingId;
      }

      id = R.id.ly_review;
      LinearLayout lyReview = ViewBindings.findChildViewById(rootView, id);
      if (lyReview == null) {
        break missingId;
      }

      id = R.id.ly_toolbar;
      LinearLayout lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }

      id = R.id.rv_review;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new FragmentRiderProfileBinding((RelativeLayout) rootView, btnEdit, btnLogout,
          imvBusiness, imvClose, imvGender, imvProfile, imvProfileBg, imvRydeplusOverlay, lyProfile,
          lyReview, lyToolbar, rvReview, shadow, tvName, tvReview, tvToolbarTitle);
    }
    // Example: if btn_edit is found but btn_logout is not, id equals R.id.btn_logout here, and
    // getResourceName returns its full name in the form package:id/btn_logout, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
