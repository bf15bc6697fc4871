/*
 * Wraps the inflated layout_map_additional_stops view tree and keeps typed, final references to
 * its button and two linear layouts. Callers reach it through either inflate overload or by
 * calling bind on a view that was already inflated. Both inflate paths end in bind, which resolves
 * the children and is the only caller of the private constructor. Once bind returns, the fields
 * never change, so every access returns the same view objects for the life of the binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutMapAdditionalStopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout lyMapDropoffs;

  @NonNull
  public final LinearLayout lyMapFragment;

  private LayoutMapAdditionalStopsBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout lyMapDropoffs, @NonNull LinearLayout lyMapFragment) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lyMapDropoffs = lyMapDropoffs;
    this.lyMapFragment = lyMapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so that it can
    // supply the root's layout params, and attaching is left to the step below so it happens at
    // most once.
    View root = inflater.inflate(R.layout.layout_map_additional_stops, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapAdditionalStopsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }

      // This field is not looked up. It is the root itself, so it can never be missing. A root
      // that is not a LinearLayout throws ClassCastException here, before lyMapFragment is
      // checked.
      LinearLayout lyMapDropoffs = (LinearLayout) rootView;

      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, R.id.lyMapFragment);
      if (lyMapFragment == null) {
        id = R.id.lyMapFragment;
        break missingId;
      }

      return new LayoutMapAdditionalStopsBinding((LinearLayout) rootView, btnNext, lyMapDropoffs,
          lyMapFragment);
    }
    // This line is only reached by a break out of the labelled block. The numeric ID is turned
    // into its full resource name so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
