/*
 * Binds the fragment_business_corporate_list layout. bind finds an add Button and a RecyclerView
 * among the root's descendants and wraps them, with the root, in an immutable holder. The inflate
 * overloads create the tree and forward it to bind. A missing child produces a
 * NullPointerException naming its resource ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBusinessCorporateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBusinessCorporateAdd;

  @NonNull
  public final RecyclerView rvBusinessCorporate;

  private FragmentBusinessCorporateListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBusinessCorporateAdd, @NonNull RecyclerView rvBusinessCorporate) {
    this.rootView = rootView;
    this.btnBusinessCorporateAdd = btnBusinessCorporateAdd;
    this.rvBusinessCorporate = rvBusinessCorporate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCorporateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCorporateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root, not the parent, comes back. addView
    // below does the attaching when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_business_corporate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCorporateListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the error names
      // btn_business_corporate_add.
      id = R.id.btn_business_corporate_add;
      Button btnBusinessCorporateAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBusinessCorporateAdd == null) {
        break missingId;
      }

      id = R.id.rv_business_corporate;
      RecyclerView rvBusinessCorporate = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessCorporate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new FragmentBusinessCorporateListBinding((LinearLayout) rootView,
          btnBusinessCorporateAdd, rvBusinessCorporate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
