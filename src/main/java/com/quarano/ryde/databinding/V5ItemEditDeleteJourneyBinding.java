/*
 * Wraps the v5_item_edit_delete_journey layout and holds typed references to its LinearLayout root
 * and six child views. Both inflate overloads end in bind, the only caller of the private
 * constructor, so a returned binding has all six references resolved. Callers read the public
 * final fields rather than searching the tree again.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemEditDeleteJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final LinearLayout imageWrapper;

  @NonNull
  public final RoundedImageView imvSavedJourney;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtStartLocation;

  private V5ItemEditDeleteJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull LinearLayout imageWrapper,
      @NonNull RoundedImageView imvSavedJourney, @NonNull TextView txtEndLocation,
      @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.imageWrapper = imageWrapper;
    this.imvSavedJourney = imvSavedJourney;
    this.txtEndLocation = txtEndLocation;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemEditDeleteJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemEditDeleteJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets parent shape the layout params without
    // adding the view. Attachment happens only in the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.v5_item_edit_delete_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemEditDeleteJourneyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the missing
    // view, and the first failure in this fixed order wins. If btn_delete is found but btn_edit is
    // not, id holds R.id.btn_edit at the throw and image_wrapper is never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      LinearLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.imv_saved_journey;
      RoundedImageView imvSavedJourney = ViewBindings.findChildViewById(rootView, id);
      if (imvSavedJourney == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new V5ItemEditDeleteJourneyBinding((LinearLayout) rootView, btnDelete, btnEdit,
          imageWrapper, imvSavedJourney, txtEndLocation, txtStartLocation);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
