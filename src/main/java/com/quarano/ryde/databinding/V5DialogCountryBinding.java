/*
 * Binds a layout whose root view is itself a ListView, so no children are looked up. bind only
 * checks the root for null, casts it and stores it twice.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5DialogCountryBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView lvCountry;

  private V5DialogCountryBinding(@NonNull ListView rootView, @NonNull ListView lvCountry) {
    this.rootView = rootView;
    this.lvCountry = lvCountry;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_dialog_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogCountryBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message "rootView" even when a caller ignores the
    // @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lvCountry and rootView end up as the same object, so both fields point at the one ListView;
    // a root of another type fails this cast.
    ListView lvCountry = (ListView) rootView;

    return new V5DialogCountryBinding((ListView) rootView, lvCountry);
  }
}
