/*
 * Binds layout v5_search_address_ryde_hire, a LinearLayout root with three required children: an
 * EditText, a Button and an ExpandableListView. inflate produces the root and bind resolves the
 * children, returning a holder only when all three exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5SearchAddressRydeHireBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnClearStart;

  /**
   * The list is bound as found; this class attaches no adapter or listeners to it.
   */
  @NonNull public final ExpandableListView locationList;

  @NonNull public final EditText tvStart;

  private V5SearchAddressRydeHireBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearStart, @NonNull ExpandableListView locationList,
      @NonNull EditText tvStart) {
    this.rootView = rootView;
    this.btnClearStart = btnClearStart;
    this.locationList = locationList;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5SearchAddressRydeHireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5SearchAddressRydeHireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. The parent, if any,
    // lends layout params, and addView does the attaching when asked.
    View root = inflater.inflate(R.layout.v5_search_address_ryde_hire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5SearchAddressRydeHireBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_clear_start, location_list, tv_start. A break leaves id on
    // the first one not found, which the code after the block reports.
    missingId: {
      id = R.id.btn_clear_start;
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.tv_start;
      EditText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new V5SearchAddressRydeHireBinding((LinearLayout) rootView, btnClearStart, locationList,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so it propagates out of inflate to the
    // caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
