/*
 * Wraps the view tree of the v5_trip_details_private_decline_dialog layout. It exposes the cancel
 * and submit buttons, the FlowLayout, the title text and the LinearLayout root as final fields.
 * Both inflate overloads lead into bind, which looks each view up by id and hands them all to the
 * private constructor, so every instance holds a full set of views. A missing id makes bind throw
 * rather than return a partial object.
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
import com.wefika.flowlayout.FlowLayout;

public final class V5TripDetailsPrivateDeclineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FlowLayout flowLayoutDecline;

  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final TextView txtTitle;

  private V5TripDetailsPrivateDeclineDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull FlowLayout flowLayoutDecline,
      @NonNull LinearLayout llBottomSheetRoot, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.flowLayoutDecline = flowLayoutDecline;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5TripDetailsPrivateDeclineDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5TripDetailsPrivateDeclineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here and attaches by hand below, so parent only supplies
    // layout parameters. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.v5_trip_details_private_decline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5TripDetailsPrivateDeclineDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. For example, if btn_submit is absent, the exception reports btn_submit's resource
      // name.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.flow_layout_decline;
      FlowLayout flowLayoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutDecline == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is needed: llBottomSheetRoot and getRoot()
      // return the same object.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new V5TripDetailsPrivateDeclineDialogBinding((LinearLayout) rootView, btnCancel,
          btnSubmit, flowLayoutDecline, llBottomSheetRoot, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
