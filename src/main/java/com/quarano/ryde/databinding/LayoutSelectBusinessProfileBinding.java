/*
 * Binds the business-profile selection layout, whose LinearLayout root holds one RecyclerView.
 * inflate creates the view and passes it to bind, which checks for the RecyclerView and then
 * builds the binding. If the RecyclerView is absent, bind throws a NullPointerException naming its
 * id.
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

/**
 * A view binding class for the layout {@code layout_select_business_profile.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutSelectBusinessProfileBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_select_business_profile.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBusinessCorporate;

  private LayoutSelectBusinessProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBusinessCorporate) {
    this.rootView = rootView;
    this.rvBusinessCorporate = rvBusinessCorporate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. addView attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectBusinessProfileBinding bind(@NonNull View rootView) {
    // The lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean rv_business_corporate was not found, and
    // control goes to the throw below.
    missingId: {
      id = R.id.rv_business_corporate;
      RecyclerView rvBusinessCorporate = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessCorporate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the layout's top view is another type,
      // ClassCastException is thrown instead of the missing-view error.
      return new LayoutSelectBusinessProfileBinding((LinearLayout) rootView, rvBusinessCorporate);
    }
    // Example: for a root without rv_business_corporate, the message is "Missing required view
    // with ID: " followed by the resource name ending in id/rv_business_corporate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
