/*
 * Gives typed, non-null access to the children of the v5_create_trip_popup_note layout: an apply
 * button, a note EditText, a close image, a character count text view and a title. The two inflate
 * overloads inflate that layout and hand the root to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only when all five are present.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5CreateTripPopupNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView txtTitle;

  private V5CreateTripPopupNoteBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText edtNote, @NonNull ImageView imvClose, @NonNull TextView tvCharCount,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtNote = edtNote;
    this.imvClose = imvClose;
    this.tvCharCount = tvCharCount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CreateTripPopupNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5CreateTripPopupNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done separately below.
    // That step requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v5_create_trip_popup_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CreateTripPopupNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This layout's button uses the id btnApply, a different constant from the btn_apply used by
      // the adjustment and passenger popups, so the two ids are not interchangeable.
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.edtNote;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new V5CreateTripPopupNoteBinding((LinearLayout) rootView, btnApply, edtNote, imvClose,
          tvCharCount, txtTitle);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into the
    // package:type/entry form, so the NullPointerException message names the absent view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
