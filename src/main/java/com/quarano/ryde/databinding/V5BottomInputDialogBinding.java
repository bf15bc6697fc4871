/*
 * Binds the v5_bottom_input_dialog layout, giving typed access to a Button, an EditText and a
 * TextView beneath its LinearLayout root. Both inflate overloads route through bind. bind looks up
 * btn_save, et_value and tv_title in that order and builds the binding only when all three exist.
 * Otherwise it throws NullPointerException naming the first one absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5BottomInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTitle;

  private V5BottomInputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etValue = etValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5BottomInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets layout params from it; with attachToParent true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static V5BottomInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_bottom_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only et_value is absent, btn_save is found, id stays at R.id.et_value, tv_title is
   * never searched, and the message names et_value.
   */
  @NonNull
  public static V5BottomInputDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_value;
      // Assigned to EditText, so a plain TextView under et_value throws ClassCastException rather
      // than the missing-view exception.
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new V5BottomInputDialogBinding((LinearLayout) rootView, btnSave, etValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
