/*
 * Wraps an inflated v5_activity_change_password layout with a LinearLayout root and exposes three
 * controls: a TextView btnChangePwd and two EditText fields, edtPwd and edtNewPwd. bind resolves
 * them in the order btn_change_pwd, edt_new_pwd, edt_pwd, and the instance is built only if all
 * three exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangePwd;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final EditText edtPwd;

  /**
   * Both EditText parameters share a type, so swapping them in a call would compile yet bind each
   * field to the wrong view.
   */
  private V5ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangePwd, @NonNull EditText edtNewPwd, @NonNull EditText edtPwd) {
    this.rootView = rootView;
    this.btnChangePwd = btnChangePwd;
    this.edtNewPwd = edtNewPwd;
    this.edtPwd = edtPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the view is added to parent below only when attachToParent is true, and
    // that parent must then be non-null.
    View root = inflater.inflate(R.layout.v5_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the error path with id still set.
    missingId: {
      id = R.id.btn_change_pwd;
      TextView btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      id = R.id.edt_new_pwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      return new V5ActivityChangePasswordBinding((LinearLayout) rootView, btnChangePwd, edtNewPwd,
          edtPwd);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable, for example ending in id/edt_new_pwd when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
