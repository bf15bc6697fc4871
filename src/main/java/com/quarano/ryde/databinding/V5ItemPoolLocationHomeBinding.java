/*
 * Wraps the views of the v5_item_pool_location_home layout in typed final fields. The inflate
 * overloads create the view tree and pass its root to bind, which looks up each required child by
 * id and either builds the binding or throws. The root RelativeLayout is also exposed as
 * container, so those two fields hold the same object. Each field is set once in the private
 * constructor, so a binding stays tied to one view tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemPoolLocationHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView locationCount;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RoundedImageView locationPhoto;

  private V5ItemPoolLocationHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView locationCount,
      @NonNull TextView locationName, @NonNull RoundedImageView locationPhoto) {
    this.rootView = rootView;
    this.container = container;
    this.locationCount = locationCount;
    this.locationName = locationName;
    this.locationPhoto = locationPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPoolLocationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPoolLocationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching the view.
    // Attaching happens just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_pool_location_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPoolLocationHomeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first miss, so only one id is reported. With
      // location_count present and location_name absent, id is left as R.id.location_name and the
      // message names it.
      id = R.id.location_count;
      TextView locationCount = ViewBindings.findChildViewById(rootView, id);
      if (locationCount == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_photo;
      RoundedImageView locationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (locationPhoto == null) {
        break missingId;
      }

      return new V5ItemPoolLocationHomeBinding((RelativeLayout) rootView, container, locationCount,
          locationName, locationPhoto);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
