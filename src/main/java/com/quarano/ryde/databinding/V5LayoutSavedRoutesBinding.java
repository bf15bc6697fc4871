/*
 * Binds R.layout.v5_layout_saved_routes, whose LinearLayout root holds a TextView and a
 * RecyclerView, exposing both as final fields. inflate builds the view tree and passes it to bind,
 * which looks up the two children by id, btn_edit first, and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Saved routes list
 */

public final class V5LayoutSavedRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final RecyclerView listSavedJourneys;

  private V5LayoutSavedRoutesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull RecyclerView listSavedJourneys) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.listSavedJourneys = listSavedJourneys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutSavedRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutSavedRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v5_layout_saved_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutSavedRoutesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, so the message
    // built after it points to the right resource.
    missingId: {
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.list_saved_journeys;
      RecyclerView listSavedJourneys = ViewBindings.findChildViewById(rootView, id);
      if (listSavedJourneys == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new V5LayoutSavedRoutesBinding((LinearLayout) rootView, btnEdit, listSavedJourneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
