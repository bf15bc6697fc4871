/*
 * Binds the view_profile_information_driver layout to typed fields: a LinearLayout root with nine
 * required children, namely a RoundedImageView, three ImageViews, the lnStatus LinearLayout, a
 * RelativeLayout and three TextViews. inflate creates the tree and passes it to bind. bind looks
 * the nine up one by one in field order and builds the binding only when all are found. The first
 * miss ends the search and is reported by name. Unlike the image bindings, no field here refers to
 * the root itself.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewProfileInformationDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView circularImageProfileAvatar;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final LinearLayout lnStatus;

  /**
   * Looked up by the plain ID R.id.name. Like every other field here, it is a child of the root.
   */
  @NonNull
  public final TextView name;

  /**
   * A child RelativeLayout found by profile_avatar_layout, separate from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout profileAvatarLayout;

  @NonNull
  public final TextView txtCarInfo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private: the ten references are passed in only by bind, after each child lookup has succeeded.
   */
  private ViewProfileInformationDriverBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView circularImageProfileAvatar, @NonNull ImageView genderInfoImage,
      @NonNull ImageView imgCar, @NonNull ImageView imvBusiness, @NonNull LinearLayout lnStatus,
      @NonNull TextView name, @NonNull RelativeLayout profileAvatarLayout,
      @NonNull TextView txtCarInfo, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.genderInfoImage = genderInfoImage;
    this.imgCar = imgCar;
    this.imvBusiness = imvBusiness;
    this.lnStatus = lnStatus;
    this.name = name;
    this.profileAvatarLayout = profileAvatarLayout;
    this.txtCarInfo = txtCarInfo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileInformationDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileInformationDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind. With attachToParent
    // true the root is added next, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_profile_information_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileInformationDriverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookups run in this fixed order, and changing it changes which ID is reported when
      // several are missing. For example, with imgCar and txtStatus both absent, only imgCar is
      // named.
      id = R.id.circularImageProfileAvatar;
      RoundedImageView circularImageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.genderInfoImage;
      ImageView genderInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (genderInfoImage == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.lnStatus;
      LinearLayout lnStatus = ViewBindings.findChildViewById(rootView, id);
      if (lnStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_avatar_layout;
      RelativeLayout profileAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarLayout == null) {
        break missingId;
      }

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      // Last check: reaching the constructor below means all nine children were found.
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a different root type passes every lookup
      // and then throws ClassCastException.
      return new ViewProfileInformationDriverBinding((LinearLayout) rootView,
          circularImageProfileAvatar, genderInfoImage, imgCar, imvBusiness, lnStatus, name,
          profileAvatarLayout, txtCarInfo, txtStatus);
    }
    // id still holds the failed lookup, for example R.id.lnStatus if that view was missing, and is
    // turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
