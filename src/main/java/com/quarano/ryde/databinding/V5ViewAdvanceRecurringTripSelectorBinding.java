/*
 * Binds the v5_view_advance_recurring_trip_selector layout: a LinearLayout root, also exposed as
 * lyDatesSelector, holding a clear button, two ImageViews, a nested dates LinearLayout and three
 * TextViews for trip dates, time and type. inflate builds the tree, and bind looks up the seven
 * child views by id in the order of the fields, stopping at the first one not found. Only when all
 * seven are present does bind call the private constructor, so each public field of a returned
 * binding refers to a real view.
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

public final class V5ViewAdvanceRecurringTripSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearPickupTime;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final LinearLayout lyDates;

  @NonNull
  public final LinearLayout lyDatesSelector;

  @NonNull
  public final ImageView tvAdvanceRecurringTripSelector;

  @NonNull
  public final TextView tvTripDates;

  @NonNull
  public final TextView tvTripTime;

  @NonNull
  public final TextView tvTripType;

  private V5ViewAdvanceRecurringTripSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearPickupTime, @NonNull ImageView calendarIcon,
      @NonNull LinearLayout lyDates, @NonNull LinearLayout lyDatesSelector,
      @NonNull ImageView tvAdvanceRecurringTripSelector, @NonNull TextView tvTripDates,
      @NonNull TextView tvTripTime, @NonNull TextView tvTripType) {
    this.rootView = rootView;
    this.btnClearPickupTime = btnClearPickupTime;
    this.calendarIcon = calendarIcon;
    this.lyDates = lyDates;
    this.lyDatesSelector = lyDatesSelector;
    this.tvAdvanceRecurringTripSelector = tvAdvanceRecurringTripSelector;
    this.tvTripDates = tvTripDates;
    this.tvTripTime = tvTripTime;
    this.tvTripType = tvTripType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ViewAdvanceRecurringTripSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ViewAdvanceRecurringTripSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. A true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.v5_view_advance_recurring_trip_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ViewAdvanceRecurringTripSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id first and breaks on null. For example, if the first three views exist
      // but tv_advance_recurring_trip_selector does not, id still holds that id when the block is
      // left, and the message names it.
      id = R.id.btn_clear_pickup_time;
      Button btnClearPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPickupTime == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.ly_dates;
      LinearLayout lyDates = ViewBindings.findChildViewById(rootView, id);
      if (lyDates == null) {
        break missingId;
      }

      // The root view itself fills lyDatesSelector, so it is taken by cast rather than searched
      // for; lyDatesSelector and getRoot() are the same object.
      LinearLayout lyDatesSelector = (LinearLayout) rootView;

      id = R.id.tv_advance_recurring_trip_selector;
      ImageView tvAdvanceRecurringTripSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceRecurringTripSelector == null) {
        break missingId;
      }

      id = R.id.tv_trip_dates;
      TextView tvTripDates = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDates == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      id = R.id.tv_trip_type;
      TextView tvTripType = ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts throw ClassCastException if the
      // layout root is not a LinearLayout.
      return new V5ViewAdvanceRecurringTripSelectorBinding((LinearLayout) rootView,
          btnClearPickupTime, calendarIcon, lyDates, lyDatesSelector, tvAdvanceRecurringTripSelector,
          tvTripDates, tvTripTime, tvTripType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
