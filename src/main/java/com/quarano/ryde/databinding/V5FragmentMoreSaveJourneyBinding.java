/*
 * Binds the saved-journeys layout, exposing its LinearLayout root, a MyCustomRecyclerView list and
 * an empty-state TextView. The inflate overloads inflate the layout and pass the root to bind,
 * which finds both children by ID and builds the binding only when both exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.MyCustomRecyclerView;

public final class V5FragmentMoreSaveJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as MyCustomRecyclerView, so the view with ID rv_saved_journeys must be of
   * that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final MyCustomRecyclerView rvSavedJourneys;

  @NonNull
  public final TextView txtEmptyState;

  private V5FragmentMoreSaveJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull MyCustomRecyclerView rvSavedJourneys, @NonNull TextView txtEmptyState) {
    this.rootView = rootView;
    this.rvSavedJourneys = rvSavedJourneys;
    this.txtEmptyState = txtEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentMoreSaveJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentMoreSaveJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_more_save_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentMoreSaveJourneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared throw below,
    // with id still set to the ID that was not found.
    missingId: {
      id = R.id.rv_saved_journeys;
      MyCustomRecyclerView rvSavedJourneys = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedJourneys == null) {
        break missingId;
      }

      id = R.id.txt_empty_state;
      TextView txtEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyState == null) {
        break missingId;
      }

      return new V5FragmentMoreSaveJourneyBinding((LinearLayout) rootView, rvSavedJourneys,
          txtEmptyState);
    }
    // The resource name, not the integer ID, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
