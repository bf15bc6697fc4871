/*
 * Binds the fragment_setup_business_email layout, whose root is a RelativeLayout rather than a
 * LinearLayout. The root holds six required views: a Button, an EditText, an ImageView, two
 * LinearLayouts and a TextView. inflate creates the tree and calls bind, which checks the ids in
 * declaration order and throws on the first one absent. Otherwise the private constructor stores
 * the views in final fields that callers use without null checks.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentSetupBusinessEmailBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout passed to bind; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetUp;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imvClearText;

  @NonNull
  public final LinearLayout lyAddEmail;

  @NonNull
  public final LinearLayout lyInvalidEmail;

  @NonNull
  public final TextView tvInvalidEmail;

  /**
   * Private, so every instance has passed all six null checks in bind.
   */
  private FragmentSetupBusinessEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetUp, @NonNull EditText etEmail, @NonNull ImageView imvClearText,
      @NonNull LinearLayout lyAddEmail, @NonNull LinearLayout lyInvalidEmail,
      @NonNull TextView tvInvalidEmail) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
    this.etEmail = etEmail;
    this.imvClearText = imvClearText;
    this.lyAddEmail = lyAddEmail;
    this.lyInvalidEmail = lyInvalidEmail;
    this.tvInvalidEmail = tvInvalidEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return to RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentSetupBusinessEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBusinessEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; with attach false the call returns the new root, and
    // any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_setup_business_email, parent, false);
    // When the flag is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBusinessEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With both ly_add_email and tv_invalid_email absent, the break fires at ly_add_email, since
    // it is checked fourth and tv_invalid_email sixth.
    missingId: {
      id = R.id.btn_set_up;
      Button btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imv_clear_text;
      ImageView imvClearText = ViewBindings.findChildViewById(rootView, id);
      if (imvClearText == null) {
        break missingId;
      }

      id = R.id.ly_add_email;
      LinearLayout lyAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyAddEmail == null) {
        break missingId;
      }

      id = R.id.ly_invalid_email;
      LinearLayout lyInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyInvalidEmail == null) {
        break missingId;
      }

      id = R.id.tv_invalid_email;
      TextView tvInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidEmail == null) {
        break missingId;
      }

      // Even when every child was found, a layout whose root is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new FragmentSetupBusinessEmailBinding((RelativeLayout) rootView, btnSetUp, etEmail,
          imvClearText, lyAddEmail, lyInvalidEmail, tvInvalidEmail);
    }
    // Gives the full name, for example "com.quarano.ryde:id/et_email", so the error points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so no binding ever holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
