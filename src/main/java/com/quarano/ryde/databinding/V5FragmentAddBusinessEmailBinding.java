/*
 * Binds the add-business-email layout to its edit button, email field and clear-email image.
 * inflate creates the tree and bind resolves the three children by ID. The private constructor
 * runs only when every child is present, and a missing one raises NullPointerException with its
 * name. getRoot returns the LinearLayout root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentAddBusinessEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditBusinessEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imvClearEmail;

  /**
   * Callable only from bind, after all three views are confirmed present.
   */
  private V5FragmentAddBusinessEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditBusinessEmail, @NonNull EditText etEmail,
      @NonNull ImageView imvClearEmail) {
    this.rootView = rootView;
    this.btnEditBusinessEmail = btnEditBusinessEmail;
    this.etEmail = etEmail;
    this.imvClearEmail = imvClearEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddBusinessEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddBusinessEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.v5_fragment_add_business_email, parent, false);
    // The flag decides attaching; the inflater call above never attaches.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static V5FragmentAddBusinessEmailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the throw below, with id left at the view that was
    // missing.
    missingId: {
      id = R.id.btn_edit_business_email;
      Button btnEditBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBusinessEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imv_clear_email;
      ImageView imvClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvClearEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new V5FragmentAddBusinessEmailBinding((LinearLayout) rootView, btnEditBusinessEmail,
          etEmail, imvClearEmail);
    }
    // For example, a layout lacking imv_clear_email reports a message ending in
    // ":id/imv_clear_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
