/*
 * Binds the v5_item_home_work_match layout, a LinearLayout with a business image, a rounded
 * profile picture from the makeramen library and four text views. inflate produces the root and
 * hands it to bind, which resolves six children in declaration order. The binding is built only
 * when all six are present. Any missing child stops the search at once and raises a
 * NullPointerException naming that child's resource, so the children after it are not looked up.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemHomeWorkMatchBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView imvBusiness;

   /**
    * Typed as RoundedImageView, so the layout must declare that class at this id; the generic
    * result of findChildViewById is cast to it at the assignment in bind.
    */
   public final RoundedImageView imvProfilePicture;

   public final TextView isNew;

   public final TextView txtLeavesTime;

   public final TextView txtLeavesTitle;

   public final TextView txtName;

   private V5ItemHomeWorkMatchBinding(LinearLayout rootView, ImageView imvBusiness,
       RoundedImageView imvProfilePicture, TextView isNew, TextView txtLeavesTime,
       TextView txtLeavesTitle, TextView txtName) {
      this.rootView = rootView;
      this.imvBusiness = imvBusiness;
      this.imvProfilePicture = imvProfilePicture;
      this.isNew = isNew;
      this.txtLeavesTime = txtLeavesTime;
      this.txtLeavesTitle = txtLeavesTitle;
      this.txtName = txtName;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static V5ItemHomeWorkMatchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true the parent must be non-null, since addView is called on it
    * directly.
    */
   public static V5ItemHomeWorkMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_home_work_match, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemHomeWorkMatchBinding bind(View rootView) {
      int id;
      // id tracks the lookup in progress; if is_new is absent, for example, the break leaves id
      // equal to R.id.is_new, and the three text view lookups after it never run.
      missingId: {
         id = R.id.imv_business;
         ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
         if (imvBusiness == null) {
            break missingId;
         }

         id = R.id.imv_profile_picture;
         RoundedImageView imvProfilePicture = ViewBindings.findChildViewById(rootView, id);
         if (imvProfilePicture == null) {
            break missingId;
         }

         id = R.id.is_new;
         TextView isNew = ViewBindings.findChildViewById(rootView, id);
         if (isNew == null) {
            break missingId;
         }

         id = R.id.txt_leaves_time;
         TextView txtLeavesTime = ViewBindings.findChildViewById(rootView, id);
         if (txtLeavesTime == null) {
            break missingId;
         }

         id = R.id.txt_leaves_title;
         TextView txtLeavesTitle = ViewBindings.findChildViewById(rootView, id);
         if (txtLeavesTitle == null) {
            break missingId;
         }

         id = R.id.txt_name;
         TextView txtName = ViewBindings.findChildViewById(rootView, id);
         if (txtName == null) {
            break missingId;
         }

         return new V5ItemHomeWorkMatchBinding((LinearLayout) rootView, imvBusiness,
             imvProfilePicture, isNew, txtLeavesTime, txtLeavesTitle, txtName);
      }
      // getResourceName turns the numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
