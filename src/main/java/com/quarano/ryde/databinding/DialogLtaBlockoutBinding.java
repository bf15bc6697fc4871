/*
 * Gives typed access to the dialog_lta_blockout layout: a LinearLayout root holding a close
 * Button, a nested LinearLayout and two TextViews. inflate builds the view tree and hands its root
 * to bind, and bind finds each child by id in a fixed order. A single missing child stops binding
 * with a NullPointerException that names it, so a returned instance always has all four views.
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

public final class DialogLtaBlockoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout lyInstruction;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvTitle;

  private DialogLtaBlockoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout lyInstruction, @NonNull TextView tvInstruction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lyInstruction = lyInstruction;
    this.tvInstruction = tvInstruction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLtaBlockoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLtaBlockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; with attachToRoot true,
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.dialog_lta_blockout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLtaBlockoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // Order of checks: btn_close, ly_instruction, tv_instruction, tv_title; the first one absent
      // is the one reported.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ly_instruction;
      // lyInstruction is a LinearLayout like the root, but it is found by its own id beneath the
      // root, so the two are different views.
      LinearLayout lyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lyInstruction == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogLtaBlockoutBinding((LinearLayout) rootView, btnClose, lyInstruction,
          tvInstruction, tvTitle);
    }
    // After a break, id is the id whose view was null; e.g. a missing tv_title gives a message
    // ending in a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
