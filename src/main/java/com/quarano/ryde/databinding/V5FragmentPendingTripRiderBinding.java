/*
 * Binds the pending-trip layout for a rider: a LinearLayout root with delete and edit Buttons and
 * a ScrollView. bind finds the three children by ID in order and builds the binding only if all of
 * them exist. Both inflate overloads end there, so fields are never null on a returned instance.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentPendingTripRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  /**
   * scroll_view is a required child, so this ScrollView sits inside the LinearLayout root rather
   * than being the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  private V5FragmentPendingTripRiderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPendingTripRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPendingTripRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_pending_trip_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPendingTripRiderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs btnDelete and btnEdit are camelCase while scroll_view is snake_case. Each R field
    // must match its ID in the layout exactly, or the lookup returns null and the exception names
    // that ID.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new V5FragmentPendingTripRiderBinding((LinearLayout) rootView, btnDelete, btnEdit,
          scrollView);
    }
    // getResourceName turns the stored integer into the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
