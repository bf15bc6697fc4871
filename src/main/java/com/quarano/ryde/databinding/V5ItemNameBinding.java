/*
 * Binds the v5_item_name layout, a LinearLayout with one name text view; inflate routes the new
 * root through bind, which refuses to build a binding when that text view is missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemNameBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView txtName;

   private V5ItemNameBinding(LinearLayout rootView, TextView txtName) {
      this.rootView = rootView;
      this.txtName = txtName;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Returns a root that is not attached to any parent and has no parent layout params.
    */
   public static V5ItemNameBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static V5ItemNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_name, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * With a single required child, the lookup, check and throw are inline; the error message
    * carries the resource name for R.id.txt_name.
    */
   public static V5ItemNameBinding bind(View rootView) {
      int id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new V5ItemNameBinding((LinearLayout) rootView, txtName);
   }
}
