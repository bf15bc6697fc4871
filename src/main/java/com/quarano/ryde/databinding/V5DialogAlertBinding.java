/*
 * Wraps a dialog layout whose root is a LinearLayout holding three TextViews, giving callers typed
 * access to them. Both inflate overloads lead into bind, which looks up each required child by ID
 * and builds the holder only when all three are found; otherwise it throws, naming the first ID it
 * could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private V5DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is never attached by the inflater; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v5_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing ID; e.g.
    // with btn_ok and txt_content present but txt_title absent, the exception names txt_title.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails at this cast with ClassCastException.
      return new V5DialogAlertBinding((LinearLayout) rootView, btnOk, txtContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
