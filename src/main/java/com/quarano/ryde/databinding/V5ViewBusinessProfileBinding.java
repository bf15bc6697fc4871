/*
 * Binds the v5_view_business_profile layout, a LinearLayout root holding a tag ImageView and a
 * tag-name TextView. inflate creates the tree, and bind fills the fields before calling the
 * private constructor: the two children by id lookup, and lyBusinessProfile by reusing the root. A
 * missing child makes bind throw a NullPointerException naming the absent id instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ViewBusinessProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBusinessTag;

  @NonNull
  public final LinearLayout lyBusinessProfile;

  @NonNull
  public final TextView tvBusinessTagName;

  private V5ViewBusinessProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBusinessTag, @NonNull LinearLayout lyBusinessProfile,
      @NonNull TextView tvBusinessTagName) {
    this.rootView = rootView;
    this.imvBusinessTag = imvBusinessTag;
    this.lyBusinessProfile = lyBusinessProfile;
    this.tvBusinessTagName = tvBusinessTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ViewBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ViewBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attachment, when asked for, is done by addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.v5_view_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ViewBusinessProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imv_business_tag;
      ImageView imvBusinessTag = ViewBindings.findChildViewById(rootView, id);
      if (imvBusinessTag == null) {
        break missingId;
      }

      // No lookup is needed here, since lyBusinessProfile is the root itself; it and getRoot()
      // return the same LinearLayout.
      LinearLayout lyBusinessProfile = (LinearLayout) rootView;

      id = R.id.tv_business_tag_name;
      TextView tvBusinessTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTagName == null) {
        break missingId;
      }

      return new V5ViewBusinessProfileBinding((LinearLayout) rootView, imvBusinessTag,
          lyBusinessProfile, tvBusinessTagName);
    }
    // id still holds the id of the lookup that failed, for example tv_business_tag_name when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
