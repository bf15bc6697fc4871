/*
 * Binds dialog_trip_more_options to a holder of its LinearLayout root and one confirm Button;
 * inflate creates the views and bind checks the button before constructing.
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

public final class DialogTripMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  private DialogTripMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root; attaching happens only by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trip_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripMoreOptionsBinding bind(@NonNull View rootView) {
    // With a single child no labelled block is needed: the null check throws directly with the
    // btn_confirm resource name.
    Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    if (btnConfirm == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_confirm);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException is
    // thrown.
    return new DialogTripMoreOptionsBinding((LinearLayout) rootView, btnConfirm);
  }
}
