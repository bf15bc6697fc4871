/*
 * Binds the two required views of the fragment_auth_suspended layout, a Button and a TextView, to
 * final fields. inflate inflates the layout and passes the root to bind, which looks up both views
 * and throws with the name of the first one that is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentAuthSuspendedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContactSupport;

  @NonNull
  public final TextView tvName;

  private FragmentAuthSuspendedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContactSupport, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so bind gets the inflated root and not the parent; attaching happens
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_suspended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSuspendedBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_contact_support is absent, the break happens with id equal to
    // R.id.btn_contact_support, and tv_name is not looked up; if only tv_name is absent, id is
    // R.id.tv_name.
    missingId: {
      id = R.id.btn_contact_support;
      Button btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws ClassCastException if rootView is not
      // a CoordinatorLayout.
      return new FragmentAuthSuspendedBinding((CoordinatorLayout) rootView, btnContactSupport,
          tvName);
    }
    // Gives the resource name of the failing id so the message identifies the view; no partial
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
