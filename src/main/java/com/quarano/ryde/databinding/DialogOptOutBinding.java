/*
 * Gives typed access to the dialog_opt_out layout: a LinearLayout root holding two Buttons and a
 * message TextView. inflate builds the view tree and passes the root to bind. bind finds each
 * child by id in a fixed order and returns a binding only when all three are present, so callers
 * never receive an instance with a null field. A missing child ends binding with a
 * NullPointerException naming it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogOptOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOtpOut;

  @NonNull
  public final TextView tvMessage;

  private DialogOptOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOtpOut, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOtpOut = btnOtpOut;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true inflate returns the parent instead of
    // the root that bind requires.
    View root = inflater.inflate(R.layout.dialog_opt_out, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptOutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // The order is btn_cancel, btn_otp_out, tv_message; e.g. with btn_otp_out and tv_message
      // both absent, only btn_otp_out is reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_otp_out;
      Button btnOtpOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpOut == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Both Button arguments share a type, so their order here must match the constructor's, or
      // btnCancel and btnOtpOut would point at each other's views.
      return new DialogOptOutBinding((LinearLayout) rootView, btnCancel, btnOtpOut, tvMessage);
    }
    // id is the lookup that failed; its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
