/*
 * Wraps the view_profile_information_rider layout and gives callers typed references to its root
 * LinearLayout, two buttons, a RoundedImageView avatar, two ImageViews and a name TextView. The
 * two inflate overloads first inflate the layout and then hand the root to bind, and a caller that
 * already has the view tree can call bind directly. Either way, bind resolves every child by
 * resource id before the private constructor stores them as final fields, so an instance never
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class ViewProfileInformationRiderBinding implements ViewBinding {
  /**
   * Held under its concrete LinearLayout type so getRoot can narrow the ViewBinding return type
   * without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final RoundedImageView circularImageProfileAvatar;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final TextView name;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ViewProfileInformationRiderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMessage, @NonNull Button btnPhone,
      @NonNull RoundedImageView circularImageProfileAvatar, @NonNull ImageView genderInfoImage,
      @NonNull ImageView imvBusiness, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.btnPhone = btnPhone;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.genderInfoImage = genderInfoImage;
    this.imvBusiness = imvBusiness;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileInformationRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's own layout_ attributes on the root have nothing to be
    // resolved against, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileInformationRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view, and the explicit addView below then does the attaching, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_information_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileInformationRiderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view that was
    // not found; with both btnMessage and name absent, the error names btnMessage because it is
    // checked first.
    missingId: {
      id = R.id.btnMessage;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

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

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewProfileInformationRiderBinding((LinearLayout) rootView, btnMessage, btnPhone,
          circularImageProfileAvatar, genderInfoImage, imvBusiness, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
