/*
 * Gives typed access to the nine child views of a layout with a LinearLayout root: one ImageView,
 * two LinearLayouts and six TextViews. Callers either inflate the layout, which hands the new view
 * to bind, or call bind on a view they already have. bind resolves every child by id before
 * constructing the object, so a returned binding never holds a null view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemTripPartStartEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyRydeHire;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txtBestMatch;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * references.
   */
  private V5ItemTripPartStartEndBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEndLocation, @NonNull LinearLayout lyEnd,
      @NonNull LinearLayout lyRydeHire, @NonNull TextView startDate,
      @NonNull TextView tvBookingTime, @NonNull TextView tvEndLocation,
      @NonNull TextView tvStartLocation, @NonNull TextView tvStartTime,
      @NonNull TextView txtBestMatch) {
    this.rootView = rootView;
    this.imvEndLocation = imvEndLocation;
    this.lyEnd = lyEnd;
    this.lyRydeHire = lyRydeHire;
    this.startDate = startDate;
    this.tvBookingTime = tvBookingTime;
    this.tvEndLocation = tvEndLocation;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.txtBestMatch = txtBestMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root's layout_ attributes are dropped because there is no parent to
   * build LayoutParams from, and the view is not attached anywhere.
   */
  @NonNull
  public static V5ItemTripPartStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripPartStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while the parent, when given, still
    // shapes the root's LayoutParams. Attaching is done separately below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.v5_item_trip_part_start_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripPartStartEndBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The lookups run in field order. The first null jumps past the return to the exception,
    // leaving id on the view that was missing.
    missingId: {
      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire;
      LinearLayout lyRydeHire = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHire == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.txt_best_match;
      TextView txtBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtBestMatch == null) {
        break missingId;
      }

      return new V5ItemTripPartStartEndBinding((LinearLayout) rootView, imvEndLocation, lyEnd,
          lyRydeHire, startDate, tvBookingTime, tvEndLocation, tvStartLocation, tvStartTime,
          txtBestMatch);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // ending in id/ly_end when ly_end is the missing one, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
