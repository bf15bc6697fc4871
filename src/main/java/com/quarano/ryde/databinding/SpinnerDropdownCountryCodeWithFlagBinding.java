/*
 * Binds the spinner_dropdown_country_code_with_flag layout, a LinearLayout with a flag image, a
 * code text and a name text. inflate passes the root to bind. bind looks up img_flag, txt_code and
 * txt_name in that order and builds an instance once all three are found. The first ID that is
 * missing is named in a NullPointerException.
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

public final class SpinnerDropdownCountryCodeWithFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  private SpinnerDropdownCountryCodeWithFlagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFlag, @NonNull TextView txtCode, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.txtCode = txtCode;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes produce no layout parameters and nothing is
   * attached; the caller must place getRoot into a view tree.
   */
  @NonNull
  public static SpinnerDropdownCountryCodeWithFlagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownCountryCodeWithFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's root rather than the parent;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_country_code_with_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownCountryCodeWithFlagBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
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

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SpinnerDropdownCountryCodeWithFlagBinding((LinearLayout) rootView, imgFlag, txtCode,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
