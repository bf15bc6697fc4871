/*
 * Binds the v5_item_image_tab layout, a RelativeLayout root with a single ImageView; inflate hands
 * the new root to bind, which fails with the resource name if the image is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemImageTabBinding implements ViewBinding {
   private final RelativeLayout rootView;

   /**
    * Found by the platform id android.R.id.icon, not by an id from the app's own R class.
    */
   public final ImageView icon;

   private V5ItemImageTabBinding(RelativeLayout rootView, ImageView icon) {
      this.rootView = rootView;
      this.icon = icon;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static V5ItemImageTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static V5ItemImageTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_image_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemImageTabBinding bind(View rootView) {
      // With only one required child no labelled block is needed, so the check and the throw sit
      // inline.
      int id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // Requires a RelativeLayout root; any other root type makes this cast throw.
      return new V5ItemImageTabBinding((RelativeLayout) rootView, icon);
   }
}
