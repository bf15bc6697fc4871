/*
 * Binds a school-pool list item whose root is a RelativeLayout, exposing six child views, among
 * them a nested RecyclerView and a plain View named clickView. inflate creates
 * R.layout.v5_item_school_pool and passes the tree to bind. bind resolves the children in a fixed
 * order and builds the binding only when all six exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemSchoolPoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RoundedImageView imvProfilePicture;

  @NonNull
  public final TextView isNew;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is set on it by this
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerChildren;

  @NonNull
  public final TextView txtName;

  private V5ItemSchoolPoolBinding(@NonNull RelativeLayout rootView, @NonNull View clickView,
      @NonNull LinearLayout dataLayout, @NonNull RoundedImageView imvProfilePicture,
      @NonNull TextView isNew, @NonNull RecyclerView recyclerChildren, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.dataLayout = dataLayout;
    this.imvProfilePicture = imvProfilePicture;
    this.isNew = isNew;
    this.recyclerChildren = recyclerChildren;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, cast once when the binding was built.
    return rootView;
  }

  @NonNull
  public static V5ItemSchoolPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemSchoolPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_school_pool, parent, false);
    // When attachToParent is true, parent must be non-null. Attachment happens here rather than in
    // the inflater, so bind receives the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemSchoolPoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are read exactly as declared in R.id, some camelCase and some snake_case; renaming one
      // in the layout requires changing the matching constant here.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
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

      id = R.id.recycler_children;
      RecyclerView recyclerChildren = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChildren == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new V5ItemSchoolPoolBinding((RelativeLayout) rootView, clickView, dataLayout,
          imvProfilePicture, isNew, recyclerChildren, txtName);
    }
    // Worked case: if clickView and dataLayout are found but imv_profile_picture is not, id still
    // holds R.id.imv_profile_picture and the message ends in id/imv_profile_picture. The ids after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
