/*
 * Gives typed access to the dialog_pending_edit_destination layout: a LinearLayout root holding
 * two Buttons. inflate builds the layout and passes the root to bind, and bind finds both Buttons
 * by id before creating the object. If either Button is missing, bind throws a
 * NullPointerException that names it, so a returned binding always has both views.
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

public final class DialogPendingEditDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  private DialogPendingEditDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnProceed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingEditDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingEditDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached because attaching here would make inflate return the parent, not the
    // root passed to bind.
    View root = inflater.inflate(R.layout.dialog_pending_edit_destination, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingEditDestinationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // btn_cancel is checked first, so if both Buttons are missing the message names btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      // Both arguments are Buttons, so their order must match the constructor's parameters, or
      // each field would hold the other Button.
      return new DialogPendingEditDestinationBinding((LinearLayout) rootView, btnCancel,
          btnProceed);
    }
    // The cast above needs a LinearLayout root; this line runs only after a break, with id set to
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
