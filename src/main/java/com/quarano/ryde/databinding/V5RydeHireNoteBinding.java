/*
 * Binds layout v5_ryde_hire_note, made of a LinearLayout root plus btn_confirm, et_note and
 * imv_close, all of them required. inflate creates the root and hands it to bind, which is the
 * only place an instance is built.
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

public final class V5RydeHireNoteBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnConfirm;

  @NonNull public final EditText etNote;

  @NonNull public final ImageView imvClose;

  private V5RydeHireNoteBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etNote, @NonNull ImageView imvClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etNote = etNote;
    this.imvClose = imvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RydeHireNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a parent, so the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RydeHireNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_ryde_hire_note, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RydeHireNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order btn_confirm, et_note, imv_close. If et_note and imv_close are
    // both absent, id is still R.id.et_note at the break, so only that one is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      return new V5RydeHireNoteBinding((LinearLayout) rootView, btnConfirm, etNote, imvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException even though no null was dereferenced, so callers that
    // handle missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
