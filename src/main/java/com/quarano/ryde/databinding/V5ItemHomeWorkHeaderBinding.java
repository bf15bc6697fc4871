/*
 * Binds the v5_item_home_work_header layout, a LinearLayout holding a request button and four text
 * views, to final fields. Both inflate overloads lead into bind, which looks up the five children
 * in a fixed order. It throws on the first one it cannot find, so a returned binding always has
 * every field set. getRoot returns the same root view that was passed to bind or produced by
 * inflation.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemHomeWorkHeaderBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final Button btnRequest;

   public final TextView totalCommuters;

   public final TextView txtContact;

   public final TextView txtHomeAddress;

   public final TextView txtWorkAddress;

   private V5ItemHomeWorkHeaderBinding(LinearLayout rootView, Button btnRequest,
       TextView totalCommuters, TextView txtContact, TextView txtHomeAddress,
       TextView txtWorkAddress) {
      this.rootView = rootView;
      this.btnRequest = btnRequest;
      this.totalCommuters = totalCommuters;
      this.txtContact = txtContact;
      this.txtHomeAddress = txtHomeAddress;
      this.txtWorkAddress = txtWorkAddress;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static V5ItemHomeWorkHeaderBinding inflate(LayoutInflater inflater) {
      // No parent is given, so the root gets no layout params from one and is never attached.
      return inflate(inflater, null, false);
   }

   public static V5ItemHomeWorkHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // The root is inflated detached even when attachToParent is true; parent is read only for
      // layout params here, and the root is added afterwards, which needs a non-null parent.
      View root = inflater.inflate(R.layout.v5_item_home_work_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemHomeWorkHeaderBinding bind(View rootView) {
      int id;
      // Breaking out of this block skips the constructor and reaches the throw below, with id
      // still holding the id that was last looked up and found missing.
      missingId: {
         id = R.id.btn_request;
         Button btnRequest = ViewBindings.findChildViewById(rootView, id);
         if (btnRequest == null) {
            break missingId;
         }

         id = R.id.total_commuters;
         TextView totalCommuters = ViewBindings.findChildViewById(rootView, id);
         if (totalCommuters == null) {
            break missingId;
         }

         id = R.id.txt_contact;
         TextView txtContact = ViewBindings.findChildViewById(rootView, id);
         if (txtContact == null) {
            break missingId;
         }

         id = R.id.txt_home_address;
         TextView txtHomeAddress = ViewBindings.findChildViewById(rootView, id);
         if (txtHomeAddress == null) {
            break missingId;
         }

         id = R.id.txt_work_address;
         TextView txtWorkAddress = ViewBindings.findChildViewById(rootView, id);
         if (txtWorkAddress == null) {
            break missingId;
         }

         // The cast assumes the layout root is a LinearLayout; any other root type fails here with
         // ClassCastException rather than with the missing-view error.
         return new V5ItemHomeWorkHeaderBinding((LinearLayout) rootView, btnRequest,
             totalCommuters, txtContact, txtHomeAddress, txtWorkAddress);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
