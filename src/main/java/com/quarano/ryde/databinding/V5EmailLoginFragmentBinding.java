/*
 * Binds the email-login layout to typed references for the login button, the username and password
 * fields, two image controls and a forgot-password text. inflate builds the tree from the
 * email-login layout and gives it to bind. bind resolves all six children before constructing the
 * binding, so the finished object exposes only non-null views. Callers either inflate a fresh tree
 * or bind a root that is already inflated, and getRoot returns that root.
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

public final class V5EmailLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imvClearEmail;

  @NonNull
  public final ImageView imvShowHide;

  @NonNull
  public final TextView tvForgotPwd;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private V5EmailLoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull ImageView imvClearEmail,
      @NonNull ImageView imvShowHide, @NonNull TextView tvForgotPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.imvClearEmail = imvClearEmail;
    this.imvShowHide = imvShowHide;
    this.tvForgotPwd = tvForgotPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5EmailLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5EmailLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.v5_email_login_fragment, parent, false);
    // The view is added here rather than by the inflater, so bind always receives the inflated
    // root itself and not the parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5EmailLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out with id still
    // naming that view and skips the return.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.imv_clear_email;
      ImageView imvClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvClearEmail == null) {
        break missingId;
      }

      id = R.id.imv_show_hide;
      ImageView imvShowHide = ViewBindings.findChildViewById(rootView, id);
      if (imvShowHide == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new V5EmailLoginFragmentBinding((LinearLayout) rootView, btnLogin, etPassword,
          etUsername, imvClearEmail, imvShowHide, tvForgotPwd);
    }
    // Only the first gap is reported. If btn_login is found but et_password is not, the message
    // names et_password even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
