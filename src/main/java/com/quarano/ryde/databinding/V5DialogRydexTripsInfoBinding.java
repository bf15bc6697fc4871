/*
 * Binds the button and two TextViews of the v5_dialog_rydex_trips_info layout to final typed
 * fields. Its fields and its lookup order match V5DialogRydeXInfoBinding, but it inflates a
 * different layout, so one class cannot stand in for the other. Both inflate overloads end in
 * bind. bind checks btn_ok, tv_instruction_1 and tv_title in turn and throws on the first missing
 * one. It returns an instance only when all three views are present.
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

public final class V5DialogRydexTripsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvInstruction1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private V5DialogRydexTripsInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView tvInstruction1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvInstruction1 = tvInstruction1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogRydexTripsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogRydexTripsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching is decided separately
    // below.
    View root = inflater.inflate(R.layout.v5_dialog_rydex_trips_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogRydexTripsInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The three ids are also present in V5DialogRydeXInfoBinding; ids resolve per layout, so
    // sharing them causes no clash here.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_instruction_1;
      TextView tvInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if this layout's root element is not a LinearLayout.
      return new V5DialogRydexTripsInfoBinding((LinearLayout) rootView, btnOk, tvInstruction1,
          tvTitle);
    }
    // id holds the first id that failed. For example, if btn_ok is absent, neither TextView is
    // looked up and the message names btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
