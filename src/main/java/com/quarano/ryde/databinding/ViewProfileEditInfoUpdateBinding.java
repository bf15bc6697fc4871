/*
 * Binds the view_profile_edit_info_update layout, a LinearLayout with the EditTexts
 * txt_edit_family_name and txt_edit_given_name, to typed fields. inflate creates the tree and
 * passes it to bind. bind checks the family-name field first, then the given-name field, and
 * throws on the first one that is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewProfileEditInfoUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtEditFamilyName;

  @NonNull
  public final EditText txtEditGivenName;

  private ViewProfileEditInfoUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText txtEditFamilyName, @NonNull EditText txtEditGivenName) {
    // The fields are set once here. The constructor is private, so only bind can create a binding,
    // and only after all checks pass.
    this.rootView = rootView;
    this.txtEditFamilyName = txtEditFamilyName;
    this.txtEditGivenName = txtEditGivenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEditInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEditInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the new root, while the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.view_profile_edit_info_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEditInfoUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.txt_edit_family_name;
      EditText txtEditFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (txtEditFamilyName == null) {
        break missingId;
      }

      // If both fields are missing, only txt_edit_family_name is reported, because the first break
      // skips this lookup.
      id = R.id.txt_edit_given_name;
      EditText txtEditGivenName = ViewBindings.findChildViewById(rootView, id);
      if (txtEditGivenName == null) {
        break missingId;
      }

      return new ViewProfileEditInfoUpdateBinding((LinearLayout) rootView, txtEditFamilyName,
          txtEditGivenName);
    }
    // Uses the resources of rootView to name the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
