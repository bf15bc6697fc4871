/*
 * Binds the view_profile_edit_info_detail layout to typed fields: a LinearLayout with four
 * TextViews, txt_full_name, txt_gender, txt_member_type and txt_registration_date. inflate creates
 * the tree and calls bind, which looks the four up in that order inside a labeled block. Every
 * miss breaks out to one shared throw, and only a full set reaches the constructor.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewProfileEditInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers use these views directly. The binding holds no state beyond these
   * references and the root.
   */
  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtMemberType;

  @NonNull
  public final TextView txtRegistrationDate;

  private ViewProfileEditInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFullName, @NonNull TextView txtGender, @NonNull TextView txtMemberType,
      @NonNull TextView txtRegistrationDate) {
    this.rootView = rootView;
    this.txtFullName = txtFullName;
    this.txtGender = txtGender;
    this.txtMemberType = txtMemberType;
    this.txtRegistrationDate = txtRegistrationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEditInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEditInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_edit_info_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEditInfoDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.txt_full_name;
      TextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_member_type;
      TextView txtMemberType = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberType == null) {
        break missingId;
      }

      id = R.id.txt_registration_date;
      TextView txtRegistrationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistrationDate == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. Any other root type throws
      // ClassCastException here.
      return new ViewProfileEditInfoDetailBinding((LinearLayout) rootView, txtFullName, txtGender,
          txtMemberType, txtRegistrationDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
