/*
 * Binds the fragment_triptype layout, a LinearLayout root holding a close image, a RecyclerView
 * and a title. bind looks up those three children in order and reports the first missing one by
 * its resource name. The root is also exposed as llBottomSheetRoot, so that field and getRoot
 * return the same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentTriptypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView txtTitle;

  private FragmentTriptypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull LinearLayout llBottomSheetRoot, @NonNull RecyclerView rvServices,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.rvServices = rvServices;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriptypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriptypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned to bind;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_triptype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriptypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, so id still holds R.id.imv_close here;
      // this is harmless because id is overwritten before the next possible break.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new FragmentTriptypeBinding((LinearLayout) rootView, imvClose, llBottomSheetRoot,
          rvServices, txtTitle);
    }
    // Reached only through a break, with id naming the first missing view; for example,
    // R.id.rv_services when the close image was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
