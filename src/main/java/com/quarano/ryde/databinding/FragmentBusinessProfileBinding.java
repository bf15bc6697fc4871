/*
 * Binds the fragment_business_profile layout: a delete Button and two TextViews under a
 * RelativeLayout root. The inflate overloads create the view tree and route it through bind. bind
 * finds the three children in the order delete, email, support email and returns the holder only
 * if all of them exist. Otherwise it reports the first missing ID in a NullPointerException.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBusinessProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSupportEmail;

  private FragmentBusinessProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull TextView tvEmail, @NonNull TextView tvSupportEmail) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvEmail = tvEmail;
    this.tvSupportEmail = tvSupportEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind requires. The
    // optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view found under btn_delete is assigned to a Button. In this layout it must therefore
      // be a Button, or the assignment throws ClassCastException.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_support_email;
      TextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentBusinessProfileBinding((RelativeLayout) rootView, btnDelete, tvEmail,
          tvSupportEmail);
    }
    // Reached only by a break from the block above, with id still naming the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
