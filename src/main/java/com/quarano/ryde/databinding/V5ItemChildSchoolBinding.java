/*
 * Binds the v5_item_child_school layout to a holder with a LinearLayout root, two ImageViews
 * (imvGender, imvTick) and two TextViews (txtChildName, txtSchoolName). inflate inflates the
 * layout against the optional parent, attaches it only on request and passes the root to bind.
 * bind resolves the four children in field order and builds the holder only if all of them are
 * present.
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

public final class V5ItemChildSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final ImageView imvTick;

  @NonNull
  public final TextView txtChildName;

  @NonNull
  public final TextView txtSchoolName;

  private V5ItemChildSchoolBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvGender,
      @NonNull ImageView imvTick, @NonNull TextView txtChildName, @NonNull TextView txtSchoolName) {
    this.rootView = rootView;
    this.imvGender = imvGender;
    this.imvTick = imvTick;
    this.txtChildName = txtChildName;
    this.txtSchoolName = txtSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemChildSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemChildSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent.
    // That return value is what bind needs, so it must not be the parent.
    View root = inflater.inflate(R.layout.v5_item_child_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemChildSchoolBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // If imv_tick is absent, imvGender is found first, then id is set to R.id.imv_tick and that
    // lookup returns null. The break skips txt_child_name and txt_school_name, so the exception
    // names imv_tick.
    missingId: {
      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.imv_tick;
      ImageView imvTick = ViewBindings.findChildViewById(rootView, id);
      if (imvTick == null) {
        break missingId;
      }

      id = R.id.txt_child_name;
      TextView txtChildName = ViewBindings.findChildViewById(rootView, id);
      if (txtChildName == null) {
        break missingId;
      }

      id = R.id.txt_school_name;
      TextView txtSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolName == null) {
        break missingId;
      }

      // The constructor gets the root cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new V5ItemChildSchoolBinding((LinearLayout) rootView, imvGender, imvTick,
          txtChildName, txtSchoolName);
    }
    // The numeric ID is resolved to its name so the message points to the missing view rather than
    // to a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
