/*
 * Binds the v5_view_note layout, a LinearLayout root with a title TextView and a value TextView.
 * inflate creates the tree and passes it to bind. bind takes the root as lyNote, then looks up
 * both TextViews by id, throwing with the absent id's resource name if either is missing.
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

public final class V5ViewNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvNoteValue;

  private V5ViewNoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyNote,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvNoteValue) {
    this.rootView = rootView;
    this.lyNote = lyNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvNoteValue = tvNoteValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ViewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only lends layout parameters. If attachToParent asks for
    // addView, parent must be non-null.
    View root = inflater.inflate(R.layout.v5_view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ViewNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taking the root by cast needs no id and has no break, so every path to the exception below
      // passes an assignment to id first.
      LinearLayout lyNote = (LinearLayout) rootView;

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      // Looked up only after tv_note_title was found, so a layout missing both reports
      // tv_note_title.
      id = R.id.tv_note_value;
      TextView tvNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteValue == null) {
        break missingId;
      }

      return new V5ViewNoteBinding((LinearLayout) rootView, lyNote, tvNoteTitle, tvNoteValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
