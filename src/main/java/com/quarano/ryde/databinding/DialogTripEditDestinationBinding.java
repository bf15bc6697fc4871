/*
 * Binds dialog_trip_edit_destination: a LinearLayout root with back and OK buttons, an image, and
 * title and description text views. inflate builds the view tree and passes its root to bind,
 * which looks up the five children by id in order and, once all are found, creates the holder
 * through the private constructor; getRoot exposes the root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogTripEditDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imvEditDestination;

  @NonNull
  public final TextView tvEditDestinationDesc;

  @NonNull
  public final TextView tvEditDestinationTitle;

  private DialogTripEditDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnOk, @NonNull ImageView imvEditDestination,
      @NonNull TextView tvEditDestinationDesc, @NonNull TextView tvEditDestinationTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.imvEditDestination = imvEditDestination;
    this.tvEditDestinationDesc = tvEditDestinationDesc;
    this.tvEditDestinationTitle = tvEditDestinationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripEditDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripEditDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root, not the parent; with
    // attachToParent true the root is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_trip_edit_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripEditDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_back, btn_ok, imv_edit_destination, tv_edit_destination_desc,
    // tv_edit_destination_title; the first null breaks out with id left at that entry.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imv_edit_destination;
      ImageView imvEditDestination = ViewBindings.findChildViewById(rootView, id);
      if (imvEditDestination == null) {
        break missingId;
      }

      id = R.id.tv_edit_destination_desc;
      TextView tvEditDestinationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDestinationDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_destination_title;
      TextView tvEditDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDestinationTitle == null) {
        break missingId;
      }

      // Every view passed here has been checked for null, so the public fields can be used without
      // checks; the cast requires a LinearLayout root element.
      return new DialogTripEditDestinationBinding((LinearLayout) rootView, btnBack, btnOk,
          imvEditDestination, tvEditDestinationDesc, tvEditDestinationTitle);
    }
    // The id is turned into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
