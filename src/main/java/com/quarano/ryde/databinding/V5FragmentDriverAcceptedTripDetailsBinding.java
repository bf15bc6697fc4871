/*
 * Holds typed references to the accepted-trip details layout: a LinearLayout root with two
 * Buttons, a ScrollView and a status TextView. bind checks the four ids in a fixed order and
 * builds the holder only when all are found. Otherwise it throws a NullPointerException naming the
 * first missing id. The inflate overloads differ only in whether a parent supplies layout params
 * and receives the root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentDriverAcceptedTripDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView status;

  private V5FragmentDriverAcceptedTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ScrollView scrollView,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.scrollView = scrollView;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentDriverAcceptedTripDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentDriverAcceptedTripDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_driver_accepted_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout. Any other type fails the cast when the holder is
   * built, which happens only after all four lookups have succeeded.
   */
  @NonNull
  public static V5FragmentDriverAcceptedTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      // findChildViewById returns whatever view carries the id, cast to the declared type. A view
      // of another class under status therefore throws ClassCastException here rather than taking
      // the missing-view path.
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new V5FragmentDriverAcceptedTripDetailsBinding((LinearLayout) rootView, btnLeft,
          btnRight, scrollView, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
