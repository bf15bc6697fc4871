/*
 * Wraps the note layout and exposes the note text view, its title text view and a container field.
 * inflate inflates the layout resource and hands the root to bind. bind takes the container from
 * the root itself and looks up only the two text views by id. A missing text view aborts with an
 * exception naming its id.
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

public final class ViewNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNote;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView tvNoteTitle;

  private ViewNoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerNote,
      @NonNull TextView note, @NonNull TextView tvNoteTitle) {
    this.rootView = rootView;
    this.containerNote = containerNote;
    this.note = note;
    this.tvNoteTitle = tvNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens in the following step. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerNote is the root cast to LinearLayout, so it is the same object getRoot returns,
      // and no lookup can fail for it. id is assigned before every break, so the error path always
      // has a value to report.
      LinearLayout containerNote = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      // Only note and tv_note_title were checked, in that order. If both are missing, the message
      // names note.
      return new ViewNoteBinding((LinearLayout) rootView, containerNote, note, tvNoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
