/*
 * Gives typed access to the three buttons of the v5_dialog_two_options layout. Both inflate
 * overloads build the layout and pass its root to bind. bind finds btn_cancel, btn_first_option
 * and btn_second_option in that order and throws at the first one it cannot find. An instance
 * exists only when all three buttons are present, and its fields never change afterwards.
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

public final class V5DialogTwoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFirstOption;

  @NonNull
  public final Button btnSecondOption;

  /**
   * Private, so bind is the only source of instances, and every button it passes has been checked
   * for null.
   */
  private V5DialogTwoOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnFirstOption, @NonNull Button btnSecondOption) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFirstOption = btnFirstOption;
    this.btnSecondOption = btnSecondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under the explicit flag, while the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.v5_dialog_two_options, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogTwoOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_first_option;
      Button btnFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstOption == null) {
        break missingId;
      }

      id = R.id.btn_second_option;
      Button btnSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOption == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new V5DialogTwoOptionsBinding((LinearLayout) rootView, btnCancel, btnFirstOption,
          btnSecondOption);
    }
    // For example, if btn_first_option is missing, btn_cancel has passed, btn_second_option is
    // never searched for, and the message names btn_first_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
