/*
 * Wraps the edit-mobile layout: a LinearLayout root holding an edit Button, an EditText for the
 * number, a clear ImageView, and TextViews for country code and number. bind looks up the five ids
 * in order and constructs the holder only after all succeed. Otherwise it throws a
 * NullPointerException that names the first missing id. Both inflate overloads end in bind, so no
 * instance exists with unset views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentEditMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditMobile;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imvClearMobile;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvMobile;

  /**
   * Stores the root and the five views as found by bind. The root stays private and is exposed
   * through getRoot.
   */
  private V5FragmentEditMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditMobile, @NonNull EditText etMobile,
      @NonNull ImageView imvClearMobile, @NonNull TextView tvCountryCode,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.btnEditMobile = btnEditMobile;
    this.etMobile = etMobile;
    this.imvClearMobile = imvClearMobile;
    this.tvCountryCode = tvCountryCode;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentEditMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentEditMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here. addView below attaches the root when
    // asked, and needs parent non-null in that case.
    View root = inflater.inflate(R.layout.v5_fragment_edit_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentEditMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_edit_mobile;
      Button btnEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      // findChildViewById casts to the declared type, so the et_mobile view must be an EditText or
      // a subclass. Otherwise this assignment throws ClassCastException instead of taking the
      // missing-view path.
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imv_clear_mobile;
      ImageView imvClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMobile == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast requires rootView to be a
      // LinearLayout.
      return new V5FragmentEditMobileBinding((LinearLayout) rootView, btnEditMobile, etMobile,
          imvClearMobile, tvCountryCode, tvMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
