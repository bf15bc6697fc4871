/*
 * Gives typed access to a RecyclerView inside a LinearLayout root. Control runs from either
 * inflate overload into bind, which looks up the one child, fails with its resource name if it is
 * absent, and otherwise builds the holder. Both fields are final and set once, so a new hierarchy
 * needs a new binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentSchoolPoolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSchoolCommuters;

  private V5FragmentSchoolPoolListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSchoolCommuters) {
    this.rootView = rootView;
    this.recyclerSchoolCommuters = recyclerSchoolCommuters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentSchoolPoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentSchoolPoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_school_pool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentSchoolPoolListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // If recycler_school_commuters is absent, id still holds its value when the code breaks out,
    // so the thrown message names that view.
    missingId: {
      id = R.id.recycler_school_commuters;
      RecyclerView recyclerSchoolCommuters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchoolCommuters == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when a layout variant uses a
      // different root type.
      return new V5FragmentSchoolPoolListBinding((LinearLayout) rootView, recyclerSchoolCommuters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
