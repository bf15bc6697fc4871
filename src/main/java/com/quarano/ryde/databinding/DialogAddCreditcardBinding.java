/*
 * Binds the add-credit-card dialog layout, holding two buttons and a message text view under a
 * LinearLayout root. inflate turns the layout into views and passes the root to bind. bind finds
 * each child by ID in order and builds the holder only once all are found, otherwise it throws
 * with the name of the first missing ID.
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

public final class DialogAddCreditcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvMessage;

  private DialogAddCreditcardBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnProceed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnProceed = btnProceed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and handled by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCreditcardBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break always reports the view that failed; if
    // btn_proceed is absent, id holds that ID and tv_message is not searched.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast needs the root to be a LinearLayout or it throws
      // ClassCastException.
      return new DialogAddCreditcardBinding((LinearLayout) rootView, btnAdd, btnProceed,
          tvMessage);
    }
    // Maps the failing ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
