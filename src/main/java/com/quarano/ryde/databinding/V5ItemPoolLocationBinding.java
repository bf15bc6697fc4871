/*
 * Binds the v5_item_pool_location layout, a RelativeLayout root holding an image, count and name
 * text views and a rounded location photo. inflate passes the new root to bind, which takes the
 * root as container. bind then resolves the four children in order, throwing on the first one that
 * is absent. A binding is returned only with every field non-null, and container and rootView
 * always refer to the same view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemPoolLocationBinding implements ViewBinding {
   private final RelativeLayout rootView;

   /**
    * Alias of rootView; bind assigns the root here rather than looking up a child.
    */
   public final RelativeLayout container;

   public final ImageView imvDriverRider;

   public final TextView locationCount;

   public final TextView locationName;

   public final RoundedImageView locationPhoto;

   private V5ItemPoolLocationBinding(RelativeLayout rootView, RelativeLayout container,
       ImageView imvDriverRider, TextView locationCount, TextView locationName,
       RoundedImageView locationPhoto) {
      this.rootView = rootView;
      this.container = container;
      this.imvDriverRider = imvDriverRider;
      this.locationCount = locationCount;
      this.locationName = locationName;
      this.locationPhoto = locationPhoto;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static V5ItemPoolLocationBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent supplies layout params only; the root is added to it afterwards when attachToParent is
    * true, which then requires a non-null parent.
    */
   public static V5ItemPoolLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_pool_location, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemPoolLocationBinding bind(View rootView) {
      int id;
      missingId: {
         // The root doubles as container with no lookup, so no id is recorded for it and it can
         // never be reported missing.
         RelativeLayout container = (RelativeLayout) rootView;

         id = R.id.imv_driver_rider;
         ImageView imvDriverRider = ViewBindings.findChildViewById(rootView, id);
         if (imvDriverRider == null) {
            break missingId;
         }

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

         // The view at location_photo must be a RoundedImageView; a plain ImageView there would
         // fail the cast in this assignment.
         id = R.id.location_photo;
         RoundedImageView locationPhoto = ViewBindings.findChildViewById(rootView, id);
         if (locationPhoto == null) {
            break missingId;
         }

         return new V5ItemPoolLocationBinding((RelativeLayout) rootView, container, imvDriverRider,
             locationCount, locationName, locationPhoto);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
