/*
 * Holds the views of the v5_trip_payment layout: a note EditText, a plain View and the
 * LinearLayout root, which is also exposed as llBottomSheetRoot. inflate creates the tree without
 * attaching it, optionally adds it to parent, and passes it to bind. bind resolves the views by id
 * in a fixed order and builds the binding only when every one is present.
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

public final class V5TripPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final View viewLine;

  private V5TripPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText editNote,
      @NonNull LinearLayout llBottomSheetRoot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editNote = editNote;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5TripPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5TripPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_trip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5TripPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup runs first, so if edit_note is missing the block never reaches view_line, and
      // only the first absent id is ever reported.
      id = R.id.edit_note;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      // No lookup for this field: the cast reuses rootView, so llBottomSheetRoot is the same
      // object that getRoot() returns.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new V5TripPaymentBinding((LinearLayout) rootView, editNote, llBottomSheetRoot,
          viewLine);
    }
    // Reached only through a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
