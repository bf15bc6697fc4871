/*
 * Binds the bottom_sheet_services layout, whose root LinearLayout holds a RecyclerView and a
 * SkeletonLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks both children up by id and throws with the name of the first one missing. The root doubles
 * as the bottomSheetService field.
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

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.quarano.ryde.R;

public final class BottomSheetServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, cast in bind, so it always equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomSheetService;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private BottomSheetServicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetService, @NonNull RecyclerView rvServices,
      @NonNull SkeletonLayout skeletonLayout) {
    this.rootView = rootView;
    this.bottomSheetService = bottomSheetService;
    this.rvServices = rvServices;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static BottomSheetServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. Attachment is left to the branch below, so root
    // is always the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout, or the first cast throws before any child lookup.
   */
  @NonNull
  public static BottomSheetServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bottomSheetService = (LinearLayout) rootView;

      // The id is set before each lookup so that, after a break, it names the view that was not
      // found, for instance rv_services when the list is absent.
      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      // A wrong view class under this id throws ClassCastException on assignment instead of
      // returning null.
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      return new BottomSheetServicesBinding((LinearLayout) rootView, bottomSheetService, rvServices,
          skeletonLayout);
    }
    // Resolves the failing id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
