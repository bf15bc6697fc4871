/*
 * Wraps the views of the v5_fragment_add_saved_journey layout so callers reach the save text view
 * and the icons RecyclerView through typed fields. Both inflate methods build the view tree and
 * hand its root to bind, which finds each required child and stops at the first one that is
 * absent.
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

public final class V5FragmentAddSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView gridIconsJourney;

  private V5FragmentAddSavedJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull RecyclerView gridIconsJourney) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.gridIconsJourney = gridIconsJourney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentAddSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentAddSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_add_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentAddSavedJourneyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup straight to the error path, and id always holds
    // the ID being searched, so the message names the first missing view; if both views are
    // absent, it names btn_save.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.grid_icons_journey;
      RecyclerView gridIconsJourney = ViewBindings.findChildViewById(rootView, id);
      if (gridIconsJourney == null) {
        break missingId;
      }

      return new V5FragmentAddSavedJourneyBinding((LinearLayout) rootView, btnSave,
          gridIconsJourney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
