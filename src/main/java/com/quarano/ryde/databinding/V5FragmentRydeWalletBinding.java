/*
 * Wraps a layout whose root is itself a RecyclerView, so bind needs no child lookups and only
 * casts the root.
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

public final class V5FragmentRydeWalletBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerWallet;

  private V5FragmentRydeWalletBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerWallet) {
    this.rootView = rootView;
    this.recyclerWallet = recyclerWallet;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRydeWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydeWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root directly, even when attachToParent adds it to parent first.
    View root = inflater.inflate(R.layout.v5_fragment_ryde_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydeWalletBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since the annotation alone does not stop a
    // null from being passed at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list, so recyclerWallet and getRoot return the same object; a root of
    // any other type fails this cast.
    RecyclerView recyclerWallet = (RecyclerView) rootView;

    return new V5FragmentRydeWalletBinding((RecyclerView) rootView, recyclerWallet);
  }
}
