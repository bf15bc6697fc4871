/*
 * Binds the v5_view_trip_details_comfort_header layout: a LinearLayout root, also exposed as
 * topBarContainer, with a call ImageView, a RoundedImageView avatar and a taxi number TextView.
 * inflate builds the tree and hands it to bind. bind resolves the three children by id, takes
 * topBarContainer from the root, and only then creates the binding. Any missing child ends bind
 * with a NullPointerException naming that id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ViewTripDetailsComfortHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final RoundedImageView circularImageAvatar;

  @NonNull
  public final TextView taxiNumber;

  @NonNull
  public final LinearLayout topBarContainer;

  private V5ViewTripDetailsComfortHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCall, @NonNull RoundedImageView circularImageAvatar,
      @NonNull TextView taxiNumber, @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.circularImageAvatar = circularImageAvatar;
    this.taxiNumber = taxiNumber;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ViewTripDetailsComfortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ViewTripDetailsComfortHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned binding tied to the layout
    // root rather than to parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.v5_view_trip_details_comfort_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ViewTripDetailsComfortHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.circularImageAvatar;
      // The lookup returns whatever view carries this id. The assignment to RoundedImageView
      // throws ClassCastException if the layout uses another view type there.
      RoundedImageView circularImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageAvatar == null) {
        break missingId;
      }

      id = R.id.taxiNumber;
      TextView taxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (taxiNumber == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so topBarContainer and getRoot() are one object.
      LinearLayout topBarContainer = (LinearLayout) rootView;

      return new V5ViewTripDetailsComfortHeaderBinding((LinearLayout) rootView, btnCall,
          circularImageAvatar, taxiNumber, topBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
