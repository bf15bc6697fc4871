/*
 * Binds the v5_item_payment_type layout, a LinearLayout with one image and one text view for a
 * payment type. inflate passes the root to bind, which resolves the image first and the text
 * second. bind either returns a fully populated binding or throws naming the missing child.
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
public final class V5ItemPaymentTypeBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView imvPaymentType;

   public final TextView txtPaymentType;

   private V5ItemPaymentTypeBinding(LinearLayout rootView, ImageView imvPaymentType,
       TextView txtPaymentType) {
      this.rootView = rootView;
      this.imvPaymentType = imvPaymentType;
      this.txtPaymentType = txtPaymentType;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Convenience form for callers with no parent: the root is neither attached nor given parent
    * layout params.
    */
   public static V5ItemPaymentTypeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static V5ItemPaymentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_payment_type, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemPaymentTypeBinding bind(View rootView) {
      int id;
      // id is rewritten before each lookup, so the throw after the block reports the view that was
      // being resolved when the break occurred.
      missingId: {
         id = R.id.imv_payment_type;
         ImageView imvPaymentType = ViewBindings.findChildViewById(rootView, id);
         if (imvPaymentType == null) {
            break missingId;
         }

         id = R.id.txt_payment_type;
         TextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
         if (txtPaymentType == null) {
            break missingId;
         }

         return new V5ItemPaymentTypeBinding((LinearLayout) rootView, imvPaymentType,
             txtPaymentType);
      }
      // Reached only through a break, never after a successful return.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
