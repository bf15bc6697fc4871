/*
 * Binds the v5_fragment_bank_list layout, whose root is itself a RecyclerView, so the binding
 * holds that one view twice: once as the root returned by getRoot and once as the public
 * recyclerBankList field.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5FragmentBankListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerBankList;

  private V5FragmentBankListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerBankList) {
    this.rootView = rootView;
    this.recyclerBankList = recyclerBankList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentBankListBinding bind(@NonNull View rootView) {
    // There are no child IDs to look up, so the only check is that a root was given; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView; both fields
    // end up referring to this same object.
    RecyclerView recyclerBankList = (RecyclerView) rootView;

    return new V5FragmentBankListBinding((RecyclerView) rootView, recyclerBankList);
  }
}
