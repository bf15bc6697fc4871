/*
 * Holds typed references to the fragment_side_menu_rider layout: a LinearLayout root with one
 * required child LinearLayout. inflate builds the tree and passes its root to bind, which finds
 * that child by id and stores it, with the root, through the private constructor.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentSideMenuRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lySwitchAccount;

  private FragmentSideMenuRiderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lySwitchAccount) {
    this.rootView = rootView;
    this.lySwitchAccount = lySwitchAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideMenuRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideMenuRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; attachment, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_side_menu_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideMenuRiderBinding bind(@NonNull View rootView) {
    // With a single view to find, a plain if replaces a labeled block, and id is kept only so the
    // error can name it.
    int id = R.id.ly_switch_account;
    LinearLayout lySwitchAccount = ViewBindings.findChildViewById(rootView, id);
    if (lySwitchAccount == null) {
      // Gives the full resource name of ly_switch_account, so the message says which view the
      // layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new FragmentSideMenuRiderBinding((LinearLayout) rootView, lySwitchAccount);
  }
}
