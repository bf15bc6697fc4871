/*
 * Binds a dialog layout rooted in a LinearLayout containing two Buttons, an ImageView and two
 * TextViews. inflate produces the root, optionally adds it to a parent, and passes it to bind.
 * bind fetches the five children one after another and stops at the first one missing, reporting
 * it by resource name. The resulting object only holds references into that one view tree; getRoot
 * hands back its LinearLayout.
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

public final class V5DialogConnectSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private V5DialogConnectSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView image, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.image = image;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogConnectSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used for layout params, and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogConnectSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; if attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.v5_dialog_connect_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogConnectSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is btn_no, btn_yes, image, txt_message, txt_title; only the first missing
    // one is reported, since the block exits at the first null.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.image;
      // A view with ID image that is not an ImageView raises ClassCastException on this assignment
      // rather than taking the missing-ID path.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting here means the layout root must be a LinearLayout.
      return new V5DialogConnectSignUpBinding((LinearLayout) rootView, btnNo, btnYes, image,
          txtMessage, txtTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
