/*
 * Binds the school child details layout, exposing the gender icon, the child and school name
 * texts, and the root again as lyChildSchool. inflate builds the tree from
 * R.layout.v5_layout_ryde_school_child_details and optionally attaches it before calling bind.
 * bind looks up the three children in order and returns a binding, or throws naming the first
 * missing one.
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

public final class V5LayoutRydeSchoolChildDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvGender;

  /**
   * The same LinearLayout as the root, because bind passes rootView in both places.
   */
  @NonNull
  public final LinearLayout lyChildSchool;

  @NonNull
  public final TextView txtChildName;

  @NonNull
  public final TextView txtSchoolName;

  private V5LayoutRydeSchoolChildDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvGender, @NonNull LinearLayout lyChildSchool,
      @NonNull TextView txtChildName, @NonNull TextView txtSchoolName) {
    this.rootView = rootView;
    this.imvGender = imvGender;
    this.lyChildSchool = lyChildSchool;
    this.txtChildName = txtChildName;
    this.txtSchoolName = txtSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutRydeSchoolChildDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutRydeSchoolChildDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets the root's layout parameters only; the addView below attaches the root when
    // asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_layout_ryde_school_child_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutRydeSchoolChildDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order imv_gender, txt_child_name, txt_school_name, and the first missing
    // one is reported. For example, without imv_gender the block ends at once and neither text
    // view is checked.
    missingId: {
      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up. This also means a
      // root that is not a LinearLayout throws ClassCastException here, after imv_gender has been
      // found.
      LinearLayout lyChildSchool = (LinearLayout) rootView;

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

      return new V5LayoutRydeSchoolChildDetailsBinding((LinearLayout) rootView, imvGender,
          lyChildSchool, txtChildName, txtSchoolName);
    }
    // The break leaves id on the view that was not found, and getResourceName turns it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
