/*
 * Wraps the dialog_trip_safety layout, exposing its LinearLayout root, four LinearLayout children
 * and a title TextView as typed fields. inflate creates the tree from the layout and bind resolves
 * the five children in a fixed order; a binding is only constructed once all five are found, so no
 * field is ever null.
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

/**
 * Holds view references only; it sets no listeners or text, so callers configure the views after
 * binding.
 */
public final class DialogTripSafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyEmergencyCall;

  @NonNull
  public final LinearLayout lyReportAccident;

  @NonNull
  public final LinearLayout lyRydesafe;

  @NonNull
  public final LinearLayout lyShareTrip;

  @NonNull
  public final TextView tvTitle;

  private DialogTripSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyEmergencyCall, @NonNull LinearLayout lyReportAccident,
      @NonNull LinearLayout lyRydesafe, @NonNull LinearLayout lyShareTrip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyEmergencyCall = lyEmergencyCall;
    this.lyReportAccident = lyReportAccident;
    this.lyRydesafe = lyRydesafe;
    this.lyShareTrip = lyShareTrip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from a container and detached from
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trip_safety, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripSafetyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_title is absent, the first four lookups succeed and id ends as
    // R.id.tv_title, so the exception names that entry.
    missingId: {
      id = R.id.ly_emergency_call;
      LinearLayout lyEmergencyCall = ViewBindings.findChildViewById(rootView, id);
      if (lyEmergencyCall == null) {
        break missingId;
      }

      id = R.id.ly_report_accident;
      LinearLayout lyReportAccident = ViewBindings.findChildViewById(rootView, id);
      if (lyReportAccident == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe;
      LinearLayout lyRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafe == null) {
        break missingId;
      }

      id = R.id.ly_share_trip;
      LinearLayout lyShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyShareTrip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new DialogTripSafetyBinding((LinearLayout) rootView, lyEmergencyCall,
          lyReportAccident, lyRydesafe, lyShareTrip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
