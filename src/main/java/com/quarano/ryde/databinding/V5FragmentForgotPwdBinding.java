/*
 * Gives typed access to the forgot-password form. inflate builds the layout and passes its root to
 * bind. bind finds a submit view and an email EditText under the LinearLayout root. A successful
 * bind returns an immutable holder with both views set; a missing view makes bind throw instead.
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

public final class V5FragmentForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with the btn_submit id may be a TextView or any subclass of it,
   * Button included.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edtEmail;

  private V5FragmentForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edtEmail) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtEmail = edtEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root instead of parent; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.v5_fragment_forgot_pwd, parent, false);
    // attachToParent true requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentForgotPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      // btn_submit is checked first, so when both views are missing the error names btn_submit.
      if (edtEmail == null) {
        break missingId;
      }

      return new V5FragmentForgotPwdBinding((LinearLayout) rootView, btnSubmit, edtEmail);
    }
    // id still holds the failed lookup, and its full resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
