/*
 * Binds the v5_item_payment_method layout, a LinearLayout with card brand and tick images and two
 * text views, to final public fields. Callers build it through inflate or hand an existing root to
 * bind. bind checks the four children one after another and throws a NullPointerException naming
 * the first missing one. Because the constructor is private and only bind calls it, every binding
 * holds non-null views.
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
public final class V5ItemPaymentMethodBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView imvCardBrand;

   public final ImageView imvTick;

   public final TextView txtCardNumber;

   public final TextView txtPaymentPrimary;

   private V5ItemPaymentMethodBinding(LinearLayout rootView, ImageView imvCardBrand,
       ImageView imvTick, TextView txtCardNumber, TextView txtPaymentPrimary) {
      this.rootView = rootView;
      this.imvCardBrand = imvCardBrand;
      this.imvTick = imvTick;
      this.txtCardNumber = txtCardNumber;
      this.txtPaymentPrimary = txtPaymentPrimary;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static V5ItemPaymentMethodBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflation never attaches directly; when attachToParent is true the root is added with addView
    * after inflation, so parent must not be null then.
    */
   public static V5ItemPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemPaymentMethodBinding bind(View rootView) {
      int id;
      // Lookups run in the order card brand, tick, card number, primary label; if both imv_tick
      // and txt_card_number are missing, the break happens at imv_tick and only that id is
      // reported.
      missingId: {
         id = R.id.imv_card_brand;
         ImageView imvCardBrand = ViewBindings.findChildViewById(rootView, id);
         if (imvCardBrand == null) {
            break missingId;
         }

         id = R.id.imv_tick;
         ImageView imvTick = ViewBindings.findChildViewById(rootView, id);
         if (imvTick == null) {
            break missingId;
         }

         id = R.id.txt_card_number;
         TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
         if (txtCardNumber == null) {
            break missingId;
         }

         id = R.id.txt_payment_primary;
         TextView txtPaymentPrimary = ViewBindings.findChildViewById(rootView, id);
         if (txtPaymentPrimary == null) {
            break missingId;
         }

         // The root must be a LinearLayout for this cast to succeed.
         return new V5ItemPaymentMethodBinding((LinearLayout) rootView, imvCardBrand, imvTick,
             txtCardNumber, txtPaymentPrimary);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
