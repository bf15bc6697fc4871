/*
 * Binds the school-pool header layout: a LinearLayout root with eight children, namely a request
 * button, a drop-down image, two LinearLayout groups and four text views. inflate builds
 * R.layout.v5_item_school_pool_header and delegates to bind, which must find all eight ids beneath
 * the root. The first missing id stops binding with a NullPointerException that names it. Once
 * built, the binding only holds references and does not alter the views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemSchoolPoolHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ImageView imvDropDown;

  @NonNull
  public final LinearLayout lyCommuters;

  @NonNull
  public final LinearLayout lySchool;

  @NonNull
  public final TextView txtHomeAddress;

  @NonNull
  public final TextView txtSchoolAddress;

  @NonNull
  public final TextView txtSchoolPoolEmpty;

  @NonNull
  public final TextView txtTotalCommuters;

  /**
   * Private. The argument order must match the call in bind, and all nine references arrive
   * already checked for null.
   */
  private V5ItemSchoolPoolHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequest, @NonNull ImageView imvDropDown,
      @NonNull LinearLayout lyCommuters, @NonNull LinearLayout lySchool,
      @NonNull TextView txtHomeAddress, @NonNull TextView txtSchoolAddress,
      @NonNull TextView txtSchoolPoolEmpty, @NonNull TextView txtTotalCommuters) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.imvDropDown = imvDropDown;
    this.lyCommuters = lyCommuters;
    this.lySchool = lySchool;
    this.txtHomeAddress = txtHomeAddress;
    this.txtSchoolAddress = txtSchoolAddress;
    this.txtSchoolPoolEmpty = txtSchoolPoolEmpty;
    this.txtTotalCommuters = txtTotalCommuters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemSchoolPoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemSchoolPoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_school_pool_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemSchoolPoolHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this label, skipping the return, and the variable id tells
    // the failure path which lookup failed.
    missingId: {
      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.imv_drop_down;
      ImageView imvDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDropDown == null) {
        break missingId;
      }

      id = R.id.ly_commuters;
      LinearLayout lyCommuters = ViewBindings.findChildViewById(rootView, id);
      if (lyCommuters == null) {
        break missingId;
      }

      id = R.id.ly_school;
      LinearLayout lySchool = ViewBindings.findChildViewById(rootView, id);
      if (lySchool == null) {
        break missingId;
      }

      id = R.id.txt_home_address;
      TextView txtHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeAddress == null) {
        break missingId;
      }

      id = R.id.txt_school_address;
      TextView txtSchoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolAddress == null) {
        break missingId;
      }

      // The empty-state text view is required like the others, so a layout without it cannot be
      // bound.
      id = R.id.txt_school_pool_empty;
      TextView txtSchoolPoolEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolPoolEmpty == null) {
        break missingId;
      }

      id = R.id.txt_total_commuters;
      TextView txtTotalCommuters = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCommuters == null) {
        break missingId;
      }

      return new V5ItemSchoolPoolHeaderBinding((LinearLayout) rootView, btnRequest, imvDropDown,
          lyCommuters, lySchool, txtHomeAddress, txtSchoolAddress, txtSchoolPoolEmpty,
          txtTotalCommuters);
    }
    // getResourceName renders the int id as package:type/entry. For example, a missing
    // txt_total_commuters yields a message ending in id/txt_total_commuters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
