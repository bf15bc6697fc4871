/*
 * Binds the country row layout to a holder with a RelativeLayout root, the imgFlag ImageView and
 * the txtCode and txtName TextViews. Both inflate overloads end in bind. bind looks up the three
 * children by ID in order and throws, naming the first missing one, if any lookup returns null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  private V5ItemCountryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFlag,
      @NonNull TextView txtCode, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.txtCode = txtCode;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step, and the view is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemCountryBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      // V5ItemCarMakeModelEmptyBinding also looks up the ID txt_name. Each lookup is limited to
      // the rootView it is given, so the two layouts do not interfere.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The RelativeLayout cast must match the layout's root type, otherwise it throws
      // ClassCastException.
      return new V5ItemCountryBinding((RelativeLayout) rootView, imgFlag, txtCode, txtName);
    }
    // Reached only through a break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
