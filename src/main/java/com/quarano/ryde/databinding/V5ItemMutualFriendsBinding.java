/*
 * Binds the v5_item_mutual_friends layout, a LinearLayout holding a RecyclerView list and a
 * connections text view. inflate passes its new root to bind. bind looks up the list, takes the
 * root itself as lyMutualFriends, then looks up the text view, and the first absent child aborts
 * with its resource name. The binding exposes the root twice, once through getRoot and once
 * through lyMutualFriends.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * @noinspection unused*/
public final class V5ItemMutualFriendsBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final RecyclerView listMutualFriends;

   /**
    * Refers to the same view as rootView, not to a separate child.
    */
   public final LinearLayout lyMutualFriends;

   public final TextView tvConnections;

   private V5ItemMutualFriendsBinding(LinearLayout rootView, RecyclerView listMutualFriends,
       LinearLayout lyMutualFriends, TextView tvConnections) {
      this.rootView = rootView;
      this.listMutualFriends = listMutualFriends;
      this.lyMutualFriends = lyMutualFriends;
      this.tvConnections = tvConnections;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static V5ItemMutualFriendsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static V5ItemMutualFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.v5_item_mutual_friends, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static V5ItemMutualFriendsBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.list_mutual_friends;
         RecyclerView listMutualFriends = ViewBindings.findChildViewById(rootView, id);
         if (listMutualFriends == null) {
            break missingId;
         }

         // Taken from the root without a lookup, so it cannot be missing, and id is not updated
         // for it.
         LinearLayout lyMutualFriends = (LinearLayout) rootView;

         // Reached only after the list was found; if tv_connections is absent, the message names
         // tv_connections.
         id = R.id.tv_connections;
         TextView tvConnections = ViewBindings.findChildViewById(rootView, id);
         if (tvConnections == null) {
            break missingId;
         }

         return new V5ItemMutualFriendsBinding((LinearLayout) rootView, listMutualFriends,
             lyMutualFriends, tvConnections);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
