/*
 * Binds the v5_create_trip_type_popup layout, the largest of these popups. Its children are an
 * advance request text, an apply button, seven DayView children, a close image, three
 * CustomTimePicker fields (npHours, npMins and npAmpm) and a title. Inflation always goes through
 * bind, which looks up fourteen children in sequence and builds the binding only if each is found.
 * All of them are public final fields, so callers reach the pickers and days directly.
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
import com.galvedex.ryde.ui.CustomTimePicker;
import com.galvedex.ryde.v5.createtrip.DayView;

public final class V5CreateTripTypePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advanceRequest;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final DayView d0;

  @NonNull
  public final DayView d1;

  @NonNull
  public final DayView d2;

  @NonNull
  public final DayView d3;

  @NonNull
  public final DayView d4;

  @NonNull
  public final DayView d5;

  @NonNull
  public final DayView d6;

  @NonNull
  public final ImageView imvClose;

  /**
   * The three pickers are separate views. bind checks np_ampm first of the three, so if all three
   * are missing, the error names np_ampm.
   */
  @NonNull
  public final CustomTimePicker npAmpm;

  @NonNull
  public final CustomTimePicker npHours;

  @NonNull
  public final CustomTimePicker npMins;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private V5CreateTripTypePopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advanceRequest, @NonNull Button btnApply, @NonNull DayView d0,
      @NonNull DayView d1, @NonNull DayView d2, @NonNull DayView d3, @NonNull DayView d4,
      @NonNull DayView d5, @NonNull DayView d6, @NonNull ImageView imvClose,
      @NonNull CustomTimePicker npAmpm, @NonNull CustomTimePicker npHours,
      @NonNull CustomTimePicker npMins, @NonNull TextView title) {
    this.rootView = rootView;
    this.advanceRequest = advanceRequest;
    this.btnApply = btnApply;
    this.d0 = d0;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.imvClose = imvClose;
    this.npAmpm = npAmpm;
    this.npHours = npHours;
    this.npMins = npMins;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5CreateTripTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent cannot succeed, because addView is called on parent.
   * With a parent and false, the root is returned unattached but carries layout parameters from
   * that parent.
   */
  @NonNull
  public static V5CreateTripTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_create_trip_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5CreateTripTypePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fourteen sequential lookups, each updating id first. For a layout missing only np_mins, the
    // first twelve succeed and the block exits with id equal to R.id.np_mins.
    missingId: {
      id = R.id.advance_request;
      TextView advanceRequest = ViewBindings.findChildViewById(rootView, id);
      if (advanceRequest == null) {
        break missingId;
      }

      // Uses the btnApply id, as the repeat and note popups do, not btn_apply.
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.d0;
      DayView d0 = ViewBindings.findChildViewById(rootView, id);
      if (d0 == null) {
        break missingId;
      }

      id = R.id.d1;
      DayView d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      DayView d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      DayView d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      DayView d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      DayView d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      DayView d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.np_ampm;
      CustomTimePicker npAmpm = ViewBindings.findChildViewById(rootView, id);
      if (npAmpm == null) {
        break missingId;
      }

      id = R.id.np_hours;
      CustomTimePicker npHours = ViewBindings.findChildViewById(rootView, id);
      if (npHours == null) {
        break missingId;
      }

      id = R.id.np_mins;
      CustomTimePicker npMins = ViewBindings.findChildViewById(rootView, id);
      if (npMins == null) {
        break missingId;
      }

      // title is the last check, so it is reported only if every earlier child was found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new V5CreateTripTypePopupBinding((LinearLayout) rootView, advanceRequest, btnApply, d0,
          d1, d2, d3, d4, d5, d6, imvClose, npAmpm, npHours, npMins, title);
    }
    // Translates the integer id of the first missing child into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
