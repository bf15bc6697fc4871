/*
 * Binds the fragment_complete_business_email layout. Both inflate overloads inflate it and pass
 * the root to bind, which finds btn_book and tv_manage_business_profile by id. It then either
 * wraps them with the root or throws, naming the first id it could not find.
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

public final class FragmentCompleteBusinessEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final TextView tvManageBusinessProfile;

  /**
   * Private, so bind is the only route to an instance, and bind has checked every view passed here
   * for null.
   */
  private FragmentCompleteBusinessEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBook, @NonNull TextView tvManageBusinessProfile) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.tvManageBusinessProfile = tvManageBusinessProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply. The view
    // is added only when attachToParent is true, which needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_complete_business_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, it
    // holds R.id.tv_manage_business_profile when only that view is absent.
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.tv_manage_business_profile;
      TextView tvManageBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBusinessProfile == null) {
        break missingId;
      }

      return new FragmentCompleteBusinessEmailBinding((LinearLayout) rootView, btnBook,
          tvManageBusinessProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
