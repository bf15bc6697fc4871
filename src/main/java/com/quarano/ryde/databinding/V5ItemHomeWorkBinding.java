/*
 * Binds the views of the v5_item_home_work layout to final public fields so callers can reach them
 * without further lookups. The layout is a LinearLayout holding an icon, a name text view, an
 * address text view and a bottom separator. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind, and both routes end in bind. bind
 * checks every required child before the constructor runs, so a binding is built only when all
 * four children were found and its fields are never null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemHomeWorkBinding implements ViewBinding {
   private final LinearLayout rootView;

   /**
    * Same object as rootView: bind casts the root itself rather than looking up a child, so any
    * change made through container is a change to the root.
    */
   public final LinearLayout container;

   public final ImageView icon;

   public final TextView tvAddress;

   public final TextView tvName;

   public final View viewSeperatorBottom;

   private V5ItemHomeWorkBinding(LinearLayout rootView, LinearLayout container,
       ImageView icon, TextView tvAddress, TextView tvName, View viewSeperatorBottom) {
      this.rootView = rootView;
      this.container = container;
      this.icon = icon;
      this.tvAddress = tvAddress;
      this.tvName = tvName;
      this.viewSeperatorBottom = viewSeperatorBottom;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static V5ItemHomeWorkBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates with attachToParent false so the parent only supplies layout params, then adds the
    * root itself when asked; passing true with a null parent fails at addView.
    */
   public static V5ItemHomeWorkBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_home_work, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemHomeWorkBinding bind(View rootView) {
      int id;
      // Each lookup first stores its id in id, so a break leaves id naming the first missing view;
      // for example, a missing tv_name breaks with id set to R.id.tv_name, and the message names
      // that resource.
      missingId: {
         LinearLayout container = (LinearLayout) rootView;
         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon == null) {
            break missingId;
         }

         id = R.id.tv_address;
         TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
         if (tvAddress == null) {
            break missingId;
         }

         id = R.id.tv_name;
         TextView tvName = ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         id = R.id.view_seperator_bottom;
         View viewSeperatorBottom = ViewBindings.findChildViewById(rootView, id);
         if (viewSeperatorBottom == null) {
            break missingId;
         }

         return new V5ItemHomeWorkBinding((LinearLayout) rootView, container, icon, tvAddress,
             tvName, viewSeperatorBottom);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
