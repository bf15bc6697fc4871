/*
 * Binds a dialog layout rooted in a LinearLayout with a single required Button. inflate builds the
 * tree and bind finds the button, throwing with its resource name if it is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogFareExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  private V5DialogFareExpiredBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogFareExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogFareExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v5_dialog_fare_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogFareExpiredBinding bind(@NonNull View rootView) {
    // With one required child there is a single failure case, so the lookup and null check are
    // written inline.
    Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
    if (btnOk == null) {
      // The resource name, not the raw integer ID, goes into the message.
      String missingId = rootView.getResources().getResourceName(R.id.btn_ok);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new V5DialogFareExpiredBinding((LinearLayout) rootView, btnOk);
  }
}
