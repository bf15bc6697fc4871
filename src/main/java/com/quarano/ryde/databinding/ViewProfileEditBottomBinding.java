/*
 * Binds the view_profile_edit_bottom layout, a LinearLayout holding one required Button, to typed
 * fields. inflate creates the tree and passes it to bind, which checks for the button before
 * wrapping the root.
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

public final class ViewProfileEditBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the btn_save ID among the root's children. If it is absent, bind throws rather than
   * leave this field null.
   */
  @NonNull
  public final Button btnSave;

  private ViewProfileEditBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEditBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEditBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params fit it. Adding happens next when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_profile_edit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEditBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new ViewProfileEditBottomBinding((LinearLayout) rootView, btnSave);
    }
    // Reached only through the break, with id still set to R.id.btn_save, the only ID this binding
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
