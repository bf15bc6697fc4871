/*
 * Gives typed access to the single RecyclerView in the fragment_dialog_country_code layout, whose
 * root must be a LinearLayout. The inflate overloads build the layout and then call bind, which
 * throws a NullPointerException naming recycler_country_code when that view is absent.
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

public final class FragmentDialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  private FragmentDialogCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCountryCode) {
    this.rootView = rootView;
    this.recyclerCountryCode = recyclerCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root, not parent. The addView
    // below attaches it only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception, with id
    // still holding R.id.recycler_country_code.
    missingId: {
      id = R.id.recycler_country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      return new FragmentDialogCountryCodeBinding((LinearLayout) rootView, recyclerCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
