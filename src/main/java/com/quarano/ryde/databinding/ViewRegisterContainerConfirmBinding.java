/*
 * Binds the view_register_container_confirm layout, exposing its root LinearLayout, a CheckBox and
 * two TextViews. Both inflate overloads feed their freshly inflated root into bind, which resolves
 * the three children by id and throws at the first one it cannot find. A returned instance
 * therefore always holds non-null references, fixed for its lifetime.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewRegisterContainerConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRegisterAgreee;

  @NonNull
  public final TextView tvRegisterTermOfUseError;

  @NonNull
  public final TextView tvTermOfUser;

  /**
   * Private, so every instance passes through bind, where each of these three views has been
   * checked for null first.
   */
  private ViewRegisterContainerConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRegisterAgreee, @NonNull TextView tvRegisterTermOfUseError,
      @NonNull TextView tvTermOfUser) {
    this.rootView = rootView;
    this.cbRegisterAgreee = cbRegisterAgreee;
    this.tvRegisterTermOfUseError = tvRegisterTermOfUseError;
    this.tvTermOfUser = tvTermOfUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterContainerConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterContainerConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it, and adding the view is
    // left to the guarded addView call below.
    View root = inflater.inflate(R.layout.view_register_container_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterContainerConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The three checks run in declaration order, so if both cb_register_agreee and tv_term_of_user
    // were absent the error would report cb_register_agreee, since id still holds it at the break.
    missingId: {
      id = R.id.cb_register_agreee;
      CheckBox cbRegisterAgreee = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterAgreee == null) {
        break missingId;
      }

      id = R.id.tv_register_term_of_use_error;
      TextView tvRegisterTermOfUseError = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTermOfUseError == null) {
        break missingId;
      }

      id = R.id.tv_term_of_user;
      TextView tvTermOfUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUser == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a different root type fails the cast with
      // ClassCastException.
      return new ViewRegisterContainerConfirmBinding((LinearLayout) rootView, cbRegisterAgreee,
          tvRegisterTermOfUseError, tvTermOfUser);
    }
    // The message carries the full resource name, for example one ending in
    // id/tv_register_term_of_use_error when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
