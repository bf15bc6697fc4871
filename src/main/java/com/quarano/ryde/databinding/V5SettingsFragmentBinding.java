/*
 * Holds typed references to the 36 child views that the v5_settings_fragment layout must contain,
 * so callers use fields instead of repeated findViewById calls. Instances come only from bind:
 * either a caller passes an existing view tree, or an inflate method first builds the tree from
 * R.layout.v5_settings_fragment and then hands its root to bind. bind checks every required child
 * in a fixed order. It then either throws a NullPointerException naming the first absent id, or
 * passes all the views to the private constructor. Each field is final and set once, so the
 * binding always refers to the views found at bind time.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5SettingsFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it receives to LinearLayout
   * only after all 36 lookups succeed, so a root of another class fails at that point with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers need no null checks on these public fields, because the constructor is reached only
   * after every lookup has returned a view. Each lookup assigns to its declared type, so a view of
   * another class under that id raises ClassCastException inside bind.
   */
  @NonNull
  public final Button btnAddBusinessEmail;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFbLogin;

  /**
   * The four RelativeLayout containers are found by id anywhere below the root, independently of
   * the icons and text views with matching names; bind does not check that they nest inside each
   * other.
   */
  @NonNull
  public final RelativeLayout containerHome;

  @NonNull
  public final RelativeLayout containerHomeTime;

  @NonNull
  public final RelativeLayout containerWork;

  @NonNull
  public final RelativeLayout containerWorkTime;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView homeAddress;

  @NonNull
  public final TextView homeTime;

  @NonNull
  public final TextView homeTimeTitle;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconHomeTime;

  @NonNull
  public final ImageView iconWork;

  @NonNull
  public final ImageView iconWorkTime;

  @NonNull
  public final ImageView imvBusinessEmail;

  @NonNull
  public final LinearLayout lyBusinessEmail;

  @NonNull
  public final LinearLayout lyEmail;

  @NonNull
  public final LinearLayout lyFacebook;

  @NonNull
  public final LinearLayout lyMobile;

  @NonNull
  public final LinearLayout lyPromotions;

  @NonNull
  public final LinearLayout lyVerification;

  /**
   * Stored as SwitchCompat, so the view carrying sw_promo_code must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat swPromoCode;

  @NonNull
  public final TextView tvBusinessEmail;

  @NonNull
  public final TextView tvBusinessEmailVerified;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailVerified;

  @NonNull
  public final TextView tvFacebookVerified;

  @NonNull
  public final TextView tvFbName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileVerified;

  @NonNull
  public final TextView work;

  @NonNull
  public final TextView workAddress;

  @NonNull
  public final TextView workTime;

  @NonNull
  public final TextView workTimeTitle;

  /**
   * Private, so bind is the only path to an instance. It stores each argument as given and
   * validates nothing; bind has already established that every view is non-null and of the
   * declared type.
   */
  private V5SettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddBusinessEmail, @NonNull Button btnDelete, @NonNull Button btnFbLogin,
      @NonNull RelativeLayout containerHome, @NonNull RelativeLayout containerHomeTime,
      @NonNull RelativeLayout containerWork, @NonNull RelativeLayout containerWorkTime,
      @NonNull TextView home, @NonNull TextView homeAddress, @NonNull TextView homeTime,
      @NonNull TextView homeTimeTitle, @NonNull ImageView iconHome, @NonNull ImageView iconHomeTime,
      @NonNull ImageView iconWork, @NonNull ImageView iconWorkTime,
      @NonNull ImageView imvBusinessEmail, @NonNull LinearLayout lyBusinessEmail,
      @NonNull LinearLayout lyEmail, @NonNull LinearLayout lyFacebook,
      @NonNull LinearLayout lyMobile, @NonNull LinearLayout lyPromotions,
      @NonNull LinearLayout lyVerification, @NonNull SwitchCompat swPromoCode,
      @NonNull TextView tvBusinessEmail, @NonNull TextView tvBusinessEmailVerified,
      @NonNull TextView tvCompanyName, @NonNull TextView tvEmail, @NonNull TextView tvEmailVerified,
      @NonNull TextView tvFacebookVerified, @NonNull TextView tvFbName, @NonNull TextView tvMobile,
      @NonNull TextView tvMobileVerified, @NonNull TextView work, @NonNull TextView workAddress,
      @NonNull TextView workTime, @NonNull TextView workTimeTitle) {
    this.rootView = rootView;
    this.btnAddBusinessEmail = btnAddBusinessEmail;
    this.btnDelete = btnDelete;
    this.btnFbLogin = btnFbLogin;
    this.containerHome = containerHome;
    this.containerHomeTime = containerHomeTime;
    this.containerWork = containerWork;
    this.containerWorkTime = containerWorkTime;
    this.home = home;
    this.homeAddress = homeAddress;
    this.homeTime = homeTime;
    this.homeTimeTitle = homeTimeTitle;
    this.iconHome = iconHome;
    this.iconHomeTime = iconHomeTime;
    this.iconWork = iconWork;
    this.iconWorkTime = iconWorkTime;
    this.imvBusinessEmail = imvBusinessEmail;
    this.lyBusinessEmail = lyBusinessEmail;
    this.lyEmail = lyEmail;
    this.lyFacebook = lyFacebook;
    this.lyMobile = lyMobile;
    this.lyPromotions = lyPromotions;
    this.lyVerification = lyVerification;
    this.swPromoCode = swPromoCode;
    this.tvBusinessEmail = tvBusinessEmail;
    this.tvBusinessEmailVerified = tvBusinessEmailVerified;
    this.tvCompanyName = tvCompanyName;
    this.tvEmail = tvEmail;
    this.tvEmailVerified = tvEmailVerified;
    this.tvFacebookVerified = tvFacebookVerified;
    this.tvFbName = tvFbName;
    this.tvMobile = tvMobile;
    this.tvMobileVerified = tvMobileVerified;
    this.work = work;
    this.workAddress = workAddress;
    this.workTime = workTime;
    this.workTimeTitle = workTimeTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place on screen; when
   * inflate attached it, it is already a child of parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With no parent the inflater cannot
   * turn the root's layout attributes into layout parameters, so they take effect only once the
   * caller adds the root to a container.
   */
  @NonNull
  public static V5SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so the root gets layout parameters suited to it, and always
   * passes false for attaching. With true, LayoutInflater would return parent instead of the new
   * root, and bind needs the root itself.
   */
  @NonNull
  public static V5SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_settings_fragment, parent, false);
    // Attaching is done here instead. parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException; the root becomes parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown while
    // the root already sits in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as one inflated elsewhere. Every
   * lookup searches below rootView and skips rootView itself, so none of these ids may sit only on
   * the root.
   */
  @NonNull
  public static V5SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Example: if the layout lacks both home and work, the lookups from btn_add_business_email
    // through container_work_time pass, the search stops at R.id.home, and the message names home;
    // work is never tried. Supplying one missing id can therefore reveal the next one on the
    // following run.
    missingId: {
      id = R.id.btn_add_business_email;
      Button btnAddBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBusinessEmail == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      Button btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.container_home;
      RelativeLayout containerHome = ViewBindings.findChildViewById(rootView, id);
      if (containerHome == null) {
        break missingId;
      }

      id = R.id.container_home_time;
      RelativeLayout containerHomeTime = ViewBindings.findChildViewById(rootView, id);
      if (containerHomeTime == null) {
        break missingId;
      }

      id = R.id.container_work;
      RelativeLayout containerWork = ViewBindings.findChildViewById(rootView, id);
      if (containerWork == null) {
        break missingId;
      }

      id = R.id.container_work_time;
      RelativeLayout containerWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkTime == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_address;
      TextView homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.home_time;
      TextView homeTime = ViewBindings.findChildViewById(rootView, id);
      if (homeTime == null) {
        break missingId;
      }

      id = R.id.home_time_title;
      TextView homeTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeTitle == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_home_time;
      ImageView iconHomeTime = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeTime == null) {
        break missingId;
      }

      id = R.id.icon_work;
      ImageView iconWork = ViewBindings.findChildViewById(rootView, id);
      if (iconWork == null) {
        break missingId;
      }

      id = R.id.icon_work_time;
      ImageView iconWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (iconWorkTime == null) {
        break missingId;
      }

      id = R.id.imv_business_email;
      ImageView imvBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvBusinessEmail == null) {
        break missingId;
      }

      id = R.id.ly_business_email;
      LinearLayout lyBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessEmail == null) {
        break missingId;
      }

      id = R.id.ly_email;
      LinearLayout lyEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyEmail == null) {
        break missingId;
      }

      id = R.id.ly_facebook;
      LinearLayout lyFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lyFacebook == null) {
        break missingId;
      }

      id = R.id.ly_mobile;
      LinearLayout lyMobile = ViewBindings.findChildViewById(rootView, id);
      if (lyMobile == null) {
        break missingId;
      }

      id = R.id.ly_promotions;
      LinearLayout lyPromotions = ViewBindings.findChildViewById(rootView, id);
      if (lyPromotions == null) {
        break missingId;
      }

      id = R.id.ly_verification;
      LinearLayout lyVerification = ViewBindings.findChildViewById(rootView, id);
      if (lyVerification == null) {
        break missingId;
      }

      id = R.id.sw_promo_code;
      SwitchCompat swPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (swPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_business_email;
      TextView tvBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEmail == null) {
        break missingId;
      }

      id = R.id.tv_business_email_verified;
      TextView tvBusinessEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_verified;
      TextView tvEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_facebook_verified;
      TextView tvFacebookVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookVerified == null) {
        break missingId;
      }

      id = R.id.tv_fb_name;
      TextView tvFbName = ViewBindings.findChildViewById(rootView, id);
      if (tvFbName == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_verified;
      TextView tvMobileVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileVerified == null) {
        break missingId;
      }

      id = R.id.work;
      TextView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      id = R.id.work_address;
      TextView workAddress = ViewBindings.findChildViewById(rootView, id);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.work_time;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.work_time_title;
      TextView workTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (workTimeTitle == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly. Many neighbours share the TextView, ImageView or LinearLayout
      // type, so swapping two, say tvEmail and tvMobile, would still compile and silently bind
      // each field to the other view.
      return new V5SettingsFragmentBinding((LinearLayout) rootView, btnAddBusinessEmail, btnDelete,
          btnFbLogin, containerHome, containerHomeTime, containerWork, containerWorkTime, home,
          homeAddress, homeTime, homeTimeTitle, iconHome, iconHomeTime, iconWork, iconWorkTime,
          imvBusinessEmail, lyBusinessEmail, lyEmail, lyFacebook, lyMobile, lyPromotions,
          lyVerification, swPromoCode, tvBusinessEmail, tvBusinessEmailVerified, tvCompanyName,
          tvEmail, tvEmailVerified, tvFacebookVerified, tvFbName, tvMobile, tvMobileVerified, work,
          workAddress, workTime, workTimeTitle);
    }
    // The numeric id is turned into its full resource name, of the form package:id/entry, so the
    // message is readable. id still holds the last value assigned before the break, which is the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than an exception of a dedicated
    // type. With tv_mobile absent, the message is the fixed prefix followed by a name ending in
    // id/tv_mobile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
