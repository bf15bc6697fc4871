/*
 * Binds the profile_info layout. inflate inflates it and passes the root to bind, which looks up
 * ten views by ID and builds an instance from them and the root. The views include buttons, a
 * LoginButton, nested LinearLayouts, text views and a RecyclerView. Lookups stop at the first ID
 * not found, which is reported in a NullPointerException, so an instance always holds all ten
 * views. Callers use the public final fields to reach each view and getRoot for the whole layout.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.quarano.ryde.R;

public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditUpper;

  /**
   * LoginButton from the Facebook SDK; bind obtains it like the other views, so the view inflated
   * under btn_fb_login must be of this class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoginButton btnFbLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout lyFacebookConnect;

  @NonNull
  public final LinearLayout profileContent;

  @NonNull
  public final TextView ratingView;

  /**
   * bind sets no adapter on this RecyclerView; the caller must supply one before it can show
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalReview;

  @NonNull
  public final TextView tvCancellationRate;

  private ProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditUpper,
      @NonNull LoginButton btnFbLogin, @NonNull Button btnLogout, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout lyFacebookConnect, @NonNull LinearLayout profileContent,
      @NonNull TextView ratingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView totalReview, @NonNull TextView tvCancellationRate) {
    this.rootView = rootView;
    this.btnEditUpper = btnEditUpper;
    this.btnFbLogin = btnFbLogin;
    this.btnLogout = btnLogout;
    this.llBottomBar = llBottomBar;
    this.lyFacebookConnect = lyFacebookConnect;
    this.profileContent = profileContent;
    this.ratingView = ratingView;
    this.recyclerView = recyclerView;
    this.totalReview = totalReview;
    this.tvCancellationRate = tvCancellationRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for it, while attachToRoot
    // false keeps the return value as the profile root. attachToParent then attaches it through
    // addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnEditUpper;
      Button btnEditUpper = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUpper == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      // The generic lookup casts to LoginButton at this assignment, so a view with this ID but of
      // another class throws ClassCastException rather than yielding null.
      LoginButton btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ly_facebook_connect;
      LinearLayout lyFacebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (lyFacebookConnect == null) {
        break missingId;
      }

      id = R.id.profile_content;
      LinearLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalReview;
      TextView totalReview = ViewBindings.findChildViewById(rootView, id);
      if (totalReview == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_rate;
      TextView tvCancellationRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationRate == null) {
        break missingId;
      }

      // The root is cast only once all ten lookups have passed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ProfileInfoBinding((LinearLayout) rootView, btnEditUpper, btnFbLogin, btnLogout,
          llBottomBar, lyFacebookConnect, profileContent, ratingView, recyclerView, totalReview,
          tvCancellationRate);
    }
    // Reached only by a break, so id holds the first missing ID in lookup order. If btnLogout were
    // absent, the message would end in id/btnLogout even if later views were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
