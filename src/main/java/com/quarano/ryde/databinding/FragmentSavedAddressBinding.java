/*
 * Binds the fragment_saved_address layout in the same way. Both inflate overloads end in bind,
 * which looks up four required views by id in order and wraps them with the root, or throws a
 * NullPointerException naming the first one missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Exposes four child views, plus the root through getRoot(). The root has no named field of its
 * own.
 */
public final class FragmentSavedAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final RecyclerView rvSaved;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentSavedAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout lyEmpty, @NonNull RecyclerView rvSaved,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.lyEmpty = lyEmpty;
    this.rvSaved = rvSaved;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view rather than the parent. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_saved_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id in the order btn_add, ly_empty, rv_saved, swipeContainer. For
   * example, with both ly_empty and rv_saved absent, id is left at ly_empty and the message names
   * ly_empty.
   */
  @NonNull
  public static FragmentSavedAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.rv_saved;
      RecyclerView rvSaved = ViewBindings.findChildViewById(rootView, id);
      if (rvSaved == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, since no earlier
      // step checks the root's type.
      return new FragmentSavedAddressBinding((RelativeLayout) rootView, btnAdd, lyEmpty, rvSaved,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null ensures no binding is built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
